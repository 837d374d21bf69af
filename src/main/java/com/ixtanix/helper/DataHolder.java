/*
 * Static, synchronized map passing objects between screens by class; get leaves the entry in
 * place, and a second set with the same class replaces the first value.
 */
package com.ixtanix.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面之间传递对象: 以目标类为键暂存
 */
public class DataHolder {

	private static final Map<Class<?>, Object> data = new HashMap<Class<?>, Object>();

	public static synchronized void set(Class<?> key, Object value) {
		data.put(key, value);
	}

	public static synchronized Object get(Class<?> key) {
		return data.get(key);
	}
}
