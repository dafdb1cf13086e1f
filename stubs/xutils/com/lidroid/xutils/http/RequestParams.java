// Stand-in for xUtils 2.
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestParams {

	private String body = "";

	public void addBodyParameter(String name, String value) {
		// Encodes each pair into one form string as it is added, unlike xUtils, which keeps the
		// name-value pairs in a list until the request is built.
		body += (body.isEmpty() ? "" : "&") + name + "=" + URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	public String getBody() {
		return body;
	}
}
