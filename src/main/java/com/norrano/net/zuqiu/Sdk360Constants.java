/*
 * Holds the request codes that hellococo's handler switches on, some string keys and amounts, and
 * mutable statics that each request method sets before posting, so the handler reads its options
 * from here.
 */
package com.norrano.net.zuqiu;

public class Sdk360Constants {
	public static final int SDK360_LOGIN = 1;
	public static final int SDK360_SWITCHACCOUT = 2;
	public static final int SDK360_PAY = 3;
	public static final int SDK360_QUIT = 4;
	public static final int SDK360_ACCOUNTCENTER = 5;
	public static final int SDK360_ANTIADDICTION = 6;

	public static final String IS_LANDSCAPE = "is_landscape";
	public static final String TOKEN_INFO = "token_info";
	public static final String QIHOO_USER_INFO = "qihoo_user_info";

	/**
	 * 充值额度限制
	 */
	public static final String FIXED_PAY_MONEY_AMOUNT = "100";

	/**
	 * 汇率：人民币与游戏中虚拟币的兑换比率
	 */
	public static final String PAY_EXCHANGE_RATE = "10";

	/**
	 * Set by each request method in hellococo to the code of its latest request.
	 */
	public static int queryType;
	public static boolean isLandScape360 = true;
	public static boolean isBgTransparent360 = true;
}
