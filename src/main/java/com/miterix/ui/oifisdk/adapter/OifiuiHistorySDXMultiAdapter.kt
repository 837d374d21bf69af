/*
 * Binds each HistoryBean row into a swipe-to-delete item whose root view is a CstSwipeDelMenu.
 * convert hands every row to bindItem, which shows the time, the title and the address, putting
 * lazily loaded placeholder strings in place of a blank title or address. Tapping the delete area
 * reports the row's adapter position to the OnSwipeListener set through setOnDelListener, then
 * closes the menu.
 */
package com.miterix.ui.oifisdk.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.miterix.ui.oifisdk.R
import com.miterix.ui.oifisdk.callback.OnSwipeListener
import com.miterix.ui.oifisdk.database.HistoryBean
import com.miterix.ui.oifisdk.getResString
import com.miterix.ui.oifisdk.msec2dateChinese
import com.miterix.ui.oifisdk.utils.IImgLoader
import com.miterix.ui.oifisdk.view.CstSwipeDelMenu

class OifiuiHistorySDXMultiAdapter(data: MutableList<HistoryBean>? = mutableListOf(), mCxt: Context? = null) : BaseQuickAdapter<HistoryBean, BaseViewHolder>(R.layout.oifiui_item_history_sdsm_normal, data) {

    private var context: Context? = null
    private var delListener: OnSwipeListener? = null
    private var imgLoader: IImgLoader? = null

    init {
        context = mCxt
    }

    override fun convert(holder: BaseViewHolder?, item: HistoryBean?) {
        bindItem(holder, item)
    }

    fun setOnDelListener(mOnDelListener: OnSwipeListener?) {
        delListener = mOnDelListener
    }

    fun setImgLoader(loader: IImgLoader?) {
        imgLoader = loader
    }

    protected fun bindItem(holder: BaseViewHolder?, bean: HistoryBean?) {
        if (holder != null) {
            val address = bean?.address
            // A null, empty or whitespace-only address shows the noAddress placeholder. The title
            // is handled the same way with noTitle.
            val finalLocationAddress = if (address.isNullOrBlank()) noAddress else address
            val midTitle = bean?.tit
            val title = if (midTitle.isNullOrBlank()) noTitle else midTitle

            // The cast needs the item layout's root to be a CstSwipeDelMenu, or binding throws
            // ClassCastException.
            val menu = holder.itemView as CstSwipeDelMenu
            menu.setIos(true).setLeftSwipe(true)
            // A null bean or timestamp shows the current time.
            holder.setText(R.id.tv_time, msec2dateChinese(bean?.ts ?: System.currentTimeMillis()))
            holder.setText(R.id.tv_title, title)
            holder.setText(R.id.tv_location, finalLocationAddress)
            // adapterPosition is read at tap time, not at bind time, so a row that has moved since
            // binding reports its current index.
            holder.getView<View>(R.id.rl_delete).setOnClickListener {
                delListener?.onDel(holder.adapterPosition)
                menu.quickClose()
            }
            // Every row gets the same website label and colour, whatever the bean holds.
            holder.setText(R.id.tv_type, getResString(R.string.oifiui_history_type_website))
            holder.setBackgroundRes(R.id.tv_type, R.color.oifiui_history_type_website)
            holder.getView<View>(R.id.rl_delete).setOnClickListener {
                delListener?.onDel(holder.adapterPosition)
                menu.quickClose()
            }
        }
    }

    /**
     * Resolved on first use, then cached for the adapter's lifetime.
     */
    private val noTitle by lazy { getResString(R.string.oifiui_history_no_title) }
    private val noAddress by lazy { getResString(R.string.oifiui_history_no_address) }
}
