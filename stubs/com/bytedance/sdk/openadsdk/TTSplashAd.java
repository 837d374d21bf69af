/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A loaded splash ad (never made here: every load answers "no ad"). */
public interface TTSplashAd {
    View getSplashView();

    int getInteractionType();

    void setSplashInteractionListener(AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
