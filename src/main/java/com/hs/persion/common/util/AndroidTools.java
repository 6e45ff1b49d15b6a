/*
 * Reads the telephony device identifier through the application-wide context from
 * MyApplication.getInstance(), so callers need no Context of their own.
 */
package com.hs.persion.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.hs.persion.base.MyApplication;

/**
* @ClassName: AndroidTools
* 说明 ：Android公共小工具
*/

public class AndroidTools {
	public  static  String getDeviceId(){
		TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(
                Context.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission.
		return tm.getDeviceId();
	}
}
