/*
 * Holds mutable static settings and login state shared across the package; SDK360DelegateActivity
 * reads the orientation and transparency flags when it builds the login intent.
 */
package com.norrano.sdk360;

public class SdkUserBaseActivity {

	private static final String TAG = SdkUserBaseActivity.class.getSimpleName();
	public static int queryType = 0;
	/**
	 * 调用360SDK侧设参数 (是否横屏竖屏、透明度)
	 */
	public static boolean isLandScape360 = true; // 范例使用横屏
	public static boolean isBgTransparent360 = true; // 范例使用透明

	/**
	 * 获取authorization code
	 */
	protected static final String RESPONSE_TYPE_CODE = "code";

	public static String accessToken;

	public static String qihooUserId;

	/**
	 * 只做查询
	 */
	public static boolean andiAddictionOnlyQuery  = false;


	

}
