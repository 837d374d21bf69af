/*
 * Shows a native ad as an in-app floating notice dialog and reports its exposures and clicks.
 * showInnerNoticeAd first checks the adapter's state and the host activity. It then builds the
 * notice dialog in the ad's style and renders the image, title and content, along with a mark
 * image chosen by dark mode. Next it arms touch tracking and an exposure checker on the dialog's
 * container, and finally shows the dialog. Both the image-load callback and the checker's onExpose
 * call reportExpose, which passes once a media flag and the exposed flag are both set, so
 * whichever of those two events comes last triggers the report. The dialog's dismiss and click
 * callbacks are mapped to the platform listener's close, skip, expose and click events.
 */
package cn.zalretro.adsuyi.adapter.admobile.adapters;

import zalverio.library.activity.AdDetailActivity;
import zalverio.library.activity.AdmobileRewardVodActivity;
import zalverio.library.ad.model.IAdmNativeAd;

import android.app.Activity;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.data.ADSuyiInnerNoticeAdInfo;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeChecker;
import cn.zalretro.adsuyi.ad.expose.ADSuyiExposeListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNoticeListener;
import cn.zalretro.adsuyi.ad.widget.dialog.ADSuyiInnerNoticeAdDialog;
import cn.zalretro.adsuyi.ad.widget.notice.ADSuyiNoticeAdContainer;
import cn.zalretro.adsuyi.listener.ADSuyiImageLoaderCallback;

public class NoticeAdapter extends AdmobileBaseAdapter<ADSuyiInnerNoticeAdListener, IAdmNativeAd> implements ADSuyiInnerNoticeAdInfo, ADSuyiExposeListener {

    private boolean shown;
    private ADSuyiNoticeAdContainer noticeContainer;
    private ADSuyiInnerNoticeAdDialog noticeDialog;

    /**
     * On success the callback sets the image flag and then tries the exposure report. On error it
     * sets no flag, so the image path never makes isReadyToShow true.
     */
    private ADSuyiImageLoaderCallback imageLoaderCallback = new ADSuyiImageLoaderCallback() {
        @Override
        public void onSuccess() {
            super.onSuccess();
            setImageLoaded();
            reportExpose();
        }

        @Override
        public void onError() {
            super.onError();
        }
    };
    /**
     * The checker is created eagerly with this adapter as its listener and is started only in
     * showInnerNoticeAd. releaseExposeChecker nulls it, which the null check before starting
     * relies on.
     */
    private ADSuyiExposeChecker exposeChecker = new ADSuyiExposeChecker(false, false, this);

    public NoticeAdapter(String slotId) {
        super(slotId);
    }

    @Override
    public void showInnerNoticeAd(Activity activity) {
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
       //非法Activity
       if (!canShowNotice(activity)) {
           return;
       }
        // The flag is set only after the activity check has passed, so a call rejected for a
        // disallowed activity can be retried later on another activity.
        shown = true;

        noticeDialog = new ADSuyiInnerNoticeAdDialog(activity, getAdapterAdInfo().getNoticeStyle());
        // The container comes from the dialog and is the view used for touch, exposure and click
        // tracking. It may be null, and every later use checks for that.
        noticeContainer = noticeDialog.getNoticeAdContainer();
        noticeDialog.setNotificationListener(new ADSuyiNoticeListener() {
            @Override
            public void onAutoDismiss() {
                //自动消失
                if (getAdListener() != null) {
                    getAdListener().onAdClose(NoticeAdapter.this);
                }
            }

            @Override
            public void onManuallyDismiss() {
                //手动关闭
                if (getAdListener() != null) {
                    // A manual dismiss reports a skip before the close, while an automatic dismiss
                    // reports only the close.
                    getAdListener().onAdSkip(NoticeAdapter.this);
                    getAdListener().onAdClose(NoticeAdapter.this);
                }
            }

            @Override
            public void onClick(boolean isSPA) {
                if (isSPA) {
                    getExtInfo().put("sp_click", 1);
                }
                if (getAdapterAdInfo() != null && noticeContainer != null) {
                    getAdapterAdInfo().adExposure(noticeContainer);
                    getAdapterAdInfo().adClick(noticeContainer,isSPA);
                }
                if (getAdListener() != null) {
                    getAdListener().onAdExpose(NoticeAdapter.this);
                    getAdListener().onAdClick(NoticeAdapter.this);
                }
            }
        });
        // The mark image is chosen by the SDK's dark mode flag at render time, and
        // imageLoaderCallback receives the load result, which drives the image flag.
        noticeDialog.render(getAdapterAdInfo().getImageUrl(), getAdapterAdInfo().getTitle(),
                getAdapterAdInfo().getContent(),
                ADSuyiSdk.getInstance().isDarkMode() ? getAdapterAdInfo().getNoticeMarkDarkImage() : getAdapterAdInfo().getNoticeMarkImage(), imageLoaderCallback);
        // Touch tracking and the expose check both need the container. Without it the dialog still
        // shows, but neither of them is armed.
        if (noticeContainer != null) {
            getAdapterAdInfo().readyTouch(noticeContainer);
            if (exposeChecker != null) {
                exposeChecker.startExposeCheck(noticeContainer);
            }
        }
        noticeDialog.show();
    }

    /**
     * 不可以在AdDetailActivity和AdmobileRewardVodActivity上展示悬浮通知类广告
     */
    private boolean canShowNotice(Activity activity) {
        // The instanceof test also rejects subclasses of these two activities.
        return !(activity instanceof AdDetailActivity) && !(activity instanceof AdmobileRewardVodActivity);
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
        // super.releaseAdapter has already cleared the ad, and the container is nulled here. From
        // then on, reportExpose and the click handler skip their calls on the ad.
        noticeContainer = null;
        releaseNoticeDialog();
        releaseExposeChecker();
    }

    @Override
    public void onExpose() {
        setExposed();
        reportExpose();
    }

    private void reportExpose() {
        // For example, if the image loads first, exposed is still false and this returns early.
        // When onExpose later sets exposed, the check passes and the exposure is reported.
        if (!isReadyToShow()) {
            return;
        }
        if (getAdapterAdInfo() != null && noticeContainer != null) {
            getAdapterAdInfo().adExposure(noticeContainer);
        }
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    /**
     * 释放onExpose检测器{@link #exposeChecker}
     */
    private void releaseExposeChecker() {
        if (exposeChecker != null) {
            exposeChecker.releaseExposeCheck();
            exposeChecker = null;
        }
    }

    /**
     * 释放通知栏对话框{@link #noticeDialog}
     */
    private void releaseNoticeDialog() {
        if (noticeDialog != null) {
            noticeDialog.release();
            noticeDialog = null;
        }
    }
}
