/*
 * Hosts the history page as a single lazily created fragment inside BaseOifiActivity. It is
 * launched with REORDER_TO_FRONT, so an existing instance is brought forward rather than stacked.
 * onNewIntent records such reorders, and onDestroy then moves the task back to the front if this
 * activity was not the task root. afterCreate hides the title bar and applies the red-yellow
 * styling only for UI type 2.
 */
package com.miterix.ui.oifisdk.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.Keep

import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.R
import com.miterix.ui.oifisdk.base.BaseOifiActivity
import com.miterix.ui.oifisdk.base.BaseOifiFragment
import com.miterix.ui.oifisdk.callback.IOifiuiHistorySdpAction

/**
 * 显示历史记录
 */
@Keep
open class OifiHistoryActivity : BaseOifiActivity(), IOifiuiHistorySdpAction {
    /**
     * Returns zero here because the page content comes from getContentFragment and afterCreate
     * hides the title bar.
     */
    override fun getLayoutRes(): Int = 0
    override fun getPageTitle(): Int = 0
    
    /**
     * Lazy creation means every call returns the same fragment instance.
     */
    private val mOifiHistoryFragment: OifiHistoryFragment by lazy { OifiHistoryFragment() }
    override fun getContentFragment(): BaseOifiFragment? = mOifiHistoryFragment

    companion object {
        /**
         * 启动历史记录页面
         * @param from
         * @param stopReceiveSonic 是否暂停音波，默认为是
         */
        @JvmOverloads @JvmStatic @Keep fun start(from: Activity, stopReceiveSonic: Boolean = true) {
            from.startActivity(Intent(from, OifiHistoryActivity::class.java).also {
                // When an instance already exists in the task, it is moved to the top and gets
                // onNewIntent instead of a new instance being created.
                it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            })
        }

    }

    private fun processIntent() {
        // TODO: 处理intent里的数据
    }

    override fun afterCreate() {
        hideTitleBar()
        historyType = OifiUiSDK.getUIType()

        // Any other UI type keeps the default background and status bar.
        if (historyType == 2) {
            updateStatusBarColor()
            setActivityBackgroundRes(R.drawable.oifiui_sdx_shape_gradient_red_yellow)
        }
    }

    override fun onBackPressed() {
        finish()
    }

    private var mIsRestoredToTop: Boolean = false
    /**
     * Stays 1 until afterCreate replaces it with the SDK's UI type.
     */
    private var historyType: Int = 1

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without this, getIntent would keep returning the intent that first created the activity.
        setIntent(intent)           // 必须的步骤
        processIntent()

        intent?.let {
            val comFlag = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            // A non-zero bitwise AND means the reorder flag was set on this intent.
            if (it.flags.and(comFlag) != 0) {
                // 用户主动选择从后台拉回完成播放页 则标记为真
                mIsRestoredToTop = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 用户主动选择从后台拉回
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The task is only moved forward when another activity is the task root and this one
            // was reordered to front.
            if (!isTaskRoot && mIsRestoredToTop) {
                val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
            }
        }
    }
}
