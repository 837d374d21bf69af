/*
 * Shows a full-screen ADSuyi SDK splash ad inside a React Native view and reports its lifecycle as
 * string event keys. The constructor starts the load, sizes the ad to the display, and hands the
 * SDK the current activity and this view as the container. The manager then attaches a listener
 * that forwards each key to JavaScript. The receive and expose callbacks both send onAdReceive,
 * and the countdown tick is only logged. requestLayout posts a manual measure and layout that uses
 * the view's current size.
 */
package com.fenrerel.ecard.ad;

import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.facebook.react.bridge.ReactContext;

public class RCTADSuyiSplashView extends FrameLayout {

    ReactContext context;

    public RCTADSuyiSplashView(ReactContext context) {
        super(context);
        this.context = context;
       fetchSplashAD();
    }


    /**
     * Receives onSkipClicked, onAdReceive, onAdClicked, onClosed or onLoadFail, and the manager
     * supplies the implementation.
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
        // Views the SDK adds are outside React Native's layout. Each request therefore queues an
        // exact-size measure and layout for a later frame, which sizes them to this view.
        post(measureAndLayout);
    }

    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };


    public void fetchSplashAD() {
        // An exception during setup is caught here and reported to JS as onLoadFail.
        try {
        /*
        1、创建广告实例
        */
            ADSuyiSplashAd mADSuyiSplashAd = new ADSuyiSplashAd(context.getCurrentActivity(), this);
            /*
            2、设置本地扩展参数
            */
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // The ad size is the whole display in pixels, because the height subtracts 0. On a
            // 1080 by 2340 display the requested size is 1080 by 2340.
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            ADSuyiExtraParams localExtraParams = new ADSuyiExtraParams.Builder()
                    .adSize(new ADSuyiAdSize(screenWidth, screenHeight - 0))
                    .build();
            // Extra params are set before loadAd is called, so they are in place when the request
            // starts.
            mADSuyiSplashAd.setLocalExtraParams(localExtraParams);

            /*
            3、关闭全屏
            */
            mADSuyiSplashAd.setImmersive(false);
            /*
            4、设置监听器
            */
            mADSuyiSplashAd.setListener(new ADSuyiSplashAdListener() {
                @Override
                public void onAdSkip(ADSuyiAdInfo adSuyiAdInfo) {
                    listener.onEvent("onSkipClicked");
                    Log.d("ecard", "广告跳过回调，不一定准确，埋点数据仅供参考... ");
                }

                @Override
                public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                    listener.onEvent("onAdReceive");
                    Log.d("ecard", "广告获取成功回调... ");
                }

                @Override
                public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                    // Expose reuses the onAdReceive key, so JavaScript can get that key twice for
                    // one ad: once on receive and once on show.
                    listener.onEvent("onAdReceive");
                    Log.d("ecard", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
                }

                @Override
                public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                    Log.d("ecard", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
                    listener.onEvent("onAdClicked");


                }

                @Override
                public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                    Log.d("ecard", "广告关闭回调，需要在此进行页面跳转");
                    listener.onEvent("onClosed");

                }

                @Override
                public void onAdFailed(ADSuyiError error) {
                    // The key is sent before the null check, so onLoadFail goes out even when the
                    // SDK passes no error object.
                    listener.onEvent("onLoadFail");
                    if(error!=null){
                        Log.d("ecard","onAdFailed----->"+ error.toString());

                    }

                }

                @Override
                public void onADTick(long countdownSeconds) {
                    Log.d("ecard", "倒计时剩余时长（单位秒）" + countdownSeconds);
                }
            });

            /*
            5、拉取广告
            */

            mADSuyiSplashAd.loadAd(ADSuyiDemoConstant.SPLASH_AD_POS_ID);

        }catch (Exception e){
            Log.d("ecard", "fetchSplashAD----->" + e.toString());
            // Setup runs in the constructor, before the listener is set, so the event is posted.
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
