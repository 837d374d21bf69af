/*
 * Parses the server's init reply JSON into public fields; absent keys leave empty strings or 0.
 */
package com.miterix.swsdk.bean;

import org.json.JSONObject;

/**
 * 初始化应答：errcode/errmsg、authMode，以及资源包版本与下载地址
 */
public class SocketResponse {
    public String errorCode;
    public String errorMsg;
    public String authMode;
    public int resVersion;
    public String resUrl;

    public SocketResponse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            errorCode = o.optString("errcode");
            errorMsg = o.optString("errmsg");
            authMode = o.optString("authMode");
            resVersion = o.optInt("resVersion");
            resUrl = o.optString("resUrl");
        } catch (Exception e) {
            errorCode = "json_error";
            errorMsg = String.valueOf(json);
        }
    }
}
