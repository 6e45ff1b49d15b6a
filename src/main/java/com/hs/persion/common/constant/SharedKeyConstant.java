/*
 * Key names for SharedPreferences entries; LoginAction stores TOKEN and IS_LOGIN through
 * MySharedPreference under these keys.
 */
package com.hs.persion.common.constant;

/**
* 说明 ：存在SharedPreference共享参数的key
* @ClassName: SharedKeyConstant
*/

public class SharedKeyConstant {
	
	public static final String QR_CODE = "qrCode";// 二维码

	public static final String TOKEN = "token";// token值
	
	public static final String LATITUDE = "latitude";// 纬度
	
	public static final String LONGITUDE = "longitude";// 经度
	
	/**
	 * Unlike the other keys, this value is in upper case, matching the constant name.
	 */
	public static final String IS_LOGIN = "IS_LOGIN";
}
