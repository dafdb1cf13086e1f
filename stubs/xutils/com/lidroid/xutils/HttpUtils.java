// Stand-in for xUtils 2.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {

	/**
	 * Unlike xUtils 2, whose send returns an HttpHandler, this returns nothing and passes
	 * onFailure an HttpException without a status code.
	 */
	public void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		Handler handler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setRequestMethod(method.name());
				conn.setDoOutput(true);
				conn.getOutputStream().write(params.getBody().getBytes(StandardCharsets.UTF_8));
				String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
				handler.post(() -> callBack.onSuccess(new ResponseInfo<String>(body)));
			} catch (Exception e) {
				handler.post(() -> callBack.onFailure(new HttpException(), e.toString()));
			}
		}).start();
	}
}
