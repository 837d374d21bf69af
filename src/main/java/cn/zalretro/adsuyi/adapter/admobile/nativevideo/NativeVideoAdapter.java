/*
 * Builds a RelativeLayout container for a native video ad and sizes it to a 16:9 box. initView
 * wraps the ad's video view, passes the container to readyTouch, and adds a platform badge and a
 * close icon. updateLayoutSize then sets the container's size. getView, getViewGroup and
 * getClickViews all return that same container, so initView must run before any of them.
 */
package cn.zalretro.adsuyi.adapter.admobile.nativevideo;

import zalverio.library.ad.model.IAdmNativeAd;
import zalverio.library.ad.model.IAdmNativeVideoAd;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.zalretro.adsuyi.adapter.admobile.R;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeVideoAdapter extends NativeVideoBaseAdapter{


    public NativeVideoAdapter(ViewGroup container, IAdmNativeAd admNativeAd) {
        super(container, admNativeAd);
    }

    @Override
    public void initView() {
        adContainer = new RelativeLayout(context);
        // The cast assumes nativeAd is an IAdmNativeVideoAd; any other IAdmNativeAd throws
        // ClassCastException here.
        View video = ((IAdmNativeVideoAd)nativeAd).getAdView(context);
        if(video != null){
            // A View may have only one parent, so the video is detached first; addView would
            // otherwise throw IllegalStateException if the SDK had already attached it elsewhere.
            ADSuyiViewUtil.removeSelfFromParent(video);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adContainer.addView(video, layoutParams);
        }
        // The container goes to readyTouch whether or not a video view was added, so an empty
        // container is still wired up.
        nativeAd.readyTouch(adContainer);
        // The RelativeLayout casts here and below hold because initView has just created
        // adContainer as one.
        ADSuyiViewUtil.addDefaultAdTargetView(R.drawable.adsuyi_admobile_platform_icon,
                (RelativeLayout) adContainer);
        closeView = ADSuyiViewUtil.getDefaultCloseView(context);
        ADSuyiViewUtil.addDefaultCloseIcon(closeView, (RelativeLayout) adContainer);
    }

    @Override
    public View getView() {
        return adContainer;
    }

    @Override
    public void onAdExposed() {

    }

    @Override
    public void updateLayoutSize(int width, int height) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Landscape takes 64dp off the height and derives the width at 16:9; for example, height
        // 1080 px at density 3 gives 1080 - 192 = 888 high and 888 * 16 / 9 = 1578 wide.
        if (ADSuyiDisplayUtil.activityIsLandscape(context)) { //横屏
            int realHeight = (int) (height - 64 * displayMetrics.density);
            int realWidth = realHeight * 16 / 9;
            // Fresh LayoutParams replace whatever params the parent had given the container.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realWidth, realHeight);
            adContainer.setLayoutParams(layoutParams);
        } else { //竖屏
            // Portrait takes 64dp off the width and derives the height at 9:16 with integer
            // division; for example, width 1080 px at density 3 gives 888 wide and 7992 / 16 = 499
            // high.
            int realWidth = (int) (width - 64 * displayMetrics.density);
            int realHeight = realWidth * 9 / 16;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realWidth, realHeight);
            adContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ImageView getCloseView() {
        return closeView;
    }

    @Override
    public List<View> getClickViews() {
        List<View> views = new ArrayList<>();
        // The whole container is the single click target, so a tap anywhere on the video or its
        // badges counts.
        views.add(adContainer);
        return views;
    }

    @Override
    public void onAdDestroy() {

    }

    @Override
    public ViewGroup getViewGroup() {
        return adContainer;
    }
}
