/*
 * Static app settings: the two URL fields are non-final and can be reassigned at runtime, unlike
 * the final boolean flags.
 */
package com.hs.persion.common.constant;

/** 
* @ClassName: AppConfig 
* 说明 ：应用基础配置信息
*/
public class AppConfig {

    /** 是否使用缓存加载数据，如果为false，则不使用缓存，即直接加载数据 */
    public final static boolean USE_CACHE = false;
     public static String BASE_URL= "https://www.server.example/pension/app/";
    
    
    public static String BASE_IMAGE_URL = "";
    
    /** 是否是测试 */
    public static final boolean IS_TEST = false;
}
