/*
 * Binds a list of function icons, each showing a name and an image loaded with Glide. Every click
 * is forwarded to the listener. The showError flag switches all icons between a fixed grey tint
 * and the default TransitUI tint, and both setList and changeErrorStatus rebind the whole list.
 */
package com.elterix.transit.ui.card.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elterix.transit.TransitUI;
import com.elterix.transit.model.AppHomeIconInfo;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitLayoutCardFunctionItemBinding;

import java.util.List;

public class CardFunctionAdapter extends RecyclerView.Adapter<CardFunctionAdapter.CardFunctionViewHolder> {

    private List<AppHomeIconInfo> list;
    /**
     * Applies to every row at once rather than to single items.
     */
    private boolean showError;
    private final OnItemClickedListener onItemClickedListener;


    /**
     * showError is auto-unboxed into a primitive field, so null cannot be passed.
     */
    public CardFunctionAdapter(Boolean showError, List<AppHomeIconInfo> list, OnItemClickedListener onItemClickedListener) {
        this.showError = showError;
        this.list = list;
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public CardFunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TransitLayoutCardFunctionItemBinding binding = TransitLayoutCardFunctionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CardFunctionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CardFunctionViewHolder holder, int position) {
        AppHomeIconInfo appHomeIconInfo = list.get(position);
        holder.binding.tvName.setText(appHomeIconInfo.getName());
        Glide.with(holder.binding.ivIcon.getContext())
                .load(appHomeIconInfo.getIcon())
                .into(holder.binding.ivIcon);
        // Tint is reapplied on each bind, so a recycled row never keeps the tint of an earlier
        // state.
        if (showError) {
            TransitUI.tint(Color.parseColor("#919191"), holder.binding.ivIcon);
        } else {
            TransitUI.tint(holder.binding.ivIcon);
        }
        holder.binding.getRoot().setOnClickListener(v -> {
            onItemClickedListener.onItemClicked(appHomeIconInfo);
            // Runs after the listener, so the current click is always delivered.
            Utils.throttle(v);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class CardFunctionViewHolder extends RecyclerView.ViewHolder {
        TransitLayoutCardFunctionItemBinding binding;

        public CardFunctionViewHolder(TransitLayoutCardFunctionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickedListener {
        void onItemClicked(AppHomeIconInfo appHomeIconInfo);
    }

    public void setList(List<AppHomeIconInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void changeErrorStatus(boolean showError) {
        // Skips the full rebind when the flag is unchanged.
        if (this.showError != showError) {
            this.showError = showError;
            notifyDataSetChanged();
        }
    }
}
