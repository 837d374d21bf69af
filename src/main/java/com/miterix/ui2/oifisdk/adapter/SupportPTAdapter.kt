/*
 * Binds each puzzle award card. It builds a nested PTItemRvAdapter grid from the award's piece
 * list, sets the exchange button's look from status, and renders a subtitle with the award name
 * colored. Piece clicks in the inner grid are forwarded to onPtImgClickListener with the outer
 * award and the piece's inner position. The exchange button and rule icon are registered as child
 * clicks for the base adapter's child-click listener. A new inner adapter and layout manager are
 * created on every bind.
 */
package com.miterix.ui2.oifisdk.adapter

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseJiziBean
import com.miterix.ui2.oifisdk.view.GridSpacingItemDecoration
import java.util.ArrayList
import java.util.Locale

/**
 * @className: SupportPTAdapter
 */

class SupportPTAdapter(cxt: Context, data: MutableList<SurpriseJiziBean.AwardListBean> = ArrayList<SurpriseJiziBean.AwardListBean>())
    : OifiBaseRvAdapter<SurpriseJiziBean.AwardListBean>(cxt, R.layout.sdt_item_surprise_pintu, data) {

    interface OnPtImgClickListener {
        fun onImageClick(itemBean: SurpriseJiziBean.AwardListBean, position: Int)
    }

    /**
     * Read when a piece is clicked, so it can be assigned after binding; while it is null, piece
     * clicks are dropped.
     */
    var onPtImgClickListener: OnPtImgClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: SurpriseJiziBean.AwardListBean?) {
        val ptList: List<SurpriseJiziBean.AwardListBean.WordRecordsBean>? = item?.wordRecords
        // Nothing is bound when the piece list is null or empty, or when the holder or item is
        // null.
        if (ptList != null && !ptList.isEmpty() && helper != null && item != null) {
            val ptCount = ptList.size
            // Columns are the square root rounded down. 9 pieces give a 3x3 grid; 10 pieces also
            // give 3 columns plus a fourth row holding one piece; 1 to 3 pieces give a single
            // column.
            val size = Math.sqrt(ptCount.toDouble()).toInt()
            val rv = helper.getView<RecyclerView>(R.id.rv_item_pt)
            // mContext must be non-null here, or the !! throws.
            val itemRvAdapter = PTItemRvAdapter(mContext!!, ptList.toMutableList())
            itemRvAdapter.setOnItemClickListener { _, _, position ->
                onPtImgClickListener?.onImageClick(item, position)
            }

            rv.layoutManager = GridLayoutManager(mContext, size)
            // 移除重复的 item间距
            val itemDecorationCount = rv.itemDecorationCount
            for (i in 0 until itemDecorationCount) {
                rv.removeItemDecorationAt(i)
            }
            //添加item 间距
            rv.addItemDecoration(GridSpacingItemDecoration(size, 2, false,0))
            rv.adapter = itemRvAdapter

            val rvBtn = helper.getView<TextView>(R.id.tv_pt_exchange_btn)
            if (rvBtn != null) {
                // Only status 0 disables the button. A status outside 0 to 2 leaves it enabled and
                // keeps the stamp, text and background from the card the holder showed before.
                rvBtn.isEnabled = item.status != 0
                when (item.status) {
                    0 -> { //不能兑换
                        helper.setGone(R.id.iv_pt_have_exchanged, false)
                                .setText(R.id.tv_pt_exchange_btn, R.string.exchange_immediately)
                                .setBackgroundRes(R.id.tv_pt_exchange_btn, R.drawable.oifi_shape_rect_bottom_round_disable)
                    }
                    1 -> { //可以兑换
                        helper.setGone(R.id.iv_pt_have_exchanged, false)
                                .setText(R.id.tv_pt_exchange_btn, R.string.exchange_immediately)
                                .setBackgroundRes(R.id.tv_pt_exchange_btn, R.drawable.oifi_shape_rect_bottom_round_red)

                    }
                    2 -> {//已经兑换
                        helper.setGone(R.id.iv_pt_have_exchanged, true)
                                .setText(R.id.tv_pt_exchange_btn, R.string.have_exchanged)
                                .setBackgroundRes(R.id.tv_pt_exchange_btn, R.drawable.oifi_shape_rect_bottom_round_disable)
                    }
                }

            }

            val awardName = item.awardName
            awardName?.let {
                val countInfo = item.awardQuantity.toString()
                // Example: 9 pieces and an award name X give 集齐9张送X; the color span covers the
                // first occurrence of the name that indexOf finds.
                val info = String.format(Locale.CHINA,"集齐%s张送%s", ptCount, awardName)
                val startIndex = info.indexOf(awardName)
                val endIndex = startIndex + awardName.length

                val startIndexCount = info.lastIndexOf(countInfo)
                val endIndexCount = startIndexCount + countInfo.length
                val sbs = SpannableStringBuilder(info)
                sbs.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                //已经将副标题设置了颜色
                helper.setText(R.id.tv_pt_subtitle, sbs)
            }
            // Registered on every bind, so taps on these two views reach the base adapter's
            // child-click listener with this card's position.
            helper.addOnClickListener(R.id.tv_pt_exchange_btn)
            helper.addOnClickListener(R.id.iv_pt_rule)
        }
    }

    /**
     * This is a getter, so each access builds a new span with the sdx_red color resolved from
     * mContext, and every SpannableStringBuilder gets its own span instance.
     */
    private val foregroundColorSpan: ForegroundColorSpan
        get() {
            val foreColor = ResourcesCompat.getColor(mContext.resources, R.color.sdx_red, null)
            return ForegroundColorSpan(foreColor)
        }

}
