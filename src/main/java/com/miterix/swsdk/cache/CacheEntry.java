package com.miterix.swsdk.cache;

/**
 * 某 sci 的上弹记录：limit 为周期内上限，interval 为两次间隔（秒）
 */
public class CacheEntry {
    public String sci;
    public int limit;
    public int interval;
    public int count;
    public long lastTime;
    public long startTime;
}
