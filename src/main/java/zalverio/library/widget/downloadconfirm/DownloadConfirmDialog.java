/*
 * A dialog that asks the user to confirm an app download. The constructor records the context's
 * orientation once and inflates a portrait or a landscape layout. bindAppInfo then fills in the
 * icon, name, version and developer, and wires the permissions and privacy agreement links to
 * library activities. onStart sizes and centres the window as a fraction of the screen each time
 * the dialog starts. The confirm and close buttons notify the Listener and then dismiss, and
 * cancel also sends onCancel. Because the orientation is captured at construction, a later
 * rotation does not change the layout or sizing rules.
 */
package zalverio.library.widget.downloadconfirm;

import zalverio.library.R;
import zalverio.library.activity.AdmobileAppPermissionsActivity;
import zalverio.library.activity.AdmobileWebViewActivity;
import zalverio.library.ad.IAdmobileImageLoader;
import zalverio.library.config.AdmAdConfig;
import zalverio.library.utils.ScreenUtils;
import zalverio.library.widget.roundimage.AdmobileRoundedImageView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * 下载确认的Dialog
 */
public class DownloadConfirmDialog extends Dialog implements View.OnClickListener {
    private Listener listener;
    private Context context;
    /**
     * The orientation is read once from the context's configuration, and every layout, background
     * and size choice depends on it. Any value other than portrait gets the landscape layout, but
     * only an explicit landscape value also gets a background and a window size.
     */
    private int orientation;
    private TextView closeView;
    private Button confirmView;
    private AdmobileRoundedImageView logoView;
    private TextView nameView;
    private TextView versionView;
    private TextView developerView;
    private TextView permissionsView;
    private TextView agreementView;

    public DownloadConfirmDialog(Context context, Listener listener) {
        super(context, R.style.admobile_DownloadConfirmDialogFullScreen);
        this.context = context;
        this.listener = listener;
        this.orientation = context.getResources().getConfiguration().orientation;
        // requestWindowFeature has to run before content is added, and initViews calls
        // setContentView, so this call must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not cancel it. Any cancel that does happen goes through
        // the overridden cancel and reports onCancel.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    private void initViews() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.admobile_download_confirm_dialog_portrait);
        } else {
            setContentView(R.layout.admobile_download_confirm_dialog_landscape);
        }
        // The background is chosen separately from the layout. An undefined orientation gets the
        // landscape layout with no background set.
        View root = findViewById(R.id.download_confirm_root);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            root.setBackgroundResource(R.drawable.admobile_download_confirm_background_portrait);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            root.setBackgroundResource(R.drawable.admobile_download_confirm_background_landscape);
        }
        closeView = findViewById(R.id.admobile_download_confirm_close);
        closeView.setOnClickListener(this);
        confirmView = findViewById(R.id.admobile_download_confirm_confirm);
        confirmView.setOnClickListener(this);
        logoView = findViewById(R.id.admobile_download_confirm_tv_app_logo);
        nameView = findViewById(R.id.admobile_download_confirm_tv_app_name);
        versionView = findViewById(R.id.admobile_download_confirm_tv_app_version);
        developerView = findViewById(R.id.admobile_download_confirm_tv_app_developer);
        permissionsView = findViewById(R.id.admobile_download_confirm_tv_app_permissions);
        agreementView = findViewById(R.id.admobile_download_confirm_tv_app_agreement);
    }

    @Override
    public void show() {
        super.show();
    }

    public void bindAppInfo(final String iconUrl, String appName, String versionName,
                            String developerName, final String permissionsUrl,
                            final String privacyAgreementUrl) {
        IAdmobileImageLoader imageLoader = AdmAdConfig.getInstance().getImageLoader();
        // The icon loads only when AdmAdConfig has an image loader; otherwise the logo keeps its
        // layout default. The corner radius of 20 is set before loading.
        if (null != logoView && null != imageLoader) {
            logoView.setCornerRadius(20);
            imageLoader.loadImage(context, iconUrl, logoView);
        }
        // Each text field is set only for a non-empty value; otherwise the layout's own text
        // stays.
        if (null != nameView && !TextUtils.isEmpty(appName)) {
            nameView.setText(appName);
        }
        if (null != versionView && !TextUtils.isEmpty(versionName)) {
            versionView.setText("版本号：" + versionName);
        }
        if (null != developerView && !TextUtils.isEmpty(developerName)) {
            developerView.setText("开发者：" + developerName);
        }
        // The link listeners capture the URLs passed to this call, so calling bindAppInfo again
        // replaces them with listeners for the new URLs.
        permissionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdmobileAppPermissionsActivity.start(context, permissionsUrl);
            }
        });
        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdmobileWebViewActivity.openUrl(context, privacyAgreementUrl, "隐私协议");
            }
        });
    }

    @Override
    protected void onStart() {
       // For example, a portrait screen of 1080 by 1920 gives a window of 864 by 960. A landscape
       // screen of 1920 by 1080 gives 1344 by 864.
       final int screenHeight = ScreenUtils.getScreenHeight();
       final int screenWidth = ScreenUtils.getScreenWidth();
        Window window = getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the root's background drawable is
        // visible. Removing the decor padding lets the layout fill the sized window.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = (int) (screenWidth * 0.8);
            lp.height = (int) (screenHeight * 0.5);
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.admobile_DownloadConfirmDialogAnimationUp;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = (int) (screenWidth * 0.7);
            lp.height = (int) (screenHeight * 0.8);
            lp.gravity = Gravity.CENTER;
            lp.windowAnimations = R.style.admobile_DownloadConfirmDialogAnimationUp;
        }
        // The 0.5 dim applies in every orientation, including one that matched neither size
        // branch.
        lp.dimAmount = .5f;
        window.setAttributes(lp);

        // After the dialog appears, its animation is reset to none, so the slide-up animation
        // plays when showing but not on later transitions. Since onStart sets lp.windowAnimations
        // again before each show, the entry animation comes back every time.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                try {
                    // Any failure while changing the animation is swallowed, and the dialog stays
                    // shown.
                    getWindow().setWindowAnimations(0);
                } catch (Throwable throwable) {
                    //ignore
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // dismiss does not route through cancel, so the close button reports onCancel exactly
        // once.
        if (v == closeView) {
            if (null != listener) {
                listener.onCancel();
            }
            dismiss();
        } else if (v == confirmView) {
            if (null != listener) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (listener != null) listener.onCancel();
    }

    //回调
    public interface Listener {
        void onConfirm(); //确认

        void onCancel(); //取消
    }
}
