/*
 * Shows help entries as an expandable list: each row shows a title, and its HTML-formatted reply
 * is visible only while the entry's display flag is set. A click flips that flag on the model
 * object itself and rebinds the row, so the open or closed state lives in the data and survives
 * recycling.
 */
package com.elterix.transit.ui.card.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.model.UseHelpInfo;
import com.elterix.transit.ui.databinding.TransitLayoutHelpListItemBinding;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    private List<UseHelpInfo> list;


    public FaqAdapter(List<UseHelpInfo> list) {
        this.list = list;
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TransitLayoutHelpListItemBinding binding = TransitLayoutHelpListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FaqViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        UseHelpInfo info = list.get(position);
        // The reply is parsed as HTML on each bind, so markup in it renders as styled text.
        holder.binding.tvContent.setText(Html.fromHtml(info.getReply()));
        holder.binding.tvContent.setVisibility(info.isDisplay() ? View.VISIBLE : View.GONE);
        // The arrow is turned 180 degrees for an open entry and upright for a closed one.
        holder.binding.ivArrow.setRotation(info.isDisplay() ? 180f : 0f);
        holder.binding.tvTitle.setText(info.getIssue());
        holder.binding.getRoot().setOnClickListener(v -> {
            info.setDisplay(!info.isDisplay());
            // Rebinding only this row applies the new visibility and arrow rotation.
            notifyItemChanged(position);
        });
        // The last row's divider is made INVISIBLE rather than GONE, so every row keeps the same
        // height.
        holder.binding.viewLine.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class FaqViewHolder extends RecyclerView.ViewHolder {
        TransitLayoutHelpListItemBinding binding;

        public FaqViewHolder(TransitLayoutHelpListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public void setList(List<UseHelpInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
