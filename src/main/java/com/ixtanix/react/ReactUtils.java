/*
 * Converts between java.util.Map and React Native bridge maps.
 */
package com.ixtanix.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

/**
 * Java Map 与 React 的 Map 互转
 */
public class ReactUtils {

	@SuppressWarnings("unchecked")
	public static WritableMap toWriteMap(Map<String, Object> map) {
		WritableMap result = Arguments.createMap();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			if (v == null) {
				result.putNull(e.getKey());
			} else if (v instanceof Boolean) {
				result.putBoolean(e.getKey(), (Boolean) v);
			} else if (v instanceof Integer) {
				result.putInt(e.getKey(), (Integer) v);
			} else if (v instanceof Number) {
				result.putDouble(e.getKey(), ((Number) v).doubleValue());
			} else if (v instanceof Map) {
				result.putMap(e.getKey(), toWriteMap((Map<String, Object>) v));
			} else {
				result.putString(e.getKey(), String.valueOf(v));
			}
		}
		return result;
	}

	public static Map<String, Object> toMap(ReadableMap map) {
		// A null map gives null.
		return map == null ? null : map.toHashMap();
	}
}
