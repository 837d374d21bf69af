/*
 * Lists payment channels with an icon, a label, a suffix icon, an optional discount banner and a
 * radio mark. The adapter never changes which channel is selected: it draws the radio from each
 * channel's checked flag and reports row clicks by position and banner clicks by channel to the
 * listener. The listener is expected to update the checked flags and refresh the list.
 */
package com.elterix.transit.ui.card.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.TransitUI;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.pay.PayChannel;
import com.elterix.transit.ui.databinding.TransitLayoutPaychannelItemBinding;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {

    /**
     * Final and never replaced; changes to the selection reach the screen only when the caller
     * notifies the adapter.
     */
    private final List<PayChannel> payChannelList;
    private final OnItemClickedListener onItemClickedListener;

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TransitLayoutPaychannelItemBinding binding = TransitLayoutPaychannelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PaymentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        PayChannel payChannel = payChannelList.get(position);
        holder.binding.payIcon.setImageResource(payChannel.getIcon());
        holder.binding.payLabel.setText(payChannel.getPayText());
        holder.binding.suffixIcon1.setImageResource(payChannel.getSuffixIcon());
        // getPayChannelDiscountInfo must not return null here. An empty or null title hides the
        // banner.
        if (TextUtils.isEmpty(payChannel.getPayChannelDiscountInfo().getDiscountTitle())) {
            holder.binding.layoutPreferential.setVisibility(View.GONE);
        } else {
            holder.binding.layoutPreferential.setVisibility(View.VISIBLE);
            holder.binding.discountLabel.setText(payChannel.getPayChannelDiscountInfo().getDiscountTitle());
            // The discount listener is only attached when the banner is visible; a hidden banner
            // cannot be clicked.
            holder.binding.layoutPreferential.setOnClickListener(view -> onItemClickedListener.onDiscount(payChannel));
        }
        holder.binding.getRoot().setOnClickListener(v -> {
            // Only the position is passed on; the listener decides which channel becomes checked.
            onItemClickedListener.onItemClicked(position);
        });
        // Checked rows use the theme tint, and unchecked rows use a fixed light grey.
        if (payChannel.isChecked()) {
            holder.binding.isSelect.setImageResource(R.drawable.transit_sdk_ic_radio_checked);
            TransitUI.tint(holder.binding.isSelect);
        } else {
            holder.binding.isSelect.setImageResource(R.drawable.transit_sdk_ic_radio_unchecked);
            TransitUI.tint(Color.parseColor("#E0E0E0"), holder.binding.isSelect);
        }
    }

    @Override
    public int getItemCount() {
        return payChannelList.size();
    }

    public PaymentAdapter(List<PayChannel> payChannelList, OnItemClickedListener onItemClickedListener) {
        this.payChannelList = payChannelList;
        this.onItemClickedListener = onItemClickedListener;
    }


    static class PaymentViewHolder extends RecyclerView.ViewHolder {
        TransitLayoutPaychannelItemBinding binding;

        public PaymentViewHolder(TransitLayoutPaychannelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(int position);
        void onDiscount(PayChannel payChannel);
    }
}
