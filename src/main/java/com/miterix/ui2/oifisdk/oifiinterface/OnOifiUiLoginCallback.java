/*
 * Same shape as OifiLoginCallback: one boolean result and no error detail.
 */
package com.miterix.ui2.oifisdk.oifiinterface;

/**
 * 宿主调用 OifiUiRabbit.login 的结果
 */
public interface OnOifiUiLoginCallback {
    void onLoginResult(boolean isSucceed);
}
