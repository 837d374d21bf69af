/*
 * Shows a URL in a web view, or a local image file, that arrives by intent or from a sound-wave
 * receive result, and manages the sound receiver around it. Both paths go through processIntent or
 * onReceiveResult into showNotificationOrLoadUrl, which loads content only while no URL is loaded
 * yet; later results just decide whether to restart a one-shot receive. loadUrl keeps two fields:
 * mUrl holds the full string, and mLastUrl holds it without the __soundbusts__ suffix, and repeat
 * checks compare against mLastUrl. The companion's isCreated and urlCountSinceStart are shared by
 * every instance: start throttles launches with them and onDestroy resets them. Page callbacks
 * from the web view listener and JsCallbackAction update the title, hide the loading dialog, show
 * a popup icon or play a fireworks animation.
 */
package com.miterix.ui2.oifisdk.activity

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.annotation.Keep
import androidx.collection.SimpleArrayMap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.miterix.swsdk.SoundSdk
import com.miterix.swsdk.bean.SoundData
import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.base.BaseOifiActivity
import com.miterix.ui.oifisdk.callback.IReceiveCallback
import com.miterix.ui.oifisdk.database.DbHelper
import com.miterix.ui.oifisdk.database.HistoryBean
import com.miterix.ui.oifisdk.utils.DialogLoading
import com.miterix.ui.oifisdk.utils.Logger
import com.miterix.ui.oifisdk.view.MyWebview
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.OifiUiConfig
import com.miterix.ui2.oifisdk.OifiUiInstance
import com.miterix.ui2.oifisdk.business.CreditsBusiness
import com.miterix.ui2.oifisdk.business.OifiDBBusiness
import com.miterix.ui2.oifisdk.business.RecordBusiness
import com.miterix.ui2.oifisdk.business.WebBusiness
import com.miterix.ui2.oifisdk.live.OifiLocLiveData
import com.miterix.ui2.oifisdk.oifiinterface.JsCallbackAction
import com.miterix.ui2.oifisdk.oifiinterface.SDTJsInterfaceManager
import com.miterix.ui2.oifisdk.utils.GifDrawableImageViewTarget
import com.miterix.ui2.oifisdk.utils.OifiLibIncrease
import com.miterix.ui2.oifisdk.utils.OifiLibUtils
import com.miterix.ui2.oifisdk.view.SdtNewsView

import kotlinx.android.synthetic.main.activity_oifi_simple_webview.*

import java.io.File

@Keep
open class OifiSimpleWebViewActivity : BaseOifiActivity(), IReceiveCallback, JsCallbackAction {
    override fun getLayoutRes(): Int {
        return R.layout.activity_oifi_simple_webview
    }

    /**
     * Set from the first intent only, because processIntent assigns it while it is blank;
     * backAction compares it with TYPE_QRCODE.
     */
    private var mType: String = ""
    //实际使用的url,若用户是从WebView跳到一个新的网页,该url依旧不变
    private var mUrl: String = ""
    //去掉__soundbusts__后缀的url
    private var mLastUrl: String = ""
    /**
     * Toolbar title, taken from the intent, from a clicked history item, or from the page title
     * when none was set.
     */
    var mRecordTitle: String? = null
    /**
     * Intent flag that lets startReceiveIfNeeded start continuous receiving; it is re-read on
     * every intent.
     */
    var startReceiveIfPossible = false

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so posted
     * runnables touch views on that thread.
     */
    private val mHandler = Handler()

    /**
     * Posted by displayAnimation 850 ms after the fireworks start; onDestroy removes it so it
     * cannot run on a dead view.
     */
    private val gifAnimFinishRunnable = Runnable {
        sWeb_fireworks.visibility = View.GONE
    }

    protected open fun getJsInterfaceObject(): Any? {
        return null
    }

    protected open fun getJsInterfaceName(): String? {
        return "JsFunction"
    }

    /**
     * The web view gets its client and JS interface before processIntent can load a URL.
     * synCookies runs after processIntent because it needs mUrl, which loadUrl may just have set.
     */
    override fun afterCreate() {
        initSetting()
        processIntent()
        updateTitle()
        hideDividerLine()
        setMiddleTextColor(Color.WHITE)
        updateStatusBarColor()
        synCookies()
        setActivityBackgroundRes(R.drawable.oifiui_sdx_shape_gradient_red_yellow)
        oifi_sdt_news.setCallback(object : SdtNewsView.onBusinessCallback {
            override fun reCacDataCount(hisData: List<HistoryBean>?): Int {
                if (hisData == null) return 0
                // Compares keys without the __soundbusts__ suffix, so "a__soundbusts__1" and
                // "a__soundbusts__2" count as the same page.
                if (hisData.size == 1 && getUrlKey(mUrl) == getUrlKey(hisData[0].content)) {
                    //覆盖原生的情况 如果第一个就是当前界面要显示的，那么就不显示它
                    return 0
                }
                return hisData.size
            }

            override fun onClick(next: HistoryBean?) {
                if (next != null) {
                    OifiUiConfig.onTDEvent(this@OifiSimpleWebViewActivity, "声动兔接惊喜详情页", "惊喜详情-惊喜飞来")

                    // The popup icon belongs to the previous page, so it is hidden and its click
                    // target dropped before the next item loads.
                    sWeb_thirdLucky.visibility = View.GONE
                    sWeb_thirdLucky.setOnClickListener(null)

                    if (next.isUnread) {
                        // 处理点击有积分的情况
                        CreditsBusiness.checkUrlCredits(next.content)
                    }
                    Logger.d("$mUrl  \n$next", "loadNextGuajiangUrl")
                    OifiDBBusiness.setItemHaveRead(next.content)
                    mRecordTitle = next.tit
                    updateTitle()
                    loadUrl(next.content)
                    //记录声动兔页面点击
                    RecordBusiness.onClickHistoryItem(next.rid, "rabbit", next.content)
                }

            }
        })
        oifi_sdt_news.bindLive(this)
        isCreated = true
    }

    internal fun getThirdLuckyIcon() = this.sWeb_thirdLucky

    /**
     * Falls back to the string resource when mRecordTitle is null or blank.
     */
    private fun updateTitle() {
        // 左侧物返回标
        setLeftDrawable(R.mipmap.comm_toolbar_return)
        if (mRecordTitle.isNullOrBlank()) {
            setMiddleTitle(R.string.oifiui_sdx_surprise_detail)
        } else {
            setMiddleTitle(mRecordTitle)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // must store the new intent unless getIntent() will return the old one
        setIntent(intent)
        processIntent()
    }

    /**
     * Called from afterCreate and from onNewIntent, so each new intent can restart receiving and
     * pass its content to showNotificationOrLoadUrl.
     */
    private fun processIntent() {
        startReceiveIfPossible = intent.getBooleanExtra("start_receive_sonic_if_possible", false)
        startReceiveIfNeeded()

        val currentUrlOrFilePath = intent.getStringExtra("url")
        val currentType = intent.getStringExtra("type") ?: ""
        mRecordTitle = intent.getStringExtra("title")
        // A missing or blank type extra becomes "url".
        val oifiType = if (currentType.isNullOrBlank()) "url" else currentType

        if (mType.isBlank()) {
            //默认取第一次打开时的类型(url类型 或 file类型)
            mType = oifiType
        }
        Logger.d("processIntent mType = $mType ,currentType=$oifiType", TAG)

        val data = SoundData().apply {
            this.type = oifiType
            this.content = currentUrlOrFilePath
            this.tit = mRecordTitle
        }
        showNotificationOrLoadUrl(oifiType, currentUrlOrFilePath, data)
    }

    /**
     * Starts receiving only when the intent asked for it, the SDK is in keep-start mode and it is
     * not already receiving.
     */
    private fun startReceiveIfNeeded() {
        if (startReceiveIfPossible && OifiUiSDK.isKeepStart()) {
            if (!OifiUiSDK.getInstance().isReceiving) {
                Logger.d("startReceiveIfNeeded =${SoundSdk.params.isKeepStart}", TAG)
                OifiUiSDK.getInstance().startReceiveSonic(false)
            }
        }
    }

    private fun isNewUrl(newUrl: String?): Boolean {
        val newOriUrl = newUrl?.split("__soundbusts__")?.get(0)
        Logger.d("$mLastUrl $newOriUrl", TAG)
        return !mLastUrl.equals(newOriUrl, ignoreCase = true)
    }

    /**
     * Load url with webview
     */
    protected fun loadUrl(newUrl: String?) {
        if (newUrl == null) return
        val split = newUrl.split("__soundbusts__")
        val newOriUrl = split[0]
        Logger.d(newOriUrl, "loadUrl")
        if (newOriUrl.startsWith("http", ignoreCase = true)) {
            // open new url
            sWeb_oifiui.visibility = View.VISIBLE
            sWeb_fireworks.visibility = View.GONE
            mUrl = newUrl
            mLastUrl = newOriUrl
            showLoadingDialog()
            OifiDBBusiness.setItemHaveRead(newUrl)
            sWeb_oifiui.loadUrl(mUrl)
        } else {
            //初步判断为文件路径
            val file = File(newUrl)
            if (file.exists()) {
                mUrl = newUrl
                mLastUrl = newOriUrl
                showLocalImg(newUrl)
            }
        }
    }

    /**
     * Swaps the web view for the image view. The background is cleared first so an earlier
     * fireworks drawable does not show behind the picture.
     */
    private fun showLocalImg(filePath: String) {
        OifiDBBusiness.setItemHaveRead(filePath)
        sWeb_oifiui.visibility = View.GONE
        sWeb_fireworks.visibility = View.VISIBLE
        sWeb_fireworks.setBackgroundResource(0)
        sWeb_fireworks.setImageURI(Uri.fromFile(File(filePath)))
    }

    /**
     * The dialog closes itself after 3000 ms even if the page never reports that it finished.
     */
    private fun showLoadingDialog() {
        DialogLoading.showDialog(this, R.layout.oifiui_loading, true)
        mHandler.postDelayed(cancelLoadingDialogRunnable, 3000)
    }

    private val cancelLoadingDialogRunnable = Runnable {
        DialogLoading.cancelDialog()
    }

    // 已经点过的历史记录(hashValue)
    private var mHistoryHasClick: SimpleArrayMap<Int, Boolean> = object : SimpleArrayMap<Int, Boolean>() {}

    /**
     * Removes the pending auto-cancel as well, so it cannot fire later against a dialog shown
     * afterwards.
     */
    internal fun hideLoadingDialog() {
        mHandler.removeCallbacks(cancelLoadingDialogRunnable)
        DialogLoading.cancelDialog()
    }

    /**
     * Once something is loaded, a different URL is not loaded here; the branch only decides
     * whether to restart a one-shot receive.
     */
    private fun showNotificationOrLoadUrl(oifiType: String?, oifiContent: String?, data: SoundData) {
        when {
            oifiContent == null -> {
            }
            //相同的url不重复跳转
            !isNewUrl(oifiContent) -> {
                //do nor process
                urlCountSinceStart--
                restartRecordingOne()
            }
            // Nothing has been loaded yet, so this first content is opened.
            mLastUrl.isBlank() -> loadUrl(oifiContent)
            else -> {
                val currentKey = getUrlKey(oifiContent)
                val isGuajiang = OifiLibUtils.isGuajiangUrl(currentKey)
                val lastKey = getUrlKey(mUrl)

                val hisBean = DbHelper.queryHistory(DbHelper.getHashValue(currentKey))

                // && binds tighter than ||. A missing history row gives status null, which is not
                // 0, but hasGuajiang is then not true, so only the key match can trigger the
                // restart.
                if (hisBean?.status != 0 && hisBean?.hasGuajiang == true || currentKey == lastKey) {
                    restartRecordingOne()
                }
            }
        }
    }

    /**
     * 单次继续接收声波
     */
    private fun restartRecordingOne() {
        // In keep-start mode receiving keeps running by itself, so only the non-continuous mode
        // needs a single restart.
        val oifiUiSDK = OifiUiSDK.getInstance()
        if (!OifiUiSDK.isKeepStart()) {
            //如果不是持续开启
            oifiUiSDK.startReceiveSonic()
        }
    }

    /**
     * Null or blank gives ""; otherwise the text before the first __soundbusts__, e.g.
     * "u__soundbusts__9" gives "u".
     */
    private fun getUrlKey(url: String?): String = when {
        url.isNullOrBlank() -> ""
        else -> url!!.split("__soundbusts__").let { it[0] }
    }

    @SuppressLint("JavascriptInterface")
    private fun initSetting() {
        // Remote debugging of web content is turned on only for debuggable builds on API 19 or
        // higher, where this call exists.
        if (Build.VERSION.SDK_INT >= 19) {
            val debuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
            if (0 != debuggable) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
        val webView = sWeb_oifiui
        webView.initWebViewClient(this, object : MyWebview.WebListener {
            override fun isError(isError: Boolean) {
                if (isError) {
                    webView.findViewById<MyWebview>(R.id.sWeb_oifiui)?.visibility = View.GONE
                    webView.findViewById<RelativeLayout>(R.id.sWeb_web_error)?.visibility = View.VISIBLE
                }
            }

            override fun getTitle(title: String?) {
                if (!title.isNullOrBlank()) {
                    // A title already set by the intent or a history item wins over the page's own
                    // title.
                    mRecordTitle = if (mRecordTitle.isNullOrBlank()) title else mRecordTitle
                    if (!isSdxType()) {
                        setMiddleTitle(title)
                    }
                }
            }

            override fun onFinish() {
                val url = webView.findViewById<MyWebview>(R.id.sWeb_oifiui).url
                // The popup info is fetched for mUrl, the URL this activity loaded, not for the
                // URL the page has moved to.
                if (url.contains("_sd_popup__=true")) {
                    Logger.d("it is third website " + webView.findViewById<MyWebview>(R.id.sWeb_oifiui).url)
                    WebBusiness.get(mUrl, object : WebBusiness.OnThirdLuckyInfoCallback() {
                        override fun onSucceed(info: WebBusiness.ThirdLuckyInfo?) {
                            super.onSucceed(info)
                            info?.let { showThirdLucky(it) }
                        }
                    })

                }
                // Runs whether or not the popup marker was present.
                hideLoadingDialog()
            }
        })
        // Subclasses can replace the injected object and its JS name; otherwise
        // SDTJsInterfaceManager is exposed as "JsFunction".
        sWeb_oifiui.addJavascriptInterface(getJsInterfaceObject() ?: SDTJsInterfaceManager(sWeb_oifiui, this), getJsInterfaceName() ?: "JsFunction")
    }

    fun showThirdLucky(info: WebBusiness.ThirdLuckyInfo) {
        // The state is checked again inside the posted runnable because the activity may leave
        // RESUMED before the runnable runs.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
            mHandler.post(object : Runnable {
                override fun run() {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        val target = getThirdLuckyIcon()
                        // Without a target URL the icon would have nothing to open, so it stays
                        // hidden.
                        if (!TextUtils.isEmpty(info.getUrl())) {
                            Glide.with(this@OifiSimpleWebViewActivity)
                                    .load(R.mipmap.oifi_third_lucky)
                                    .into(GifDrawableImageViewTarget(target, 1))
                            target.visibility = View.VISIBLE
                            target.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(it: View) {
                                    OifiTransWebViewActivity.starter(this@OifiSimpleWebViewActivity, info.getUrl())
                                }
                            })

                        }
                    }
                }
            })
        }
    }

    override fun onBackPressed() {
        backAction()
    }

    override fun topLeftClickAction() {
        backAction()
    }

    /**
     * The static counters are reset so the next start call launches a fresh activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        isCreated = false
        urlCountSinceStart = 0
        mHandler.removeCallbacks(gifAnimFinishRunnable)
        hideLoadingDialog()

        val webView = sWeb_oifiui
        if (webView != null) {
            try {
                // The view is detached and pointed at about:blank before destroy. Exceptions are
                // caught so cleanup errors do not escape onDestroy.
                sWeb_container.removeView(webView)
                webView.removeAllViews()
                webView.loadUrl("about:blank")
                webView.destroy()
                OifiLibUtils.removeCookie(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receiving is stopped before leaving.
     */
    private fun backAction() {
        OifiUiSDK.getInstance().stopReceiveSonic(false)
        hideLoadingDialog()
        Logger.d("backAction mType = $mType $mRecordTitle", TAG)
        if (mType == TYPE_QRCODE) {
            if (mRecordTitle.isNullOrBlank()) {
                mRecordTitle = mUrl.replaceFirst("http://", "", true).replaceFirst("https://", "", true)
            }
            DbHelper.save(SoundData().apply {
                this.content = mUrl
                this.tit = mRecordTitle
                this.type = "url"
            }, 1)
        }
        finish()
    }

    override fun onUpdateResFinish() {
    }

    override fun onStartReceive() {
    }

    override fun onStopReceive() {
    }

    override fun onReceiveResult(resultBody: SoundData?) {
        if (resultBody != null) {
            // File results carry the image in localFilePath, not in content.
            var currentOifiContent = resultBody.content
            if ("file".equals(resultBody.type, ignoreCase = true)) {
                currentOifiContent = resultBody.localFilePath
            }
            showNotificationOrLoadUrl(resultBody.type, currentOifiContent, resultBody)
        }
    }

    /**
     * Only the isSdxType mode retries receiving after an error.
     */
    override fun onReceiveError(errBody: SoundData?) {
        if (isSdxType()) {
            Logger.d("onReceiveError....$errBody")
            startReceiveIfNeeded()
        }
    }

    /**
     * Session cookies are cleared first. If mUrl is empty, for example when the first content was
     * a missing file, no cookies are set and nothing is flushed.
     */
    fun synCookies() {
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeSessionCookie()// 移除
        if (!TextUtils.isEmpty(mUrl)) {
            cookieManager.setCookie(mUrl, "Access_Token=" + OifiUiInstance.getToken())
            cookieManager.setCookie(mUrl, "AppId=" + packageName)
            cookieManager.setCookie(mUrl, "isUserBindPhone=" + OifiUiInstance.isUserBindPhone())
            cookieManager.setCookie(mUrl, "CityCode=" + OifiLocLiveData.getInstance().curCityCode)
            cookieManager.setCookie(mUrl, "latitude=" + OifiLocLiveData.getInstance().latitude)
            cookieManager.setCookie(mUrl, "longitude=" + OifiLocLiveData.getInstance().longitude)
            cookieManager.setCookie(mUrl, "precision=100")
            Log.d(TAG, "经纬度: " + OifiLocLiveData.getInstance().latitude + "  " + OifiLocLiveData.getInstance().longitude)
            Log.d(TAG, "synCookies: $mUrl")
            // From Lollipop on, CookieManager.flush persists the cookies; older versions use
            // CookieSyncManager.sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush()
            } else {
                CookieSyncManager.getInstance().sync()
            }
        }
    }


    /**
     * The current URL is marked as having a prize even when hit is false; only a hit plays the
     * animation.
     */
    override fun displayAnimation(hit: Boolean) {
        mHandler.removeCallbacks(gifAnimFinishRunnable)
        OifiDBBusiness.setItemHaveGuajiang(mUrl)
        if (hit) {
            sWeb_fireworks.visibility = View.VISIBLE
            sWeb_fireworks.setImageDrawable(null)
            sWeb_fireworks.setBackgroundResource(R.drawable.oifiui_fireworks_anim)
            // This cast relies on the background resource set just above being an
            // AnimationDrawable.
            val bgAnim = sWeb_fireworks.background as AnimationDrawable
            bgAnim.start()
            mHandler.postDelayed(gifAnimFinishRunnable, 850)
        }
    }

    override fun postStatus(status: String) {
        super.postStatus(status)
        Logger.d("postStatus : $status")
        // 可能出现梅花
        if (OifiLibIncrease.isHaveGuajiang(status)) {
            OifiDBBusiness.setItemHaveGuajiang(mUrl)
        }
    }

    /**
     * Picks the first rabbit item not yet opened in this session. When every item has been opened,
     * it clears the set and starts again from item 0. Example: with items A and B, three calls
     * open A, then B, then A.
     */
    private fun loadNextGuajiangUrl() {
        val data = OifiDBBusiness.getRabbitData()
        if (data.size > 0) {
            // 优先取还没点过的记录
            var item: HistoryBean? = null
            for (bean in data) {
                if (!mHistoryHasClick.containsKey(bean.hashValue)) {
                    item = bean
                    break
                }
            }
            if (item == null) {
                mHistoryHasClick.clear()
                item = data[0]
            }
            if (item != null) {
                mHistoryHasClick.put(item.hashValue, true)
                if (item.isUnread) {
                    CreditsBusiness.checkUrlCredits(item.content)
                }
                Logger.d("$mUrl  \n$item", "loadNextGuajiangUrl")
                OifiDBBusiness.setItemHaveRead(item.content)
                mRecordTitle = item.tit
                updateTitle()
                loadUrl(item.content)
                RecordBusiness.onClickHistoryItem(item.rid, "rabbit", item.content)
            }
        }
    }

    /**
     * The web view pauses and receiving stops before super.onPause.
     */
    override fun onPause() {
        sWeb_oifiui?.onPause()
        OifiUiSDK.getInstance().stopReceiveSonic()
        super.onPause()
    }

    /**
     * startReceiveIfNeeded resumes continuous receiving only if the current intent allowed it.
     */
    override fun onResume() {
        super.onResume()
        startReceiveIfNeeded()
        sWeb_oifiui?.onResume()
    }

    /**
     * The analytics event is sent on every finish path, including backAction.
     */
    override fun finish() {
        OifiUiConfig.onTDEvent(this, "声动兔接惊喜详情页", "返回")
        super.finish()
    }

    companion object {

        val TAG = "xxxWebview"
        @JvmStatic
        @Keep
        val TYPE_QRCODE = "qrcode_type"

        /**
         * Shared by all instances: afterCreate sets it and onDestroy clears it.
         */
        private var isCreated = false
        /**
         * Counts start calls since the last destroy. start increments it, a repeated URL
         * decrements it, and onDestroy resets it.
         */
        private var urlCountSinceStart = 0

        @JvmStatic
        @Keep
        @JvmOverloads
        @Synchronized
        fun start(from: Context, urlOrFilePath: String?, startReceiveSonic: Boolean = true, type: String? = "url", tit: String? = "", hasGuajiang: Boolean = false) {
            // Example: the first call makes the count 1 and launches. A second call before
            // afterCreate makes it 2 while isCreated is false, so it returns without launching.
            urlCountSinceStart++
            if (urlCountSinceStart > 1 && !isCreated) {
                return
            }
            val isActivity = from is Activity
            Logger.d("WebviewActivity start: $isCreated $isActivity ${from.javaClass.name} $urlCountSinceStart $urlOrFilePath", TAG)

            // The activity class comes from the SDK, so a subclass can be the one launched.
            val clazz = OifiUiSDK.getInstance().targetWebviewAct
            val intent = Intent(from, clazz)
            // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is added.
            if (!isActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("url", urlOrFilePath)
            intent.putExtra("title", tit)
            intent.putExtra("type", type)
            intent.putExtra("start_receive_sonic_if_possible", startReceiveSonic)
            from.startActivity(intent)
        }
    }
}
