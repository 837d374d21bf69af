/*
 * Binds each refund log entry to one row layout in a RecyclerView, one row per list element in
 * list order. The list reference is stored as given, so later changes to it appear only after the
 * adapter is notified.
 */
package com.elterix.transit.ui.order;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.model.RefundOrderDetailsInfo;
import com.elterix.transit.ui.TransitViewHolder;
import com.elterix.transit.ui.databinding.TransitLayoutRefundDetailsItemBinding;

import java.util.List;

public class OrderDetailsRefundListAdapter extends RecyclerView.Adapter<TransitViewHolder<TransitLayoutRefundDetailsItemBinding>> {
    private final List<RefundOrderDetailsInfo.RefundList> refundList;

    public OrderDetailsRefundListAdapter(List<RefundOrderDetailsInfo.RefundList> refundList) {
        this.refundList = refundList;
    }

    @NonNull
    @Override
    public TransitViewHolder<TransitLayoutRefundDetailsItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the row layout's own layout params apply.
        TransitLayoutRefundDetailsItemBinding binding = TransitLayoutRefundDetailsItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new TransitViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TransitViewHolder<TransitLayoutRefundDetailsItemBinding> holder, int position) {
        // position always lies between 0 and getItemCount() - 1, which is bounded by the size of
        // this same list.
        RefundOrderDetailsInfo.RefundList item = refundList.get(position);
        holder.binding.setRefundInfo(item);
    }

    @Override
    public int getItemCount() {
        return refundList.size();
    }
}
