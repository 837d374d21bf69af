/*
 * Base of the screens that host one React component, whose name each subclass gives through
 * getEntry. It drives an NFC reader with the screen's lifecycle, and when a card adapter is found
 * it publishes the reader as currentNfcModel and passes its intent to the JS module for card
 * recharge. Results of activities started through startActivityForResult(ActivityResult, ...) are
 * routed back to their callback by request code.
 */
package com.fenrerel.ecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.ReactContext;
import com.fenrerel.interfaces.IViewContainer;
import com.ixtanix.helper.ActivityResult;
import com.ixtanix.helper.ActivityResultContainer;
import com.jallania.zoom.nfc.NfcAdapterListener;
import com.jallania.zoom.nfc.NfcModel;
import com.jallania.zoom.nfc.NfcTagAdapter;
import com.jallania.zoom.nfc.adapters.IsoDepTagAdapter;

import zenmeza.ZenmeZaModule;

/**
 * 显示一个 React 入口组件的界面, 组件名由 getEntry 给出
 */
public abstract class ReactEnterActivity extends ReactActivity implements IViewContainer, ActivityResultContainer {

	/**
	 * Callbacks waiting for a result, keyed by request code; a second request with the same code
	 * replaces the first.
	 */
	private final SparseArray<ActivityResult> results = new SparseArray<ActivityResult>();

	/** 前台 React 界面最近贴的卡 */
	public static NfcModel currentNfcModel;

	private NfcModel nfcModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		nfcModel = new NfcModel(this, new IsoDepTagAdapter.Factory());
		nfcModel.setAdapterListener(new NfcAdapterListener() {
			@Override
			public void onNfcAdapter(NfcTagAdapter adapter) {
				// Lets code outside this screen reach the reader that saw the last card; onDestroy
				// clears it only while it is still this screen's.
				currentNfcModel = nfcModel;
				// 等待贴卡的充值
				ReactContext context = getReactInstanceManager().getCurrentReactContext();
				// The React context is null while React is still starting, and then the tap is not
				// passed to JS.
				ZenmeZaModule zenmeZa = context == null ? null : context.getNativeModule(ZenmeZaModule.class);
				if (zenmeZa != null) {
					zenmeZa.onNfcIntent(ReactEnterActivity.this, nfcModel.getIntent());
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		nfcModel.onResume(this);
	}

	@Override
	protected void onPause() {
		nfcModel.onPause(this);
		super.onPause();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		nfcModel.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		if (currentNfcModel == nfcModel) {
			currentNfcModel = null;
		}
		nfcModel.destroy();
		super.onDestroy();
	}

	/** JS 中注册的组件名 */
	public abstract String getEntry();

	@Override
	protected String getMainComponentName() {
		return getEntry();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void startActivityForResult(ActivityResult result, Intent intent, int requestCode) {
		results.put(requestCode, result);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ActivityResult result = results.get(requestCode);
		if (result != null) {
			// Removed before the callback runs, so each request is answered at most once.
			results.remove(requestCode);
			result.onActivityResult(data, resultCode, requestCode);
		}
	}
}
