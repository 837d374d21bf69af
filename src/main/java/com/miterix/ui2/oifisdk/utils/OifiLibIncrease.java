/*
 * Turns a status string sent back by a web page into a boolean. It accepts either a bare value or
 * a JSON object whose status field holds the value.
 */
package com.miterix.ui2.oifisdk.utils;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 网页回传的刮奖状态
 */
public class OifiLibIncrease {

    /**
     * 状态为 JSON 时取其 status 字段；"1"/"true" 表示已刮开
     */
    public static boolean isHaveGuajiang(String status) {
        if (TextUtils.isEmpty(status)) return false;
        String value = status.trim();
        // {"status":1} gives optString "1" and so true. A JSON object without status gives "" and
        // so false.
        if (value.startsWith("{")) {
            try {
                value = new JSONObject(value).optString("status");
            } catch (Exception e) {
                return false;
            }
        }
        // Only "1", or "true" in any case, counts. A bare " TRUE " passes because it was trimmed.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
