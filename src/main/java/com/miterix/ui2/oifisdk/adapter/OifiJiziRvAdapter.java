/*
 * Binds each award entry to an oifi_item_surprise_jizi row: the award image, an exchange button
 * styled by status, one SurpriseTianView per collected character record, a title, and a subtitle
 * whose award name and quantity are coloured. Clicks on tv_btn and iv_rule are registered as child
 * clicks through the base adapter, so the screen that owns the adapter handles them. Text and
 * click handling go through BaseViewHolder, while the image goes through ImgLoader with the
 * adapter's context.
 */
package com.miterix.ui2.oifisdk.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseJiziBean;
import com.miterix.ui2.oifisdk.utils.ImgLoader;
import com.miterix.ui2.oifisdk.view.SurpriseTianView;

import java.util.Locale;

public class OifiJiziRvAdapter extends OifiBaseRvAdapter<SurpriseJiziBean.AwardListBean> {
    private static final String TAG = "OifiJiziRvAdapter";

    private ForegroundColorSpan mSpan;

    public OifiJiziRvAdapter(Context context) {
        super(context, R.layout.oifi_item_surprise_jizi);
    }

    @Override
    protected void convert(BaseViewHolder helper, SurpriseJiziBean.AwardListBean item) {
        if (item == null || helper == null) {
            return;
        }

        ImageView shopIcon = helper.getView(R.id.iv_photo);
        ImgLoader.displayImg(getContext(), item.getAwardImageUrl(), shopIcon);

        TextView exchangeBtn = helper.getView(R.id.tv_btn);
        if (exchangeBtn != null) {
            // Status 0 gives a disabled button with fireworks hidden, 1 an enabled red button with
            // fireworks, and 2 the exchanged text on the disabled background while staying
            // enabled. Any other status changes nothing, so a recycled row keeps the button state
            // of the item it last showed.
            switch (item.getStatus()) {
                case 0:
                    exchangeBtn.setEnabled(false);
                    helper.setText(R.id.tv_btn, R.string.exchange_immediately)
                            .setGone(R.id.iv_fireworks, false)
                            .setBackgroundRes(R.id.tv_btn, R.drawable.oifi_shape_rect_bottom_round_disable);
                    break;
                case 1:
                    exchangeBtn.setEnabled(true);
                    helper.setText(R.id.tv_btn, R.string.exchange_immediately)
                            .setGone(R.id.iv_fireworks, true)
                            .setBackgroundRes(R.id.tv_btn, R.drawable.oifi_shape_rect_bottom_round_red);
                    break;
                case 2:
                    exchangeBtn.setEnabled(true);
                    helper.setText(R.id.tv_btn, R.string.have_exchanged)
                            .setGone(R.id.iv_fireworks, true)
                            .setBackgroundRes(R.id.tv_btn, R.drawable.oifi_shape_rect_bottom_round_disable);
                    break;
            }
        }


        LinearLayout llTianContainer = helper.getView(R.id.ll_tian_container);
        if (llTianContainer != null) {
            // Rows are recycled, so old character views must be removed first; otherwise each
            // rebind would add to the previous item's characters.
            llTianContainer.removeAllViews();
            if (item.getWordRecords() != null) {
                for (SurpriseJiziBean.AwardListBean.WordRecordsBean bean : item.getWordRecords()) {
                    SurpriseTianView surpriseTianView = new SurpriseTianView(getContext());
                    // setCount and setContent return the view itself, so the configured view can
                    // be passed straight to addView.
                    llTianContainer.addView(surpriseTianView.setCount(bean.getNum()).setContent(bean.getCharacter()));
                }
            }
        }

        helper.setText(R.id.tv_title, String.format("- %s -", item.getMerchantName()));
        // The quantity is turned into text so that its position inside the formatted sentence can
        // be found for colouring.
        String countInfo = item.getAwardQuantity() + "";
        String info = String.format(Locale.CHINA, "集齐以上文字将获得 %s 一份，共 %s 份", item.getAwardName(), countInfo);
        String awardName = String.valueOf(item.getAwardName());
        // indexOf finds the award name's first match, while lastIndexOf finds the quantity near
        // the sentence end. For an award named "2元券" with quantity 2, indexOf("2") would hit the
        // name, but lastIndexOf finds the trailing count. A null name prints as "null" in both
        // format and valueOf, so the indexes still match.
        int startIndex = info.indexOf(awardName);
        int length = awardName.length();
        int countIndex = info.lastIndexOf(countInfo);
        int countLength = countInfo.length();
        SpannableStringBuilder sbs = new SpannableStringBuilder(info);
        // Each setSpan gets a new span from getForegroundColorSpan, because setting the same span
        // object a second time would move it instead of adding a second coloured range.
        sbs.setSpan(getForegroundColorSpan(), startIndex, startIndex + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sbs.setSpan(getForegroundColorSpan(), countIndex, countIndex + countLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_subtitle, sbs);

        helper.addOnClickListener(R.id.tv_btn);
        helper.addOnClickListener(R.id.iv_rule);
    }

    /**
     * Builds a new colour span on each call so that the two ranges never share one span object.
     */
    private ForegroundColorSpan getForegroundColorSpan() {
        return new ForegroundColorSpan(getContext().getResources().getColor(R.color.sdx_tian_sub_title_color));
    }
}
