/*
 * Turns an SDK native ad into a template ad view and reports its clicks, closes, video events and
 * exposure to the ADSuyi listener. getNativeExpressAdView maps the style name to a layout code,
 * merges per-style spacing with any caller-supplied native style, and hands the result to
 * NativeExpressRenderer. Exposure goes through exposeIfReady, which is reached from three places:
 * the expose checker's onExpose, the image loader callback and the video cover callback, each of
 * which first records its own state in the base class. getNativeExpressAdView must run before
 * exposure can reach the SDK object, because it stores the container, and releaseAdapter clears
 * that container and the checker.
 */
package cn.zalretro.adsuyi.adapter.admobile.adapters;

import zalverio.library.ad.listener.VideoAdListener;
import zalverio.library.ad.model.IAdmNativeAd;
import zalverio.library.ad.model.IAdmNativeVideoAd;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdNativeStyle;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;
import cn.zalretro.adsuyi.adapter.admobile.widget.express.layout.builder.NativeExpressBuilder;
import cn.zalretro.adsuyi.adapter.admobile.widget.express.render.NativeExpressRenderer;
import cn.zalretro.adsuyi.adapter.admobile.widget.express.style.DescSizeStyle;
import cn.zalretro.adsuyi.adapter.admobile.widget.express.style.MarginRect;
import cn.zalretro.adsuyi.adapter.admobile.widget.express.style.PaddingRect;
import cn.zalretro.adsuyi.adapter.admobile.widget.express.style.TextSizeStyle;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

/**
 * The video-specific calls below cast the wrapped IAdmNativeAd to IAdmNativeVideoAd only after
 * isVideo() has confirmed the type.
 */
public class NativeExpressAdapter extends
        AdmobileBaseAdapter<ADSuyiNativeAdListener, IAdmNativeAd>
        implements VideoAdListener, ADSuyiNativeExpressAdInfo, ADSuyiExposeListener {

    /**
     * 是否自动播放视频
     */
    private boolean autoPlay;
    /**
     * 广告容器
     */
    private ViewGroup adContainer;
    /**
     * 广告样式
     */
    private String styleType;
    /**
     * 额外参数
     */
    private ADSuyiExtraParams extraParams;
    /**
     * 视频广告的监听器
     */
    private ADSuyiNativeVideoListener videoListener;
    /**
     * 图片加载回调，加载成功后尝试曝光
     */
    private ADSuyiImageLoaderCallback imageLoaderCallback = new ADSuyiImageLoaderCallback() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            // Marks the image as loaded before retrying exposure, so that the readiness check sees
            // this image.
            NativeExpressAdapter.this.setImageLoaded();
            exposeIfReady();
        }

        @Override
        public void onError() {
            // A failed image load records nothing and makes no exposure attempt.
            super.onError();
        }
    };
    /**
     * 曝光检查工具
     */
    private ADSuyiExposeChecker exposeChecker;

    public NativeExpressAdapter(String sourceId, boolean autoPlay, ADSuyiExtraParams extraParams, String styleType) {
        super(sourceId);
        this.autoPlay = autoPlay;
        this.extraParams = extraParams;
        this.styleType = styleType;
        // The checker reports visibility back through onExpose, which is the third path into
        // exposeIfReady next to the image and video cover callbacks.
        this.exposeChecker =  new ADSuyiExposeChecker(true, true, this);
    }

    @Override
    public void onVideStart(IAdmNativeVideoAd iAdmobileBaseAd) {
        // Forwards only after setVideoListener has run on a video ad; otherwise the SDK event is
        // dropped.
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
            // The SDK callback carries no error detail, so a fixed code of -1 with the message
            // unknown is reported.
            videoListener.onVideoError(this, new ADSuyiError(-1, "unknown"));
        }
    }

    @Override
    public void onVideoCoverLoadSuccess() {
        // For video ads the cover does what the image does for picture ads: it records the loaded
        // state and retries exposure.
        setVideoLoaded();
        exposeIfReady();
    }

    @Override
    public void onVideoCoverLoadError() {
    }

    /**
     * 获取模板广告view
     * 宽度取自额外参数中的广告尺寸
     * */
    @Override
    public View getNativeExpressAdView(ViewGroup adContainer) {
        // A null container yields no view and leaves the stored adContainer unchanged.
        if (adContainer == null) {
            return null;
        }
        // Stored so that exposeIfReady can later report exposure against this container.
        this.adContainer = adContainer;
        // Defaults are padding of 16dp on the left, top and right and 12dp at the bottom, a title
        // size of 12, a description size of 18 and three images; the branches below adjust these
        // per style.
        int styleType = getStyleType();
        int panddingLeft = ADSuyiDisplayUtil.dp2px(16);
        int panddingTop = ADSuyiDisplayUtil.dp2px(16);
        int panddingRight = ADSuyiDisplayUtil.dp2px(16);
        int panddingBottom = ADSuyiDisplayUtil.dp2px(12);
        int desMarginTop = 0;
        int desMarginRight = 0;
        int titleMarginTop = 0;
        int mediaMarginTop = 0;
        int titleSize = 12;
        int descSize = 18;
        int imageCount = 3;
        // For example, FLOW (1) keeps the default padding and adds 8dp above the media, plus 4dp
        // above and 25dp to the right of the description. PIC (0) drops all padding and shows one
        // image, and the left and right picture flows (2, 3) only shrink the description to 16.
        if (1 == styleType) {
            mediaMarginTop = ADSuyiDisplayUtil.dp2px(8);
            desMarginTop = ADSuyiDisplayUtil.dp2px(4);
            desMarginRight = ADSuyiDisplayUtil.dp2px(25);
        } else if (4 == styleType) {
            titleMarginTop = ADSuyiDisplayUtil.dp2px(6);
            desMarginTop = ADSuyiDisplayUtil.dp2px(6);
            desMarginRight = ADSuyiDisplayUtil.dp2px(25);
        } else if (0 == styleType) {
            panddingTop = panddingLeft = panddingRight = panddingBottom = 0;
            imageCount = 1;
        } else if (2 == styleType
                || 3 == styleType) {
            descSize = 16;
        }
        // A supplied native style replaces all four paddings outright, even with 0. A title size
        // of 0 falls back to 12, and a description size of 0 keeps the per-style default.
        // extraParams and its ad size must be non-null here.
        ADSuyiAdNativeStyle nativeStyle = extraParams.getNativeStyle();
        if (nativeStyle != null) {
            panddingLeft = nativeStyle.getContainerPaddingLeft();
            panddingTop = nativeStyle.getContainerPaddingTop();
            panddingRight = nativeStyle.getContainerPaddingRight();
            panddingBottom = nativeStyle.getContainerPaddingBottom();
            titleSize = nativeStyle.getTitleSize() == 0 ? 12 : nativeStyle.getTitleSize();
            if (nativeStyle.getDescSize() != 0) {
                descSize = nativeStyle.getDescSize();
            }
        }
        TextSizeStyle textSizeStyle = new TextSizeStyle();
        textSizeStyle.setTextSize(titleSize);
        DescSizeStyle descSizeStyle = new DescSizeStyle();
        descSizeStyle.setTextSize(descSize);
        ADSuyiAdSize adSize = extraParams.getAdSize();
        // The renderer receives this adapter and the image loader callback, so a finished image
        // load re-enters exposeIfReady. The width comes from the ad size and text is capped at
        // three lines.
        return NativeExpressRenderer.create(adContainer, styleType,
                new NativeExpressBuilder()
                        .setPadding(new PaddingRect(panddingLeft, panddingTop, panddingRight, panddingBottom))
                        .setWidth(adSize.getWidth())
                        .setTitleMargin(new MarginRect(0, 0, 0, 0))
                        .setDescMargin(new MarginRect(0, desMarginTop, desMarginRight, 0))
                        .setTitleMargin(new MarginRect(0, titleMarginTop, 0, 0))
                        .setMediaMargin(new MarginRect(0, mediaMarginTop, 0, 0))
                        .setMaxLines(3)
                        .setImageCount(imageCount)
                        .setDescSizeStyle(descSizeStyle)
                        .setTitleSizeStyle(textSizeStyle)
                        .build(),this, imageLoaderCallback).getView();
    }

    /**
     * 获取样式类型
     */
    private int getStyleType() {
        // Null or unrecognised style names fall through to 0, the same layout as PIC.
        int styleType = 0;
        if ("PIC".equals(this.styleType)) {
            styleType = 0;
        } else if ("FLOW".equals(this.styleType)) {
            styleType = 1;
        } else if ("LEFT_PIC_FLOW".equals(this.styleType)) {
            styleType = 2;
        } else if ("RIGHT_PIC_FLOW".equals(this.styleType)) {
            styleType = 3;
        } else if ("BOTTOM_PIC_FLOW".equals(this.styleType)) {
            styleType = 4;
        }
        return styleType;
    }

    /**
     * 加入渲染
     * @param viewGroup 父布局
     * */
    @Override
    public void render(ViewGroup viewGroup) {
        // Earlier click and touch listeners on the parent are cleared before the visibility check
        // starts; its result arrives in onExpose.
        ADSuyiViewUtil.releaseClickTouchListener(viewGroup);
        if (exposeChecker != null) {
            exposeChecker.startExposeCheck(viewGroup);
        }
    }

    /**
     * 获取视频视图，非视频广告返回 null
     * @param parent 父布局
     * */
    public View getVideoView(ViewGroup parent) {
        ADSuyiViewUtil.releaseClickTouchListener(parent);
        // parent must be non-null because its context builds the SDK video view; picture ads get
        // null.
        return isVideo() ? ((IAdmNativeVideoAd)getAdapterAdInfo()).getAdView(parent.getContext(), autoPlay) : null;
    }

    /**
     * 判断是图片广告还是视频广告
     * */
    @Override
    public boolean isVideo() {
        // The instanceof check is what makes the casts elsewhere in this class valid, and a
        // video-capable object can still report that this ad is not a video.
        return getAdapterAdInfo() != null
                && getAdapterAdInfo() instanceof IAdmNativeVideoAd
                && getAdapterAdInfo().isVideo();
    }

    /**
     * 添加视频监听器
     *
     * @param listener 监听器
     */
    @Override
    public void setVideoListener(ADSuyiNativeVideoListener listener) {
        // Non-video ads ignore the listener entirely. Registering this adapter with the SDK is
        // what routes onVideStart, onVideoFinish and onVideoError to it.
        if (isVideo()) {
            videoListener = listener;
            ((IAdmNativeVideoAd)getAdapterAdInfo()).registerVideoListener(this);
        }
    }

    @Override
    public void onAdContainerClick(View adContainer) {
        // Exposure is reported before the click, both to the SDK object and to the listener, so
        // each click handled here is preceded by an exposure event.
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
        // Nothing happens unless the base class holds an action click listener and a container is
        // given.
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

    @Override
    public void onExpose() {
        // 同步下曝光标识，在图片加载回调中做延迟曝光处理
        setExposed();
        // Every readiness path ends in exposeIfReady, so the report comes from whichever of the
        // visibility, image and video cover events completes readiness.
        exposeIfReady();
    }

    /**
     * 原生数据对象-标题
     * */
    public String getTitle2() {
        // Title, description and image URL are read straight from the SDK object, and each is null
        // until ad data is attached.
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getTitle();
    }

    /**
     * 原生数据对象-描述
     * */
    public String getDesc() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getContent();
    }

    /**
     * 原生数据对象-图片
     * */
    public String getImageUrl2() {
        return getAdapterAdInfo() == null ? null : getAdapterAdInfo().getImageUrl();
    }

    /**
     * 如果准备好了就曝光
     * */
    private void exposeIfReady() {
        // isReadyToShow comes from the base class. If it passes but no container has been stored
        // yet, only the listener is told.
        if (!isReadyToShow()) {
            return;
        }
        if (getAdapterAdInfo() != null && adContainer != null) {
            getAdapterAdInfo().adExposure(adContainer);
        }
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    /**
     * 释放当前广告对象
     * 释放过后将不能参与广告使用
     **/
    @Override
    public void releaseAdapter() {
        // After release adContainer is null, so a late readiness callback can no longer report
        // exposure to the SDK object.
        super.releaseAdapter();
        videoListener = null;
        adContainer = null;
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }
}
