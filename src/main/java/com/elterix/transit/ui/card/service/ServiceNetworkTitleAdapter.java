/*
 * Shows region titles for service networks and keeps one of them selected, tinting it through
 * TransitUI.tint's default and the rest with a fixed grey. Selecting a region, by tap or by
 * setList, hands that region's entries to the listener. In ServiceNetworkFragment that listener
 * refills the entry list.
 */
package com.elterix.transit.ui.card.service;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.TransitUI;
import com.elterix.transit.model.ServiceNetworkData;
import com.elterix.transit.model.ServiceNetworkInfo;
import com.elterix.transit.ui.databinding.TransitLayoutServiceNetworkTitleItemBinding;

import java.util.List;

public class ServiceNetworkTitleAdapter extends RecyclerView.Adapter<ServiceNetworkTitleAdapter.ServiceNetWorkTitleViewHolder> {
    /**
     * Index of the selected region; starts at 0 to match the first region that setList reports.
     */
    private int checkPosition = 0;
    private List<ServiceNetworkData.ServiceNetworkList> list;

    private final OnItemClickedListener onItemClickedListener;

    public ServiceNetworkTitleAdapter(List<ServiceNetworkData.ServiceNetworkList> list, OnItemClickedListener onItemClickedListener) {
        this.list = list;
        this.onItemClickedListener = onItemClickedListener;
    }

    @NonNull
    @Override
    public ServiceNetWorkTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TransitLayoutServiceNetworkTitleItemBinding binding = TransitLayoutServiceNetworkTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ServiceNetWorkTitleViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceNetWorkTitleViewHolder holder, int position) {
        ServiceNetworkData.ServiceNetworkList title = list.get(position);
        holder.binding.tvTitle.setText(title.getRegionName());
        holder.binding.tvTitle.setOnClickListener(v -> {
            // Example: with checkPosition 0, tapping row 2 sends row 2's entries, sets
            // checkPosition to 2 and rebinds all rows so the tint moves; tapping row 2 again does
            // nothing. position is the value captured at bind time.
            if (onItemClickedListener != null && checkPosition != position) {
                onItemClickedListener.onItemClicked(title.getServiceNetworkList());
                checkPosition = position;
                notifyDataSetChanged();
            }
        });
        if (checkPosition == position) {
            TransitUI.tint(holder.binding.tvTitle);
        } else {
            TransitUI.tint(Color.parseColor("#C9C9C9"),holder.binding.tvTitle);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caller must pass a non-empty list: the first region's entries are pushed to the listener
     * immediately, so the entry list is never left empty after a load.
     */
    public void setList(List<ServiceNetworkData.ServiceNetworkList> list) {
        this.list = list;
        notifyDataSetChanged();
        if (onItemClickedListener != null) {
            onItemClickedListener.onItemClicked(list.get(0).getServiceNetworkList());
        }
    }

    static class ServiceNetWorkTitleViewHolder extends RecyclerView.ViewHolder {
        TransitLayoutServiceNetworkTitleItemBinding binding;

        public ServiceNetWorkTitleViewHolder(TransitLayoutServiceNetworkTitleItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public interface OnItemClickedListener {
        /**
         * 点击一级列表时，应该返回的二级列表内容
         *
         * @param list 二级列表内容
         */
        void onItemClicked(List<ServiceNetworkInfo> list);
    }
}
