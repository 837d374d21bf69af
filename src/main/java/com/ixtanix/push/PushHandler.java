/*
 * Routes each push JSON message to the handler registered under its "type" string; registering a
 * type again replaces its earlier handler.
 */
package com.ixtanix.push;

import com.ixtanix.dmlib.DMException;
import com.ixtanix.dmlib.DMParseException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送处理程序
 * 
 * 
 */
public class PushHandler {

	private static Map<String, IPushHandler> map = new HashMap<String, IPushHandler>();

	public static void registerHandler(String type, IPushHandler handler) {
		map.put(type, handler);
	}

	/**
	 * A message without a "type" key raises DMParseException, and a type with no registered
	 * handler raises DMException.
	 */
	public static void handleMessage(JSONObject json) throws DMException {
		try {
			String type = json.getString("type");
			IPushHandler handler = map.get(type);
			if (handler == null) {
				throw new DMException("Push handlue for type :" + type + " is not defined");
			}
			handler.handle(json);
		} catch (JSONException e) {
			throw new DMParseException(e);
		}
	}
}
