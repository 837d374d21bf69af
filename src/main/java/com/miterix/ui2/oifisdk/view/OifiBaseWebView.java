/*
 * A WebView that applies fixed settings at construction: JavaScript, DOM storage, no cache, wide
 * viewport and a 100 percent text zoom. Once initWebViewClient is called, it reports progress,
 * completion, page titles and load failures to a WebListener. A failure is reported from four
 * places: connection errors on systems below API 23, main-frame errors on API 23 and above, HTTP
 * 500 responses, and titles containing known error phrases. All paths except the API 23 one report
 * only while the back/forward history is empty, that is, when the first page fails. Every
 * navigation is loaded inside this same view.
 */
package com.miterix.ui2.oifisdk.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.annotation.Keep;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miterix.ui.oifisdk.utils.Logger;

/**
 * 基础的加载WebView的View
 */
public class OifiBaseWebView extends WebView {

    private static final String TAG = "SdtWebView";

    public OifiBaseWebView(Context context) {
        this(context,null);
    }

    public OifiBaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OifiBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebViewSettings();
    }

    /**
     * Stays null until initWebViewClient is called; every callback checks for null before using
     * it.
     */
    private WebListener webListener;

    /**
     * The custom clients are installed only here, so before this call no events reach any
     * listener.
     */
    public void initWebViewClient(WebListener listener){
        this.webListener = listener;
        this.setWebViewClient(mWebViewClient);
        this.setWebChromeClient(mWebChromeClient);
    }
    private void initWebViewSettings() {
        this.clearView();//先清除一下，如果用户之前有加载网页的话
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);//可用JS
        webSetting.setDomStorageEnabled(true);//打开localstorage
        webSetting.setDatabaseEnabled(true);//数据库
        // Every load goes to the network instead of using cached copies.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //支持内容重新布局
        webSetting.setLoadWithOverviewMode(true);//缩小内容以适应屏幕宽度
        webSetting.setUseWideViewPort(true);//让webview的viewport于手机设备一样大

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setTextZoom(100);//防止设备字体比例（关系到字体）影响
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        Logger.d("loadUrl "+url,TAG);
    }

    WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading: url=" + url, TAG);
            // Loading the URL here and returning true keeps link navigation inside this view
            // instead of handing it to another app.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.d("onReceivedError: " + errorCode + " " + description, TAG);
            // On API 23 and above, the newer overload below handles errors, and its super call
            // forwards main-frame errors to this method. Limiting this branch to older systems
            // keeps those errors from being reported twice.
            if (Build.VERSION.SDK_INT < 23) {
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP||
                        errorCode == WebViewClient.ERROR_CONNECT ||
                        errorCode == WebViewClient.ERROR_TIMEOUT) {
                    // Replaces the system error page with a blank one. The failure check then
                    // counts history entries.
                    view.loadUrl("about:blank");
                    //如果返回数为0，说明这个filed是网页被load的时候报的
                    int size = copyBackForwardList().getSize();
                    if(size == 0){
                        if (webListener != null) {
                            webListener.isError(true);
                        }
                    }
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.d("onReceivedError6.0: " + error, TAG);
            // On this path the history is not checked, so a main-frame failure is reported even
            // after earlier pages loaded successfully.
            if (request.isForMainFrame()){//如果是主站就，其他站点等会再处理
                if (webListener != null) {
                    webListener.isError(true);
                }
            }

        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            Logger.d("onReceivedHttpError: " + statusCode + " , " + errorResponse, TAG);
            // Only status 500 counts; other error codes such as 404 are logged and ignored. It
            // also counts only while no history exists.
            if(500 == statusCode){
                if (webListener != null && copyBackForwardList().getSize() == 0) {//500则显示网页加载失败
                    webListener.isError(true);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webListener != null) {
                webListener.onFinish();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if (webListener != null) {
                // Progress of 100 is treated as finished, so onFinish can fire several times for
                // one page, here and again in onPageFinished.
                if (view.getProgress() == 100) {
                    webListener.onFinish();
                } else {
                    webListener.onLoading(view.getProgress());
                }
            }
        }
    };

    WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onReceivedTitle(final WebView view, final String title) {
            super.onReceivedTitle(view, title);
            if (webListener != null) {
                // The title is always forwarded first, then checked. An empty title never counts.
                // "error" and "not available" are matched regardless of case; the other phrases
                // are matched exactly. For example, "Webpage not available" with an empty history
                // leads to isError(true).
                webListener.getTitle(title);
                int size = copyBackForwardList().getSize();
                //将title分发出去后,还要对title进行判断,只要是包含error,就要显示加载失败界面
                if (!TextUtils.isEmpty(title) && (title.toLowerCase().contains("error") ||
                        title.contains("无法打开") || title.contains("无法链接") ||
                        title.contains("无法连接") || title.contains("断开连接") ||
                        title.toLowerCase().contains("not available") ||
                        title.contains("连接失败") || title.contains("无法访问") || title.contains("找不到网页"))) {
                    Logger.d("size = " + size, "xxxwebview");
                    if (size == 0) {
                        webListener.isError(true);
                    }
                }
            }
        }
    };

    @Keep
    public interface WebListener {
        void onFinish();

        void getTitle(String title);

        void isError(boolean isNetError);

        void onLoading(int onLoading);
    }
}
