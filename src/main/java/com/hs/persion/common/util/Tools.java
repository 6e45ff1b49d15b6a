/*
 * Reports whether any network is currently connected, for callers to check before sending a
 * request.
 */
package com.hs.persion.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
* @ClassName: Tools
* 说明 ：公共工具
*/

public class Tools {

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so null counts as offline.
		return info != null && info.isConnected();
	}
}
