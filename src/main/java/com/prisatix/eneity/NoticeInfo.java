/*
 * Carries one notice's title, time text and HTML content; Serializable so an Intent extra can hold
 * it.
 */
package com.prisatix.eneity;

import java.io.Serializable;

public class NoticeInfo implements Serializable {

	private String Title;
	private String AddTime;
	private String Content;

	public String getTitle() {
		return Title;
	}

	public String getAddTime() {
		return AddTime;
	}

	public String getContent() {
		return Content;
	}
}
