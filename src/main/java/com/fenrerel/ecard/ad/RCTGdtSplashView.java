/*
 * A frame layout that, as soon as it is built, fetches a splash ad into itself and reports
 * dismissal, load failure and clicks to a listener as event names. The constructor starts the
 * fetch, so the React context must already have a current activity. The ad SDK then calls back
 * through the listener methods below. Each layout request is followed by a posted manual measure
 * and layout pass.
 */
package com.fenrerel.ecard.ad;

import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class RCTGdtSplashView extends FrameLayout implements SplashADListener {


    public static interface SplashViewListener {
        void onEvent(String eventName);
    }

    ReactContext context;
    private SplashViewListener listener;
    public RCTGdtSplashView(ReactContext context) {
        super(context);
        this.context = context;
        // The fetch begins before any listener exists, so setListener has to run before the first
        // ad callback arrives.
        fetchSplashAD();
    }

    public SplashViewListener getListener() {
        return listener;
    }

    public void setListener(SplashViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posting runs the pass after the current layout request instead of inside it.
        post(measureAndLayout);
    }

    // React Native does not lay out natively added children, so measure and lay out manually
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            // EXACTLY specs size children to the frame's current width and height.
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public void fetchSplashAD() {
        new SplashAD(this.context.getCurrentActivity(), "YOUR_GDT_SPLASH_POS_ID", this).fetchAndShowIn(this);
    }


    @Override
    public void onADDismissed() {
        listener.onEvent("onClosed");
    }

    @Override
    public void onNoAD(AdError adError) {
        listener.onEvent("onLoadFail");
    }

    /**
     * The load, present, countdown tick and exposure callbacks send nothing to the listener.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADClicked() {
        listener.onEvent("onAdClicked");
    }

    @Override
    public void onADTick(long l) {

    }

    @Override
    public void onADExposure() {

    }
}
