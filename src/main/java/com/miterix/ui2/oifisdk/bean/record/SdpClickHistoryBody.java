/*
 * Request body holding a rid, an outType and a callbackUrl, all set once in the constructor and
 * afterwards only readable through getters.
 */
package com.miterix.ui2.oifisdk.bean.record;

/**
 * 点击足迹(或收到声码)的统计
 */
public class SdpClickHistoryBody {
    private String rid;
    private String outType;
    private String callbackUrl;

    public SdpClickHistoryBody(String rid, String outType, String callbackUrl) {
        this.rid = rid;
        this.outType = outType;
        this.callbackUrl = callbackUrl;
    }

    public String getRid() {
        return rid;
    }

    public String getOutType() {
        return outType;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }
}
