package com.ixtanix.auto;

/**
 * 带 Fragment 的 DMActivity
 */
public abstract class DMFragmentActivity extends DMActivity {
}
