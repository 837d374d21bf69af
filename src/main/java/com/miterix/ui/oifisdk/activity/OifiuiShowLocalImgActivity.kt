/*
 * Displays the file named by the "file_path" extra, titled from "title" or a fallback string.
 * Opening it pauses sonic receiving through OifiUiSDK and writes status 1 for the path in
 * DbHelper. The top-left button, the back key and a missing file all leave through backAction,
 * which resumes receiving before finishing. The companion start launches only for a usable path,
 * otherwise it toasts or logs.
 */
package com.miterix.ui.oifisdk.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import android.widget.ImageView
import com.miterix.swsdk.SoundSdk
import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.R
import com.miterix.ui.oifisdk.base.BaseOifiActivity
import com.miterix.ui.oifisdk.database.DbHelper
import com.miterix.ui.oifisdk.getResString
import com.miterix.ui.oifisdk.showToast
import com.miterix.ui.oifisdk.utils.Logger
import java.io.File

/*
 * This Activity is for showing locally cached image.
 * */

@Keep
class OifiuiShowLocalImgActivity : BaseOifiActivity() {

    private val filePath: String? by lazy { this.intent.getStringExtra("file_path") }
    private val fileTitle: String? by lazy { this.intent.getStringExtra("title") }
    private val noTitle: String by lazy { getResString(R.string.oifiui_history_no_title) }

    override fun getLayoutRes(): Int {
        return R.layout.oifiui_activity_show_local_img
    }

    override fun afterCreate() {
        setMiddleTitle(if (fileTitle.isNullOrBlank()) noTitle else fileTitle)
        // For the sdx type the title bar is restyled with no divider, white title text, an updated
        // status bar and a gradient background.
        if (isSdxType()) {
            hideDividerLine()
            setMiddleTextColor(Color.WHITE)
            updateStatusBarColor()
            setActivityBackgroundRes(R.drawable.oifiui_sdx_shape_gradient_red_yellow)
        }
        OifiUiSDK.getInstance().stopReceiveSonic()
        // The status is written before the file check below, so it is recorded even when the file
        // turns out to be gone.
        DbHelper.updateStatus(filePath!!, 1)

        // Copied to a local because a lazy property cannot be smart-cast after the null check.
        val path = filePath
        if (!path.isNullOrBlank() && File(path).exists()) {
            findViewById<ImageView>(R.id.iv_local_img).setImageURI(Uri.fromFile(File(path)))
        } else {
            showToast(R.string.oifiui_history_expire)
            backAction()
        }
    }

    override fun topLeftClickAction() {
        super.topLeftClickAction()
        backAction()
    }

    /**
     * super is not called; backAction restarts receiving and its finish() closes the screen.
     */
    override fun onBackPressed() {
        backAction()
    }

    private fun backAction() {
        OifiUiSDK.getInstance().startReceiveSonic(false)
        finish()
    }


    companion object {
        @Keep
        @JvmStatic
        @JvmOverloads
        fun start(from: Context, path: String?, tit: String? = "") {
            // Requires a non-blank path and a non-blank result from SoundSdk.getLatestFilePath for
            // it; the original path, not that result, is what gets passed on.
            if (!path.isNullOrBlank() && !SoundSdk.getLatestFilePath(path).isNullOrBlank()) {
                val intent = Intent(from, OifiuiShowLocalImgActivity::class.java)
                if (from !is Activity) {
                    // a non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("file_path", path)
                intent.putExtra("title", tit)
                from.startActivity(intent)

            } else {
                when (from) {
                    is Activity -> from.showToast(R.string.oifiui_history_expire)
                    is Fragment -> from.activity!!.showToast(R.string.oifiui_history_expire)
                    is Application -> from.showToast(R.string.oifiui_history_expire)
                    else -> Logger.d("path is invalid $path")
                }
            }

        }
    }

}
