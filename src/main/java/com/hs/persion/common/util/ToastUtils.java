/*
 * Shows a short toast centred on the screen instead of in the default bottom position.
 */
package com.hs.persion.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
* @ClassName: ToastUtils
* 说明 ：提示信息
*/

public class ToastUtils {

	/**
	 * 在屏幕中间显示提示
	 */
	public static void showCenter(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
