/*
 * Captures one upload log row when constructed: the current time in milliseconds, then rid, sid,
 * sci, type and source copied from the given SoundData.
 */
package com.miterix.swsdk.bean;

/**
 * 上传日志的一行：时间|rid|sid|sci|type|source
 */
public class SoundLogRecord {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final String sixth;

    public SoundLogRecord(SoundData data) {
        first = String.valueOf(System.currentTimeMillis());
        second = data.getRid();
        third = data.getSid();
        fourth = data.getSci();
        fifth = data.getType();
        sixth = data.getSource();
    }
}
