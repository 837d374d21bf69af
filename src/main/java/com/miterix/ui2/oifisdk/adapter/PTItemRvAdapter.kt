/*
 * Binds the pieces of one puzzle into a nested grid cell by cell: padding from itemPadding, the
 * piece image, a gray overlay and a 1-based index badge. SupportPTAdapter creates one of these for
 * each puzzle card and passes in that award's piece list.
 */
package com.miterix.ui2.oifisdk.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseJiziBean
import com.miterix.ui2.oifisdk.utils.ImgLoader
import com.miterix.ui2.oifisdk.view.CircleIndexView
import java.util.ArrayList

/**
 * @className: PTItemRvAdapter
 * 惊喜拼图的拼图items里嵌套的recyclerView的adapter
 */

class PTItemRvAdapter(cxt: Context
                      , data: MutableList<SurpriseJiziBean.AwardListBean.WordRecordsBean> = ArrayList<SurpriseJiziBean.AwardListBean.WordRecordsBean>()
                     )
    : OifiBaseRvAdapter<SurpriseJiziBean.AwardListBean.WordRecordsBean>(cxt, R.layout.item_pt_inner_rv, data) {


    var itemPadding = 5
    /**
     * Called without an argument it sets 0, unlike the field's initial 5; the value is read in
     * convert, so it applies only to cells bound afterwards.
     */
    fun resetPadding(padding: Int = 0) {
        itemPadding = padding
    }

    override fun convert(helper: BaseViewHolder?, item: SurpriseJiziBean.AwardListBean.WordRecordsBean?) {
        if (helper == null || item == null) return
        val fl = helper.getView<FrameLayout>(R.id.fl_pt_item_inner_rv)
        fl.setPadding(itemPadding,itemPadding,itemPadding,itemPadding)
        val iv_pt_inner_img = helper.getView<ImageView>(R.id.iv_pt_inner_img)
        ImgLoader.displayImg(mContext, item.character, iv_pt_inner_img)
        val iv_pt_inner_img_gray = helper.getView<ImageView>(R.id.iv_pt_inner_img_gray)

        val civPtIndex = helper.getView<CircleIndexView>(R.id.civ_pt_index)
        // charInx is zero-based, so a piece with charInx 0 shows "1".
        civPtIndex.setText((item.charInx+1).toString())
        //num>0说明用户有，否则用户没有
        val hasPt = item.num == 0
        if (hasPt) {
            iv_pt_inner_img_gray.visibility = View.VISIBLE
            civPtIndex.visibility = View.VISIBLE
        } else {
            iv_pt_inner_img_gray.visibility = View.INVISIBLE
            civPtIndex.visibility = View.INVISIBLE
        }
    }
}
