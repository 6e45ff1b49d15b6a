/*
 * Gives the drawable resource used as the staff member's avatar.
 */
package com.hs.persion.common.util.image;

import com.hs.persion.R;

/**
* @ClassName: MyImageLoader
* 说明 ：图片
*/

public class MyImageLoader {

	/**
	 * 服务人员的头像：没有上传的头像，显示登录页的默认头像
	 */
	public static int getMyHead() {
		return R.drawable.icon_user_photo;
	}
}
