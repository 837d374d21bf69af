/* Stand-in for the GDT ad SDK (com.qq.e): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/** A splash ad of one position. No ad source is reachable, so a fetch answers "no ad". */
public class SplashAD {
    /** Error code of a fetch that found no ad. */
    public static final int ERROR_NO_AD = 5004;

    private final String posId;
    private final SplashADListener listener;

    /** A null activity is accepted. */
    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Fetches an ad to show in the container; the answer comes later on the main looper, never during this call. */
    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onNoAD(new AdError(ERROR_NO_AD, "no ad for position " + posId));
            }
        });
    }
}
