/*
 * Renders TicketRepair rows and reports button taps to an optional listener as type codes: 0 for
 * refund detail, 1 for apply refund and 2 for feedback. The status of each row decides which
 * single action button, if any, is visible. The list is held by reference, so the owner edits it
 * and calls notifyDataSetChanged to update the rows.
 */
package com.elterix.transit.ui.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.ticket.TicketRepair;
import com.elterix.transit.ui.TransitViewHolder;
import com.elterix.transit.ui.databinding.TransitLayoutMaintenanceProgressBinding;

import java.util.List;

/**
 * 维修进度内容
 **/
class MaintenanceProgressAdapter extends RecyclerView.Adapter<TransitViewHolder<TransitLayoutMaintenanceProgressBinding>> {

  /**
   * This is the caller's list, not a copy, so its changes show up after a notify call.
   */
  private final List<TicketRepair> ticketRepairList;
  /**
   * May be null, in which case taps are ignored.
   */
  private final OnItemClickedListener listener;


  interface OnItemClickedListener {

    /**
     * type is 0, 1 or 2, as sent by refundDetail, applyRefund and feedback.
     */
    void onItemClicked(int type, TicketRepair ticketRepair);

  }

  public MaintenanceProgressAdapter(@NonNull List<TicketRepair> ticketRepairList, @Nullable OnItemClickedListener listener) {
    this.ticketRepairList = ticketRepairList;
    this.listener = listener;
  }

  @NonNull
  @Override
  public TransitViewHolder<TransitLayoutMaintenanceProgressBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    TransitLayoutMaintenanceProgressBinding binding = TransitLayoutMaintenanceProgressBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new TransitViewHolder<>(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull TransitViewHolder<TransitLayoutMaintenanceProgressBinding> holder, int position) {
    TicketRepair ticketRepair = ticketRepairList.get(position);
    holder.binding.setTicketRepair(ticketRepair);
    // Every branch sets all three buttons because holders are recycled, and a skipped button would
    // keep the visibility from the row bound before. Status "3" shows apply refund, "4" shows
    // refund detail, "5" shows feedback, and any other status shows none.
    switch (ticketRepair.getStatus()) {
      case "3":
        holder.binding.btnApplyRefund.setVisibility(View.VISIBLE);
        holder.binding.btnFeedback.setVisibility(View.GONE);
        holder.binding.btnRefundDetail.setVisibility(View.GONE);
        break;
      case "4":
        holder.binding.btnRefundDetail.setVisibility(View.VISIBLE);
        holder.binding.btnFeedback.setVisibility(View.GONE);
        holder.binding.btnApplyRefund.setVisibility(View.GONE);
        break;
      case "5":
        holder.binding.btnFeedback.setVisibility(View.VISIBLE);
        holder.binding.btnApplyRefund.setVisibility(View.GONE);
        holder.binding.btnRefundDetail.setVisibility(View.GONE);
        break;
      default:
        holder.binding.btnFeedback.setVisibility(View.GONE);
        holder.binding.btnApplyRefund.setVisibility(View.GONE);
        holder.binding.btnRefundDetail.setVisibility(View.GONE);
        break;
    }
    // Shown for every status.
    holder.binding.groupExpectedRefundAmount.setVisibility(View.VISIBLE);
    // Listeners are reset on each bind so they capture this position's ticket rather than one from
    // an earlier bind of the same holder.
    holder.binding.btnRefundDetail.setOnClickListener(view -> refundDetail(ticketRepair));
    holder.binding.btnApplyRefund.setOnClickListener(view -> applyRefund(ticketRepair));
    holder.binding.btnFeedback.setOnClickListener(view -> feedback(ticketRepair));
  }

  @Override
  public int getItemCount() {
    return ticketRepairList.size();
  }

  private void refundDetail(@NonNull TicketRepair ticketRepair) {
    if (null != listener) {
      listener.onItemClicked(0, ticketRepair);
    }
  }

  private void applyRefund(@NonNull TicketRepair ticketRepair) {
    if (null != listener) {
      listener.onItemClicked(1, ticketRepair);
    }
  }

  private void feedback(@NonNull TicketRepair ticketRepair) {
    if (null != listener) {
      listener.onItemClicked(2, ticketRepair);
    }
  }

}
