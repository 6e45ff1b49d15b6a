/*
 * Static helpers that read and write string and boolean values in one private preferences file
 * named NAME. Each call takes the Context it needs, and writes use apply, which updates memory at
 * once and saves to disk in the background.
 */
package com.hs.persion.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
* @ClassName: MySharedPreference
* 说明 ：共享参数的存取
*/

public class MySharedPreference {

	private static final String NAME = "persion";

	/**
	 * MODE_PRIVATE keeps the file to this app; every helper goes through here, so they all share
	 * the same file.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns defValue when the key was never saved or has been removed.
	 */
	public static String get(String key, String defValue, Context context) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void save(String key, String value, Context context) {
		getPreferences(context).edit().putString(key, value).apply();
	}

	/**
	 * There is no boolean reader here, and get reads strings only, so a key saved with this method
	 * must be read with getBoolean on the same file.
	 */
	public static void saveBoolean(String key, boolean value, Context context) {
		getPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static void remove(String key, Context context) {
		getPreferences(context).edit().remove(key).apply();
	}
}
