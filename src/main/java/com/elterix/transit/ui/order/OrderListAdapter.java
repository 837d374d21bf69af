/*
 * Binds a list of Order objects to recycled list-item views. Each row shows the order through data
 * binding, plus a retry/activate button whose visibility and label depend on the order's state. A
 * status sentence and an amount are built in initOrderStatusUI. Row and button taps go to an
 * OnItemClickedListener, which is called only when it is non-null. The list is held by reference,
 * not copied, so its owner changes it and then calls notifyDataSetChanged.
 */
package com.elterix.transit.ui.order;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.TransitUI;
import com.elterix.transit.model.Order;
import com.elterix.transit.ui.TransitViewHolder;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitLayoutOrderListItemBinding;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<TransitViewHolder<TransitLayoutOrderListItemBinding>> {
    private final OnItemClickedListener onItemClickedListener;
    private final List<Order> orderList;

    public OrderListAdapter(List<Order> orderList, OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public TransitViewHolder<TransitLayoutOrderListItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TransitLayoutOrderListItemBinding viewBinding = TransitLayoutOrderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TransitViewHolder<>(viewBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull TransitViewHolder<TransitLayoutOrderListItemBinding> holder, int position) {
        Order order = orderList.get(position);
        holder.binding.setOrder(order);
        // The button shows only for orders that are not successful, have a status other than
        // "1005", are positive and are not refunding. Any other order gets GONE, which also clears
        // a VISIBLE state left on a recycled view.
        holder.binding.tvRetry.setVisibility(!order.isSuccessful() &&
                !"1005".equals(order.getStatus()) &&
                order.isPositive() &&
                !order.isRefunding() ? View.VISIBLE : View.GONE);
        holder.binding.tvRetry.setText(order.isIssueCardOrder() ? "激活卡片" : "重试");
        // Listeners are replaced on every bind so each lambda captures this row's order rather
        // than the order the recycled view showed before.
        holder.binding.tvRetry.setOnClickListener(v -> {
            if (onItemClickedListener != null)
                onItemClickedListener.onRetry(order);
        });
        holder.binding.getRoot().setOnClickListener(v -> {
            if (onItemClickedListener != null)
                onItemClickedListener.onOrder(order);
        });
        TransitUI.tint(holder.binding.tvRetry);
        // Failed orders get the default tint on the description, and successful orders get one
        // fixed colour.
        if (!order.isSuccessful()) {
            TransitUI.tint(holder.binding.tvOrderDescribe);
        } else {
            TransitUI.tint(Color.parseColor("#ADADAD"), holder.binding.tvOrderDescribe);
        }
        initOrderStatusUI(holder.binding, order);
    }

    /**
     * Builds one row's description and amount from the order's category. Categories are tested in
     * this order: issue-card, recharge, delete-card, refund, renewal. An order matching none of
     * them gets an empty description and the plain amount.
     */
    private void initOrderStatusUI(TransitLayoutOrderListItemBinding binding, Order order) {
        String textDescribe = "";
        // Visibility and the unsigned amount are reset first because renewal rows hide the amount
        // and successful rows add a "+" prefix. Without the reset, a recycled view would keep that
        // state.
        binding.tvOrderAmount.setVisibility(View.VISIBLE);
        binding.tvOrderAmount.setText("¥" + Utils.formatPointToYuan(order.getAmount()));
        if (order.isIssueCardOrder()) {
            if (order.success()) {
                textDescribe = order.getOrderName() + "成功，充值成功";
                binding.tvOrderAmount.setText("+¥" + Utils.formatPointToYuan(order.getAmount()));
            } else {
                // Failure cases are checked in a fixed order: refund succeeded, status "1005",
                // refunding, then the 30-minute retry prompt. So an order that reports both refund
                // success and refunding reads as refunded.
                if (order.isRefundSuccess()) {
                    textDescribe = order.getOrderName() + "失败，已退款";
                } else if ("1005".equals(order.getStatus())) {
                    textDescribe = order.getOrderName() + "失败，退款失败";
                } else if (order.isRefunding()) {
                    textDescribe = order.getOrderName() + "失败，退款中";
                } else {
                    textDescribe = order.getOrderName() + "失败，请在30分钟内重试";
                }
            }
        } else if (order.isRechargeOrder()) {
            if (order.success()) {
                textDescribe = order.getOrderName() + "成功";
                binding.tvOrderAmount.setText("+¥" + Utils.formatPointToYuan(order.getAmount()));
            } else {
                if (order.isRefundSuccess()) {
                    textDescribe = order.getOrderName() + "失败，已退款";
                } else if ("1005".equals(order.getStatus())) {
                    textDescribe = order.getOrderName() + "失败，退款失败";
                } else if (order.isRefunding()) {
                    textDescribe = order.getOrderName() + "失败，退款中";
                } else {
                    textDescribe = order.getOrderName() + "失败，请在30分钟内重试";
                }
            }
        } else if (order.isDeleteCardOrder()) {
            // Delete-card orders always read as a successful card return, and only the refund part
            // varies. Anything that is neither refund-succeeded nor refund-failed reads as still
            // refunding.
            if (order.isRefundSuccess()) {
                textDescribe = "退卡成功，已退款";
            } else if (order.isRefundFail()) {
                textDescribe = "退卡成功，退款失败";
            } else {
                textDescribe = "退卡成功，退款中";
            }
        } else if (order.isRefundOrder()) {
            if (order.isRefundSuccess()) {
                textDescribe = "服务费已退还";
            } else if (order.isRefundFail()) {
                textDescribe = "服务费退还失败";
            } else {
                textDescribe = "服务费退还中";
            }
        } else if (order.isRenewalOrder()) {
            // Only renewal orders hide the amount view here.
            binding.tvOrderAmount.setVisibility(View.GONE);
            if (order.success()) {
                textDescribe = "续期成功";
            } else {
                textDescribe = "续期失败";
            }
        }
        binding.tvOrderDescribe.setText(textDescribe);
    }

    /**
     * Used because the fragment turns on stable ids. The id is the hash of the order number, so
     * orders with equal numbers share one id.
     */
    @Override
    public long getItemId(int position) {
        return orderList.get(position).getNo().hashCode();
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public interface OnItemClickedListener {
        void onRetry(Order order);

        void onOrder(Order order);
    }
}
