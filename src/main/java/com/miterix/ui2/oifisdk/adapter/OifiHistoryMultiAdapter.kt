/*
 * Binds HistoryBean records into swipe-to-delete history rows. Each bind fills the time, title,
 * address and subtitle text, falling back to string resources when fields are blank, and toggles
 * the unread dot and the thumbnail. It also wires the delete button, which reports the row's
 * adapter position through the OnSwipeListener given to setOnDelListener and then closes the row's
 * swipe menu. The item's root view is cast to CstSwipeDelMenu, so the layout must use that view as
 * its root.
 */
package com.miterix.ui2.oifisdk.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.miterix.ui.oifisdk.callback.OnSwipeListener
import com.miterix.ui.oifisdk.database.HistoryBean
import com.miterix.ui.oifisdk.view.CstSwipeDelMenu
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.utils.ImgLoader
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * @className: OifiHistoryMultiAdapter
 */

class OifiHistoryMultiAdapter(
        data: MutableList<HistoryBean>? = ArrayList<HistoryBean>(),
        var mCxt: Context? = null
) : OifiBaseRvAdapter<HistoryBean>(mCxt, R.layout.oifi_item_history_sdx_img, data) {

    /**
     * Read when the delete button is clicked, not at bind time, so it can be set after rows are
     * bound; while it is null, delete clicks only close the menu.
     */
    private var mOnSwipeListener: OnSwipeListener? = null

    fun setOnDelListener(mOnDelListener: OnSwipeListener?) {
        mOnSwipeListener = mOnDelListener
    }

    /**
     * Resolved once on first use and cached; if mCxt is null at that moment, the fallback stays
     * null for the adapter's lifetime.
     */
    private val noTitle  : String? by lazy { mCxt?.resources?.getString(R.string.oifiui_history_no_title) }
    private val noAddress by lazy { mCxt?.resources?.getString(R.string.oifiui_history_no_address) }

    override fun convert(mHolder: BaseViewHolder?, bean: HistoryBean?) {
        mHolder?.let {
            val address = if (bean?.address.isNullOrBlank()) noAddress else bean?.address
            val tit = if (bean?.tit.isNullOrBlank()) noTitle else bean?.tit
            it.itemView.run {
                this as CstSwipeDelMenu
                this.setIos(true)
                        .setLeftSwipe(true)
                // A null timestamp falls back to the current time, so the row shows the bind time;
                // a new formatter is built on each bind using the default locale.
                it.setText(R.id.tv_time, SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(Date(bean?.ts ?: System.currentTimeMillis())))
                it.setText(R.id.tv_title, tit)
                it.setText(R.id.tv_location, address)
                it.getView<View>(R.id.rl_delete)
                        .setOnClickListener { _ ->
                            mOnSwipeListener?.onDel(it.adapterPosition)
                            this.quickClose()
                        }
            }
            val subTitle = bean?.subTitle
            val s1 = if (subTitle.isNullOrBlank()) noTitle else subTitle
            it.setText(R.id.tv_shop_name, s1)
            // setGone shows the view only when its flag is true, so the shop-name row is hidden
            // for a blank subtitle and the noTitle fallback set just above is not seen; the
            // location row likewise hides for a blank address.
            it.setGone(R.id.ll_shop_name, !subTitle.isNullOrBlank())
            it.setGone(R.id.ll_location, !bean?.address.isNullOrBlank())
            // 设置小红点
            val hasRed: Boolean = bean != null && bean.status == 0
            it.setVisible(R.id.iv_no_read, hasRed)

            // This overrides the setVisible call above: the dot is VISIBLE for status 0 and GONE
            // for any other status or a null bean.
            it.setGone(R.id.iv_no_read, bean!=null &&bean.status==0)
            val url : String = bean?.thumbUrl ?: ""
            val isImgUrlValid =  url.isNotBlank()
            // The thumbnail is shown and loaded, with a loading placeholder, only when thumbUrl is
            // non-blank; otherwise it is GONE.
            it.setGone(R.id.iv_thumb, isImgUrlValid)
            if (isImgUrlValid) {
                val iv = it.getView<ImageView>(R.id.iv_thumb)
                ImgLoader.displayImg(context, url, iv, R.mipmap.comm_pic_loading)
            }
        }
    }

}
