/*
 * Lets the user choose between the keep-sonic and hand-sonic receive modes. isKeepSonic is the
 * only state: onCreate loads it from OifiSpManager, and each row click sets it. checkSonicChoose
 * redraws both icons from it and, only when asked, saves it to OifiSpManager and OifiUiSDK.
 * onCreate passes false so opening the screen never rewrites the setting or shows the dialog.
 */
package com.miterix.ui2.oifisdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.showToast
import com.miterix.ui.oifisdk.utils.DialogLoading
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.utils.OifiSpManager

class OifiSettingOifiActivity : OifiBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.apply {
                val starter = Intent(this, OifiSettingOifiActivity::class.java)
                startActivity(starter)
            }
        }
    }

    /**
     * Bound to the main thread's looper because it is created during construction, so the delayed
     * callback can touch the UI.
     */
    private val mHandler = Handler()
    private var isKeepSonic = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oifi_setting_oifi)
        updateStatusBarColor()
        initView()
        isKeepSonic = OifiSpManager.isKeepSonic()
        checkSonicChoose(false)
        setEventId("声动兔声连码接收设置页")
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.rl_keepsonic).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                isKeepSonic = true
                onTDEvent("静默接收")
                checkSonicChoose(true)
            }
        })

        findViewById<RelativeLayout>(R.id.rl_handsonic).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onTDEvent("手动接收")
                isKeepSonic = false
                checkSonicChoose(true)
            }
        })
    }

    /**
     * The row matching isKeepSonic gets the _p icon and the other row gets the plain one, so
     * exactly one appears selected.
     */
    private fun checkSonicChoose(save: Boolean) {
        if (isKeepSonic) {
            findViewById<ImageView>(R.id.img_keepsonic).setImageResource(R.mipmap.oifi_setting_select_ic_p)
            findViewById<ImageView>(R.id.img_handsonic).setImageResource(R.mipmap.oifi_setting_select_ic)
        } else {
            findViewById<ImageView>(R.id.img_keepsonic).setImageResource(R.mipmap.oifi_setting_select_ic)
            findViewById<ImageView>(R.id.img_handsonic).setImageResource(R.mipmap.oifi_setting_select_ic_p)
        }

        // Clicking the already-selected row still saves again and shows the dialog and toast.
        if (save) {
            OifiSpManager.setKeepSonic(isKeepSonic)
            OifiUiSDK.setKeepStart(isKeepSonic)

            DialogLoading.showDialog(this)
            // The setting is already stored before this runs. The 500 ms delay only keeps the
            // dialog visible briefly before the confirmation toast.
            mHandler.postDelayed({
                DialogLoading.cancelDialog()
                showToast(R.string.setting_save)
            }, 500)
        }
    }

}
