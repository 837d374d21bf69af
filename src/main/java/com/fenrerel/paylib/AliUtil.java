/*
 * Splits an Alipay result string into a key/value map.
 */
package com.fenrerel.paylib;

import java.util.HashMap;
import java.util.Map;

public class AliUtil {

	/**
	 * 解析支付宝同步结果 "key={value};key={value}"，值去掉外层花括号
	 */
	public static Map<String, String> string2JSON(String src, String split) {
		Map<String, String> map = new HashMap<String, String>();
		if (src == null) {
			return map;
		}
		// split is a regular expression, as String.split takes.
		for (String item : src.split(split)) {
			int eq = item.indexOf('=');
			// Items without "=" or with an empty key are skipped.
			if (eq <= 0) {
				continue;
			}
			String value = item.substring(eq + 1);
			// "resultStatus={9000}" gives 9000; "memo={}" gives an empty string; repeated keys
			// keep the last value.
			if (value.startsWith("{") && value.endsWith("}")) {
				value = value.substring(1, value.length() - 1);
			}
			map.put(item.substring(0, eq), value);
		}
		return map;
	}
}
