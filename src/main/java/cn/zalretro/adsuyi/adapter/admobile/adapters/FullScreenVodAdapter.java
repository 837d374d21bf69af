/*
 * Bridges a native reward video ad to the platform's full-screen video interface.
 * showFullScreenVod registers this adapter as the ad's reward listener and starts playback on the
 * ad object. The ad's exposure, completion, click, close and video-error callbacks are then
 * forwarded to the platform listener, with this adapter passed as the ad. Reward and skip
 * callbacks do nothing. isReady always returns true and hasExpired always returns false, so only
 * the activity, the release state, the shown flag and the presence of the ad object can stop a
 * show.
 */
package cn.zalretro.adsuyi.adapter.admobile.adapters;

import zalverio.library.ad.listener.IAdmobileRewardListener;
import zalverio.library.ad.model.IAdmNativeRewardAd;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;

public class FullScreenVodAdapter extends AdmobileBaseAdapter<ADSuyiFullScreenVodAdListener,IAdmNativeRewardAd>
        implements IAdmobileRewardListener, ADSuyiFullScreenVodAdInfo {

    private boolean shown;


    public FullScreenVodAdapter(String slotId) {
        super(slotId);
    }

    @Override
    public void showFullScreenVod(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!isReady() || isReleased()) {
            return;
        }
        if (hasShown() || hasExpired()) {
            return;
        }
        if (getAdapterAdInfo() == null) {
            return;
        }
        // The shown flag is set before playback starts, so any later call returns at the hasShown
        // check even if playback then fails.
        shown = true;
        getAdapterAdInfo().registerRewardListener(this);
        getAdapterAdInfo().startRewardVod(activity);
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onAdExposure() {
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    @Override
    public void onVideoCompleted() {
        if (getAdListener() != null) {
            getAdListener().onVideoComplete(this);
        }
    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null) {
            getAdListener().onAdClick(this);
        }
    }

    @Override
    public void onAdReward() {

    }

    @Override
    public void onAdClose() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }

    @Override
    public void onVideoSkip() {

    }

    @Override
    public void onVideoError() {
        if (getAdListener() != null) {
            // The library's error callback carries no details, so a fixed code of -1 and the
            // message "unknown" are reported instead.
            getAdListener().onVideoError(this, new ADSuyiError(-1,"unknown"));
        }
    }

    @Override
    public IAdmNativeRewardAd getAdmNativeRewardAd() {
        return getAdapterAdInfo();
    }
}
