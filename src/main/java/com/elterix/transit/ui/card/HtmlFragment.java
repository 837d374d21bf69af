/*
 * Shows a web page whose title and address arrive as the fragment arguments title and link, with a
 * progress bar tinted in the global theme colour. initView turns on JavaScript, installs a
 * WebViewClient that shows and hides the bar around each page load, and installs a WebChromeClient
 * that feeds it progress; initData then starts the load. A missing argument bundle or an empty
 * link only shows a toast, while reconnects and retries reload the current page.
 */
package com.elterix.transit.ui.card;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.graphics.drawable.DrawableCompat;

import com.elterix.transit.TransitUI;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitFragmentHtmlBinding;

public class HtmlFragment extends BaseVBFragment<TransitFragmentHtmlBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_html;
    }

    @Override
    protected void observe() {

    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        enableJavaScript();
        setupWebClient();
        setupWebChromeClient();
        // The theme colour comes from TransitUI, which CardViewModel sets when the app UI config
        // loads; the tinted drawable becomes the bar's progress drawable.
        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.transit_sdk_bg_rounded_2dp);
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(TransitUI.getThemeColor()));
        binding.progressBar.setProgressDrawable(drawable);
    }

    @Override
    protected void initData() {
        if(getArguments()!=null){
            binding.setTitle(getArguments().getString("title"));
            loadHtml(getArguments().getString("link"));
        }else {
            failed();
        }
    }


    private void loadHtml(String link) {
        if (TextUtils.isEmpty(link)) {
            failed();
        } else {
            binding.webView.loadUrl(link);
        }
    }

    private void failed() {
        // The toast is posted to the UI thread, so failed can be called from any thread; nothing
        // is loaded into the WebView.
        mActivity.runOnUiThread(() -> Utils.showToast(getContext(),"加载失败"));
    }

    private void setupWebChromeClient() {
        // Installs the page-lifecycle WebViewClient: the bar becomes visible when a page starts
        // and INVISIBLE when it finishes, so it keeps its layout space.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Deferring to the default implementation keeps every link loading inside this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void setupWebClient() {
        // Installs the WebChromeClient, whose progress callback, from 0 to 100, drives the bar set
        // up in initView.
        binding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.progressBar.setProgress(newProgress);
            }
        });
    }

    private void enableJavaScript() {
        WebSettings webSettings = binding.webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
    }

    private void refresh() {
        binding.webView.reload();
    }

    /**
     * The network is disconnected and reconnected
     */
    @Override
    public void onNetworkConnected() {
        // Reloads only when an error layout exists, then lets the base class do its own handling.
        if (errorLayout != null) {
            refresh();
        }
        super.onNetworkConnected();
    }

    @Override
    protected void errorRetry() {
        // Retry does nothing while offline; when connected, the page reloads and the error layout
        // is hidden.
        if (Utils.isConnectedNetwork(mActivity)){
            refresh();
            errorLayout.setVisibility(View.GONE);
        }
    }
}
