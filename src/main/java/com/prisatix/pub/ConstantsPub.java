/*
 * Holds the shared server base URL, reassignable so tests can point it elsewhere, plus shared Gson
 * objects.
 */
package com.prisatix.pub;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class ConstantsPub {

	public static String SERVERURL = "http://127.0.0.1:8080/";
	public static final JsonParser parser = new JsonParser();
	public static final Gson gson = new Gson();
}
