/*
 * Shows the user's saved history list with keyword search, swipe-to-delete, clear-all and
 * tap-to-open, and reports page visits, clicks, searches and shown rows through the recording and
 * credits helpers. onCreate builds the views, then gets the history view model and starts
 * observing its LiveData. Each search edit swaps the observed LiveData, and every new list
 * refreshes the adapter and the toolbar's clear button. Rows shown on screen are reported once
 * each, keyed by their hash value, both after layout and when scrolling stops.
 */
package com.miterix.ui2.oifisdk.activity

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.activity.OifiuiShowLocalImgActivity
import com.miterix.ui.oifisdk.activity.OifiuiWebviewActivity
import com.miterix.ui.oifisdk.callback.OnSwipeListener
import com.miterix.ui.oifisdk.database.HistoryBean
import com.miterix.ui.oifisdk.utils.Logger
import com.miterix.ui.oifisdk.view.OifiSearchView
import com.miterix.ui.oifisdk.view.OifiuiSpacesItemDecoration
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.OifiUiConfig
import com.miterix.ui2.oifisdk.OifiUiInstance
import com.miterix.ui2.oifisdk.adapter.OifiBaseRvAdapter
import com.miterix.ui2.oifisdk.adapter.OifiHistoryMultiAdapter
import com.miterix.ui2.oifisdk.bean.record.SdpViewHistoryListBody
import com.miterix.ui2.oifisdk.business.CreditsBusiness
import com.miterix.ui2.oifisdk.business.OifiDBBusiness
import com.miterix.ui2.oifisdk.business.RecordBusiness
import com.miterix.ui2.oifisdk.live.OifiHistoryViewModel
import com.miterix.ui2.oifisdk.live.SonicObserver
import com.miterix.ui2.oifisdk.utils.OifiLibUtils
import com.miterix.ui2.oifisdk.view.OifiToolBar
import com.miterix.ui2.oifisdk.view.SdtNewsView
import kotlinx.android.synthetic.main.activity_oifi_his.*

/**
 *  类描述：查看历史页
 *
 */
open class OifiHisActivity : OifiBaseActivity() {

    // Created on first use and tied to this activity's lifecycle; onCreate calls permissionGrant
    // on it.
    val mSonicObserver by lazy { SonicObserver(lifecycle) }
    // Set by initView from initRecyclerView and read by the observer, click, swipe and reporting
    // code, which all tolerate null.
    internal var mSdxAdapterOifi: OifiBaseRvAdapter<HistoryBean>? = null
    internal val SDP_TAG: String = "sdp_record"

    companion object {
        /**
         * With FLAG_ACTIVITY_REORDER_TO_FRONT, an instance already in the task is brought forward
         * rather than stacked again.
         */
        @JvmStatic
        @Keep
        fun start(from: Activity) {
            val intent = Intent(from, OifiHisActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            from.startActivity(intent)
        }
    }

    // Confirmation for clear-all, built once on first show. OK clears the history and hides the
    // toolbar's clear text, and cancel only closes the dialog.
    private val mAlertDialog by lazy {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.oifiui_common_dialog_title)
        builder.setMessage(R.string.oifiui_clear_tip)
        builder.setPositiveButton(R.string.oifiui_ok) { dialog, _ ->
            clearAllHistory()
            dialog.dismiss()
            setRightLayoutVisible(false)
        }
        builder.setNegativeButton(R.string.oifiui_cancel) { dialog, _ -> dialog.dismiss() }
        builder.create()
    }

    // Must be assigned before loadHistoryData runs, since that method reads it directly.
    private lateinit var historyViewModel: OifiHistoryViewModel


    // The order matters: initView creates the adapter and empty view, and the view model is
    // fetched just before the first load, which reads it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oifi_his)
        updateStatusBarColor()
        setEventId("声动兔接足迹页")
        initView()
        onVisitHistoryPage()
        mSonicObserver.permissionGrant()

        historyViewModel = ViewModelProviders.of(this).get(OifiHistoryViewModel::class.java)

        // Starts with an empty keyword, so no search event is sent for the first load.
        loadHistoryData()

    }

    fun initView() {
        oifi_sdt_news.bindLive(this)
        osv_search.setHintText(R.string.oifiui_sdx_search_surprise)
        // Each text change first switches the empty-view texts between the no-history and
        // no-search-result forms, then reloads the list with the new keyword.
        osv_search.setOnSearchInfoChangeListener(object : OifiSearchView.OnSearchInfoChangedListener {
            override fun onInputChanged(msg: CharSequence) {
                doOnSearchTextChanged(msg)
                loadHistoryData(msg)
            }
        })
        // The clear dialog opens only when the adapter holds at least one row and the dialog is
        // not already showing.
        toolbar.setRightTextListener {
            osv_search.clearSearchViewFocus()
            if ((mSdxAdapterOifi?.data?.size ?: 0) > 0) {
                if (!mAlertDialog.isShowing) {
                    mAlertDialog.show()
                }
            }
        }

        mSdxAdapterOifi = initRecyclerView(rv_oifiui_history)
        initRecyclerViewAction()
    }

    // Drops the layout listener so it cannot fire after the activity is gone. The drag branch of
    // the scroll listener may already have removed it.
    override fun onDestroy() {
        super.onDestroy()
        rv_oifiui_history.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    // Hook for subclasses: returning true skips marking the item read and opening its content,
    // though the click is still reported.
    open fun doOnItemClickAction(itemBean: HistoryBean): Boolean {
        return false
    }

    // Kept so the next load can detach this activity's observers from the previous query's
    // LiveData, which stops an older query from overwriting newer results.
    private var lastLiveDataObj: LiveData<List<HistoryBean>>? = null

    private fun loadHistoryData(keyWord: CharSequence = "") {
        lastLiveDataObj?.removeObservers(this)
        historyViewModel.setSearchKeyWord(keyWord)
        historyViewModel.getHistoryData().observe(this, mDataObserver)
        lastLiveDataObj = historyViewModel.getHistoryData()
        if (!keyWord.isBlank()) {
            onSearchHistory(keyWord)
        }
    }

    // Fills the adapter with each emitted list. The clear text is shown only when the list has
    // rows, and rows now visible are reported right away.
    private val mDataObserver: Observer<List<HistoryBean>> by lazy {
        object : Observer<List<HistoryBean>> {
            override fun onChanged(t: List<HistoryBean>) {
                if (t != null) {
                    mSdxAdapterOifi?.setNewData(t)
                    if (t.isEmpty()) {
                        setRightLayoutVisible(false)
                    } else {
                        setRightLayoutVisible(true)
                        postShownItemInfo()
                    }
                } else {
                    mSdxAdapterOifi?.cleanData()
                }
            }
        }
    }

    private fun initRecyclerViewAction() {
        // Only watches touches: a finger down anywhere on the list drops the search box's focus.
        // Returning false leaves scrolling and clicks to the list.
        rv_oifiui_history.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView?, e: MotionEvent?) {
            }

            override fun onInterceptTouchEvent(rv: RecyclerView?, e: MotionEvent?): Boolean {
                if (e?.action == MotionEvent.ACTION_DOWN) {
                    osv_search.clearSearchViewFocus()
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        rv_oifiui_history.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        rv_oifiui_history.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                osv_search.clearSearchViewFocus()
                // The position indexes the adapter's data directly. When the item is null, nothing
                // is logged, opened or redrawn.
                val itemBean = mSdxAdapterOifi?.data?.get(position)
                if (itemBean != null) {
                    Logger.d("initData onClickHistoryItem ${itemBean.rid}", SDP_TAG)
                    // hasRead is taken from status before it is set to 1 below, so only the first
                    // click on an unread item counts as new and requests credits.
                    onClickHistoryItem(itemBean.rid, itemBean.status != 0, itemBean.content)
                    if (!doOnItemClickAction(itemBean)) {
                        itemBean.status = 1
                        // Items with null content are neither marked read in the database nor
                        // opened. Type "url" opens the web view, and type "file" opens the web
                        // view or the local-image viewer depending on the SDK setting.
                        itemBean.content?.let {
                            OifiDBBusiness.setItemHaveRead(itemBean.content)
                            when (itemBean.type) {
                                "url" -> {
                                    OifiuiWebviewActivity.start(
                                            rv_oifiui_history.context,
                                            itemBean.content, false, true, "url", itemBean.tit, itemBean.hasGuajiang)
                                }
                                "file" -> {
                                    if (OifiUiSDK.isRedirectFileSonicToWebviewActivity()) {
                                        OifiuiWebviewActivity.start(
                                                rv_oifiui_history.context,
                                                itemBean.content, false, true, "file", itemBean.tit)
                                    } else {
                                        OifiuiShowLocalImgActivity.start(
                                                rv_oifiui_history.context,
                                                itemBean.content, itemBean.tit)
                                    }
                                }
                            }
                        }
                    }
                    // Redraws the row so its read state shows; this runs even when the subclass
                    // hook handled the click.
                    mSdxAdapterOifi?.notifyItemChanged(position)
                }
            }
        })

        rv_oifiui_history.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting runs when scrolling settles. Once the user starts dragging, the layout
                // listener is removed, and from then on only idle scroll states trigger reporting.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postShownItemInfo()
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    rv_oifiui_history.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }
            }
        })
    }

    // Reports rows shown after each layout pass, which covers the first screen before any scroll.
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        postShownItemInfo()
    }

    // Hash values of rows already reported. Nothing in this class clears it, so a row is reported
    // at most once per activity instance, even across searches.
    private var hasStatisticsSet = mutableSetOf<Int>()
    internal fun postShownItemInfo() {
        val adapter = mSdxAdapterOifi ?: return
        if (adapter.data.isEmpty()) {
            return
        }
        val lmgr = rv_oifiui_history.layoutManager ?: return
        if (lmgr is LinearLayoutManager) {
            // Converts the last visible list position into a data index by removing headers.
            // Example: with one header and position 5 visible last, index 4 is used, and rows 0
            // through 4 are checked.
            var lastItemIndex = lmgr.findLastVisibleItemPosition() - adapter.headerLayoutCount
            if (lastItemIndex != RecyclerView.NO_POSITION) {
                // Clamped to the last data index, so positions past the data, such as a footer,
                // cannot index out of range.
                if (lastItemIndex >= adapter.data.size) {
                    lastItemIndex = adapter.data.size - 1
                }
                val historyList = adapter.data
                val shownList = mutableListOf<HistoryBean>()
                // Walks every row from the top, not just the visible window; the hash set filters
                // out rows already sent.
                for (index in 0..lastItemIndex) {
                    val key = historyList[index].hashValue
                    if (!hasStatisticsSet.contains(key)) {
                        shownList.add(historyList[index])
                        hasStatisticsSet.add(key)
                    }
                }
                if (shownList.isNotEmpty()) {
                    onViewHistoryList(shownList)
                }
            }
        }

    }


    // Reports and toasts only when the view model says at least one row was removed.
    internal fun clearAllHistory() {
        val clearCount = historyViewModel.clearHistoryData()
        if (clearCount > 0) {
            Logger.d("initData onClearHistory $clearCount", SDP_TAG)
            onClearHistory(clearCount)
            OifiLibUtils.toastShow(R.string.oifiui_history_clear_success)
        }
    }

    fun setRightLayoutVisible(isShow: Boolean) {
        toolbar?.setRightTextVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    // Builds a vertical list with 10dp spacing and an adapter that starts with no data and uses
    // mEmptyView. Swipe delete passes the item at that position to the view model, or null when
    // the adapter or its data is missing.
    fun initRecyclerView(targetRv: RecyclerView): OifiBaseRvAdapter<HistoryBean>? {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        targetRv.layoutManager = layoutManager
        val adapter = OifiHistoryMultiAdapter(null, context)

        adapter.setEmptyView(mEmptyView)
        adapter.setOnDelListener(object : OnSwipeListener {
            override fun onDel(pos: Int) {
                val item = if (mSdxAdapterOifi != null && mSdxAdapterOifi?.data != null) {
                    mSdxAdapterOifi?.data?.get(pos)
                } else {
                    null
                }
                historyViewModel.deleteHistoryData(item)
            }
        })
        targetRv.adapter = adapter
        targetRv.addItemDecoration(OifiuiSpacesItemDecoration(0, OifiLibUtils.dp2px(10f)))

        return adapter
    }

    // Inflating this also fills the three empty-view fields below as a side effect. It is first
    // used in initRecyclerView, so the fields are set before any search text change. Its button
    // closes the page.
    private val mEmptyView by lazy {
        val emptyView = layoutInflater.inflate(R.layout.oifiui_rv_emptyview, null, false)
        ivAdapterEmptyTipImg = emptyView.findViewById(R.id.adapter_tip_img)
        tvAdapterEmptyTipText = emptyView.findViewById(R.id.adapter_tip_txt)
        tvAdapterEmptyButton = emptyView.findViewById(R.id.tv_receive_surprise)
        ivAdapterEmptyTipImg?.setImageResource(R.mipmap.empty_luobo_ic)
        tvAdapterEmptyTipText?.setText(R.string.oifiui_sdx_no_history)
        tvAdapterEmptyButton?.visibility = View.VISIBLE
        tvAdapterEmptyButton?.setOnClickListener { finish() }
        emptyView
    }

    internal var ivAdapterEmptyTipImg: ImageView? = null
    internal var tvAdapterEmptyTipText: TextView? = null
    internal var tvAdapterEmptyButton: TextView? = null

    // Null-safe calls mean this does nothing if the empty view has not been inflated yet.
    fun doOnSearchTextChanged(msg: CharSequence) {
        if (msg.isBlank()) {
            ivAdapterEmptyTipImg?.setImageResource(R.mipmap.empty_luobo_ic)
            tvAdapterEmptyTipText?.setText(R.string.oifiui_sdx_no_history)
            tvAdapterEmptyButton?.visibility = View.VISIBLE
        } else {
            ivAdapterEmptyTipImg?.setImageResource(R.mipmap.empty_rabbit_ic)
            tvAdapterEmptyTipText?.setText(R.string.oifiui_sdx_no_history_search)
            tvAdapterEmptyButton?.visibility = View.GONE
        }
    }

    fun onVisitHistoryPage(){
        RecordBusiness.onVisitHistoryPage()
    }

    fun onClearHistory(count:Int){
        onTDEvent("清空")
        RecordBusiness.onClearHistory(count)
    }

    // An unread item triggers a credits request before the click record is sent, with "footprint"
    // as the source.
    fun onClickHistoryItem(soundbusts:String?,hasRead:Boolean,content:String?){
        onTDEvent(if(hasRead) "惊喜详情" else "新惊喜详情")
        if(!hasRead){
            CreditsBusiness.requestCredits(soundbusts, content)
        }
        RecordBusiness.onClickHistoryItem(soundbusts, "footprint", content)
    }

    fun onSearchHistory(keyword:CharSequence?){
        onTDEvent("搜索惊喜")
        RecordBusiness.postSearchWord(keyword.toString())
    }

    // Converts each shown item into a report record that carries the user id and current location
    // string, and sends them in one body whose count is the input list's size.
    fun onViewHistoryList(list:List<HistoryBean>?){
        list ?: return
        if(list.size<=0) return
        val targetList = mutableListOf<SdpViewHistoryListBody.DataBean>()
        list.forEach { historyBean ->
            val dataBean = SdpViewHistoryListBody.DataBean()
            dataBean.uid = OifiUiInstance.getUid()
            dataBean.soundbusts = historyBean.rid
            dataBean.merchant_name = historyBean.subTitle
            dataBean.activity_name = historyBean.tit
            dataBean.receive_time = historyBean.ts
            dataBean.receive_location = historyBean.address
            dataBean.cpm_location = OifiUiConfig.getLocationString()
            dataBean.url = historyBean.content
            targetList.add(dataBean)
        }
        RecordBusiness.postSdpViewHistoryList(SdpViewHistoryListBody(list.size, targetList))
    }

}
