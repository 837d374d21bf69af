/* Stand-in for the ADSuyi ad platform SDK (cn.zalretro.adsuyi): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

/** A splash ad in a container. */
public class ADSuyiSplashAd extends ADSuyiAd<ADSuyiSplashAdListener> {
    public ADSuyiSplashAd(Activity activity, ViewGroup container) {
        super(activity, container);
    }

    /** Size and other settings of a shown ad; with no ad they are not used. */
    public void setLocalExtraParams(ADSuyiExtraParams localExtraParams) {
    }

    /** Full screen for a shown ad; with no ad it is not used. */
    public void setImmersive(boolean immersive) {
    }
}
