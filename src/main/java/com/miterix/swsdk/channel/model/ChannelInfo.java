/*
 * Splits one raw value into its channel and code parts in the constructor.
 */
package com.miterix.swsdk.channel.model;

/**
 * 一个多信道码：低 16 位为信道码，其余高位为码值
 */
public class ChannelInfo {
    public String channelCode;
    public String channel;
    public String fullCode;
    public String baseCode;
    public long channelValue;
    public long codeValue;
    public int repeatCount = 1;

    /**
     * Raw 0x123400D1 gives channelCode "00D1", codeValue 0x1234, baseCode "1234" and fullCode
     * "123400D1"; baseCode has no leading zeros.
     */
    public ChannelInfo(long raw) {
        channelValue = raw & 0xFFFF;
        channelCode = String.format("%04X", channelValue);
        codeValue = raw >>> 16;
        baseCode = Long.toHexString(codeValue).toUpperCase();
        channel = channelCode;
        fullCode = baseCode + channelCode;
    }
}
