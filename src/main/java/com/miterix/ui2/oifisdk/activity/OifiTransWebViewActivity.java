/*
 * Shows the page at the "url" extra in a transparent WebView under a translucent status bar. A
 * loading dialog stays up until the page reports it has finished, for at most 3000 ms. Page script
 * reaches JsInterface under the name "JsFunction" to play a fireworks frame animation or to close
 * the activity. Those calls are posted to the UI thread and handled by the listener built in
 * initJs. One Handler runs both delayed runnables, the fireworks hide and the loading timeout.
 * onDestroy cancels them and takes down the WebView and cookies.
 */
package com.miterix.ui2.oifisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.miterix.ui.oifisdk.utils.DialogLoading;
import com.miterix.ui.oifisdk.view.MyWebview;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;

public class OifiTransWebViewActivity extends AppCompatActivity {
    private static final String TAG = "TransWebViewActivity";

    private Context mContext;

    private MyWebview mWebView;
    private ViewGroup mParentLayout;
    private ImageView mFireworks;

    /**
     * Created while the activity is constructed on the main thread, so both runnables posted here
     * run on the UI thread.
     */
    private Handler mHandler = new Handler();

    public static void starter(Context context, String url) {
        Intent starter = new Intent(context, OifiTransWebViewActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oifi_trans_webview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent, so the layout can draw
            // beneath it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mContext = this;

        mParentLayout = findViewById(R.id.transWeb_parentLayout);
        mWebView = findViewById(R.id.transWeb_webView);
        mFireworks = findViewById(R.id.transWeb_fireworks);
        ImageView closeBtn = findViewById(R.id.transWeb_returnBtn);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // A color value of 0 is fully transparent, so whatever lies behind the WebView shows
        // through the page.
        mWebView.setBackgroundColor(0);

        initSetting();

        String url = getIntent().getStringExtra("url");

        // A missing or empty url closes the activity before any load starts and before the loading
        // dialog appears.
        if (TextUtils.isEmpty(url)) {
            backAction();
            return;
        }

        mWebView.loadUrl(url);
        // Three things close this dialog: the web listener's onFinish, the 3000 ms fallback
        // runnable, or backAction.
        showLoadingDialog();
    }


    protected void initSetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the WebView is on only when the app's debuggable flag is set.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        mWebView.initWebViewClient(this, new MyWebview.WebListener() {
            @Override
            public void isError(boolean isError) {
                // A load error hides the WebView, shows a network toast and ends the activity.
                if (isError) {
                    mWebView.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.NETWORK_EXCEPTION, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void getTitle(String title) {

            }

            @Override
            public void onFinish() {
                hideLoadingDialog();
            }
        });

        initJs();
    }

    private void initJs() {
        JsInterface jsInterface = new JsInterface(mWebView, new JsInterface.jsCallbackListener() {
            @Override
            public void displayAnimation(boolean hit) {
                // Clearing the pending hide first means each hit starts a fresh 850 ms window. A
                // false hit only cancels the pending hide and leaves the view as it is.
                mHandler.removeCallbacks(gifAnimFinishRunnable);
                if (hit) {
                    mFireworks.setVisibility(View.VISIBLE);
                    // The image is cleared so only the animated background shows. The hide is
                    // scheduled only when the background really is an AnimationDrawable that
                    // started.
                    mFireworks.setImageDrawable(null);
                    mFireworks.setBackgroundResource(R.drawable.oifiui_fireworks_anim);
                    if (mFireworks.getBackground() instanceof AnimationDrawable) {
                        ((AnimationDrawable) mFireworks.getBackground()).start();
                        mHandler.postDelayed(gifAnimFinishRunnable, 850);
                    }
                }
            }

            @Override
            public void closePage() {
                backAction();
            }
        });
        // Page script calls the methods of jsInterface through this global name.
        mWebView.addJavascriptInterface(jsInterface, "JsFunction");
    }

    private void showLoadingDialog() {
        DialogLoading.showDialog(mContext, R.layout.oifiui_loading, true);
        mHandler.postDelayed(cancelLoadingDialogRunnable, 3000);
    }

    private void hideLoadingDialog() {
        mHandler.removeCallbacks(cancelLoadingDialogRunnable);
        DialogLoading.cancelDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fireworks runnable is removed here, and hideLoadingDialog removes the loading
        // timeout. The WebView is then detached, blanked and destroyed, and cookies are cleared,
        // with any exception logged rather than thrown.
        if (mHandler != null) {
            mHandler.removeCallbacks(gifAnimFinishRunnable);
        }
        hideLoadingDialog();
        if (mWebView != null) {
            try {
                mParentLayout.removeView(mWebView);
                mWebView.removeAllViews();
                mWebView.loadUrl("about:blank");
                mWebView.destroy();
                OifiLibUtils.removeCookie(this);
            } catch (Exception e) {
                Log.e(TAG, "onDestroy: ", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // backAction also hides the loading dialog and its timer along with finishing.
        backAction();
    }

    private void backAction() {
        hideLoadingDialog();
        finish();
    }

    private Runnable gifAnimFinishRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFireworks != null) {
                mFireworks.setVisibility(View.GONE);
            }
        }
    };

    private Runnable cancelLoadingDialogRunnable = new Runnable() {
        @Override
        public void run() {
            DialogLoading.cancelDialog();
        }
    };

    /**
     * JavascriptInterface methods are called on a WebView background thread, so each one posts its
     * work to mWebView and the listener runs on the UI thread.
     */
    public static class JsInterface {
        private static final String TAG = "JsInterface";
        WebView mWebView;
        private jsCallbackListener jsCallbackListener;

        /**
         * 构造函数
         *
         * @param webView
         */
        JsInterface(WebView webView, jsCallbackListener listener) {
            this.mWebView = webView;
            this.jsCallbackListener = listener;
        }

        @JavascriptInterface
        public void displayAnimation(final boolean hit) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "toRecord");
                    // With a null listener, the bridge call is logged and otherwise ignored.
                    if (jsCallbackListener != null)
                        jsCallbackListener.displayAnimation(hit);
                }
            });
        }

        @JavascriptInterface
        public void closePage() {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "closePage");
                    if (jsCallbackListener != null)
                        jsCallbackListener.closePage();
                }
            });
        }

        /**
         * The activity implements this interface in initJs to act on the two page requests.
         */
        public interface jsCallbackListener {

            void displayAnimation(boolean hit);

            void closePage();
        }
    }
}
