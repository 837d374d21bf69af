/*
 * Single-method callback that reports only whether a login succeeded, with no error detail.
 */
package com.miterix.ui2.oifisdk.oifiinterface;

public interface OifiLoginCallback {
    void onLoginResult(boolean isSucceed);
}
