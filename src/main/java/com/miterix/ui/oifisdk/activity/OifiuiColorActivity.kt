/*
 * Shows a full-screen solid color taken from the "color" extra, and tapping the container closes
 * it. A missing or empty value finishes at once; an unparseable one shows a toast, then finishes.
 */
package com.miterix.ui.oifisdk.activity

import android.content.Intent
import android.graphics.Color
import android.widget.RelativeLayout
import com.miterix.ui.oifisdk.R
import com.miterix.ui.oifisdk.base.BaseOifiActivity
import com.miterix.ui.oifisdk.showToast

class OifiuiColorActivity : BaseOifiActivity() {

    override fun getLayoutRes() = R.layout.oifiui_activity_color

    override fun afterCreate() {
        hideTitleBar()
        applyIntentColor()
        findViewById<RelativeLayout>(R.id.rl_container).setOnClickListener { finish() }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must run before applyIntentColor, which reads getIntent(); otherwise a
        // relaunch would repaint the old color.
        setIntent(intent)
        applyIntentColor()
    }

    fun applyIntentColor() {
        val cStr = intent.getStringExtra("color")
        if (cStr.isNullOrEmpty()) {
            finish()
        } else {
            try {
                val color = Color.parseColor(cStr)
                findViewById<RelativeLayout>(R.id.rl_container).setBackgroundColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(R.string.oifiui_invalid_color_value)
                finish()
            }
        }
    }


}
