/*
 * Starts the screen under test against a local server: it serves a JSON data file, sets the base
 * URL to its port and stores a memberId first. settle then waits for replies. The start test runs
 * the same path by hand and prints what the screen shows.
 */
package com.prisatix.shengouba.cyx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.prisatix.eneity.NoticeInfo;
import com.prisatix.pub.ConstantsPub;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.NoticeServer;

@RunWith(RobolectricTestRunner.class)
public class Launch {

	/**
	 * Server from the latest start; callers stop it.
	 */
	static HttpServer server;

	static Center_FuncEightActivity start(String dataFile, String memberId) throws IOException {
		server = NoticeServer.start(dataFile);
		// The server listens on a port the system picks, so the base URL must be set here, before
		// the activity is built.
		ConstantsPub.SERVERURL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		if (memberId != null) {
			// commit writes synchronously, so the id is stored before the activity's onCreate
			// runs.
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("memberId", memberId).commit();
		}
		return Robolectric.buildActivity(Center_FuncEightActivity.class).setup().get();
	}

	static void settle() throws InterruptedException {
		// 200 rounds of a 10 ms sleep plus a looper idle, about two seconds, give background HTTP
		// threads time to answer and then run the callbacks they posted to the main looper.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		// The system properties notices and memberId choose the data file and the account; by
		// default no account is stored.
		Center_FuncEightActivity activity = start(System.getProperty("notices", "stubs/server/notices.json"), System.getProperty("memberId"));
		settle();
		for (NoticeInfo info : activity.nInfoList) {
			System.out.println(info.getTitle() + "  " + info.getAddTime());
		}
		for (int id : new int[] {R.id.text1, R.id.text2, R.id.text3}) {
			System.out.println(((TextView) activity.findViewById(id)).getText());
		}
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		server.stop(0);
	}
}
