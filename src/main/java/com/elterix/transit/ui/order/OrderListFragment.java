/*
 * Shows a paged order history, covering the last three months, either for the user or for one
 * card, loaded through Transit.getOrderList. initData picks the card number and titles, then
 * getOrderList loads the first page and replaces the shared orderList. Scrolling to the last row
 * calls nextPage, which requests older orders ending at the last loaded order's time and appends
 * them. The swipe-refresh spinner doubles as the in-flight flag that stops scrolling from starting
 * a second request. Row taps lead to the retry flow or the order-details screen through the
 * navigation controller.
 */
package com.elterix.transit.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.model.AppUIConfigInfo;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.OrderList;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.CardViewModel;
import com.elterix.transit.ui.databinding.TransitFragmentOrderListBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OrderListFragment extends BaseVBFragment<TransitFragmentOrderListBinding> {

    /**
     * Owned here and shared by reference with the adapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<Order> orderList = new ArrayList<>();
    /**
     * Sent as the request page size, and compared against in isFullPage to decide whether more
     * pages may exist.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Count of pages loaded.
     */
    private int page = 0;
    /**
     * Whether the last page came back full, which nextPage uses to tell whether to ask for more.
     */
    private boolean lastPageFull = false;
    private OrderListAdapter orderListAdapter;
    private CardViewModel cardViewModel;
    /**
     * An empty string when listing the user's orders; otherwise the card number from
     * CardViewModel, sent with every page request.
     */
    String cardNo;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_order_list;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        initRecyclerView();
        setRefreshDownListener();
        setRefreshUpListener();
    }

    @Override
    protected void observe() {
        // Scoped to the host activity, so it shares card state with other screens of that
        // activity. initData and initTips read it, so it must be set before they run.
        cardViewModel = new ViewModelProvider(mActivity).get(CardViewModel.class);
    }

    @Override
    protected void initData() {
        initTips();
        // The "userOrder" argument switches between the user's order list and one card's trade
        // records. A missing bundle falls to the card case.
        if (getArguments() != null && getArguments().getBoolean("userOrder")) {
            cardNo = "";
            binding.setTitle(getString(R.string.transit_sdk_label_mine_order));
            binding.tvEmpty.setText(R.string.transit_sdk_label_no_order);
        } else {
            cardNo = cardViewModel.getCardNo();
            binding.setTitle(getString(R.string.transit_sdk_label_trade_record));
            binding.tvEmpty.setText(R.string.transit_sdk_label_no_transaction);
        }
        getOrderList();
    }

    private void initTips() {
        // Requires the config LiveData to already hold an AppUIConfigInfo.
        AppUIConfigInfo appUIConfigInfo = (AppUIConfigInfo) cardViewModel.getAppUIConfigInfo().getValue();
        String topTips4TransactionHistory = appUIConfigInfo.getTopTips4TransactionHistory();
        if (TextUtils.isEmpty(topTips4TransactionHistory)) {
            binding.tvTips.setVisibility(View.GONE);
        } else {
            binding.tvTips.setText(topTips4TransactionHistory);
        }
    }

    private void initRecyclerView() {
        orderListAdapter = new OrderListAdapter(orderList, new OrderListAdapter.OnItemClickedListener() {
            @Override
            public void onRetry(Order order) {
                retryOrder(order);
            }

            @Override
            public void onOrder(Order order) {
                toOrderDetails(order);
            }
        });
        // Stable ids come from OrderListAdapter.getItemId, which hashes each order number.
        orderListAdapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(orderListAdapter);
    }

    private void setRefreshDownListener() {
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            getOrderList();
        });
    }

    private void getOrderList() {
        // Turning the spinner on also stops the scroll listener from calling nextPage until this
        // request finishes.
        binding.swipeRefreshLayout.setRefreshing(true);
        Calendar instance = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String toTime = simpleDateFormat.format(instance.getTime());
        // Moves the calendar back three months. Calendar's default lenient mode rolls a negative
        // month into the year before: January (0) minus 3 gives October of the previous year.
        instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) - 3);
        String fromTime = simpleDateFormat.format(instance.getTime());
        Transit.getOrderList(cardNo, fromTime, toTime, String.valueOf(PAGE_SIZE), Order.Category.all,
                new TransitCallback<OrderList>() {
                    @Override
                    public void onSuccess(OrderList orderListBean) {
                        // A fresh first page resets paging: page returns to 1, and the list is
                        // cleared and rebuilt.
                        page = 1;
                        lastPageFull = isFullPage(orderListBean);
                        binding.swipeRefreshLayout.setRefreshing(false);
                        orderList.clear();
                        if (orderListBean != null && orderListBean.getOrders() != null) {
                            for (Order order : orderListBean.getOrders()) {
                                // Drops only orders that are new, not pay-successful, and of the
                                // issue-card or recharge kind. For example, a new unpaid recharge
                                // order is hidden, while a new unpaid refund order is kept.
                                if (!order.isNew()
                                        || order.isPaySuccessful()
                                        || !(order.isIssueCardOrder() || order.isRechargeOrder())
                                ) {
                                    orderList.add(order);
                                }
                            }
                        }
                        orderListAdapter.notifyDataSetChanged();
                        binding.layoutEmpty.setVisibility(orderList.size() != 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(TransitException vo) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // On failure the spinner stops, the empty layout is shown, and the current
                        // list is left as it was.
                        binding.layoutEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void setRefreshUpListener() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }

                if (recyclerView.getAdapter() == null) {
                    return;
                }

                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Triggers when the scroll state changes while the final row is visible; with 20
                // rows that is position 19. While a request is running the spinner stays on, which
                // blocks a second request.
                if ((lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) &&
                        (!binding.swipeRefreshLayout.isRefreshing())) {
                    nextPage();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Loads the next, older page. The last loaded order's time is the upper bound, and the lower
     * bound is again three months before now.
     */
    private void nextPage() {
        // Requests another page only if the previous one came back full from the server.
        if (orderList.size() > 0 && lastPageFull) {
            binding.swipeRefreshLayout.setRefreshing(true);
            Calendar instance = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Taking the bound from the list's last row makes the request continue from the oldest
            // order shown so far.
            String toTime = orderList.get(orderList.size() - 1).getTime();
            instance.set(Calendar.MONTH, instance.get(Calendar.MONTH) - 3);
            String fromTime = simpleDateFormat.format(instance.getTime());
            Transit.getOrderList(cardNo, fromTime, toTime, String.valueOf(PAGE_SIZE), Order.Category.all,
                    new TransitCallback<OrderList>() {
                        @Override
                        public void onSuccess(OrderList orderListBean) {
                            page += 1;
                            lastPageFull = isFullPage(orderListBean);
                            binding.swipeRefreshLayout.setRefreshing(false);
                            if (orderListBean != null && orderListBean.getOrders() != null) {
                                for (Order order : orderListBean.getOrders()) {
                                    // Skips orders already in the list, judged by Order's equals,
                                    // such as an order at the boundary time. The same
                                    // new-and-unpaid filter as the first page then applies.
                                    if (!orderList.contains(order)
                                            && (!order.isNew()
                                            || order.isPaySuccessful()
                                            || !(order.isIssueCardOrder() || order.isRechargeOrder()))
                                    ) {
                                        orderList.add(order);
                                    }
                                }
                            }
                            orderListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(TransitException transitException) {
                            binding.swipeRefreshLayout.setRefreshing(false);
                        }
                    });
        }
    }

    /**
     * True only when exactly PAGE_SIZE orders come back. A result of 20 means another page may
     * follow; 13 orders, no orders or a null result ends paging.
     */
    private boolean isFullPage(OrderList orderListBean) {
        return orderListBean != null && orderListBean.getOrders() != null
                && orderListBean.getOrders().size() == PAGE_SIZE;
    }

    /**
     * Only issue-card orders (trade type 1) and recharge orders (trade type 2) open the in-process
     * screen with their order number. For any other order the tap does nothing.
     */
    private void retryOrder(Order order) {
        NavController navController = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        int tradeType = -1;
        if (order.isIssueCardOrder()) {
            tradeType = 1;
        } else if (order.isRechargeOrder()) {
            tradeType = 2;
        }
        if (tradeType != -1) {
            bundle.putString("orderNo", order.getNo());
            bundle.putInt("tradeType", tradeType);
            navController.navigate(R.id.action_in_process, bundle);
        }
    }

    /**
     * Refund orders open details by their work number, with isRefund set and trade type 3 for
     * delete-card or 4 otherwise. All other orders use their own number and send no trade type.
     */
    private void toOrderDetails(Order order) {
        NavController navController = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        String orderNo = order.getNo();
        boolean isRefund = false;
        if (order.isRefund()) {
            orderNo = order.getWorkNo();
            bundle.putInt("tradeType", order.isDeleteCardOrder() ? 3 : 4);
            isRefund = true;
        }
        bundle.putString("orderNo", orderNo);
        bundle.putBoolean("isRefund", isRefund);
        navController.navigate(R.id.action_to_order_details, bundle);
    }
}
