/*
 * Exposes an SDK native ad as self-rendered feed data: title, description, icon, images and an
 * optional video media view for the caller to lay out. The caller passes its container and
 * clickable views to registerViewForInteraction, which prepares them for touch on the SDK object,
 * attaches click listeners and starts the visibility check. When that check fires, onExpose
 * reports exposure at once, while clicks, closes and video events are forwarded to the ADSuyi
 * listeners. releaseAdapter drops the container and the video listener and stops the checker.
 */
package cn.zalretro.adsuyi.adapter.admobile.adapters;

import zalverio.library.ad.listener.VideoAdListener;
import zalverio.library.ad.model.IAdmNativeAd;
import zalverio.library.ad.model.IAdmNativeVideoAd;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeFeedAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiActionType;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import java.util.List;

public class NativeFeedAdapter extends
        AdmobileBaseAdapter<ADSuyiNativeAdListener, IAdmNativeAd>
        implements VideoAdListener,
        ADSuyiNativeFeedAdInfo,
        ADSuyiExposeListener {

    /**
     * 是否自动播放视频
     */
    private boolean autoPlay;
    /**
     * 广告容器
     */
    private ViewGroup adContainer;
    /**
     * 视频广告的监听器
     */
    private ADSuyiNativeVideoListener videoListener;
    /**
     * 曝光检查工具
     */
    private ADSuyiExposeChecker exposeChecker;

    public NativeFeedAdapter(String sourceId, boolean autoPlay) {
        super(sourceId);
        this.autoPlay = autoPlay;
        // The checker calls back into onExpose, which in this class reports exposure immediately.
        this.exposeChecker =  new ADSuyiExposeChecker(true, false, this);
    }

    @Override
    public String getTitle() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getTitle();
    }

    @Override
    public String getDesc() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getContent();
    }

    @Override
    public String getCtaText() {
        // getActionType always returns -1 here, so the text is whatever ADSuyiActionType gives for
        // -1.
        return ADSuyiActionType.getActionText(getActionType());
    }

    @Override
    public String getIconUrl() {
        if (getAdapterAdInfo() == null) {
            return null;
        } else {
            // When the SDK gives no icon, the main image URL is returned in its place.
            return TextUtils.isEmpty(getAdapterAdInfo().getIconUrl()) ? getImageUrl() : getAdapterAdInfo().getIconUrl();
        }
    }

    @Override
    public String getImageUrl() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getImageUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list comes directly from the SDK object and is null before ad data is attached.
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getImageList();
    }

    /**
     * 判断自渲染广告中图片广告和视频广告的方式取决于是否有 mediaView
     * 判断是图片广告还是视频广告
     * */
    @Override
    public boolean hasMediaView() {
        // Only video ads supply a media view, so this mirrors isVideo and matches getMediaView
        // returning null for picture ads.
        return isVideo();
    }

    /**
     * 判断是图片广告还是视频广告
     * */
    @Override
    public boolean isVideo() {
        return getAdapterAdInfo() != null
                && getAdapterAdInfo() instanceof IAdmNativeVideoAd
                && getAdapterAdInfo().isVideo();
    }

    /**
     * 媒体视图
     * 在每次获取 mediaView 之前都释放一次之前的
     * @param parent 父布局
     */
    @Override
    public View getMediaView(ViewGroup parent) {
        ADSuyiViewUtil.releaseClickTouchListener(parent);
        // parent must be non-null because its context builds the SDK video view.
        return isVideo() ? ((IAdmNativeVideoAd)getAdapterAdInfo()).getAdView(parent.getContext(), autoPlay) : null;
    }

    /**
     * 添加视频监听器
     * @param listener 监听器
     */
    @Override
    public void setVideoListener(ADSuyiNativeVideoListener listener) {
        if (isVideo()) {
            // Registering this adapter with the SDK routes the video start, finish and error
            // events to the methods below.
            videoListener = listener;
            ((IAdmNativeVideoAd)getAdapterAdInfo()).registerVideoListener(this);
        }
    }

    /**
     * 注册所有可点击的 view
     * @param viewGroup             广告容器
     * @param clickViews            需要触发点击行为的 View
     */
    @Override
    public void registerViewForInteraction(ViewGroup viewGroup,
                                           View... clickViews) {
        // The container is stored before the ad data check, so onExpose can use it. Without ad
        // data, nothing beyond clearing old listeners happens.
        this.adContainer = viewGroup;

        // Listeners from an earlier registration are cleared before new ones are attached.
        ADSuyiViewUtil.releaseClickTouchListener(viewGroup, clickViews);

        if (getAdapterAdInfo() != null) {
            getAdapterAdInfo().readyTouch(viewGroup);

            // A null or empty clickViews array prepares only the container for touch.
            if (clickViews != null && clickViews.length > 0) {
                for (int i = 0; i < clickViews.length; i++) {
                    getAdapterAdInfo().readyTouch(clickViews[i]);
                }
            }

            // The click listeners are attached and the visibility check starts only after every
            // view has been prepared for touch.
            setAdContainerClickListener(viewGroup);

            setActionClickListener(viewGroup, clickViews);

            if (exposeChecker != null) {
                exposeChecker.startExposeCheck(viewGroup);
            }
        }
    }

    @Override
    public void onVideStart(IAdmNativeVideoAd iAdmobileBaseAd) {
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }

    @Override
    public void onVideoFinish(IAdmNativeVideoAd iAdmobileBaseAd) {
        if (videoListener != null) {
            videoListener.onVideoComplete(this);
        }
    }

    @Override
    public void onVideoError(IAdmNativeVideoAd iAdmobileBaseAd) {
        if (videoListener != null) {
            // The SDK gives no error detail, so a fixed code of -1 with the message unknown is
            // reported.
            videoListener.onVideoError(this, new ADSuyiError(-1, "unknown"));
        }
    }

    @Override
    public void onVideoCoverLoadSuccess() {
        // 无回调
    }

    @Override
    public void onVideoCoverLoadError() {
        // 无回调
    }

    /**
     * 曝光检查回调
     * */
    @Override
    public void onExpose() {
        // Unlike the express adapter, this does not wait for image loading. Without a stored
        // container, only the listener is told.
        if (getAdapterAdInfo() != null && adContainer != null) {
            getAdapterAdInfo().adExposure(adContainer);
        }
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    @Override
    public void onAdContainerClick(View adContainer) {
        // Exposure is reported before the click, to both the SDK object and the listener.
        if (getAdapterAdInfo() != null && adContainer != null) {
            getAdapterAdInfo().adExposure(adContainer);
            getAdapterAdInfo().adClick(adContainer);
        }
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
            getAdListener().onAdClick(this);
        }
    }

    @Override
    public void onActionClick(ViewGroup adContainer, View actionView) {
        if (getActionClickListener() != null
                && adContainer != null) {
            getActionClickListener().performClick(adContainer);
        }
    }

    @Override
    public void onCloseClick(View closeView) {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }

    /**
     * 释放当前广告对象
     * 释放过后将不能参与广告使用
     **/
    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // Once released, exposure can no longer reach the SDK object and video events are no
        // longer forwarded.
        videoListener = null;
        adContainer = null;
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }

    @Override
    public int getActionType() {
        // Fixed at -1, which also decides the text returned by getCtaText.
        return -1;
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }
}
