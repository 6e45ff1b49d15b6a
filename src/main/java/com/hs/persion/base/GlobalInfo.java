/*
 * Process-wide mutable static state shared across screens, holding the session token, login flags
 * and current Viewable.
 */
package com.hs.persion.base;

/**
* 说明 ：全局变量
* @ClassName: GlobalInfo
*/

public class GlobalInfo {

	public static String userToken = "";
	
	public static boolean needGoLogin = true;
	
	public static Viewable viewable = null;
	
	public static boolean isLogin = true;
}
