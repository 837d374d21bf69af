/*
 * A settings screen open for subclassing: onCreate inflates the layout, then calls the overridable
 * initView. initView makes the row open OifiSettingOifiActivity and logs an event.
 */
package com.miterix.ui2.oifisdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.view.SettingLineView

open class OifiSettingActivity : OifiBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.apply {
                val starter = Intent(this, OifiSettingActivity::class.java)
                startActivity(starter)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oifi_setting)
        updateStatusBarColor()
        initView()
        setEventId("声动兔设置页")
    }

    /**
     * Subclasses can override this to wire more rows.
     */
    protected open fun initView() {
        findViewById<SettingLineView>(R.id.slv_oifi).setLineClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onTDEvent("声连码接受设置")
                OifiSettingOifiActivity.start(context)
            }
        })
    }

    /**
     * Looked up on each access. It is null before setContentView or when the layout has no
     * slv_about row.
     */
    val aboutLineObject: SettingLineView?
    get() {
        return findViewById(R.id.slv_about)
    }
}
