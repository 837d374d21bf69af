/*
 * Plain channel definition whose checks compare type with "head" and "part"; isSequencePart is
 * false for "fixed" or any other type.
 */
package com.miterix.swsdk.channel.model;

/**
 * 信道定义：channel 为 4 位十六进制信道码，type 为 fixed（固定码）、head（动态码头）或 part（动态码分段）
 */
public class ChannelDef {
    public String channel;
    public int version;
    public String type;

    public ChannelDef(String channel, int version, String type) {
        this.channel = channel;
        this.version = version;
        this.type = type;
    }

    public boolean isSequencePart() {
        return "head".equals(type) || "part".equals(type);
    }

    public boolean isHead() {
        return "head".equals(type);
    }
}
