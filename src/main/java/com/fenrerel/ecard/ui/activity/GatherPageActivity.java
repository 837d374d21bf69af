/*
 * Home screen: hosts the React component registered as "AwesomeProject".
 */
package com.fenrerel.ecard.ui.activity;

import com.fenrerel.ecard.ReactEnterActivity;

/**
 * 首页: React 主界面
 */
public class GatherPageActivity extends ReactEnterActivity {

	@Override
	public String getEntry() {
		return "AwesomeProject";
	}
}
