/*
 * Shows a loaded TTNativeExpressAd as an interstitial through showInteractionExpressAd, at most
 * once per adapter. isReady always returns true and hasExpired always returns false, so showing
 * depends only on the activity, the release state, the ad info and the shown flag. Releasing the
 * adapter also clears the main-thread handler.
 */
package cn.zalretro.adsuyi.adapter.toutiao.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TTInterstitialAdapter extends TTBaseAdapter<ADSuyiInterstitialAdListener> implements ADSuyiInterstitialAdInfo {

    /**
     * Set before the SDK call, so later calls to showInterstitial do nothing.
     */
    private boolean shown;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public TTInterstitialAdapter(Activity activity, String adPosId) {
        super(activity, adPosId);
    }


    @Override
    public void showInterstitial(Activity activity) {
        if (activity != null && !isReleased() && isReady() && getAdapterAdInfo() != null
                && !hasShown() && !hasExpired()) {
            // The cast requires getAdapterAdInfo to hold a TTNativeExpressAd.
            this.shown = true;
            ((TTNativeExpressAd)getAdapterAdInfo()).showInteractionExpressAd(activity);
        }
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public void onCloseClick(View bottomView) {

    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        if (mainHandler != null) {
            // A null token removes all pending callbacks and messages; setting the field to null
            // skips this on a second release.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
