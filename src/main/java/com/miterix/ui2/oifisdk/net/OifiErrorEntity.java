/*
 * Holds errCode, errMsg and devMsg as strings, with no constructor or setters to fill them here.
 * toString prints all three, quoted, for logs.
 */
package com.miterix.ui2.oifisdk.net;

/**
 * 服务端错误体
 */
public class OifiErrorEntity {
    private String errCode;
    private String errMsg;
    private String devMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDevMsg() {
        return devMsg;
    }

    @Override
    public String toString() {
        return "OifiErrorEntity{errCode='" + errCode + "', errMsg='" + errMsg + "', devMsg='" + devMsg + "'}";
    }
}
