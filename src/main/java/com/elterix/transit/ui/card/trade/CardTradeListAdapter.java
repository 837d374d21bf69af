/*
 * Shows a list of trade records in a RecyclerView. Each row inflates the trade-list item binding,
 * wraps it in a TransitViewHolder, and hands the record at that position to the binding's
 * tradeRecord variable.
 */
package com.elterix.transit.ui.card.trade;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.oem.card.TradeRecord;
import com.elterix.transit.ui.TransitViewHolder;
import com.elterix.transit.ui.databinding.TransitLayoutCardTradeListItemBinding;

import java.util.List;

public class CardTradeListAdapter extends RecyclerView.Adapter<TransitViewHolder<TransitLayoutCardTradeListItemBinding>> {


    /**
     * Held by reference, not copied. The owner changes this same list, so it must call a notify
     * method to keep getItemCount in step with the rows shown.
     */
    private final List<TradeRecord> dataSource;

    public CardTradeListAdapter(List<TradeRecord> dataSource) {
        this.dataSource = dataSource;
    }


    @Override
    public TransitViewHolder<TransitLayoutCardTradeListItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToParent false because the RecyclerView attaches item views itself.
        TransitLayoutCardTradeListItemBinding binding = TransitLayoutCardTradeListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TransitViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(TransitViewHolder<TransitLayoutCardTradeListItemBinding> holder, int position) {
        holder.binding.setTradeRecord(dataSource.get(position));
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }


}
