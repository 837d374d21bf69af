/*
 * Checks mainland mobile number format.
 */
package com.fenrerel.utils;

import java.util.regex.Pattern;

public class ValidateUtil {

	/**
	 * 1, then 3–9, then nine digits: "13812345678" matches, "12812345678" doesn't.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 11 位大陆手机号 */
	public static boolean isMobile(String value) {
		return value != null && MOBILE.matcher(value).matches();
	}
}
