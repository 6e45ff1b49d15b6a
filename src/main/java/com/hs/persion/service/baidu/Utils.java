/*
 * Constants for Baidu location code, namely the coordinate type names and a public, non-final
 * weight array.
 */
package com.hs.persion.service.baidu;

public class Utils {

	  public static float[] EARTH_WEIGHT =  { 0.1F,0.2F,0.4F,0.6F,0.8F};

	  /** 
	   * 坐标类型
	   */
	  public static final String CoorType_GCJ02 = "gcj02";
	  public static final String CoorType_BD09MC = "bd09";
	  public static final String CoorType_BD09LL = "bd09ll";
}
