/*
 * Converts org.json trees into plain collections. jsonToMap copies each key, and toValue recurses
 * into nested objects and arrays. For example, {"a":[1,{"b":null}]} becomes {a=[1,{b=null}]}.
 */
package com.fenrerel.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MemoryUtil {

	/** JSON 对象转为 Map (嵌套对象为 Map, 数组为 List) */
	public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(json.get(key)));
		}
		return map;
	}

	/**
	 * Objects become maps, arrays become lists, and other values pass through unchanged.
	 */
	private static Object toValue(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			return jsonToMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.get(i)));
			}
			return list;
		}
		// JSONObject.NULL becomes a Java null.
		return value == JSONObject.NULL ? null : value;
	}
}
