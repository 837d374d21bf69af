/*
 * Shows content that arrives as intent extras or as sound-receive results: http addresses load in
 * a MyWebview, and other strings are treated as local image files. Each item is reduced to a key,
 * the text before "__soundbusts__", and compared with mLastUrl. A repeated key only re-arms
 * receiving. The first item, or one flagged load_new_url, is loaded, and any other new key is
 * queued in newSonicInfoMap behind a count notification. Leaving stops receiving, saves
 * TYPE_QRCODE pages and finishes, while start() uses the static isCreated and urlCountSinceStart
 * to drop surplus launches.
 */
package com.miterix.ui.oifisdk.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.annotation.Keep
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import com.miterix.swsdk.bean.SoundData
import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.R
import com.miterix.ui.oifisdk.base.BaseOifiActivity
import com.miterix.ui.oifisdk.bean.SdxGujiangBean
import com.miterix.ui.oifisdk.callback.IReceiveCallback
import com.miterix.ui.oifisdk.database.DbHelper
import com.miterix.ui.oifisdk.utils.DialogLoading
import com.miterix.ui.oifisdk.utils.OifiuiCommonUtil
import com.miterix.ui.oifisdk.view.MyWebview
import kotlinx.android.synthetic.main.oifiui_activity_webview.*
import java.io.File
import java.text.MessageFormat

/**
 * Open for subclassing: a subclass can supply a JS bridge object and name, and can hook
 * receiveNewInfo. As an IReceiveCallback, receive results go through the same
 * showNotificationOrLoadUrl path as intent data.
 */
@Keep
open class OifiuiWebviewActivity : BaseOifiActivity(), IReceiveCallback {
    //当前页面地址
    private var mUrl = ""
    //可能时是否启动声波接收
    var startReceiveIfPossible = false
    /**
     * Read from the "has_guajiang" extra and passed to DbHelper.updateStatus when an http page is
     * loaded.
     */
    private var hasGuajiang = false
    //是否立即加载新的url
    private var loadNewUrlImmediately = false
    //展示titlebar用的，页面上传回来的
    private var mRecordTitle: String? = null

    /**
     * Set by the first processIntent call, or by a later one carrying load_new_url; backAction
     * compares it with TYPE_QRCODE to decide whether to save.
     */
    private var mType = ""
    //上一次收到的理论上应该加载的url，必定是加载过的
    private var mLastUrl = ""
    /**
     * Used as a MessageFormat pattern whose only argument is the number of queued items.
     */
    private val notificationInfo by lazy {
        resources.getString(R.string.oifiui_new_sonic_info)
    }
    /**
     * Keyed by URL key, so a repeated key replaces its entry and the displayed count is the number
     * of distinct queued keys, kept in arrival order.
     */
    private var newSonicInfoMap = linkedMapOf<String, SdxGujiangBean>()

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity, the main thread.
     */
    private val mHandler = Handler()
    /**
     * The same singleton is posted and removed, so removeCallbacks matches exactly the pending
     * timeout.
     */
    private val cancelLoadingDialogRunnable = CancelLoadingRunnable

    protected open fun getOverlayContainer() : ViewGroup? {
        return null
    }

    /**
     * initSetting registers a bridge only when this returns non-null and the name is non-blank;
     * the default null means no bridge is registered.
     */
    open protected fun getJsInterfaceObject() : Any? {
        return null
    }

    open protected fun getJsInterfaceName() : String?{
        return "JsFunction"
    }

    protected fun getWebview() : MyWebview? {
        return findViewById<MyWebview>(R.id.wv_oifiui)
    }

    override fun getLayoutRes(): Int = R.layout.oifiui_activity_webview

    /**
     * initSetting runs before processIntent so the page listener exists before the first load.
     * isCreated is set last and start() reads it.
     */
    override fun afterCreate() {
        newSonicInfoMap.clear()
        initSetting()

        processIntent()
        updateTitle()
        // Opens the SDK's configured history activity, or OifiHistoryActivity when none is set,
        // then clears the queue and leaves through backAction, which also stops receiving.
        tv_notification.setOnClickListener {
            OifiUiSDK.getInstance().getTargetHistoryAct()?.let { clazz ->
                startActivity(Intent(this, clazz))
            } ?: {
                OifiHistoryActivity.start(this)
            }.invoke()
            newSonicInfoMap.clear()
            tv_notification.visibility = View.GONE
            backAction()
        }
        isCreated = true
    }

    private fun updateTitle() {
        if (mRecordTitle.isNullOrBlank()) {
            setMiddleTitle(R.string.oifiui_loading)
        } else {
            setMiddleTitle(mRecordTitle)
        }
    }

    /**
     * setIntent must come first because processIntent reads the extras from intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        processIntent()
    }

    override fun onResume() {
        super.onResume()
        startReceiveIfNeeded()
    }

    /**
     * The type defaults to "url". A SoundData is built only to carry the title into the queued
     * entry.
     */
    private fun processIntent() {
        startReceiveIfPossible = intent.getBooleanExtra("start_receive_sonic_if_possible", false)
        hasGuajiang = intent.getBooleanExtra("has_guajiang", false)
        loadNewUrlImmediately = intent.getBooleanExtra("load_new_url", false)
        startReceiveIfNeeded()
        var oifiContent = intent.getStringExtra("url")
        var oifiType = intent.getStringExtra("type")
        if (oifiType.isNullOrBlank()) {
            oifiType = "url"
        }
        mRecordTitle = intent.getStringExtra("title")
        if (mType.isNullOrBlank() || loadNewUrlImmediately) {
            mType = oifiType!! //type以第一次或立即加载时的为准
        }
        val testData = SoundData()
        testData.type = oifiType
        testData.content = oifiContent
        testData.tit = mRecordTitle
        showNotificationOrLoadUrl(oifiType, oifiContent, testData)
    }

    private fun startReceiveIfNeeded() {
        if (startReceiveIfPossible && OifiUiSDK.isKeepStart()) {
            if (!OifiUiSDK.getInstance().isReceiving()) {
                OifiUiSDK.getInstance().startReceiveSonic(false)
            }
        }
    }

    private fun isNewUrl(newUrl: String?): Boolean {
        val strArray = newUrl?.split("__soundbusts__")
        val urlKey = strArray?.get(0)
        return !mLastUrl.equals(urlKey, true)
    }

    /**
     * Keys starting with "http" in any case go to the webview. Anything else is treated as a file
     * path and shown only if that file exists. mUrl keeps the full string, including any suffix,
     * while mLastUrl keeps only the key. A missing file changes neither value.
     */
    protected fun loadUrl(newUrl: String?) {
        val strArray = newUrl?.split("__soundbusts__")
        val urlKey = strArray?.get(0)
        urlKey?.also {
            if (urlKey.startsWith("http", true)) {
                findViewById<MyWebview>(R.id.wv_oifiui).visibility = View.VISIBLE
                mUrl = newUrl!!
                mLastUrl = urlKey //理论上即将加载的url
                showLoadingDialog()
                DbHelper.updateStatus(newUrl, 1, hasGuajiang)
                findViewById<MyWebview>(R.id.wv_oifiui).loadUrl(mUrl)
            } else {
                val file = File(newUrl!!)
                if (file.exists()) {
                    mUrl = newUrl
                    mLastUrl = urlKey //理论上即将加载的url
                    showLocalImg(newUrl)
                }
            }


        }
    }

    /**
     * If the page finishes within 3000 ms, hideLoadingDialog removes the posted cancel; otherwise
     * the runnable closes the dialog.
     */
    private fun showLoadingDialog() {
        DialogLoading.showDialog(this)
        //弱处理一下，3秒后还显示着，就主动停掉显示
        mHandler.postDelayed(cancelLoadingDialogRunnable, 3000)
    }

    private fun hideLoadingDialog() {
        // The pending timeout is removed first so it cannot later close a dialog shown for another
        // load.
        mHandler.removeCallbacks(cancelLoadingDialogRunnable)
        DialogLoading.cancelDialog()
    }

    /**
     * Three outcomes: same key as the current page, direct load, or queue with notification.
     */
    private fun showNotificationOrLoadUrl(oifiType: String?, oifiContent: String?, data: SoundData?) {
        oifiContent?.also {
            if (!isNewUrl(oifiContent)) {
                // Takes back one increment that start() added, so a repeat of the current page
                // does not count toward start()'s launch gate.
                urlCountSinceStart -- //两次一控，是新的url才恢复
                restartRecordingOne()
            } else {
                val key = getUrlKey(oifiContent)
                val isSurprise = OifiuiCommonUtil.isSurpriseUrl(key)
                // mLastUrl stays blank until a load succeeds, so after a missing file the next
                // item also loads directly.
                if (mLastUrl.isNullOrBlank() || loadNewUrlImmediately) {
                    loadUrl(oifiContent)
                } else {
                    val sonicInfo = SdxGujiangBean(oifiContent, true, isSurprise, data?.tit ?: "")
                    //如果是个新的
                    if (newSonicInfoMap[key] == null) {
                        receiveNewInfo(sonicInfo)
                    }
                    newSonicInfoMap[key] = sonicInfo
                    tv_notification.text = MessageFormat.format(notificationInfo, newSonicInfoMap.size)
                    tv_notification.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Hook with no default behaviour.
     */
    open protected fun receiveNewInfo(sonicInfo: SdxGujiangBean?) {

    }

    private fun restartRecordingOne() {
        // Only outside keep-start mode: each repeated item restarts receiving once.
        if (!OifiUiSDK.isKeepStart()) {//不管收到的是啥，拿到一个控一次
            OifiUiSDK.getInstance().startReceiveSonic()
        }
    }

    private fun getUrlKey(url: String?): String {
        return if (url.isNullOrBlank()) {
            ""
        } else {
            url!!.split("__soundbusts__").get(0)
        }
    }

    @SuppressLint("JavascriptInterface")
    private fun initSetting() {
        //允许前端js调试
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging is enabled only for debuggable builds; the API 19 check is needed
            // because setWebContentsDebuggingEnabled was added in that level.
            if (0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
        findViewById<MyWebview>(R.id.wv_oifiui).initWebViewClient(this, object : MyWebview.WebListener {
            // An error swaps the webview for the error layout.
            override fun isError(error: Boolean) {
                if (error) {
                    findViewById<MyWebview>(R.id.wv_oifiui).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rl_web_error).visibility = View.VISIBLE
                }
            }

            // The bar always shows the page title, but mRecordTitle keeps the first non-blank
            // value, so an intent title wins when backAction saves.
            override fun getTitle(title: String?) {
                if (!title.isNullOrBlank()) {
                    mRecordTitle = if (mRecordTitle.isNullOrBlank()) title else mRecordTitle
                    setMiddleTitle(title)
                }
            }

            override fun onFinish() {
                //只要加载完就拿掉加载框
                hideLoadingDialog()
            }
        })
        //js交互的接口
        val jsObj = getJsInterfaceObject()
        val jsInterfaceName = getJsInterfaceName()
        if (jsObj != null && !jsInterfaceName.isNullOrBlank()) {
            getWebview()?.addJavascriptInterface(jsObj, jsInterfaceName)
        }
    }

    /**
     * The back key and the top-left button share one exit path.
     */
    override fun onBackPressed() {
        backAction()
    }

    override fun topLeftClickAction() {
        backAction()
    }

    /**
     * Resets the static gate so the next start() launches normally. It also removes the pending
     * timeout and tears down the webview, printing but swallowing any exception.
     */
    override fun onDestroy() {
        super.onDestroy()
        isCreated = false
        urlCountSinceStart = 0
        hideLoadingDialog()
        if (wv_oifiui != null) {
            try {
                ll_wb_container.removeView(wv_oifiui)
                wv_oifiui.removeAllViews()
                wv_oifiui.loadUrl("about:blank")
                wv_oifiui.destroy()
                OifiuiCommonUtil.clearCookies(this)
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun backAction() {
        //退出页面，不管怎么样，要停掉
        OifiUiSDK.getInstance().stopReceiveSonic(false)//停掉接收
        hideLoadingDialog()
        if (mType == TYPE_QRCODE) {//二维码扫码需要入库
            if (mRecordTitle.isNullOrBlank()) {
                mRecordTitle = mUrl.replaceFirst("http://", "", true).replaceFirst("https://", "", true)
            }
            DbHelper.save(SoundData().apply {
                content = mUrl
                tit = mRecordTitle
                type = "url"
            }, 1)
        }
        finish()
    }

    /**
     * The receive start, stop and update events need no action here; only results are handled.
     */
    override fun onUpdateResFinish() {
    }

    override fun onStartReceive() {
    }

    override fun onStopReceive() {
    }

    override fun onReceiveResult(result: SoundData?) {
        if (result == null) {
            return
        }
        val oifiContent = result.content
        // For "file" results in any case, the local path is used, so loadUrl's file branch checks
        // it.
        val content = if ("file".equals(result.type, true)) {
            result.localFilePath
        } else {
            oifiContent
        }
        showNotificationOrLoadUrl(result.type, content, result)
    }

    override fun onReceiveError(errBody: SoundData?) {
        //什么都不干
    }

    /**
     * Hides the webview and shows the file in the overlay image, clearing that view's background
     * resource.
     */
    private fun showLocalImg(filePath: String) {
        DbHelper.updateStatus(filePath, 1)
        findViewById<MyWebview>(R.id.wv_oifiui).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_webview_over_layer).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_webview_over_layer).setBackgroundResource(0)
        findViewById<ImageView>(R.id.iv_webview_over_layer).setImageURI(Uri.fromFile(File(filePath)))
    }

    companion object {
        private val TAG = "OifiuiWebviewActivity"

        /**
         * Callers pass this as the type to start() so the page is saved on exit.
         */
        @Keep
        @JvmStatic
        val TYPE_QRCODE = "qrcode_type"//退出页面时需要入库

        /**
         * Static and shared by all instances: true from afterCreate until onDestroy.
         */
        private var isCreated = false
        /**
         * Counts start() calls for this class; onDestroy resets it to 0.
         */
        private var urlCountSinceStart = 0

        /**
         * @param urlOrFilePath url/地址或者file地址
         * @param reloadNewUrlImmediately 是否需要覆盖页面，新的url, 为true， 条件是自己是一个新的页面
         * @param startReceiveSonic 是否在可能时启动声波接收
         * @param type 描述是文件还是链接
         * @param tit 标题
         * @param hasGuajiang 是否已经有了挂件的情况
         */
        @Keep
        @JvmOverloads
        @Synchronized
        @JvmStatic
        fun start(from: Context, urlOrFilePath: String?, reloadNewUrlImmediately: Boolean = false, startReceiveSonic: Boolean = true,
                  type: String? = "url", tit: String? = "", hasGuajiang: Boolean = false) {
            // The call counts as foreground only when from is an Activity; any other context needs
            // FLAG_ACTIVITY_NEW_TASK to launch an activity.
            val foregroundCall = (from is Activity)
            val clazz = OifiUiSDK.getInstance().getTargetWebviewAct()
            // The gate applies only when the configured target is exactly this class. For example,
            // two calls before afterCreate runs: the first makes the count 1 and launches; the
            // second makes it 2 while isCreated is false, so it returns early.
            if (clazz == OifiuiWebviewActivity::class.java) {//自己，处理页面，才需要过滤，如果是应用激活，不用过滤
                urlCountSinceStart++
                if (urlCountSinceStart > 1 && !isCreated) {//根据经验值，大于1时可以干掉
                    return
                }
            }
            val intent = Intent(from, clazz)
            if (!foregroundCall) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // These extra keys must match the ones processIntent reads.
            intent.putExtra("url", urlOrFilePath)
            intent.putExtra("title", tit)
            intent.putExtra("type", type)
            intent.putExtra("has_guajiang", hasGuajiang)
            intent.putExtra("start_receive_sonic_if_possible", startReceiveSonic)
            intent.putExtra("load_new_url", reloadNewUrlImmediately)
            from.startActivity(intent)
        }
    }
}
