/* Stand-in for the ADSuyi ad platform SDK (cn.zalretro.adsuyi): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

/** A banner ad in a container. */
public class ADSuyiBannerAd extends ADSuyiAd<ADSuyiBannerAdListener> {
    public ADSuyiBannerAd(Activity activity, ViewGroup container) {
        super(activity, container);
    }

    /** Seconds between reloads of a shown banner; with no ad shown there is nothing to reload. */
    public void setAutoRefreshInterval(long autoRefreshInterval) {
    }
}
