/*
 * Base class for gdt adapters. It passes the platform name "gdt", the ad place and the gdt
 * platform icon to ADSuyiBaseAdInfo. Its release and click hooks (container, action button, close)
 * are empty defaults that subclasses override as needed; calling super on any of them has no
 * effect.
 */
package cn.zalretro.adsuyi.adapter.gdt.ad;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;
import cn.zalretro.adsuyi.adapter.gdt.R;

/**
 * Description: 自定义广告基类
 */
public class GdtBaseAdapter<T extends ADSuyiAdListener, E> extends ADSuyiBaseAdInfo<T, E> {

    public GdtBaseAdapter(String adPlace) {
        super("gdt", adPlace, R.drawable.adsuyi_gdt_platform_icon);
    }

    public void releaseAdapter() {
    }

    /**
     * 广告点击回调，默认不处理
     *
     * @param adView    广告视图
     */
    public void onAdContainerClick(View adView) {

    }

    /**
     * 底部按钮点击回调，默认不处理
     *
     * @param adView      广告视图
     * @param downloadBtn 底部按钮
     */
    public void onActionClick(ViewGroup adView, View downloadBtn) {

    }

    /**
     * 关闭回调，默认不处理
     */
    public void onCloseClick(View adView) {

    }

}
