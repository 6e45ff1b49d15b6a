/*
 * Keeps the persisted SharedPreferences values and the in-memory GlobalInfo fields in step. login
 * writes the token to both, logout removes the stored token and clears the field to an empty
 * string, and isLogin sets the login flag in both. Updating GlobalInfo as well lets other code
 * read the current token or flag without opening preferences.
 */
package com.hs.persion.helper;

import android.content.Context;

import com.hs.persion.base.GlobalInfo;
import com.hs.persion.common.constant.SharedKeyConstant;
import com.hs.persion.common.util.MySharedPreference;

/**
* 说明 ：登录后相关操作类
* @ClassName: LoginAction
*/

public class LoginAction {

	
	/**
	 * 登录操作
	 * @param token
	 * @param context
	 */
	public static void login(String token , Context context ){
		// 1.保存token到共享数据中
		MySharedPreference.save(SharedKeyConstant.TOKEN, token, context);
		// 2.保存到全局变量中，方便使用
		GlobalInfo.userToken = token;
	}
	/**
	 * 注销操作
	 * @param context
	 */
	public static void logout(Context context){
		// 1.删除存储的sharedPreferent
		MySharedPreference.remove(SharedKeyConstant.TOKEN, context);
		// 2.置空token
		GlobalInfo.userToken = "";
	}
	/**
	 * 标记为已登录
	 * @param mContext
	 */
	public static void isLogin(Context mContext ){

		MySharedPreference.saveBoolean(SharedKeyConstant.IS_LOGIN, true, mContext);
		
		GlobalInfo.isLogin = true;
	}
}
