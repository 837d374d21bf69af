/*
 * Wraps a native ad object from the ad library as platform ad info, registered under the
 * "admobile" platform name and icon. It tracks three flags that subclasses set when the ad's image
 * or video has loaded and when its view has been exposed. isReadyToShow combines these flags so an
 * exposure is reported only after content has loaded and the view is exposed. releaseAdapter
 * destroys the wrapped ad and clears the reference.
 */
package cn.zalretro.adsuyi.adapter.admobile.adapters;

import zalverio.library.ad.model.IAdmNativeAd;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.adapter.admobile.R;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

public class AdmobileBaseAdapter<T extends ADSuyiAdListener,E extends IAdmNativeAd> extends ADSuyiBaseAdInfo<T, E> {

    private boolean exposed;
    private boolean imageLoaded;
    private boolean videoLoaded;

    public void setVideoLoaded() {
        this.videoLoaded = true;
    }

    public void setImageLoaded() {
        this.imageLoaded = true;
    }

    public void setExposed() {
        this.exposed = true;
    }

    /**
     * 能否展示广告，如果是图片广告，图片加载成功+展示成功才可以
     * 如果是视频广告，视频加载成功+展示成功才可以
     */
    public boolean isReadyToShow() {
        ADSuyiLogUtil.d("isImageLoaderSuccess：" + imageLoaded + " isVideoLoadSuccess：" + videoLoaded + " isExposeSuccess：" + exposed);

        // Either media flag is enough. For example, an image that has loaded but is not yet
        // exposed gives false, and the same ad gives true once it is exposed.
        return (imageLoaded || videoLoaded) && exposed;
    }

    /**
     *
     * @param slotId 广告位id
     */
    public AdmobileBaseAdapter(String slotId) {
        super("admobile", slotId, R.drawable.adsuyi_admobile_platform_icon);
    }

    @Override
    public void releaseAdapter() {
        // The reference is cleared after destroy, so a second release call finds null and does
        // nothing.
        if (getAdapterAdInfo() != null) {
            getAdapterAdInfo().destroy();
            setAdapterAdInfo(null);
        }
    }

    /**
     * 广告容器点击事件
     */
    public void onAdContainerClick(View v) {

    }

    public void onActionClick(ViewGroup viewGroup, View view) {

    }
    /**
     * 关闭按钮点击事件
     */
    public void onCloseClick(View view) {

    }


}
