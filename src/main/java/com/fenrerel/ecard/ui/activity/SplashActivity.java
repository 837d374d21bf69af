/*
 * Shows the splash layout, then a delayed message calls goHome, which uses a stored first-use flag
 * and version code to choose the next screen. A first launch, or a stored version lower than the
 * installed one, opens WelcomeActivity and records the new state; otherwise it opens
 * GatherPageActivity unless the Intent extras contain "type". The splash always finishes itself,
 * and the back key is swallowed while it is shown.
 */
package com.fenrerel.ecard.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenrerel.ecard.R;
import com.fenrerel.utils.MessageUtil;
import com.fenrerel.utils.MessageUtil.IMessageListener;
import com.fenrerel.utils.PackageUtil;
import com.ixtanix.util.ViewUtil;

public class SplashActivity extends Activity implements IMessageListener {

	/**
	 * 获取内容是否是第一次使用
	 */
	public static final String SUB_FIRST_USE = "first_use";

	/**
	 * 获取上次使用版本号
	 */
	public static final String SUB_VERSON_CODE = "version_code";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtil.initParam(this);
		setContentView(R.layout.splash_activity);
		// MessageUtil is asked to deliver message 0 to onMessage after a delay of 1000.
		MessageUtil.sendMessage(0, this, 1000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result;
		// Back always returns true, so the user cannot leave the splash with back; every other key
		// uses the default handling.
		do {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				result = true;
				break;
			}
			result = super.onKeyDown(keyCode, event);
		} while (false);
		return result;
	}

	private void goHome() {
		SharedPreferences sp = getSharedPreferences("default", 0);
		// The defaults, true and 0, make a fresh install count as first use.
		boolean isFirstUse = sp.getBoolean(SUB_FIRST_USE, true);
		int versionCode = sp.getInt(SUB_VERSON_CODE, 0);
		Editor editor;
		// For example, a stored version of 3 with an installed version of 4 shows the welcome
		// screen again after an upgrade.
		if (isFirstUse || versionCode < PackageUtil.getVersionCode(this)) {
			// 跳转到引导图页面
			startActivity(new Intent(this, WelcomeActivity.class));
			// 更新首次使用和版本号
			editor = sp.edit();
			editor.putBoolean(SUB_FIRST_USE, false);
			editor.putInt(SUB_VERSON_CODE, PackageUtil.getVersionCode(this));
			// commit writes synchronously, so the flags are saved before finish runs.
			editor.commit();
		} else {
			Bundle bundle = getIntent().getExtras();
			// When the extras contain "type", no screen is started here and the splash simply
			// finishes.
			if (bundle == null || !bundle.containsKey("type")) {
				// 跳转到首页
				startActivity(new Intent(this, GatherPageActivity.class));
			}
		}
		finish();
	}

	@Override
	public void onMessage(int message) {
		goHome();
	}
}
