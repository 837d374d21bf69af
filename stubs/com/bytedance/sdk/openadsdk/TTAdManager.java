/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Makes the loaders of ads. */
public class TTAdManager {
    /** Error code of a load that found no ad. */
    public static final int ERROR_NO_AD = 20001;

    TTAdManager() {
    }

    /** A loader; no ad source is reachable, so every load answers "no ad". */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, int timeout) {
                // The answer comes on the main looper, never during this call, and before the timeout.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(ERROR_NO_AD, "no ad for code " + adSlot.getCodeId());
                    }
                });
            }
        };
    }
}
