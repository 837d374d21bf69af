/*
 * Interstitial adapter that stores a UnifiedInterstitialAD as its adapter ad info.
 * setAdapterAdInfo and setInterstitialAd both store it and attach a download confirm listener when
 * the helper has that feature enabled. showInterstitial shows the ad at most once per adapter, and
 * releaseAdapter clears the stored ad by storing null.
 */
package cn.zalretro.adsuyi.adapter.gdt.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.adapter.gdt.cache.GdtDownloadConfirmHelper;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * Description: 插屏广告
 */
public class GdtInterstitialAdapter extends GdtBaseAdapter<ADSuyiInterstitialAdListener, UnifiedInterstitialAD> implements ADSuyiInterstitialAdInfo {

    /**
     * Set just before show and never reset, so every later showInterstitial call returns early,
     * even after a new ad is set.
     */
    private boolean isShow;

    public GdtInterstitialAdapter(String adPlace) {
        super(adPlace);
    }

    @Override
    public void setAdapterAdInfo(Object adapterAdInfo) {
        // The cast throws ClassCastException for any object that is not a UnifiedInterstitialAD;
        // null passes through and clears the ad.
        setInterstitialAd((UnifiedInterstitialAD) adapterAdInfo);
    }

    public void showInterstitial(Activity host) {
        // Any failed check returns silently with no callback. isReady always returns true and
        // hasExpired always returns false here, so in practice the guard checks the host, release
        // state, a present ad and the shown flag.
        if (host == null
                || isReleased()
                || !isReady()
                || getAdapterAdInfo() == null
                || hasShown()
                || hasExpired()) {
            return;
        }
        // The flag is set before show, so even if show throws, later calls still treat the ad as
        // shown.
        isShow = true;
        getAdapterAdInfo().show(host);
    }

    public boolean isReady() {
        return true;
    }

    public boolean hasShown() {
        return isShow;
    }

    public boolean hasExpired() {
        return false;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // Storing null clears the ad, and the null check in setInterstitialAd skips the listener.
        setInterstitialAd(null);
    }

    public void setInterstitialAd(UnifiedInterstitialAD unifiedInterstitialAD) {
        super.setAdapterAdInfo(unifiedInterstitialAD);
        // The enabled flag is read only when the ad is set, so enabling download confirmation
        // later does not affect an ad that is already stored.
        if (unifiedInterstitialAD != null && GdtDownloadConfirmHelper.isDownloadConfirmEnabled()) {
            unifiedInterstitialAD.setDownloadConfirmListener(GdtDownloadConfirmHelper.downloadConfirmListener);
        }
    }

}
