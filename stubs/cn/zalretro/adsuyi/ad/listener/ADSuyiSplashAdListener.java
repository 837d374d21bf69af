/* Stand-in for the ADSuyi ad platform SDK (cn.zalretro.adsuyi): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package cn.zalretro.adsuyi.ad.listener;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

/** Callbacks of a splash ad: also skip and the countdown. */
public interface ADSuyiSplashAdListener extends ADSuyiAdListener {
    void onAdSkip(ADSuyiAdInfo adInfo);

    void onADTick(long countdownSeconds);
}
