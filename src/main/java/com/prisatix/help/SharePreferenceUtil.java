/*
 * Reads a string from default shared preferences; a missing key gives an empty string.
 */
package com.prisatix.help;

import android.content.Context;
import android.preference.PreferenceManager;

public class SharePreferenceUtil {

	public static String getFromSP(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}
}
