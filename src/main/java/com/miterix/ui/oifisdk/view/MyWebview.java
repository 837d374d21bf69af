/*
 * A WebView subclass that applies its page settings at construction. Once initWebViewClient has
 * run, it sends every link through AdIntentUtils and hands downloads to an external viewer app. It
 * also reports page title, load completion and load failures to a WebListener. The listener,
 * activity and AdIntentUtils helper stay null until that call, so the client callbacks check for
 * null. Every error path is gated on an empty back/forward history, so once any page is in history
 * no path calls isError.
 */
package com.miterix.ui.oifisdk.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import androidx.annotation.Keep;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miterix.ui.oifisdk.utils.AdIntentUtils;
import com.miterix.ui.oifisdk.utils.Logger;

@Keep
public class MyWebview extends WebView {

    private static final String TAG = "MyWebview";

    /**
     * Assigned in initWebViewClient, the same call that attaches the download listener that starts
     * activities from it.
     */
    private Activity mActivity;
    private AdIntentUtils mADIntentUtils;

    @SuppressLint("SetJavaScriptEnabled")
    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings(context);
    }


    /**
     * Call after construction. Until then none of this class's clients or download listener are
     * attached, and no WebListener is told anything.
     */
    public void initWebViewClient(Activity activity, WebListener webListener) {
        mActivity = activity;
        this.webListener = webListener;

        // A new helper bound to the given activity. While it is null, shouldOverrideUrlLoading
        // still returns true, so the navigation is dropped.
        mADIntentUtils = new AdIntentUtils(activity);

        setWebViewClient(mWebViewClient);
        setWebChromeClient(mWebChromeClient);
        setDownloadListener(new ExternalDownloadListener());
    }

    private void initWebViewSettings(Context context) {
        clearView();
        WebSettings settings = this.getSettings();

        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // DOM Storage
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 设置浏览器调整页面内容
        settings.setLoadWithOverviewMode(true);
        // Together with overview mode, this fits wide pages to the view width.
        settings.setUseWideViewPort(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);

        //不根据系统设置改变字体
        settings.setTextZoom(100);

    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        Logger.d("loadUrl " + url, TAG);
    }


    /**
     * Created with the view, but it reads mADIntentUtils and webListener only when a callback
     * runs, so it picks up whatever initWebViewClient set.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading: url=" + url, TAG);
            if (mADIntentUtils != null)
            {
                // A fresh callback is set for each URL. If AdIntentUtils reports failure, the URL
                // is loaded in this view only when isAllowed accepts it.
                mADIntentUtils.setCallback(new AdIntentUtils.AdIntentCallback() {
                    @Override
                    public void onResult(boolean isSucceed) {
                        if (!isSucceed)
                        {
                            if (mADIntentUtils.isAllowed(url)) {
                                view.loadUrl(url);
                            }
                        }
                    }
                });

                mADIntentUtils.handleUrl(url, false);
            }
            // Returning true stops WebView from loading the URL itself, so loading happens only
            // through the callback above.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("onReceivedError: "+errorCode + " " + description, TAG);

            // Devices on API 23 and above go through the newer overload below, so this branch acts
            // only on older versions.
            if(Build.VERSION.SDK_INT < 23){
                // For these three codes the failed page is replaced by about:blank. isError fires
                // only when the history is still empty.
                if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
                    view.loadUrl("about:blank");
                    if(MyWebview.this.copyBackForwardList().getSize() == 0 && webListener != null){
                        webListener.isError(true);
                    }
                }

            }
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.d("onReceivedError6.0: "+error, TAG);
            // Only main-frame failures count, so a failing image or script inside a page does not
            // mark the load as failed.
            if (MyWebview.this.copyBackForwardList().getSize() == 0
                    && request.isForMainFrame()
                    && webListener != null) {
                webListener.isError(true);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            Logger.d("onReceivedSslError: "+error, TAG);
        }

        @TargetApi(23)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            Logger.d("onReceivedHttpError: "+statusCode + " , " + errorResponse, TAG);
            // Only status 500 counts, and only before any page is in history. A 404 on the first
            // page, for example, is just logged.
            if(500 == statusCode && webListener != null && MyWebview.this.copyBackForwardList().getSize() == 0){
                webListener.isError(true);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This fires for each finished page, which can include the about:blank page loaded in
            // the error path.
            if( webListener != null ){
                webListener.onFinish();
            }
        }
    };

    WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (webListener != null){
                webListener.getTitle(title);
                // getTitle always gets the title first. A title containing any of these phrases
                // then counts as a failure when history is empty; only the English phrases are
                // matched case-insensitively. For example, "Webpage not available" on the first
                // load leads to isError(true).
                int size = MyWebview.this.copyBackForwardList().getSize();
                //根据页面title判断
                if(!TextUtils.isEmpty(title)
                        && (title.toLowerCase().contains("error")
                        || title.contains("无法打开")
                        || title.contains("无法链接")
                        || title.contains("无法连接")
                        || title.contains("断开连接")
                        || title.toLowerCase().contains("not available")
                        || title.contains("连接失败")
                        || title.contains("无法访问")
                        || title.contains("找不到网页")
                )){
                    Logger.d("size = "+size, "xxxwebview");
                    if(size == 0){
                        webListener.isError(true);
                    }
                }
            }
        }
    };
    /**
     * Declared after the anonymous clients, which read it only inside callbacks.
     */
    private WebListener webListener;
    /**
     * 外部下载回调
     */
    private class ExternalDownloadListener implements DownloadListener {

        public ExternalDownloadListener() {
        }

        @Override
        public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            Logger.i("url="+url, TAG);
            // The URL is handed to whichever app handles ACTION_VIEW. If none exists,
            // startActivity throws ActivityNotFoundException and the download is only logged.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.d("onDownloadStart: " + e, TAG);
            }
        }
    }


    /**
     * Every call site passes true to isError, and getTitle gets each title before the error-title
     * check.
     */
    @Keep
    public interface  WebListener{
        void getTitle(String title);
        void onFinish();    //webview加载结束
        void isError(boolean error);    //是否错误
    }
}
