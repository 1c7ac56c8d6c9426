/*
 * Holds app-wide values: preference keys for the session user, fixed error texts, email-suffix
 * hints and the list display modes. It also keeps the last known latitude and longitude in mutable
 * static fields.
 */
package com.nordatix.zxhl.interaction.util;

/**
 * Shared keys, log texts and values used across screens.
 */
public class Constant {
	// 会话用户的存储键，与记住的用户（user_id/user_name）分开保存
	public static final String KEY_USER_ID = "session_user_id";
	public static final String KEY_USER_NAME = "session_user_name";

	public static final String DATA_EMPTY = "data is empty";
	public static final String DATA_ERROR = "data error";
	public static final String EMPTY_DATA = "empty data";
	public static final String ERROR_MSG = "error message";
	public static final String PARSE_ERROR = "parse error";

	// 邮箱后缀提示
	public static final String[] EMAIL_SUFFIXES = { "@qq.com", "@163.com", "@126.com",
			"@sina.com", "@sohu.com", "@gmail.com", "@hotmail.com" };

	// 当前定位的纬度、经度
	public static double latitude;
	/**
	 * Both stay 0 until a location arrives; RoutePlanTest resets them to 0 to start without one.
	 */
	public static double longitude;

	// 产品列表的显示方式：大图、图文、文字
	public enum ListCategory {
		BIGIMG, IMGTEXT, TEXT
	}
}
