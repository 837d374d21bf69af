/*
 * Hosts an ADSuyi SDK banner ad inside a React Native view and turns the SDK's callbacks into
 * string event keys. The constructor starts the load at once. It passes the current activity and
 * this view as the container. The manager then attaches a SplashViewListener that forwards each
 * key to JavaScript. Because the listener arrives only after construction, a setup exception is
 * reported through a posted runnable that checks for null. requestLayout posts a manual measure
 * and layout pass that pins the measured height at 210 pixels.
 */
package com.fenrerel.ecard.ad;

import android.util.Log;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.ADSuyiBannerAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.facebook.react.bridge.ReactContext;

public class RCTADSuyiBannerView extends FrameLayout {
    ReactContext context;

    public RCTADSuyiBannerView(ReactContext context) {
        super(context);
        this.context = context;
        fetchBannerAD();
    }


    /**
     * Receives one of the keys onAdClicked, onClosed or onLoadFail, and the manager's
     * implementation forwards it to JavaScript.
     */
    public interface SplashViewListener {
        void onEvent(String key);
    }

    private SplashViewListener listener;

    public SplashViewListener getListener() {
        return listener;
    }

    public void setListener(SplashViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // React Native lays out only the views it manages, so views the SDK adds would otherwise
        // stay unmeasured. Posting runs the pass on a later frame, after the current layout has
        // finished.
        post(measureAndLayout);
    }
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            // Width comes from the current bounds while height is fixed at 210, so a view 1080
            // wide measures its children against 1080 by 210. The layout call that follows keeps
            // the view's existing bounds.
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(210, MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };


    public void fetchBannerAD(){
        try {
        /*
        1、创建广告实例
        */
            ADSuyiBannerAd mADSuyiBannerAd = new ADSuyiBannerAd(context.getCurrentActivity(), this);
            /*
            2、设置刷新时间
            */
            mADSuyiBannerAd.setAutoRefreshInterval(0);
            /*
            3、设置广告监听回调
            */
            mADSuyiBannerAd.setListener(new ADSuyiBannerAdListener() {

                @Override
                public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                    Log.d("ecard", "广告获取成功回调... ");
                }

                @Override
                public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                    Log.d("ecard", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
                }

                @Override
                public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                    listener.onEvent("onAdClicked");
                    Log.d("ecard", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
                }

                @Override
                public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                    listener.onEvent("onClosed");
                    Log.d("ecard", "广告关闭回调");
                }

                @Override
                public void onAdFailed(ADSuyiError error) {
                    listener.onEvent("onLoadFail");
                    if(error!=null){
                        Log.d("ecard","onAdFailed----->"+ error.toString());
                    }
                }


            });
            /*
            4、调用广告加载方法
            */
            mADSuyiBannerAd.loadAd(ADSuyiDemoConstant.BANNER_AD_POS_ID);
        }catch (Exception e){
            Log.e("ecard", "fetchBannerAD failed", e);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onEvent("onLoadFail");
                    }
                }
            });
        }
    }



}
