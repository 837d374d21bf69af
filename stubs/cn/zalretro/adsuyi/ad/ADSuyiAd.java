/* Stand-in for the ADSuyi ad platform SDK (cn.zalretro.adsuyi): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

/** An ad of one position shown in a container. No ad source is reachable, so a load answers "no ad". */
public abstract class ADSuyiAd<L extends ADSuyiAdListener> {
    /** Error code of a load that found no ad. */
    public static final int ERROR_NO_AD = -1;

    private L listener;

    /** A null activity is accepted; with no ad, nothing is ever put in the container. */
    protected ADSuyiAd(Activity activity, ViewGroup container) {
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** Starts the load of the position; the answer comes later on the main looper, never during this call. */
    public void loadAd(final String posId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(new ADSuyiError(ERROR_NO_AD, "no ad for position " + posId));
                }
            }
        });
    }
}
