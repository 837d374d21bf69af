/*
 * Screen hosting a WebView with JavaScript and DOM storage on: it inflates getLayout, wires an
 * optional refresh and close button, then sets the title extra and loads the url extra. Subclasses
 * adjust settings in overrideWebSettings, intercept links in parseUrl and watch page starts in
 * onPageStarted; back presses walk the page history before calling onExit.
 */
package com.ixtanix.auto;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrerel.ecard.R;

/**
 * 网页界面: 打开 extra "url", 标题为 extra "title". 布局 (getLayout) 中的 WebView id 为 _web_view,
 * 可有刷新按钮 _id_refresh.
 */
public abstract class DMWebActivity extends DMActivity {

	private WebView webView;

	protected int getLayout() {
		return R.layout.dm_web;
	}

	@Override
	protected void onSetContent(Bundle savedInstanceState) {
		setContentView(getLayout());
		webView = (WebView) findViewById(R.id._web_view);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Runs after the two defaults, so a subclass can turn either of them off again.
		overrideWebSettings(settings);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true from parseUrl stops the WebView from loading the link itself.
				return parseUrl(url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				DMWebActivity.this.onPageStarted(view, url, favicon);
			}
		});
		// A layout without _id_refresh or _title_left simply gets no handler for that button.
		View refresh = findViewById(R.id._id_refresh);
		if (refresh != null) {
			refresh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					webView.reload();
				}
			});
		}
		View close = findViewById(R.id._title_left);
		if (close != null) {
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onExit();
				}
			});
		}
		// A missing extra leaves the title unchanged or the page blank.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.getString("title") != null) {
				setTitle(extras.getString("title"));
			}
			if (extras.getString("url") != null) {
				webView.loadUrl(extras.getString("url"));
			}
		}
	}

	protected void overrideWebSettings(WebSettings settings) {
	}

	/** 网页要打开 url 时调用; 返回 true 表示已处理, 网页不再打开它 */
	protected boolean parseUrl(String url) {
		return false;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	/** 网页能后退时后退, 否则退出 */
	protected void backToPrevious() {
		// webView is assigned only in onSetContent, so this method and getUrl need the content to
		// have been set first.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			onExit();
		}
	}

	protected void onExit() {
		finish();
	}

	@Override
	public void onBackPressed() {
		backToPrevious();
	}

	public String getUrl() {
		return webView.getUrl();
	}

	public WebView getWebView() {
		return webView;
	}
}
