/*
 * Shows the help layout in portrait, with the base setup and a transparent status bar over the
 * content.
 */
package com.miterix.ui2.oifisdk.activity;

import android.os.Bundle;

import com.miterix.ui2.R;

public class OifiHelpActivity extends OifiBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_oifi_help);
        updateStatusBarColor();
    }
}
