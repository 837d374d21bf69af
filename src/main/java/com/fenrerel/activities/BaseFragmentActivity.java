package com.fenrerel.activities;

/**
 * 带 Fragment 的界面基类
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
