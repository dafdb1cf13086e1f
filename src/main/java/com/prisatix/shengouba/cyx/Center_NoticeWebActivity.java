/*
 * Shows one notice passed by intent, with its title as the screen title and its HTML content in a
 * WebView built in code.
 */
package com.prisatix.shengouba.cyx;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.prisatix.eneity.NoticeInfo;

public class Center_NoticeWebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry the notice under "noticeInfo"; without it this gives null, and
		// getTitle on the next line throws.
		NoticeInfo noticeInfo = (NoticeInfo) getIntent().getSerializableExtra("noticeInfo");
		setTitle(noticeInfo.getTitle());
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadDataWithBaseURL(null, noticeInfo.getContent(), "text/html", "utf-8", null);
	}
}
