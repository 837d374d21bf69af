/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package com.bytedance.sdk.openadsdk;

/** Loads ads. */
public interface TTAdNative {
    void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout);

    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
