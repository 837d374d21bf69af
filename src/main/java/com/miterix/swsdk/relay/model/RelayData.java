/*
 * Relay payload with a JSON round trip and a validity rule based on hop count and age, both limits
 * coming from SoundConfig.
 */
package com.miterix.swsdk.relay.model;

import android.text.TextUtils;

import com.miterix.swsdk.utils.SoundConfig;

import org.json.JSONObject;

/**
 * 转发数据：data 为 SoundData.toJson(true) 的内容，hop 为已转发次数，ts 为首次收到的时间
 */
public class RelayData {
    public String data;
    public int hop;
    public long ts;

    public RelayData() {
    }

    public RelayData(String data, int hop, long ts) {
        this.data = data;
        this.hop = hop;
        this.ts = ts;
    }

    public String toJson() {
        try {
            return new JSONObject().put("data", data).put("hop", hop).put("ts", ts).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static RelayData fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            // Missing keys give an empty data string, hop 0 and ts 0; the object returned is the
            // audio subclass.
            return new com.miterix.swsdk.relay.audio.RelayData(o.optString("data"), o.optInt("hop"), o.optLong("ts"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 空数据、超过转发次数或超过有效期（分钟）的数据无效
     */
    public static boolean isValid(RelayData relayData) {
        if (relayData == null || TextUtils.isEmpty(relayData.data)) {
            return false;
        }
        if (relayData.hop > SoundConfig.getTrans()) {
            return false;
        }
        // Expiry is in minutes: with 5, data older than 300000 ms is invalid; a hop equal to
        // getTrans() is still valid.
        return System.currentTimeMillis() - relayData.ts <= SoundConfig.getExpire() * 60000L;
    }
}
