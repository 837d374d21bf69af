/*
 * Loads a splash ad through the TTAdNative SDK, places the ad's own view inside this React Native
 * view, and reports progress as string event keys. The constructor gets a TTAdNative from
 * TTAdManagerHolder and starts the request. On success, the SDK's splash view is added as a child,
 * and an interaction listener maps click, skip and time-over to keys. Errors and the load timeout
 * both report onLoadFail. requestLayout posts a manual measure and layout so the added child gets
 * sized.
 */
package com.fenrerel.ecard.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.facebook.react.bridge.ReactContext;

public class RCTSplashView extends FrameLayout {
    private ReactContext context;

    public RCTSplashView(ReactContext context) {
        super(context);
        this.context = context;
        // mTTAdNative must be set before loadSplashAd, which calls it. The field is declared below
        // and is assigned nowhere else.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        loadSplashAd();
    }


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
        // The SDK's splash view is added with addView outside React Native's layout. Without this
        // posted pass, that child would not be measured and laid out.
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

    /**
     * Passed as the last argument of loadSplashAd as the load timeout. When it runs out, the SDK
     * calls onTimeout, which sends onLoadFail.
     */
    private static final int AD_TIME_OUT = 3000;
    private String mCodeId="YOUR_SPLASH_CODE_ID";
    private TTAdNative mTTAdNative;

    /**
     * Builds a request for mCodeId with deep links allowed and an accepted image size of 1080 by
     * 1920. It then hands the response to the listener below.
     */
    private void loadSplashAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求开屏广告，并在回调中展示
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("SPLASH",message);
                listener.onEvent("onLoadFail");
            }

            @Override
            public void onTimeout() {
                Log.d("SPLASH","开屏广告加载超时");
                listener.onEvent("onLoadFail");
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad or a missing activity ends the callback without sending any key, so
                // JavaScript hears neither success nor failure in these cases.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                Activity activity=context.getCurrentActivity();
                if (activity==null){
                    return;
                }
                View mSplashContainer = ad.getSplashView();
                // The child is skipped if the SDK gives no view or the activity is finishing, but
                // the interaction listener below is still set.
                if (mSplashContainer != null && !activity.isFinishing()) {
                    addView(mSplashContainer);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onEvent("onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        listener.onEvent("onSkipClicked");
                    }

                    @Override
                    public void onAdTimeOver() {
                        // Time-over is reported as onClosed, and onAdShow above sends nothing.
                        listener.onEvent("onClosed");
                    }
                });
                // 4: download-type interaction
                if (ad.getInteractionType() == 4) {
                    // Only download-type ads get a download listener, and each of its callbacks
                    // does nothing.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {


                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                    });
                }
            }
        }, AD_TIME_OUT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
