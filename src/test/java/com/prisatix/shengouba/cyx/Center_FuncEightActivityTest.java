/*
 * Robolectric tests of the notice and message screen. Each test first calls open, which fills
 * messList and list and starts a local notice server through Launch with generated data. The test
 * then drives the screen with clicks and made-up pull gestures and checks rows, tab state, counts,
 * started intents and toasts. Launch.settle lets server replies reach the main thread before the
 * asserts, and the After hook stops the server.
 */
package com.prisatix.shengouba.cyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Center_FuncEightActivityTest {

	private Center_FuncEightActivity activity;
	private PullToRefreshListView messList;
	private ListView list;

	@After
	public void stopServer() {
		Launch.server.stop(0);
	}

	private void open(int notices, String memberId) throws Exception {
		// Account 7 has message types 1, 3 and 1, so the server counts two of type 1, none of type
		// 2 and one of type 3.
		String json = "{\"messages\":{\"7\":[\"1\",\"3\",\"1\"]},\"notices\":[";
		for (int i = 1; i <= notices; i++) {
			// Notice i gets title 公告i, time ti and content <p>i</p>; notice 1 is 公告1, t1,
			// <p>1</p>.
			json += (i > 1 ? "," : "") + "{\"Title\":\"公告" + i + "\",\"AddTime\":\"t" + i + "\",\"Content\":\"<p>" + i + "</p>\"}";
		}
		File data = File.createTempFile("notices", ".json");
		Files.writeString(data.toPath(), json + "]}");
		activity = Launch.start(data.getPath(), memberId);
		messList = activity.findViewById(R.id.messList);
		list = messList.getRefreshableView();
	}

	private int rows() {
		// The list holds two entries that are not notices, one ahead of them, so adapter position
		// 1 is the first notice.
		return list.getCount() - 2;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private void pull(int position, int dy) {
		// Draining main-looper tasks lets the selection scroll in before the gesture starts at the
		// list edge.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		for (int i = 0; i <= 11; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Twelve events over 110 ms: DOWN at y 200, then ten MOVEs stepping dy/10 each, then
			// UP at 200 + dy; with dy -300 the fifth MOVE is at y 50. A negative dy drags up at
			// the end, a positive one drags down at the top.
			messList.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, 100, 200 + dy * Math.min(i, 10) / 10f, 0));
		}
	}

	@Test
	public void listsFirstPageThenPullsUpToTheEndAndDownToStartOver() throws Exception {
		open(12, "7");
		Launch.settle();
		// First page is ten of the twelve notices; the pull up at row 10 brings the last two.
		assertEquals(10, rows());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("公告1 t1", text(row.findViewById(android.R.id.text1)) + " " + text(row.findViewById(android.R.id.text2)));
		pull(10, -300);
		Launch.settle();
		assertEquals(12, rows());
		pull(12, -300);
		// Checked straight after the gesture, with no settle: pulling up past the last notice
		// leaves no refresh running.
		assertFalse(messList.isRefreshing());
		pull(0, 300);
		Launch.settle();
		// Pulling down starts over from page one, so the list is back to ten rows rather than
		// growing.
		assertEquals(10, rows());
		// With the server stopped, this refresh fails; it must still end, and the one toast of the
		// whole test is its error.
		Launch.server.stop(0);
		pull(0, 300);
		Launch.settle();
		assertFalse(messList.isRefreshing());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void noNetworkAsksNoListAndTheServersRefusalShowsItsMsg() throws Exception {
		// The connectivity service now reports no active network, yet sockets to the local server
		// still work.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		open(3, null);
		Launch.settle();
		assertTrue(ShadowToast.showedToast("请打开网络"));
		// The server answers 请先登录 only for an empty Account_id, so the counts request still went
		// out, and its toast came after the network one.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows());
	}

	@Test
	public void countsOfTheStoredMember() throws Exception {
		open(3, "7");
		Launch.settle();
		// Counts 2, 0, 1 come from open's data; a zero count shows the bare label with no
		// brackets.
		assertEquals("中奖消息（2）", text(activity.findViewById(R.id.text1)));
		assertEquals("发货消息", text(activity.findViewById(R.id.text2)));
		assertEquals("客服消息（1）", text(activity.findViewById(R.id.text3)));
	}

	@Test
	public void clicksSwitchTabsOpenMessageRowsAndReturn() throws Exception {
		open(3, "7");
		TextView noticeBtn = activity.findViewById(R.id.noticeBtn);
		activity.findViewById(R.id.messBtn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lin).getVisibility());
		assertEquals(View.GONE, messList.getVisibility());
		// Notice tab text is white while messages show and 0xFFB71C1C once notices show again.
		assertEquals(0xFFFFFFFF, noticeBtn.getCurrentTextColor());
		noticeBtn.performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.lin).getVisibility());
		assertEquals(0xFFB71C1C, noticeBtn.getCurrentTextColor());

		int[] ids = {R.id.winmessLin, R.id.deliverLin, R.id.cusserLin};
		for (int i = 0; i < 6; i++) {
			if (i == 3) {
				// From the fourth click on no memberId is stored, so each of the same three rows
				// opens the login screen with no typeId instead of the message list with typeId 1
				// to 3.
				PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("memberId").commit();
			}
			activity.findViewById(ids[i % 3]).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals((i < 3 ? Center_MessListActivity.class : Center_LoginActivity.class).getName(), started.getComponent().getClassName());
			assertEquals(i < 3 ? String.valueOf(i + 1) : null, started.getStringExtra("typeId"));
		}

		activity.findViewById(R.id.returnBtn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapOpensThatNotice() throws Exception {
		open(3, "7");
		Launch.settle();
		// Child 1 is the first notice, since child 0 is the extra entry ahead of the notices.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The tap only starts an intent, so the web screen is built from that intent to check what
		// it shows.
		Center_NoticeWebActivity web = Robolectric.buildActivity(Center_NoticeWebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("公告1", web.getTitle().toString());
		// The WebView is the content view, so it is the first child of android.R.id.content.
		WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("<p>1</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
	}
}
