/*
 * Immutable record of one detected sound code with its timestamp, local message, raw oifi bytes
 * and optional oifi id.
 */
package com.miterix.swsdk.bean;

import android.text.TextUtils;

/**
 * 一次检测到的声码：msg 非空表示已在本地解析（离线表命中或动态码已拼合），无需服务端
 */
public class SoundSignal {
    private final long timeStamp;
    private final String msg;
    private final byte[] oifi;
    private final String oifiId;

    public SoundSignal(long ts, String msg, byte[] oifi) {
        this(ts, msg, oifi, null);
    }

    public SoundSignal(long ts, String msg, byte[] oifi, String oifiId) {
        this.timeStamp = ts;
        this.msg = msg;
        this.oifi = oifi;
        this.oifiId = oifiId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getMsg() {
        return msg;
    }

    public byte[] getOifi() {
        return oifi;
    }

    public String getOifiId() {
        return oifiId;
    }

    /**
     * True for a non-empty msg; NativeResolver then hands back msg itself instead of calling the
     * server.
     */
    public boolean isLocalSound() {
        return !TextUtils.isEmpty(msg);
    }
}
