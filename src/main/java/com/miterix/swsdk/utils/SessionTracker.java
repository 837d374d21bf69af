/*
 * Measures sessions from class load or from the previous finish. finish logs "session|start|end"
 * in epoch milliseconds when log upload is enabled, and restarts the clock either way.
 */
package com.miterix.swsdk.utils;

import com.miterix.swsdk.config.SoundSdkParams;
import com.miterix.swsdk.log.LogSink;

/**
 * 接收会话统计：会话在首次使用时开始，finish 时记录时长（需上传日志时）并开始新会话
 */
public class SessionTracker {
    private static final SessionTracker instance = new SessionTracker();
    private long startTime = System.currentTimeMillis();

    public static SessionTracker getInstance() {
        return instance;
    }

    public synchronized void finish() {
        long now = System.currentTimeMillis();
        if (SoundSdkParams.getInstance().needToUploadLog) {
            LogSink.holder.instance.addLog("session|" + startTime + "|" + now);
        }
        startTime = now;
    }
}
