/*
 * Shows recharge amount choices where every row except the last is a preset amount shown with a
 * "￥" prefix, and the last row is a custom-amount entry. checkPosition, which starts at 0, tracks
 * the single selected row, and each item's check flag is kept in step with it. Selecting the last
 * row hands its TextView to the listener as the input view and applies amount filters; clicking it
 * again while it holds text reopens it for editing. Callers read the state back through
 * getCheckPosition, getList and getInputView.
 */
package com.elterix.transit.ui.card.adapter;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.TransitUI;
import com.elterix.transit.ui.TransitViewHolder;
import com.elterix.transit.ui.databinding.TransitLayoutRechargeAmountItemBinding;
import com.elterix.transit.ui.utils.DecimalDigitsInputFilter;
import com.elterix.transit.ui.widget.roundview.RoundLinearLayout;

import java.util.List;

public class RechargeAmountAdapter extends RecyclerView.Adapter<TransitViewHolder<TransitLayoutRechargeAmountItemBinding>> {

    private int checkPosition = 0;
    private List<SelectItemInfo> list;
    private boolean showDecimal;
    /**
     * Set only when the last row is bound; methods that use it need that row to have been bound
     * first.
     */
    private TextView inputView;
    private OnItemClickListener listener;
    /**
     * Set from outside; while true, a second click on the selected input row does nothing.
     */
    private boolean showInputNumber;

    public RechargeAmountAdapter(List<SelectItemInfo> list, boolean showDecimal,
                                 OnItemClickListener listener) {
        this.list = list;
        this.showDecimal = showDecimal;
        this.listener = listener;
    }

    @Override
    public TransitViewHolder<TransitLayoutRechargeAmountItemBinding> onCreateViewHolder(
            ViewGroup parent, int viewType) {
        TransitLayoutRechargeAmountItemBinding binding =
                TransitLayoutRechargeAmountItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
        return new TransitViewHolder<TransitLayoutRechargeAmountItemBinding>(binding);
    }

    @Override
    public void onBindViewHolder(TransitViewHolder<TransitLayoutRechargeAmountItemBinding> holder,
                                 int position) {
        SelectItemInfo itemInfo = list.get(position);
        // Example: with four items, rows 0 to 2 show "￥" plus their name, and row 3 shows its name
        // unchanged and becomes inputView.
        if (position != list.size() - 1) {
            holder.binding.tvMoney.setText("￥" + itemInfo.name);
        } else {
            inputView = holder.binding.tvMoney;
            holder.binding.tvMoney.setText(itemInfo.name);
        }
        setViewStatus(holder.binding.layoutMoney, holder.binding.tvMoney,
                checkPosition == position);
        holder.binding.getRoot().setOnClickListener(v -> {
            if (checkPosition != position) {
                checkPosition = position;
                // Keeps the check flags exclusive: only the item at the new checkPosition is
                // marked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(checkPosition == i);
                }
                // Rebinds every row so the old selection loses its highlight and the new one gains
                // it.
                notifyDataSetChanged();
                if (position == list.size() - 1) {
                    listener.onInputClick(true, holder.binding.tvMoney);
                    setInputFilter(true);
                } else {
                    listener.onInputClick(false, null);
                }
            } else {
                // This branch only fires when the already selected input row holds text and input
                // is not currently shown.
                if (checkPosition == list.size() - 1 && !showInputNumber
                        && !TextUtils.isEmpty(inputView.getText().toString())) {
                    //如果是输入项，再次点击后启用输入框
                    String inputText = inputView.getText().toString().substring(1);
                    setInputFilter(true);
                    inputView.setText(inputText);
                    listener.onInputClick(true, holder.binding.tvMoney);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void setViewStatus(RoundLinearLayout layoutMoney, TextView tvMoney, boolean isSelect) {
        layoutMoney.getDelegate()
                .setBackgroundColor(isSelect ? TransitUI.getThemeColor() : Color.parseColor("#F8F7FC"));
        tvMoney.setTextColor(isSelect ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));
    }

    /**
     * Needs inputView to be set. True applies a DecimalDigitsInputFilter with argument 2 and a
     * length cap of 7 characters when decimals are shown or 4 otherwise; false clears all filters.
     */
    public void setInputFilter(boolean flag) {
        if (flag) {
            InputFilter[] filters = {
                    new DecimalDigitsInputFilter(2), new InputFilter.LengthFilter(showDecimal ? 7 : 4)};
            inputView.setFilters(filters);
        } else {
            inputView.setFilters(new InputFilter[0]);
        }
    }

    public static class SelectItemInfo {
        private String name;
        private boolean check;

        public SelectItemInfo(String name, boolean check) {
            this.name = name;
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public List<SelectItemInfo> getList() {
        return list;
    }

    /**
     * Changes only the field; rows keep their old look and check flags until the next rebind.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public TextView getInputView() {
        return inputView;
    }

    public void setShowInputNumber(boolean showInputNumber) {
        this.showInputNumber = showInputNumber;
    }

    public interface OnItemClickListener {
        void onInputClick(boolean isInput, TextView inputView);
    }
}
