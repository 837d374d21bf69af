/*
 * Tracks, per oifiId, when a signal was last accepted and the interval that bind takes from its
 * result. A signal with an empty oifiId always passes and is not recorded; reset clears the
 * acceptance times but keeps the intervals.
 */
package com.miterix.swsdk.utils;

import android.text.TextUtils;

import com.miterix.swsdk.bean.SoundData;
import com.miterix.swsdk.bean.SoundSignal;

import java.util.HashMap;
import java.util.Map;

/**
 * 去重：同一 oifiId 在其结果的 itv 秒内（未有结果时默认 5 秒）只解析一次
 */
public class SoundResolver {
    private static final Map<String, Long> acceptedTimes = new HashMap<>();
    private static final Map<String, Integer> intervals = new HashMap<>();

    public static synchronized boolean canResolve(SoundSignal signal) {
        String oifiId = signal.getOifiId();
        if (TextUtils.isEmpty(oifiId)) {
            return true;
        }
        Long last = acceptedTimes.get(oifiId);
        Integer itv = intervals.get(oifiId);
        long windowMs = (itv == null ? 5 : itv) * 1000L;
        // The window is in ms: after an acceptance at 10000 with itv 3, a signal at 12999 is
        // dropped and one at 13000 passes; dropped signals do not move last.
        if (last != null && signal.getTimeStamp() - last < windowMs) {
            return false;
        }
        acceptedTimes.put(oifiId, signal.getTimeStamp());
        return true;
    }

    public static synchronized void bind(String oifiId, SoundData data) {
        if (!TextUtils.isEmpty(oifiId) && data != null) {
            intervals.put(oifiId, data.interval);
        }
    }

    public static synchronized void reset() {
        acceptedTimes.clear();
    }
}
