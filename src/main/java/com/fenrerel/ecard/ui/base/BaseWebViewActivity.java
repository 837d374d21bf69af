/*
 * Base web screen: onSetContent inflates the dm_web title-bar-plus-WebView layout, keeps the
 * WebView in a field for subclasses, and routes the title bar's left view to backToPrevious.
 */
package com.fenrerel.ecard.ui.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fenrerel.ecard.R;
import com.ixtanix.auto.DMActivity;

/**
 * 网页界面基类: 布局 dm_web (标题栏 + WebView); 子类设置 WebViewClient, 返回键与标题栏返回走 backToPrevious
 */
public class BaseWebViewActivity extends DMActivity {

	protected WebView webView;

	@Override
	protected void onSetContent(Bundle savedInstanceState) {
		setContentView(R.layout.dm_web);
		webView = (WebView) findViewById(R.id._web_view);
		View back = findViewById(R.id._title_left);
		// The layout may lack this view, so the click wiring is skipped then.
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					backToPrevious();
				}
			});
		}
	}

	/**
	 * 返回上一页: 网页能后退则后退
	 */
	protected void backToPrevious() {
		// When the page has no history this does nothing.
		if (webView.canGoBack()) {
			webView.goBack();
		}
	}
}
