/*
 * Shows a native ad as an interstitial, once per adapter. showInterstitial builds an
 * InterstitialAdView for the ad and wires that view's close button to dismiss the dialog. It then
 * hands the view to a platform interstitial dialog, which renders and shows it. The view and the
 * dialog are kept in fields so that releaseAdapter can release both after destroying the wrapped
 * ad. isReady always returns true and hasExpired always returns false.
 */
package cn.zalretro.adsuyi.adapter.admobile.adapters;

import zalverio.library.ad.model.IAdmNativeAd;

import android.app.Activity;
import android.view.View;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSingleClickListener;
import cn.zalretro.adsuyi.ad.widget.dialog.ADSuyiInterstitalAdDialog;
import cn.zalretro.adsuyi.adapter.admobile.view.InterstitialAdView;

public class InterstitialAdapter extends AdmobileBaseAdapter<ADSuyiInterstitialAdListener, IAdmNativeAd> implements ADSuyiInterstitialAdInfo {

    private boolean shown;
    private InterstitialAdView interstitialView;
    private ADSuyiInterstitalAdDialog dialog;
    public InterstitialAdapter(String slotId) {
        super(slotId);
    }

    @Override
    public void showInterstitial(Activity activity) {
        if (activity == null) {
            return;
        }
        if (isReleased() || !isReady()) {
            return;
        }
        if (hasShown() || hasExpired()) {
            return;
        }
        if (getAdapterAdInfo() == null) {
            return;
        }
        // The flag is set only after every gate has passed, so a rejected call does not use up the
        // single show.
        shown = true;

        interstitialView = new InterstitialAdView(activity, this, getAdListener());
        // The listener reads the dialog field when the button is clicked, not when the listener is
        // created, so it sees the dialog assigned below. After release that field is null and a
        // click does nothing.
        interstitialView.setCloseClickListener(new ADSuyiSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog = new ADSuyiInterstitalAdDialog(activity);
        dialog.renderInterstitalAd(interstitialView, this, getAdListener());
        dialog.show();
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void releaseAdapter() {
        super.releaseAdapter();
        // The dialog is released before the view. Each is nulled afterwards, so a repeated release
        // skips both.
        releaseDialog();
        releaseView();
    }

    private void releaseView() {
        if (interstitialView != null) {
            interstitialView.release();
            interstitialView = null;
        }
    }

    private void releaseDialog() {
        if (dialog != null) {
            dialog.release();
            dialog = null;
        }
    }
}
