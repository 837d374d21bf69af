/*
 * Shows stored history entries in a searchable list and lets the user open, swipe-delete or clear
 * them, reporting views, clicks and clears to the hosting activity when it implements
 * IOifiuiHistorySdpAction. Data flows from HistoryViewModel's LiveData through a single observer
 * into the adapter, and that observer is detached and re-attached after each search-text change. A
 * click marks the entry as read in memory and in DbHelper, then opens a web or image screen chosen
 * by the entry's type. Visible entries are reported after layout passes, when scrolling stops and
 * after data updates, and a set of hash values stops any entry from being reported twice.
 */
package com.miterix.ui.oifisdk.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.miterix.ui.oifisdk.R
import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.showToast
import com.miterix.ui.oifisdk.adapter.OifiuiHistorySDXMultiAdapter
import com.miterix.ui.oifisdk.base.BaseOifiFragment
import com.miterix.ui.oifisdk.callback.IOifiuiHistorySdpAction
import com.miterix.ui.oifisdk.callback.OnSwipeListener
import com.miterix.ui.oifisdk.database.DbHelper
import com.miterix.ui.oifisdk.database.HistoryBean
import com.miterix.ui.oifisdk.utils.IImgLoader
import com.miterix.ui.oifisdk.utils.Logger
import com.miterix.ui.oifisdk.utils.OifiuiCommonUtil
import com.miterix.ui.oifisdk.view.OifiSearchView
import com.miterix.ui.oifisdk.view.OifiuiSpacesItemDecoration
import com.miterix.ui.oifisdk.viewmodel.HistoryViewModel
import kotlinx.android.synthetic.main.oifiui_fragment_history.*

@Keep
open class OifiHistoryFragment : BaseOifiFragment() {

    // Assigned in onCreate, so every method that uses it must run after that.
    private lateinit var historyViewModel: HistoryViewModel

    // Set from initRecyclerView in initView; calls made through it do nothing while it is still
    // null.
    private var mSdxAdapter: BaseQuickAdapter<HistoryBean, BaseViewHolder>? = null
    private val SDP_TAG = "sdp_record"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        historyViewModel = ViewModelProviders.of(this).get(HistoryViewModel::class.java)
        resetHistoryDataObserver()
    }

    // Holds the LiveData currently observed so that its observers can be removed before a new one
    // is attached.
    private var lastLiveDataObj: LiveData<List<HistoryBean>>? = null

    private fun resetHistoryDataObserver() {
        // Dropping the old observers first stops results for an earlier keyword from overwriting
        // the list after a new query is attached.
        lastLiveDataObj?.removeObservers(this)
        lastLiveDataObj = historyViewModel.getHistoryData().apply {
            observe(this@OifiHistoryFragment, object : Observer<List<HistoryBean>> {
                override fun onChanged(o: List<HistoryBean>) {
                    updateHistoryList(o)
                }

                fun updateHistoryList(list: List<HistoryBean>?) {
                    mSdxAdapter?.setNewData(list)
                    // With no entries, the right title area that holds the clear action is hidden,
                    // so clearing is offered only when there is something to clear.
                    if (list == null || list.isEmpty()) {
                        hideRightLayout()
                    } else {
                        showRightLayout()
                        // New data can change which entries are visible, so they are reported
                        // again here.
                        postShownItemInfo()
                    }
                }
            })
        }
    }

    override fun getPageTitle(): Int = R.string.oifiui_oifiui_history_title

    // Null by default; subclasses override it to give the adapter an image loader.
    open val imgLoader: IImgLoader?
        get() = null

    override fun getLayoutRes(): Int {
        return R.layout.oifiui_fragment_history
    }

    override fun initView() {
        mContainerActivity?.onVisitHistoryPage()
        setRightTitle(R.string.oifiui_clear_list)
        hideDividerLine()
        mSdxAdapter = initRecyclerView(rv_oifiui_history)
        initRecyclerViewAction()
        // UI type 2 uses a different search hint, white title texts and a transparent title bar
        // and background.
        if (2 == OifiUiSDK.getUIType()) {
            osv_search.setHintText(R.string.oifiui_sdx_search_surprise)
            setMiddleTextColor(Color.WHITE)
            setRightTitleTextColor(Color.WHITE)
            setTitleBarBackgroundColor(Color.TRANSPARENT)
            setFragmentBackgroundColor(Color.TRANSPARENT)
        }
        // The keyword must reach the view model before resetHistoryDataObserver fetches and
        // observes the data again, so this order matters.
        osv_search.setOnSearchInfoChangeListener(object : OifiSearchView.OnSearchInfoChangedListener {
            override fun onInputChanged(msg: CharSequence) {
                doOnSearchTextChanged(msg)
                mContainerActivity?.onSearchHistory(msg)
                historyViewModel.setSearchKeyWord(msg)
                resetHistoryDataObserver()
            }
        })
    }

    // Subclasses may override this to use another adapter; the return value becomes mSdxAdapter.
    protected open fun initRecyclerView(targetRv: RecyclerView) : BaseQuickAdapter<HistoryBean, BaseViewHolder>? {
        targetRv.layoutManager = LinearLayoutManager(activity).apply { orientation = RecyclerView.VERTICAL }
        return OifiuiHistorySDXMultiAdapter().apply {
            setEmptyView(layoutInflater.inflate(R.layout.oifiui_rv_emptyview, targetRv, false))
            setImgLoader(this@OifiHistoryFragment.imgLoader)
            setOnDelListener(object : OnSwipeListener {
                override fun onDel(pos: Int) {
                    // Deletion goes through the view model only; the list refreshes when the
                    // observer receives the new data.
                    val bean = mSdxAdapter?.data?.get(pos)
                    historyViewModel.deleteHistoryData(bean)
                }
            })
        }.also { targetRv.adapter = it }.apply {
            // Adds 10 dp of spacing, converted to pixels, as the second offset of the item
            // decoration.
            targetRv.addItemDecoration(OifiuiSpacesItemDecoration(0, OifiuiCommonUtil.dipToPx(activity, 10)))
        }
    }

    open fun doOnSearchTextChanged(msg: CharSequence) {}

    // Returning true skips the default open-and-mark-read path below, but the row is still
    // redrawn.
    open fun doOnItemClickAction(itemBean: HistoryBean): Boolean {
        return false
    }

    private fun initRecyclerViewAction() {
        rv_oifiui_history.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView?, e: MotionEvent?): Boolean {
                // A touch-down on the list takes focus away from the search box; returning false
                // lets the list handle the event normally.
                if (e?.action == MotionEvent.ACTION_DOWN) {
                    osv_search.clearSearchViewFocus()
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView?, e: MotionEvent?) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        // Reports visible items on each layout pass until the first drag removes this listener.
        rv_oifiui_history.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        rv_oifiui_history.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                osv_search.clearSearchViewFocus()
                val bean = mSdxAdapter?.data?.get(position)
                if (bean != null) {
                    Logger.d("initData onClickHistoryItem " + bean.rid, SDP_TAG)
                    // The second argument is true when the entry's status is not 0; the default
                    // path below sets status to 1, so a second click on the same entry passes
                    // true.
                    mContainerActivity?.onClickHistoryItem(bean.rid, bean.status != 0)
                    if (!doOnItemClickAction(bean)) {
                        // Status is set in memory before the content check, so an entry without
                        // content is still redrawn as read but is not updated in the database.
                        bean.status = 1
                        val content = bean.content
                        content?.let {
                            DbHelper.updateStatus(it, 1)
                            // Types other than "url" and "file" are only marked as read and open
                            // nothing.
                            when (bean.type) {
                                "url" -> {
                                    OifiuiWebviewActivity.start(activity!!, it, false, true, "url",
                                            bean.tit, bean.hasGuajiang)
                                }
                                "file" -> {
                                    // An SDK flag decides whether file entries open in the web
                                    // view or in the local image viewer.
                                    if (OifiUiSDK.isRedirectFileSonicToWebviewActivity()) {
                                        OifiuiWebviewActivity.start(activity!!, it, false, true, "file",
                                                bean.tit)
                                    } else {
                                        OifiuiShowLocalImgActivity.start(activity!!, it, bean.tit)
                                    }
                                }
                            }
                        }
                    }
                    mSdxAdapter?.notifyItemChanged(position)
                }
            }
        })

        rv_oifiui_history.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // When scrolling stops, entries that came into view are reported; the first
                    // drag removes the layout listener, and after that reports come only from
                    // scroll stops and data updates.
                    RecyclerView.SCROLL_STATE_IDLE -> postShownItemInfo()
                    RecyclerView.SCROLL_STATE_DRAGGING -> rv_oifiui_history.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }
            }
        })
    }

    private fun postShownItemInfo() {
        if (mSdxAdapter?.data?.isEmpty() == true) {
            return
        }
        val layoutManager = rv_oifiui_history.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Example: with one header and last visible position 5, endPosition becomes 4 and
            // items 0 to 4 are checked; if the data holds only 3 items it is clamped to 2. When
            // only the header is visible the result is negative and nothing is reported.
            val headerCount = mSdxAdapter!!.headerLayoutCount
            var endPosition = layoutManager.findLastVisibleItemPosition()
            //减去hearderView的数量
            endPosition -= headerCount
            if (endPosition >= 0) {
                if (endPosition >= mSdxAdapter!!.data.size) {
                    endPosition = mSdxAdapter!!.data.size - 1
                }
                val data = mSdxAdapter!!.data
                val list = ArrayList<HistoryBean>()
                // The scan starts at item 0, not at the first visible item, so entries scrolled
                // past are included; the hash set filters out those already sent.
                for (i in 0..endPosition) {
                    val hashValue = data[i].hashValue
                    // Nothing in this class clears the set, so an entry seen under one search
                    // keyword is not reported again under another.
                    if (!hasStatisticsSet.contains(hashValue)) {
                        list.add(data[i])
                        hasStatisticsSet.add(hashValue)
                    }
                }
                if (!list.isEmpty()) {
                    Logger.d("postShownItemInfo " + list.size + " " + hasStatisticsSet.size, SDP_TAG)
                    mContainerActivity?.onViewHistoryList(list)
                }

            }
        }
    }

    // A single instance is kept so that the same object can be removed on drag and in
    // onDestroyView.
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            postShownItemInfo()
        }
    }

    // Resolved on first use; if the activity does not implement the interface this is null and
    // every host callback is skipped.
    private val mContainerActivity: IOifiuiHistorySdpAction? by lazy {
        activity as? IOifiuiHistorySdpAction
    }

    // Built once on first use and then reused for every later clear request.
    private val mAlertDialog: AlertDialog by lazy {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.oifiui_common_dialog_title)
        builder.setMessage(R.string.oifiui_clear_tip)
        builder.setPositiveButton(R.string.oifiui_ok) { dialog, _ ->
            clearAllHistory()
            dialog.dismiss()
            hideRightLayout()
        }
        builder.setNegativeButton(R.string.oifiui_cancel, DismissOnClickListener)
        builder.create()
    }

    private fun clearAllHistory() {
        // Only a positive count of removed entries triggers the host report and the success toast.
        val clearHistoryData = historyViewModel.clearHistoryData()
        if (clearHistoryData > 0) {
            Logger.d("initData onClearHistory $clearHistoryData", SDP_TAG)
            mContainerActivity?.onClearHistory(clearHistoryData)
            activity.showToast(R.string.oifiui_history_clear_success)
        }
    }

    // Hash values of entries already reported; LinkedHashSet keeps them in insertion order.
    private var hasStatisticsSet: MutableSet<Int> = LinkedHashSet()

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the layout listener as the view goes away, since it reads rv_oifiui_history.
        rv_oifiui_history.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun topLeftClickAction() {
        super.topLeftClickAction()
        // The top-left action closes the whole hosting activity.
        activity?.finish()
    }

    override fun topRightClickAction() {
        super.topRightClickAction()
        osv_search.clearSearchViewFocus()
        // The dialog opens only when the list has entries and the dialog is not already on screen.
        if (mSdxAdapter?.data?.isEmpty() == false && !mAlertDialog.isShowing) {
            mAlertDialog.show()
        }
    }

    // Used by the cancel button; it only dismisses the dialog and leaves the history untouched.
    private object DismissOnClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
