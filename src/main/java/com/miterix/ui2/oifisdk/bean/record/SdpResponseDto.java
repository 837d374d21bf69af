/*
 * Statistics response with a code and a message and no setters; toString prints both, with the
 * message quoted.
 */
package com.miterix.ui2.oifisdk.bean.record;

/**
 * 统计接口的应答
 */
public class SdpResponseDto {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SdpResponseDto{code=" + code + ", message='" + message + "'}";
    }
}
