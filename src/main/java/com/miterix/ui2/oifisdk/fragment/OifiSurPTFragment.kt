/*
 * Shows a refreshable list of puzzle awards and lets the user redeem one with a password. initView
 * attaches the lazily built adapter and calls loadData, which fetches the award history when
 * online and stores it in the puzzle cache, or shows that cache when offline. Tapping an item's
 * exchange button stores the item in mCurrentExchangeItemBean and opens an ExchangeDialog. The
 * dialog's confirm calls exchange, which takes and clears the stored item, sends the request and
 * passes the reply to updateExchangeResult. On success that method marks the item exchanged and
 * writes the adapter's list back to the cache.
 */
package com.miterix.ui2.oifisdk.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.adapter.SupportPTAdapter
import com.miterix.ui2.oifisdk.bean.surprise.ExchangeBean
import com.miterix.ui2.oifisdk.bean.surprise.GJExchangeBean
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseJiziBean
import com.miterix.ui2.oifisdk.net.OifiAPIRequest
import com.miterix.ui2.oifisdk.net.OifiErrorEntity
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback
import com.miterix.ui2.oifisdk.utils.OifiLibUtils
import com.miterix.ui2.oifisdk.utils.OifiSpManager
import com.miterix.ui2.oifisdk.view.CommonInputBuilderDialog
import com.miterix.ui2.oifisdk.view.ExchangeDialog
import com.miterix.ui2.oifisdk.view.OifiComInputBuilderDialog
import com.miterix.ui2.oifisdk.view.OifiRefreshLayout

import retrofit2.Call
import retrofit2.Response

class OifiSurPTFragment : OifiBaseFragment() {

    private lateinit var mRefreshLayout: OifiRefreshLayout
    private lateinit var rv: RecyclerView

    /**
     * Null until an exchange button is tapped, and null again once exchange has sent its request.
     */
    internal var mCurrentExchangeItemBean: SurpriseJiziBean.AwardListBean? = null

    /**
     * Built on first access, which initView makes, and needs a non-null activity, so reading it
     * before the fragment is attached throws.
     */
    private val mAdapter: SupportPTAdapter by lazy {
        val ptAdapter = SupportPTAdapter(activity!!)
        ptAdapter.setupEmptyAndFinishLogic(R.layout.oifi_surprise_rv_emptyview, R.id.tv_get_surprise, this, "拼图")
        ptAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val itemBean = adapter.data[position] as? SurpriseJiziBean.AwardListBean ?: return@OnItemChildClickListener
            when (view.id) {
                R.id.iv_pt_rule -> {
                    // 规则点击
                    onTDEvent("兑换规则")
                    // The same checked awardName fills both the message and its detail, and the
                    // detail is aligned to the start.
                    OifiComInputBuilderDialog.Builder().setTypeCode(2000).setExtraIconUrl(itemBean.awardImageUrl).setExtraMsg(ptAdapter.checkString(itemBean.awardName)).setExtraMsgDetail(ptAdapter.checkString(itemBean.awardName)).setExtraMsgDetailGravity(Gravity.START).setCancelable(true)
                        .create().show(childFragmentManager, "type-msg")
                }
                R.id.tv_pt_exchange_btn -> {
                    // 立即兑换点击
                    onTDEvent("立即兑换")
                    // exchange() sends the item stored here once the dialog confirms, so it must be
                    // set before the dialog is shown.
                    mCurrentExchangeItemBean = itemBean
                    val newInstance = ExchangeDialog.newInstance(itemBean.awardRecordId, itemBean.merchantId)
                    newInstance.setListener(mExchangeListener)
                    // For items with status 2, the dialog is shown with its second way hidden.
                    if (itemBean.status == 2) {
                        newInstance.hideWay2()
                    }
                    // The non-null assertion throws if the fragment is no longer attached to a
                    // fragment manager.
                    newInstance.show(fragmentManager!!, "type-input")
                }
            }
        }
        ptAdapter.setOnPtImgClickListener(object : SupportPTAdapter.OnPtImgClickListener {
            override fun onImageClick(itemBean: SurpriseJiziBean.AwardListBean, position: Int) {
                itemBean.wordRecords?.let {
                    // A null or empty record list opens no dialog.
                    if (it.isEmpty()) return
                    CommonInputBuilderDialog.Builder().setTypeCode(2000).showPintuImages(itemBean.awardName, it, position).setExtraMsg("拼图").setExtraMsgBold(true)
                        .showTitleHRIcon().showOnlyOneConfirmBtn().create().show(fragmentManager, "mEventType-pintu")
                }
            }
        })
        ptAdapter
    }

    /**
     * Only confirm does anything. Cancel and dismiss leave the stored item in place, and the next
     * exchange tap overwrites it.
     */
    internal val mExchangeListener: OifiComInputBuilderDialog.OnInputClickListener = object : OifiComInputBuilderDialog.OnInputClickListener {

        override fun onInputConfirm(inputMsg: String, type: Int) {
            exchange(inputMsg)
        }

        override fun onInputCancel() {

        }

        override fun onDismiss() {

        }
    }

    internal fun exchange(pwd: String) {
        // When offline, this returns before the stored item is read, so it stays selected for a
        // later confirm.
        if (!OifiLibUtils.isNetWorkConnected()) {
            OifiLibUtils.toastShow(R.string.sdx_network_error)
            return
        }

        // The item stored when the exchange button was tapped is used, so with no stored item
        // nothing is sent.
        val awardListBean = mCurrentExchangeItemBean
        if (awardListBean != null) {
            // The request carries the entered password plus the award's number and record id.
            val fieldMap = HashMap<String, String>()
            fieldMap.put("password", pwd)
            fieldMap.put("awardNo", awardListBean.awardNo)
            fieldMap.put("awardRecordId", awardListBean.awardRecordId)
            // The stored item is cleared before the request, so a repeated confirm cannot resend
            // the same award. The callbacks use the captured awardListBean, so later taps cannot
            // change which item is updated.
            mCurrentExchangeItemBean = null
            OifiAPIRequest.exchangeAward(fieldMap, object : OifiRestfulCallback<ExchangeBean>() {
                override fun onRestfulSucceed(call: Call<ExchangeBean>, response: Response<ExchangeBean>, dataBean: ExchangeBean) {
                    super.onRestfulSucceed(call, response, dataBean)
                    updateExchangeResult(dataBean, awardListBean)
                }

                override fun onRestfulFail(call: Call<ExchangeBean>, response: Response<ExchangeBean>?, errorEntity: OifiErrorEntity) {
                    super.onRestfulFail(call, response, errorEntity)
                    // An HTTP error body is parsed as an ExchangeBean, so server statuses such as
                    // a wrong password are still reported. A body that cannot be read or parsed
                    // shows the generic system-error toast. With a null response, nothing beyond
                    // the base callback runs.
                    if (response != null && response.errorBody() != null) {
                        try {
                            updateExchangeResult(OifiLibUtils.getGson().fromJson(response.errorBody()!!.string(), ExchangeBean::class.java), awardListBean)
                        } catch (e: Exception) {
                            OifiLibUtils.toastShow(R.string.system_error)
                        }

                    }
                }
            })

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.oifi_common_rv, container, false)
    }

    override fun initView() {
        // The casts assume the oifi_common_rv layout holds these two views with these ids.
        mRefreshLayout = findViewById(R.id.layout_srl) as OifiRefreshLayout
        rv = findViewById(R.id.comm_rv) as RecyclerView
        // A pull-to-refresh runs the same load as the first display.
        mRefreshLayout.setOnRefreshListener { this.loadData() }
        rv.layoutManager = LinearLayoutManager(activity!!)
        rv.adapter = mAdapter
        loadData()
    }

    /**
     * A null result does nothing. Status 1 counts as success, 3 as a wrong password and 5 as a
     * failed exchange, and any other status shows the system-error toast.
     */
    private fun updateExchangeResult(result: ExchangeBean?, targetItemBean: SurpriseJiziBean.AwardListBean?) {
        if (result != null) {
            when (result.status) {
                1 -> {
                    OifiLibUtils.toastShow(R.string.exchange_success)
                    // The success path expects a non-null target. It marks only that item and then
                    // redraws the whole list.
                    targetItemBean!!.setHaveExchange()
                    mAdapter.notifyDataSetChanged()
                    //兑换成功需要更新缓存
                    val pintuCache = OifiSpManager.getPintuCache()
                    // The cached bean keeps its other fields and gets the adapter's current list,
                    // which now includes the exchanged flag.
                    pintuCache.awardList = mAdapter.data
                    OifiSpManager.setPintuCache(pintuCache)
                }
                3 -> OifiLibUtils.toastShow(R.string.wrong_password)
                5 -> OifiLibUtils.toastShow(R.string.exchange_fail)
                else -> OifiLibUtils.toastShow(R.string.system_error)
            }
        }
    }

    private fun updateExchangeResult(result: GJExchangeBean?, targetItemBean: SurpriseJiziBean.AwardListBean?) {
    }

    private fun loadData() {
        // The spinner is turned on first, and each branch below turns it off.
        mRefreshLayout.isRefreshing = true
        if (OifiLibUtils.isNetWorkConnected()) {
            OifiAPIRequest.getPintuHistory(object : OifiRestfulCallback<SurpriseJiziBean>() {
                override fun onRestfulSucceed(call: Call<SurpriseJiziBean>?, response: Response<SurpriseJiziBean>?, dataBean: SurpriseJiziBean?) {
                    super.onRestfulSucceed(call, response, dataBean)
                    mRefreshLayout.isRefreshing = false
                    // The whole response bean is cached, even when null, before the list is
                    // replaced.
                    OifiSpManager.setPintuCache(dataBean)
                    dataBean?.let {
                        mAdapter.setNewData(dataBean.awardList)
                    }
                }
                // On total failure only the spinner stops, and the list keeps whatever it showed
                // before.
                override fun onTotalFailure(haveToast: Boolean, throwable: Throwable?) {
                    super.onTotalFailure(haveToast, throwable)
                    mRefreshLayout.isRefreshing = false
                }
            })
        } else {
            val cache =
                OifiSpManager.getPintuCache()
            // Offline, the list changes only when the cache and its award list are both present.
            // Otherwise the current rows stay.
            if (cache != null && cache.awardList != null) {
                mAdapter.setNewData(cache.awardList)
            }
            mRefreshLayout.isRefreshing = false

        }
    }

    companion object {

        /**
         * Arguments are an empty Bundle, so callers pass nothing in.
         */
        @JvmStatic
        fun newInstance(): OifiSurPTFragment {
            val args = Bundle()
            val fragment = OifiSurPTFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
