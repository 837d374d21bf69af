/*
 * Shows the details of one order or one refund order, chosen by the fragment arguments. observe
 * creates the view model and registers observers for the order, the refund order and loading.
 * initData then reads orderNo, isRefund and tradeType and starts the matching load, so observe has
 * to run before initData. Each result fills the binding, sets the state icon and the status text,
 * and for refunds fills the refund log list. A null result shows the service-error layout, whose
 * retry runs initData again.
 */
package com.elterix.transit.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.TransitUI;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.RefundOrderDetailsInfo;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitFragmentOrderDetailsBinding;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsFragment extends BaseVBFragment<TransitFragmentOrderDetailsBinding> {
  private OrderDetailViewModel orderDetailViewModel;
  private String orderNo;
  private boolean isRefund = false;
  /**
   * Defaults to 3 when no argument is given. In the refund branch, 3 selects the card-refund
   * wording and total, and any other value selects the service-fee wording.
   */
  private int tradeType = 3;
  @Override
  protected int getLayoutId() {
    return R.layout.transit_fragment_order_details;
  }

  @Override
  protected void initView() {
    binding.setFragment(this);
    binding.setIsShowRetry(false);
    TransitUI.tint(new View[]{binding.tvCopy, binding.ivState, binding.tvRetry});
  }

  @Override
  protected void observe() {
    orderDetailViewModel = new OrderDetailViewModel();
    orderDetailViewModel.getOrder().observe(getViewLifecycleOwner(), order -> {
      if (order != null) {
        binding.setOrder(order);

        initOrderStatusUI(order);

        // Retry is offered only when the order is not successful, its status is not "1005",
        // isPositive holds and the order is not refunding.
        binding.setIsShowRetry(!order.isSuccessful() && !"1005".equals(order.getStatus())
                && order.isPositive() && !order.isRefunding());

      } else {
        showServiceError();
      }
    });
    orderDetailViewModel.getRefundOrder().observe(getViewLifecycleOwner(), data -> {
      if (data != null) {
        binding.setRefundOrder(data);

        initOrderStatusUI(data);

        initAdapter(data.getRefundLogList());
      } else {
        showServiceError();
      }
    });

    orderDetailViewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
      if (loading) {
        showProgress();
      } else {
        dismissProgress();
      }
    });
  }

  @Override
  protected void initData() {
    // Without arguments, orderNo stays null and isRefund and tradeType keep their field defaults,
    // and the load still runs with a null number.
    if(getArguments()!=null) {
      orderNo = getArguments().getString("orderNo");
      isRefund = getArguments().getBoolean("isRefund",false);
      tradeType = getArguments().getInt("tradeType",3);
    }
    binding.setOrderNo(orderNo);
    binding.setIsRefund(isRefund);
    if(isRefund){
      orderDetailViewModel.loadRefundOrderDetails(orderNo);
    }else{
      orderDetailViewModel.loadOrderDetails(orderNo);
    }
  }

  private void initOrderStatusUI(Order order) {
    // Later branches can overwrite this text: status "0000" on a successful order adds a plus
    // sign, and a renewal order replaces the text with the order name.
    binding.tvAmount.setText("\uffe5" + Utils.formatPointToYuan(order.getAmount()));
    String orderStatusDescribe;
    if (order.isSuccessful()) {
      orderStatusDescribe = order.getOrderName() + "成功";
      if (order.isRefundSuccess()) {
        binding.ivState.setImageResource(R.drawable.transit_sdk_ic_success);
        orderStatusDescribe = order.getOrderName() + "失败，已退款";
        // The refunded order carries no refund log here, so a one-row list is built from its trans
        // number, amount, refund completion time and payment channel to fill the same list view.
        List<RefundOrderDetailsInfo.RefundList> refundList = new ArrayList<>();
        RefundOrderDetailsInfo.RefundList refundModel = new RefundOrderDetailsInfo.RefundList("",
                "",order.getTransNo(),order.getAmount(),order.getRefundCompleteTime(),
                order.getPaymentChannel(),order.getPaymentChannelName(),"4",
                1);
        refundList.add(refundModel);
        initAdapter(refundList);
      }
      if("0000".equals(order.getStatus())){
        binding.tvAmount.setText("+\u00a5"+ Utils.formatPointToYuan(order.getAmount()));
      }
    } else if ("1005".equals(order.getStatus())) {
      binding.ivState.setImageResource(R.drawable.transit_sdk_ic_fail);
      TransitUI.tint(Color.parseColor("#D54A1C"), new View[]{binding.ivState});
      orderStatusDescribe = order.getOrderName() + "失败，退款失败";
    } else if (order.isRefunding()) {
      binding.ivState.setImageResource(R.drawable.transit_sdk_ic_refund);
      orderStatusDescribe = order.getOrderName() + "失败，退款中";
    } else {
      binding.ivState.setImageResource(R.drawable.transit_sdk_ic_fail);
      orderStatusDescribe = order.getOrderName() + "失败，请在30分钟内重试";
    }
    // This check comes last, so for renewal orders it replaces both the amount text and the
    // description set above, with the wording chosen only by isSuccessful.
    if(order.isRenewalOrder()){
      binding.tvAmount.setText(order.getOrderName());
      orderStatusDescribe = order.isSuccessful() ? "续期成功":"续期失败";
    }
    binding.setOrderStatusDescribe(orderStatusDescribe);
  }

  private void initOrderStatusUI(RefundOrderDetailsInfo refundModel) {
    String orderStatusDescribe;
    if (refundModel.isSuccessful()){
      orderStatusDescribe = tradeType == 3 ? "退卡成功，已退款" : "服务费已退还";
    }else if (refundModel.isFail()){
      binding.ivState.setImageResource(R.drawable.transit_sdk_ic_fail);
      TransitUI.tint(Color.parseColor("#D54A1C"), new View[]{binding.ivState});
      orderStatusDescribe = tradeType == 3 ? "退卡成功，退款失败" : "服务费退还失败";
    }else{
      binding.ivState.setImageResource(R.drawable.transit_sdk_ic_refund);
      orderStatusDescribe = tradeType == 3 ? "退卡成功，退款中" : "服务费退还中";
    }
    if(tradeType == 3){
      // Example: a refund amount of 1000 and a service fee of 200 give 1200, both in the binding
      // and in the formatted amount text. For other trade types only the service fee of 200 is
      // used.
      binding.setRefundAmount(refundModel.getRefundAmount()+ refundModel.getServiceFee());
      binding.tvAmount.setText("\uffe5"+ Utils.formatPointToYuan(refundModel.getRefundAmount()+ refundModel.getServiceFee()));
    }else{
      binding.setRefundAmount(refundModel.getServiceFee());
      binding.tvAmount.setText("\uffe5"+ Utils.formatPointToYuan(refundModel.getServiceFee()));
    }
    binding.setOrderStatusDescribe(orderStatusDescribe);
  }

  private void initAdapter(List<RefundOrderDetailsInfo.RefundList> refundList) {
    // The title and list are only ever made visible, never hidden, so once shown they stay visible
    // through later calls with an empty list.
    if (refundList.size() > 0) {
      binding.tvRefundTitle.setVisibility(View.VISIBLE);
      binding.recyclerView.setVisibility(View.VISIBLE);
    }
    OrderDetailsRefundListAdapter adapter = new OrderDetailsRefundListAdapter(refundList);
    binding.recyclerView.setAdapter(adapter);
  }

  public void copy() {
    copy("订单号",orderNo);
  }

  public void retryOrder(Order order) {
    NavController controller = Navigation.findNavController(binding.getRoot());
    Bundle bundle = new Bundle();
    int type = -1;
    // An issue-card order maps to trade type 1 and a recharge order to 2. Any other order leaves
    // type at -1, and nothing happens.
    if (order.isIssueCardOrder()) {
      type = 1;
    }else if (order.isRechargeOrder()) {
      type = 2;
    }
    if(type != -1){
      bundle.putString("orderNo", order.getNo());
      bundle.putInt("tradeType",type);
      controller.navigate(R.id.action_in_process, bundle);
    }
  }

  private void showServiceError() {
    binding.layoutServiceError.getRoot().setVisibility(View.VISIBLE);
    // Tapping retry reloads with the same arguments and hides the error layout. A new failure
    // shows the layout again.
    binding.layoutServiceError.tvRetry.setOnClickListener(v -> {
      initData();
      binding.layoutServiceError.getRoot().setVisibility(View.GONE);
    });
  }

}
