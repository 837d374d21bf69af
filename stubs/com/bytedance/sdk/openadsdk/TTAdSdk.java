/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package com.bytedance.sdk.openadsdk;

/** The SDK's entry: its one ad manager. */
public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
