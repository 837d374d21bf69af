/* Stand-in for the GDT ad SDK (com.qq.e): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Callbacks of a splash ad. */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
