/*
 * Shows a web page in the app with its own nav bar, where the URL and title come from intent
 * extras or, for a mode number, from handleMode, which builds a route on the shared HTML base URL.
 * onCreate wires the views, resolves the mode, writes login and location cookies for the URL and
 * then loads it, showing a loading dialog that the page's finish callback dismisses. The back
 * arrow and back key walk web history before closing, and the error page reloads on tap. Script
 * calls through JsInterface are posted to the UI thread and become a bind-phone dialog or an event
 * report; returning from the bind flow re-syncs cookies and reloads.
 */
package com.miterix.ui2.oifisdk.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miterix.ui.oifisdk.utils.DialogLoading;
import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.constants.OifiConstant;
import com.miterix.ui2.oifisdk.live.OifiLocLiveData;
import com.miterix.ui2.oifisdk.utils.AndroidBug5497Workaround;
import com.miterix.ui2.oifisdk.view.OifiBaseWebView;

public class OifiBaseHtmlActivity extends OifiBaseActivity {
    private static final String TAG = "BaseHtmlActivity";

    /**
     * Extra keys shared by the start helpers and onCreate.
     */
    private static String KEY_URL = "key_url";
    private static String KEY_TITLE = "key_title";
    private static String KEY_MODE = "key_mode";

    public static void start(Context context, String title, String url) {
        // Unlike the resource-title overload, an empty url still opens the activity; onCreate then
        // loads nothing and shows no loading dialog.
        Intent intent = new Intent(context, OifiBaseHtmlActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    public static void start(Context context, @StringRes int title, String url) {
        // A null or empty url means nothing is started at all.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, OifiBaseHtmlActivity.class);
            intent.putExtra(KEY_TITLE, context.getString(title));
            intent.putExtra(KEY_URL, url);
            context.startActivity(intent);
        }
    }

    /*
            601 积分明细
            602 兑换券管理
            603 萝卜积分
            604 萝卜兑换
     */
    public static void startByMode(Context context, int mode) {
        // Only the mode is passed; handleMode fills in title and URL.
        Intent intent = new Intent(context, OifiBaseHtmlActivity.class);
        intent.putExtra(KEY_MODE, mode);
        context.startActivity(intent);
    }

    /**
     * Mode values; 0, the default read in onCreate, means no mode.
     */
    public static final int MODE_CREDITS_DETAIL = 601;
    public static final int MODE_TICKET_MANAGE = 602;
    public static final int MODE_CREDITS_RULE = 603;
    public static final int MODE_CREDITS_GOODS_LIST = 604;


    private LinearLayout mLayout;
    private OifiBaseWebView mWebView;
    private String mUrl;
    private String mTitle;
    private RelativeLayout mErrLayout;

    private ImageView mNavReturn;
    private ImageView mNavClose;
    private TextView mNavRightText;
    private TextView mNavTitleText;


    private int mMode; // 如果是 0表示默认,不做处理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain every id initView looks up.
        setContentView(R.layout.activity_oifi_base_html);

        mUrl = getIntent().getStringExtra(KEY_URL);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        mMode = getIntent().getIntExtra(KEY_MODE, 0);

        // Must precede handleMode, because mode 603 configures mNavRightText.
        initView();
        updateStatusBarColor();

        if (mMode != 0) {
            // Replaces any url or title extras with the mode's own values.
            handleMode(mMode);
        }
        // Runs after the mode has set mUrl, since cookies are set for that URL, and before
        // setupContent loads it, so the first request can carry them.
        synCookies();
        setupContent();

        AndroidBug5497Workaround.assistActivity(this); //适配页面
        // Shown only when a load was started; onFinish cancels it.
        if (!TextUtils.isEmpty(mUrl)) {
            DialogLoading.showDialog(this);
        }
    }

    private void initView() {

        mLayout = (LinearLayout) findViewById(R.id.base_webView_layout);
        mErrLayout = (RelativeLayout) findViewById(R.id.baseH5_errPage);
        mWebView = (OifiBaseWebView) findViewById(R.id.base_webView);
        mNavReturn = (ImageView) findViewById(R.id.baseH5_LeftImg);
        mNavClose = (ImageView) findViewById(R.id.baseH5_leftClose);
        mNavRightText = (TextView) findViewById(R.id.baseH5_rightText);
        mNavTitleText = (TextView) findViewById(R.id.baseH5_title);


        mNavTitleText.setText("");
        mNavRightText.setText("");
        // The right text stays hidden unless handleMode shows it for mode 603.
        mNavRightText.setVisibility(View.GONE);

        mNavClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hidden until onFinish finds back history.
        mNavClose.setVisibility(View.GONE);

        mNavReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same history-first behavior as the back key in onBackPressed.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();

                } else {
                    finish();
                }
            }
        });


        mErrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry: swap the error page back out and reload the current page.
                mWebView.setVisibility(View.VISIBLE);
                mErrLayout.setVisibility(View.GONE);
                mWebView.reload();
            }
        });


        mWebView.initWebViewClient(new OifiBaseWebView.WebListener() {
            @Override
            public void isError(boolean isError) {
                // The boolean is not read; every call swaps the web view for the error page.
                mErrLayout.setVisibility(View.VISIBLE); // 设置错误界面
                mWebView.setVisibility(View.GONE);
            }

            @Override
            public void getTitle(String title) {
                // The page's own title overwrites the one set by setupContent.
                mNavTitleText.setText(title);
            }

            @Override
            public void onLoading(int newProgress) {

            }

            @Override
            public void onFinish() {
                // 可以返回时显示关闭按钮
                mNavClose.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);

                // Ends the loading dialog opened in onCreate.
                DialogLoading.cancelDialog();
            }
        });


        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                // 下载交给外部应用处理
                Uri uri = Uri.parse(url);
                // The download URL is handed to whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no handler, the download is only logged and dropped.
                    Logger.d("onDownloadStart: " + e, TAG);
                }
            }
        });

        // The bridge is registered here, before setupContent calls loadUrl.
        initJs();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void setupContent() {
        // An empty URL leaves the web view blank.
        if (!TextUtils.isEmpty(mUrl)) {
            Logger.d("initView: " + mUrl, TAG);

            mWebView.loadUrl(mUrl);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            mNavTitleText.setText(mTitle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // JavaScript is switched off while paused and back on in onResume, so page scripts are
            // only enabled while the activity is in the foreground.
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mWebView != null)
            mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The web view's container is emptied before destroy(), which detaches the view first.
        if (mLayout != null && mWebView != null) {
            mLayout.removeAllViews();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    private String getBaseUrl() {
        return OifiConstant.getHtmlBaseUrl();
    }

    private void handleMode(int mode) {
        // An unknown mode matches no case, so both stay null and mUrl and mTitle are cleared.
        String titleText = null, url = null;
        switch (mode) {
            case MODE_CREDITS_DETAIL:
                titleText = getString(R.string.creditsDetail);
                setEventId("声动兔积分明细页");
                // For example, mode 601 loads the base URL followed by
                // "credits/h5/index.html#/credits/creditsDetail", with the event id the closing
                // event will use.
                url = getBaseUrl() + "credits/h5/index.html#/credits/creditsDetail";
                break;
            case MODE_TICKET_MANAGE:
                titleText = "兑换券管理";
                setEventId("声动兔兑换券页");
                url = getBaseUrl() + "credits/h5/index.html#/credits/ticketManage";
                break;

            case MODE_CREDITS_RULE:
                titleText = "萝卜积分";
                setEventId("声动兔萝卜积分");
                url = getBaseUrl() + "credits/h5/index.html#/credits/creditsRule";

                mNavRightText.setText(R.string.creditsDetail);
                mNavRightText.setVisibility(View.VISIBLE);
                // Opens the credits detail page as a new activity stacked on this one.
                mNavRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startByMode(mContext, MODE_CREDITS_DETAIL);
                    }
                });
                break;

            case MODE_CREDITS_GOODS_LIST:
                titleText = "萝卜兑换";
                setEventId("声动兔兑换萝卜页");
                url = getBaseUrl() + "credits/h5/index.html#/credits/goodsList";
                break;
        }

        mTitle = titleText;
        mUrl = url;
    }

    // Cookies相关

    public void synCookies() {
        // createInstance must run before the CookieSyncManager.getInstance() call on the
        // pre-API-21 path below.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookies set below carry no expiry, so they are session cookies; clearing session
        // cookies first means each sync replaces the previous values.
        cookieManager.removeSessionCookie();
        if (!TextUtils.isEmpty(mUrl)) {
            // Each call stores one name=value pair for mUrl; values are concatenated as strings,
            // and precision is always 100.
            cookieManager.setCookie(mUrl, "Access_Token=" + OifiUiInstance.getToken());
            cookieManager.setCookie(mUrl, "AppId=" + getContext().getPackageName());
            cookieManager.setCookie(mUrl, "isUserBindPhone=" + OifiUiInstance.isUserBindPhone() );
            cookieManager.setCookie(mUrl, "CityCode=" + OifiLocLiveData.getInstance().getCurCityCode());
            cookieManager.setCookie(mUrl, "latitude=" + OifiLocLiveData.getInstance().getLatitude());
            cookieManager.setCookie(mUrl, "longitude=" + OifiLocLiveData.getInstance().getLongitude());
            cookieManager.setCookie(mUrl, "precision=" + 100);

            Log.d(TAG, "synCookies: " + mUrl);

            // Persists the cookies, using flush on API 21 and above and the older sync otherwise.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.getInstance().flush();
            } else {
                cookieSyncManager.getInstance().sync();
            }
        }
    }


    /// Js 交互

    public static class JsInterface {
        private static final String TAG = "JsInterface";

        WebView mWebView;
        /**
         * May be null, in which case posted calls do nothing beyond logging.
         */
        private jsCallbackListener jsCallbackListener;

        public interface jsCallbackListener {
            void bindPhone();

            void statisticalDataEvent(String eventId, String eventLabel);
        }


        /**
         * Package-private, so only this activity creates it.
         */
        JsInterface(WebView webView, jsCallbackListener listener) {
            mWebView = webView;
            jsCallbackListener = listener;
        }

        @JavascriptInterface
        public void bindPhone() {
            // Posting moves the listener call onto the UI thread, where the dialog can be shown.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "closePage");
                    if (jsCallbackListener != null)
                        jsCallbackListener.bindPhone();
                }
            });
        }


        @JavascriptInterface
        public void statisticalDataEvent(final String eventId, final String eventLabel) {
            // The strings arrive from the page and are passed on unchanged.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: statisticalDataEvent");
                    if (jsCallbackListener != null)
                        jsCallbackListener.statisticalDataEvent(eventId, eventLabel);
                }
            });
        }
    }


    private void initJs() {
        JsInterface jsInterface = new JsInterface(mWebView, new JsInterface.jsCallbackListener() {
            @Override
            public void bindPhone() {
                new AlertDialog.Builder(getContext())
                        .setTitle("请先绑定手机号哦!")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.bind, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The outcome returns to onActivityResult through the bind-phone
                                // request code.
                                OifiLoginActivity.Companion.startForResult(getContext());
                            }
                        })
                        .show();
            }

            @Override
            public void statisticalDataEvent(String eventId, String eventLabel) {
                // Uses the id the page supplied, not mEventId.
                onTDEvent(eventId, eventLabel);
            }
        });

        // Pages reach the bridge under the name "JsFunction", for example JsFunction.bindPhone().
        mWebView.addJavascriptInterface(jsInterface, "JsFunction");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so cookies are re-read and the page reloads whatever
        // result code the login screen returns.
        if (requestCode == OifiLoginActivity.Companion.getREQUEST_CODE_BIND_PHONE()) {
            synCookies(); // 重新同步
            mWebView.reload();
        }
    }
}
