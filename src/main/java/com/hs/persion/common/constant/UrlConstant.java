/*
 * Relative endpoint paths with no leading slash, grouped by resource (user, serve, older).
 * AppConfig.BASE_URL ends with a slash, so simply joining it with one of these paths gives a full
 * address without a doubled or missing separator.
 */
package com.hs.persion.common.constant;

/**
 * 说明 ：url常量
 * @ClassName: UrlConstant
 */
public class UrlConstant {

	public static final String USER_LOGIN = "user/login";// 登录
	
	public static final String SERVE_LIST = "serve/list";// 服务项目列表信息
	
	public static final String USER_SCAN = "user/scan";// 扫描二维码
	
	public static final String OLDER_INFO = "older/info";// 老人信息
	
	/**
	 * The older person rates the server here, while SERVE_EVAL_OLDER below is the reverse
	 * direction.
	 */
	public static final String SERVE_OLDER_EVAL_SERVER = "serve/older/eval/server";// 老人评价服务端
	
	public static final String SERVE_EVAL_OLDER = "serve/server/eval/older";// 服务端评价老人
	
	public static final String SERVE_RECORD_START = "serve/record/start";// 服务端上班打开
	
	public static final String SERVE_RECORD_END = "serve/record/end";// 服务端下班打开
	
	public static final String SERVE_RECORD_MSG = "serve/record/msg";// 发送信息
	
	public static final String SERVE_RECORD_GIFT = "serve/record/gift";// 赠送礼物
	
	public static final String OLDER_COORDINATE = "older/get/coordinate";// 获取老人经纬度
}
