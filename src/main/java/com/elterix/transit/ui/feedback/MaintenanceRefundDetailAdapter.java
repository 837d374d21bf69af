/*
 * Binds each TicketRefundDetail in the list to one row of the detail layout. The list belongs to
 * the caller, which clears or fills it and then notifies the adapter.
 */
package com.elterix.transit.ui.feedback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.ticket.TicketRefundDetail;
import com.elterix.transit.ui.TransitViewHolder;
import com.elterix.transit.ui.databinding.TransitLayoutMaintenanceDetailBinding;

import java.util.List;

/**
 * 维修任务详情内容
 **/
class MaintenanceRefundDetailAdapter extends RecyclerView.Adapter<TransitViewHolder<TransitLayoutMaintenanceDetailBinding>> {

  /**
   * Held by reference, so getItemCount always reads the current size.
   */
  private final List<TicketRefundDetail> refundDetails;

  public MaintenanceRefundDetailAdapter(@NonNull List<TicketRefundDetail> refundDetails) {
    this.refundDetails = refundDetails;
  }

  @NonNull
  @Override
  public TransitViewHolder<TransitLayoutMaintenanceDetailBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    TransitLayoutMaintenanceDetailBinding binding = TransitLayoutMaintenanceDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new TransitViewHolder<>(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull TransitViewHolder<TransitLayoutMaintenanceDetailBinding> holder, int position) {
    TicketRefundDetail detail = refundDetails.get(position);
    // The layout fills its fields from the bound detail object.
    holder.binding.setDetail(detail);
  }

  @Override
  public int getItemCount() {
    return refundDetails.size();
  }

}
