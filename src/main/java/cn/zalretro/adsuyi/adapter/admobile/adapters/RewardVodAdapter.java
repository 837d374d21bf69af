/*
 * Wraps an SDK reward video ad so it can be shown once on an activity. Its click, exposure, close,
 * reward, completion and error events are passed on to the ADSuyi reward listener. showRewardVod
 * checks the adapter state, marks the ad shown, registers itself for SDK events and then starts
 * playback.
 */
package cn.zalretro.adsuyi.adapter.admobile.adapters;

import zalverio.library.ad.listener.IAdmobileRewardListener;
import zalverio.library.ad.model.IAdmNativeRewardAd;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiRewardVodAdListener;

public class RewardVodAdapter extends AdmobileBaseAdapter<ADSuyiRewardVodAdListener, IAdmNativeRewardAd>
        implements IAdmobileRewardListener,
        ADSuyiRewardVodAdInfo {

    /**
     * Set when showing begins and never cleared, so each adapter shows at most one reward video.
     */
    private boolean shown;

    public RewardVodAdapter(String sourceId) {
        super(sourceId);
    }

    /**
     * 展示激励视频广告
     * 对展示行为进行约束，避免重复展示、违规渲染
     * */
    @Override
    public void showRewardVod(Activity activity) {
        // Because isReady always returns true and hasExpired always returns false here, the call
        // proceeds only for an unreleased adapter with a non-null activity, attached ad data and
        // no earlier show.
        if (activity == null
                || isReleased()
                || !isReady()
                || hasShown()
                || hasExpired()
                || getAdapterAdInfo() == null) {
            return;
        }
        // The flag is set before playback starts, so a second call is rejected even if starting
        // fails. The listener is registered first so that playback events reach this adapter.
        shown = true;
        getAdapterAdInfo().registerRewardListener(this);
        getAdapterAdInfo().startRewardVod(activity);
    }

    /**
     * 标记是否已经被展示过
     *
     * @return 是否已被展示
     */
    public boolean hasShown() {
        return shown;
    }

    /**
     * 判断本次广告是否可以展示
     *
     * @return 是否可以展示
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * 广告点击事件
     * */
    @Override
    public void onAdClick() {
        if (getAdListener() != null) {
            getAdListener().onAdClick(this);
        }
    }

    /**
     * 曝光事件
     * */
    @Override
    public void onAdExposure() {
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    /**
     * 关闭事件
     * */
    @Override
    public void onAdClose() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }

    /**
     * 奖励事件
     * */
    @Override
    public void onAdReward() {
        if (getAdListener() != null) {
            getAdListener().onReward(this);
        }
    }

    /**
     * 播放完毕事件
     * */
    @Override
    public void onVideoCompleted() {
        if (getAdListener() != null) {
            getAdListener().onVideoComplete(this);
        }
    }

    /**
     * 播放跳过事件
     * */
    @Override
    public void onVideoSkip() {
        // 跳过时不做处理
    }

    /**
     * 播放错误事件
     * */
    @Override
    public void onVideoError() {
        if (getAdListener() != null) {
            // The SDK callback carries no error detail, so a fixed code of -1 with the message
            // unknown is reported.
            getAdListener().onVideoError(this, new ADSuyiError(-1, "unknown"));
        }
    }

    /**
     * 获取原生激励视频广告对象
     * */
    @Override
    public IAdmNativeRewardAd getAdmNativeRewardAd() {
        // Returns the wrapped SDK object, which is null until ad data is attached.
        return getAdapterAdInfo();
    }

    /**
     * 判断缓存广告是否过期
     *
     * @return 缓存广告是否过期
     */
    @Override
    public boolean hasExpired() {
        return false;
    }
}
