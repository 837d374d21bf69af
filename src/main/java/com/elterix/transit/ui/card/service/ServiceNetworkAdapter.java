/*
 * Shows one row per service network entry in a RecyclerView, binding each entry to the row layout
 * and wiring the row's call and copy icons to a caller-supplied listener. The whole list is
 * swapped through setList, which rebinds every row. ServiceNetworkFragment feeds it the entries of
 * whichever region is selected in the title list.
 */
package com.elterix.transit.ui.card.service;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.model.ServiceNetworkInfo;
import com.elterix.transit.ui.databinding.TransitLayoutServiceNetworkItemBinding;

import java.util.List;

public class ServiceNetworkAdapter extends RecyclerView.Adapter<ServiceNetworkAdapter.ServiceNetWorkViewHolder> {
    /**
     * Not final because setList replaces it; the adapter reads from whatever list it was last
     * given.
     */
    private List<ServiceNetworkInfo> list;

    private final OnItemClickedListener onItemClickedListener;

    public ServiceNetworkAdapter(List<ServiceNetworkInfo> list, OnItemClickedListener onItemClickedListener) {
        this.list = list;
        this.onItemClickedListener = onItemClickedListener;
    }

    @NonNull
    @Override
    public ServiceNetWorkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TransitLayoutServiceNetworkItemBinding binding = TransitLayoutServiceNetworkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ServiceNetWorkViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceNetWorkViewHolder holder, int position) {
        ServiceNetworkInfo serviceNetworkInfo = list.get(position);
        holder.binding.setInfo(serviceNetworkInfo);
        // Listeners are reattached on every bind, so a recycled row reports the phone number and
        // address of the entry it now shows, captured in the lambdas.
        if (onItemClickedListener != null) {
            holder.binding.ivCall.setOnClickListener(v -> onItemClickedListener.onCall(serviceNetworkInfo.getNetworkPhone()));
            holder.binding.ivCopy.setOnClickListener(v -> onItemClickedListener.onCopy(serviceNetworkInfo.getDetailAddress()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<ServiceNetworkInfo> list) {
        this.list = list;
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged();
    }

    static class ServiceNetWorkViewHolder extends RecyclerView.ViewHolder {
        TransitLayoutServiceNetworkItemBinding binding;

        public ServiceNetWorkViewHolder(TransitLayoutServiceNetworkItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    public interface OnItemClickedListener {
        void onCall(String phone);

        void onCopy(String detailAddress);
    }
}
