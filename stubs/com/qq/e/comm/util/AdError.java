/* Stand-in for the GDT ad SDK (com.qq.e): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package com.qq.e.comm.util;

/** Why a fetch failed. */
public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "AdError{" + errorCode + ", " + errorMsg + "}";
    }
}
