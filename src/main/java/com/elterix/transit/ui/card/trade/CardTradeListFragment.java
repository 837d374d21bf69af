/*
 * Shows a card's consumption trades as a list. initView binds the fragment and hands the shared
 * tradeRecordList to a CardTradeListAdapter. initData then asks Transit for the card's trade
 * records, and the success callback refills that list, notifies the adapter and toggles the
 * empty-state layout. A failed request shows a service-error layer whose retry button runs
 * initData again.
 */
package com.elterix.transit.ui.card.trade;

import android.view.View;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.oem.card.TradeRecord;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.databinding.TransitFragmentCardTradeListBinding;

import java.util.ArrayList;
import java.util.List;

public class CardTradeListFragment extends BaseVBFragment<TransitFragmentCardTradeListBinding> {

    //    交易记录列表
    private final List<TradeRecord> tradeRecordList = new ArrayList<>();
    //    列表适配器
    private CardTradeListAdapter tradeListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_card_trade_list;
    }

    /**
     * tradeListAdapter is assigned here and dereferenced in the success callback, so this must run
     * before any fetch completes.
     */
    @Override
    protected void initView() {
//        设置点击监听
        binding.setFragment(this);
//        初始化列表，设置适配器
        tradeListAdapter = new CardTradeListAdapter(tradeRecordList);
        binding.recyclerView.setAdapter(tradeListAdapter);
    }

    @Override
    protected void initData() {
//        获取交易列表数据
        getCardTradeList();
    }

    @Override
    protected void observe() {
    }

    /**
     * 获取交易列表
     */
    private void getCardTradeList() {
        // Both callbacks dismiss the progress indicator, so each request shows and hides it once.
        showProgress();
        Transit.getCardTradeRecord(new TransitCallback<Card>() {
            @Override
            public void onSuccess(Card result) {
                dismissProgress();
                // Clearing first makes a retry replace the rows instead of appending to them. A
                // null card or a null record list leaves the list empty.
                tradeRecordList.clear();
                if (result != null) {
                    if (result.getTradeRecords() != null) {
                        for (TradeRecord tradeRecord : result.getTradeRecords()) {
                            /*
                              只添加消费交易到列表
                             */
                            if (tradeRecord.isConsumeType()) {
                                tradeRecordList.add(tradeRecord);
                            }
                        }
                    }
                }
                // The whole list may have changed, so a full refresh is used. Without it the
                // adapter would report the new size against stale rows.
                tradeListAdapter.notifyDataSetChanged();
                /*
                  如果列表为空，显示空白提示
                 */
                if (tradeListAdapter.getItemCount() > 0) {
                    binding.layoutEmpty.setVisibility(View.GONE);
                } else {
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(TransitException e) {
                dismissProgress();
                showServiceError();
            }
        });
    }

    private void showServiceError() {
        // The retry listener is set each time the error layer is shown, replacing any earlier one.
        binding.layoutServiceError.getRoot().setVisibility(View.VISIBLE);
        binding.layoutServiceError.tvRetry.setOnClickListener(v -> {
            // Retrying re-runs the whole fetch, which shows the progress indicator again, then
            // hides the error layer.
            initData();
            binding.layoutServiceError.getRoot().setVisibility(View.GONE);
        });
    }
}
