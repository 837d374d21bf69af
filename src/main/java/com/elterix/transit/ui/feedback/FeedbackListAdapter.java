/*
 * Shows feedback tickets as rows of a RecyclerView. Each row's binding gets its Ticket, the status
 * text is colored by the ticket's status code, and a click passes that Ticket to the listener. Row
 * ids are parsed from the ticket id. Rows are read straight from the list given to the
 * constructor, so the owner must call a notify method after changing that list.
 */
package com.elterix.transit.ui.feedback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.ticket.Ticket;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.TransitViewHolder;
import com.elterix.transit.ui.databinding.TransitLayoutFeedbackListItemBinding;

import java.util.List;

/**
 * Rows are held in TransitViewHolder, which exposes the generated binding as holder.binding.
 */
public class FeedbackListAdapter extends RecyclerView.Adapter<TransitViewHolder<TransitLayoutFeedbackListItemBinding>> {
    /**
     * Not copied: the caller keeps and changes this same list, and item count and rows read it
     * live.
     */
    private final List<Ticket> ticketList;
    /**
     * May be null, in which case row clicks do nothing.
     */
    private final OnItemClickedListener onItemClickedListener;

    public FeedbackListAdapter(List<Ticket> ticketList, OnItemClickedListener onItemClickedListener) {
        this.ticketList = ticketList;
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public TransitViewHolder<TransitLayoutFeedbackListItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the row's layout params resolve against it.
        TransitLayoutFeedbackListItemBinding itemBinding = TransitLayoutFeedbackListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TransitViewHolder<>(itemBinding);
    }

    @Override
    public void onBindViewHolder(TransitViewHolder<TransitLayoutFeedbackListItemBinding> holder, int position) {
        Ticket ticket = ticketList.get(position);
        // Gives the layout binding its data; the status color below is then set by hand.
        holder.binding.setTicket(ticket);
        // Status 1 reuses the label's current color, status 2 uses transit_sdk_color_active, and
        // any other value, 0 included, uses transit_sdk_color_green.
        if (ticket.getTicketStatus() == 1) {
            holder.binding.textTicketStatus.setTextColor(holder.binding.textLabelTicketStatus.getCurrentTextColor());
        } else if (ticket.getTicketStatus() == 2) {
            holder.binding.textTicketStatus.setTextColor(holder.binding.textTicketStatus.getResources().getColor(R.color.transit_sdk_color_active));
        } else {
            holder.binding.textTicketStatus.setTextColor(holder.binding.textTicketStatus.getResources().getColor(R.color.transit_sdk_color_green));
        }
        // The listener is set again on every bind, so a recycled row always reports the ticket it
        // now shows, not one it showed before.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickedListener != null) {
                onItemClickedListener.onItemClicked(ticket);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids turned on by the fragment, every ticket id must be a decimal string that
        // fits in a long, such as "1024"; otherwise parseLong throws while the list is laid out.
        return Long.parseLong(ticketList.get(position).getId());
    }

    /**
     * Package-private, so only code in this package can supply a click handler.
     */
    interface OnItemClickedListener {
        void onItemClicked(Ticket ticket);
    }
}
