/*
 * Handles the JSON payload of one kind of push message.
 */
package com.ixtanix.push;

import org.json.JSONObject;

/**
 * 某一类推送消息的处理程序
 */
public interface IPushHandler {
	void handle(JSONObject json);
}
