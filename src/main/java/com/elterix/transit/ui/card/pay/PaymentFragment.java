/*
 * Lets the user pick a payment channel and pay for a card issue or a recharge order, then moves to
 * the in-process screen once payment is confirmed. preparePayments builds the channel list from
 * the app UI config. The pay button creates an order through Transit and hands the returned
 * OrderNo to the launcher for the selected channel. Results come back by four routes, each
 * funnelling success into paySuccessFull: the main-looper Handler for the Alipay thread,
 * onActivityResult for Unionpay, the local broadcast receiver for WeChat Pay, and the CMB response
 * LiveData. Because an external app may return without a result, onResume re-queries the order
 * detail and treats any order no longer new as paid.
 */
package com.elterix.transit.ui.card.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import cmbapi.CMBApiFactory;
import cmbapi.CMBRequest;

import com.alipay.sdk.app.PayTask;
import com.elterix.transit.PreferenceUtils;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.TransitUI;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.OrderNo;
import com.elterix.transit.model.PayChannelDiscountInfo;
import com.elterix.transit.oem.CoreUtils;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.TransitActivity;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.card.AdvertsViewModel;
import com.elterix.transit.ui.card.CardViewModel;
import com.elterix.transit.ui.card.adapter.PaymentAdapter;
import com.elterix.transit.ui.card.dialog.ConfirmDialogFragment;
import com.elterix.transit.ui.card.dialog.PayChannelDiscountDialogFragment;
import com.elterix.transit.ui.databinding.TransitFragmentPaymentBinding;
import com.elterix.transit.ui.order.OrderViewModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends BaseVBFragment, which supplies binding and mActivity and the initView, observe and
 * initData hooks overridden below.
 */
public class PaymentFragment extends BaseVBFragment<TransitFragmentPaymentBinding> {
    /**
     * The same list instance is handed to PaymentAdapter, so it is cleared and refilled in place
     * and the adapter is notified after each change.
     */
    private final List<PayChannel> payChannelList = new ArrayList<>();
    private PaymentAdapter paymentAdapter;
    private CardViewModel cardViewModel;
    private OrderViewModel orderViewModel;
    private AdvertsViewModel advertsViewModel;
    private SePayViewModel sePayViewModel;
    private PaymentViewModel paymentViewModel;

    /**
     * 1: 办卡
     * 2: 充值
     */
    private int tradeType = 1;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives WeChat Pay results for
     * the whole fragment lifetime, not only while the view exists.
     */
    private ConsumeReceiver broadcastReceiver;

    private IntentFilter intentFilter;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Channel the next order is created with; it starts as Alipay and is reset by preparePayments
     * to the first listed channel and by updateSelectedPayChannel on each tap.
     */
    private Order.Payment payment = Order.Payment.Alipay;
    /**
     * Discount info keyed by channel string and rebuilt by initPayChannel; a channel with no entry
     * gets null discount info, and a duplicate key keeps the last entry.
     */
    private Map<String, PayChannelDiscountInfo> payChannelMap;

    /**
     * Built in createDialog and rebuilt lazily in showUnknownStatusDialog when null; notGetPaid
     * dismisses it when visible.
     */
    private ConfirmDialogFragment payErrorDialog;

    /**
     * True while an order detail query is in flight; getOrderInfo refuses to start a second query,
     * and onResume queries again when it is set.
     */
    private boolean isLoading = false;

    /**
     * Set as the what field of the Message posted from the Alipay thread; handleMessage does not
     * check it, so any message posted to mHandler is read as an Alipay result.
     */
    public static final int SDK_PAY_FLAG = 1025;
    /**
     * Bound to the main looper so the Alipay result, produced on a worker thread in aliPay,
     * reaches dialogs and navigation on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            TransitLogger.d("alipay return");
            // Dismisses the unknown-status dialog and resets the resume state before the result is
            // judged.
            notGetPaid();
            try {
                // A null or non-map obj throws below, and the catch shows the unknown-status
                // dialog instead.
                @SuppressWarnings("unchecked")
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                TransitLogger.d(payResult.toString());
                String resultStatus = payResult.get("resultStatus");

                // An empty status means the outcome is not known, so the user is asked whether
                // they paid; "9000" leads to success, "6001" shows the cancel message, and any
                // other status shows the SDK's memo text.
                if (TextUtils.isEmpty(resultStatus)) {
                    showUnknownStatusDialog();
                } else if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccessFull();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    showConfirmDialog("取消支付");
                } else {
                    String memo = payResult.get("memo");
                    showConfirmDialog(memo);
                }
            } catch (Exception e) {
                showUnknownStatusDialog();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As with the Alipay handler, any return from an external activity first clears the error
        // dialog and the resume state.
        notGetPaid();
        TransitLogger.d("PaymentFragment onActivityResult");
        // Results without a pay_result extra are ignored.
        if (data == null || !data.hasExtra("pay_result")) {
            return;
        }
        //处理银联支付返回的结果
        String pay_result = data.getExtras().getString("pay_result");
        // Matching ignores case; a value other than success, fail or cancel produces no feedback
        // at all.
        if (pay_result.equalsIgnoreCase("success")) {
            Utils.showToast(getContext(), " 支付成功！");
            paySuccessFull();
        } else if (pay_result.equalsIgnoreCase("fail")) {
            showConfirmDialog("支付失败！");
        } else if (pay_result.equalsIgnoreCase("cancel")) {
            showConfirmDialog("你已取消了本次订单的支付！");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_payment;
    }

    @Override
    protected void initView() {
        // View models must be fetched before the binding and the helpers below read them.
        initViewModel();
        binding.setFragment(this);
        binding.setOrderViewModel(orderViewModel);
        binding.setTradeType(tradeType);

        // Starts from a cleared state so no resume flag from an earlier attempt lingers.
        notGetPaid();

        paymentAdapter = new PaymentAdapter(payChannelList, new PaymentAdapter.OnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                // Updates the checked flags and the selected payment, then redraws every row so
                // the previous check mark clears.
                updateSelectedPayChannel(position);
                paymentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDiscount(PayChannel payChannel) {
                PayChannelDiscountDialogFragment.newInstance(payChannel).show(mActivity.getSupportFragmentManager());
            }
        });
        binding.recyclerview.setAdapter(paymentAdapter);
        Utils.addDivider(getContext(), binding.recyclerview);
        // Each tap creates a new order with the currently selected channel; Utils.throttle is
        // applied to the button after the call.
        binding.btnPay.setOnClickListener(v -> {
            makeOrder();

            Utils.throttle(v);
        });
        // Created up front so showUnknownStatusDialog normally has a dialog ready.
        createDialog();
        initIssueCardAmount();
        showAdverts();


        TransitUI.tint(new View[]{binding.tvPayable, binding.tvAmount, binding.btnPay});
    }

    private void initIssueCardAmount() {
        // Only issue-card orders (tradeType 1) fill the card fee rows; for recharge they are left
        // as laid out.
        if (tradeType != 1) {
            return;
        }

        // Prefers the fee from OrderViewModel, which also carries promotion info; without it the
        // card price from the card config is shown and the discount rows are left untouched.
        if (orderViewModel.getIssueCardFee().getValue() != null) {
            binding.serviceFee2.setText("￥" + orderViewModel.formatAmt(orderViewModel.getIssueCardFee().getValue().getCardPrice()));
            if (orderViewModel.getIssueCardFee().getValue().isIssueCardOnPromotion()) {
                binding.discountLabel2.setVisibility(View.VISIBLE);
                binding.discount2.setVisibility(View.VISIBLE);
                binding.discount2.setText("-￥" + orderViewModel.formatAmt(orderViewModel.getIssueCardFee().getValue().getIssueCardDiscount()));
            }
        } else {
            // Card config info must already be loaded here, since its value is dereferenced
            // without a null check.
            binding.serviceFee2.setText("￥" + orderViewModel.formatAmt(cardViewModel.getCardConfigInfo().getValue().getCardPrice()));
        }
    }

    private void showAdverts() {
        // A null or empty banner list hides the banner view entirely.
        if (advertsViewModel.getAdvertsPayBanner().getValue() == null
                || advertsViewModel.getAdvertsPayBanner().getValue().size() == 0) {
            binding.bannerView.setVisibility(View.GONE);
            return;
        }
        binding.bannerView.setVisibility(View.VISIBLE);
        binding.bannerView.setDatas(advertsViewModel.getAdvertsPayBanner().getValue(), 32, 8);
        // Clicks on banners without a link do nothing; linked ones open the html screen with an
        // empty title.
        binding.bannerView.setOnPagerClickListener(advertsInfo -> {
            if (!TextUtils.isEmpty(advertsInfo.getHrefUrl())) {
                //跳转网页
                toAdvertsHtml("", advertsInfo.getHrefUrl());
            }
        });
    }

    private void initViewModel() {
        // Keyed to the host activity, so all five view models are shared with other fragments of
        // the same activity and carry values set on earlier screens.
        ViewModelProvider provider = new ViewModelProvider(mActivity);
        paymentViewModel = provider.get(PaymentViewModel.class);
        sePayViewModel = provider.get(SePayViewModel.class);
        orderViewModel = provider.get(OrderViewModel.class);
        cardViewModel = provider.get(CardViewModel.class);
        advertsViewModel = provider.get(AdvertsViewModel.class);
    }

    @Override
    protected void observe() {
        paymentViewModel.getCmbResponse().observe(getViewLifecycleOwner(), cmbResponse -> {
            if (cmbResponse != null) {
                // clearResponse is called before the code is acted on, and the null check lets the
                // observer skip the value once it has been emptied.
                paymentViewModel.clearResponse();
                // respCode 0 is the only success; every other code shows a failure toast without a
                // dialog.
                if (cmbResponse.respCode == 0) {
                    paySuccessFull();
                } else {
                    Utils.showToast(getContext(), "支付失败");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // preparePayments calls notifyDataSetChanged on paymentAdapter, so initView must have
        // created the adapter first.
        preparePayments();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        TransitLogger.d("PaymentFragment onCreate");
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing key leave tradeType at 1, an issue-card order.
        if (getArguments() != null) {
            tradeType = getArguments().getInt("tradeType", 1);
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        broadcastReceiver = new ConsumeReceiver();
        // Listens only for the "wechatPay" action on the app-local broadcast manager;
        // ConsumeReceiver reads the result code from it.
        intentFilter = new IntentFilter("wechatPay");
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        TransitLogger.d("PaymentFragment onResume");
        //如果有可能已经支付但是未返回实际上支付成功的操作，此处统一重新请求订单详情
        if (isLoading ||
                (payment == Order.Payment.Alipay ||
                        payment == Order.Payment.WeChatPay ||
                        payment == Order.Payment.OppoPay ||
                        payment == Order.Payment.VivoPay ||
                        payment == Order.Payment.MiPay ||
                        payment == Order.Payment.SamsungPay ||
                        payment == Order.Payment.HuaweiPay ||
                        payment == Order.Payment.Unionpay ||
                        payment == Order.Payment.CMBPay ||
                        payment == Order.Payment.ICBCDECPPay ||
                        payment == Order.Payment.QrcbPay)) {
            getOrderInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TransitLogger.d("PaymentFragment onPause");
        //在调起三方支付后，如果未回调，态度认为是取消支付
        notGetPaid();
    }

    private void showUnknownStatusDialog() {
        //订单已保存的情况下，才提示
        if (!TextUtils.isEmpty(orderViewModel.getOrderNo())) {
            // Recreated lazily when null, so the dialog can be shown from any failure path.
            if (payErrorDialog == null) {
                createDialog();
            }

            // The isAdded check keeps the same dialog instance from being shown twice when several
            // failure paths fire.
            if (!payErrorDialog.isAdded()) {
                payErrorDialog.show(mActivity.getSupportFragmentManager());
            }
        }
    }

    private void createDialog() {
        // The positive button re-queries the order so a completed payment still leads to success;
        // the negative button only clears the dialog and the resume state.
        payErrorDialog = ConfirmDialogFragment
                .newInstance(new ConfirmDialogFragment.ConfirmDialogConfig(
                        "", false, "支付状态异常，请确认是否已完成支付？", "已支付", "取消订单", true),
                        result -> getOrderInfo(),
                        result -> notGetPaid());
    }

    private void getOrderInfo() {
        // Needs a saved order number, a fragment that is not hidden, and no query already running;
        // otherwise the call is dropped without feedback.
        if (!TextUtils.isEmpty(orderViewModel.getOrderNo()) && !isHidden() && !isLoading) {
            showProgress();
            // Set after showProgress and cleared in both callbacks, so a failed query does not
            // block later ones.
            isLoading = true;
            Transit.getOrderDetail(orderViewModel.getOrderNo(), new TransitCallback<Order>() {
                @Override
                public void onSuccess(Order result) {
                    isLoading = false;
                    dismissProgress();
                    if (result != null) {
                        // An order that is still new is treated as unpaid and nothing is shown;
                        // any other state counts as paid, but navigation only happens while the
                        // fragment is visible.
                        if (!result.isNew()) {
                            if (PaymentFragment.this.isVisible()) {
                                paySuccessFull();
                            }
                        }
                    } else {
                        // A null order is handled like an error and offers the unknown-status
                        // dialog.
                        showUnknownStatusDialog();
                    }
                }

                @Override
                public void onError(TransitException error) {
                    isLoading = false;
                    dismissProgress();
                    showUnknownStatusDialog();
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void updateSelectedPayChannel(int position) {
        // Unchecks every other row first so only the tapped row stays checked.
        for (int i = 0; i < payChannelList.size(); i++) {
            if (i != position) {
                payChannelList.get(i).setChecked(false);
            }
        }
        PayChannel payChannel = payChannelList.get(position);
        payChannel.setChecked(true);
        // Copies the row's channel into payment; a channel not listed here, such as QrcbPay, falls
        // back to Alipay. For example, tapping a row whose payment is WeChatPay sets payment to
        // WeChatPay.
        if (payChannel.getPayment() == Order.Payment.Unionpay) {
            payment = Order.Payment.Unionpay;
        } else if (payChannel.getPayment() == Order.Payment.CMBPay) {
            payment = Order.Payment.CMBPay;
        } else if (payChannel.getPayment() == Order.Payment.MiPay) {
            payment = Order.Payment.MiPay;
        } else if (payChannel.getPayment() == Order.Payment.OppoPay) {
            payment = Order.Payment.OppoPay;
        } else if (payChannel.getPayment() == Order.Payment.VivoPay) {
            payment = Order.Payment.VivoPay;
        } else if (payChannel.getPayment() == Order.Payment.WeChatPay) {
            payment = Order.Payment.WeChatPay;
        } else if (payChannel.getPayment() == Order.Payment.SamsungPay) {
            payment = Order.Payment.SamsungPay;
        } else if (payChannel.getPayment() == Order.Payment.HuaweiPay) {
            payment = Order.Payment.HuaweiPay;
        } else if (payChannel.getPayment() == Order.Payment.ICBCDECPPay) {
            payment = Order.Payment.ICBCDECPPay;
        } else {
            payment = Order.Payment.Alipay;
        }
    }

    private void preparePayments() {
        // The discount map must be built before the build methods below read it.
        initPayChannel();

        // Clearing first keeps repeated calls from duplicating rows.
        payChannelList.clear();

        if (cardViewModel.getAppUIConfigInfo().getValue() != null) {
            // Rows appear in the order the config lists channel strings, and unmatched strings are
            // skipped; a config listing WeChatPay's channel before Alipay's shows WeChat Pay first
            // and selects it by default.
            for (String channel : cardViewModel.getAppUIConfigInfo().getValue().getPayChannel()) {
                if (channel.equals(Order.Payment.Alipay.getChannel())) {
                    buildAliPayment();
                } else if (channel.equals(Order.Payment.CMBPay.getChannel())) {
                    buildCMBPayment();
                } else if (channel.equals(Order.Payment.WeChatPay.getChannel())) {
                    buildWechatPayment();
                } else if (channel.equals(Order.Payment.Unionpay.getChannel())) {
                    buildUnionPayment();
                } else if (channel.equals(Order.Payment.ICBCDECPPay.getChannel())) {
                    //数字人民币渠道不展示
                } else if (channel.equals(Order.Payment.MiPay.getChannel()) ||
                        channel.equals(Order.Payment.OppoPay.getChannel()) ||
                        channel.equals(Order.Payment.VivoPay.getChannel()) ||
                        channel.equals(Order.Payment.HuaweiPay.getChannel()) ||
                        channel.equals(Order.Payment.SamsungPay.getChannel())) {
                    // Every SE-style channel string leads to the row taken from SePayViewModel.
                    buildSePayment();
                }
            }
        }
        // The first row is preselected and its payment becomes the default; with an empty list,
        // payment keeps its earlier value.
        if (payChannelList.size() != 0) {
            payChannelList.get(0).setChecked(true);
            payment = payChannelList.get(0).getPayment();
        }

        paymentAdapter.notifyDataSetChanged();
    }

    private void initPayChannel() {
        // A fresh map is built on each call, so discounts removed from the view model disappear on
        // the next build.
        payChannelMap = new HashMap<>();
        if (advertsViewModel.getPayChannelDiscountInfo().getValue() != null) {
            for (PayChannelDiscountInfo payChannelDiscountInfo : advertsViewModel.getPayChannelDiscountInfo().getValue()) {
                payChannelMap.put(payChannelDiscountInfo.getPayChannel(), payChannelDiscountInfo);
            }
        }
    }

    private void buildAliPayment() {
        PayChannel aliPay = new PayChannel(Order.Payment.Alipay, R.drawable.transit_sdk_ic_pay_ali, "支付宝",
                false, payChannelMap.get(Order.Payment.Alipay.getChannel()));
        payChannelList.add(aliPay);
    }

    private void buildCMBPayment() {
        PayChannel cmbPay = new PayChannel(Order.Payment.CMBPay, R.drawable.transit_sdk_ic_pay_cmb, "一网通银行卡",
                false, payChannelMap.get(Order.Payment.CMBPay.getChannel()));
        payChannelList.add(cmbPay);
    }

    private void buildSePayment() {
        // The row object comes from SePayViewModel and is reused, so its checked flag is reset
        // before it is added; a null value means no SE row is added.
        PayChannel item = sePayViewModel.getPayChannelViewModel().getValue();
        if (item != null) {
            item.setChecked(false);
            payChannelList.add(item);
        }
    }

    private void buildWechatPayment() {
        PayChannel wechatPay = new PayChannel(Order.Payment.WeChatPay, R.drawable.transit_sdk_ic_pay_wechat, "微信支付",
                false, payChannelMap.get(Order.Payment.WeChatPay.getChannel()));
        payChannelList.add(wechatPay);
    }

    private void buildUnionPayment() {
        PayChannel unionPay = new PayChannel(Order.Payment.Unionpay, R.drawable.transit_sdk_ic_unionpay, "银联支付",
                false, payChannelMap.get(Order.Payment.Unionpay.getChannel()));
        payChannelList.add(unionPay);
    }

    private void buildICBCDECPPayment() {
        PayChannel icbcPay = new PayChannel(Order.Payment.ICBCDECPPay, R.drawable.transit_sdk_ic_pay_icbc, "数字人民币-工商银行",
                false, payChannelMap.get(Order.Payment.WeChatPay.getChannel()));
        payChannelList.add(icbcPay);
    }

    private void makeOrder() {
        // Only 1 and 2 create orders; any other tradeType makes the pay button do nothing.
        switch (tradeType) {
            case 1:
                makeIssueOrder();
                break;
            case 2:
                makeRechargeOrder();
                break;
        }
    }

    private void makeRechargeOrder() {
        showProgress();
        String amount = orderViewModel.getAmount();
        // Converts the amount string to an integer count of hundredths with half-up rounding, e.g.
        // "12.345" × 100 = 1234.5, giving "1235"; a non-numeric amount makes the BigDecimal
        // constructor throw.
        String amt = new BigDecimal(amount).multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_UP).intValue() + "";
        Transit.createRechargeOrder(payment, amt, cardSubType, new TransitCallback<OrderNo>() {
            @Override
            public void onSuccess(OrderNo result) {
                dismissProgress();
                // Routes the new order to the launcher for the selected channel; channels without
                // a case, including ICBCDECPPay and QrcbPay, go through aliPay.
                switch (payment) {
                    case MiPay:
                    case OppoPay:
                    case VivoPay:
                    case SamsungPay:
                    case HuaweiPay:
                        sePay(result);
                        break;
                    case CMBPay:
                        cmbPay(result);
                        break;
                    case WeChatPay:
                        wechatPay(result);
                        break;
                    case Unionpay:
                        unionPay(result);
                        break;
                    case Alipay:
                    default:
                        aliPay(result);
                        break;
                }
            }

            @Override
            public void onError(TransitException error) {
                dismissProgress();
                Utils.showToast(getContext(), error.getMessage());
            }
        });
    }

    private void makeIssueOrder() {
        showProgress();
        // Unlike recharge, the total is passed as the view model's string without conversion.
        Transit.createIssueCardOrder(payment, orderViewModel.getTotalAmountString(), cardSubType, new TransitCallback<OrderNo>() {
            @Override
            public void onSuccess(OrderNo result) {
                dismissProgress();
                // Only the exact string "0" skips payment; a value such as "0.00" still launches a
                // channel. The order number is saved first so paySuccessFull can persist it.
                if (orderViewModel.getTotalAmountString().equals("0")) {
                    //支付金额为0，凭空造一个支付成功的返回
                    orderViewModel.setOrderNo(result);
                    paySuccessFull();
                } else {
                    switch (payment) {
                        case MiPay:
                        case OppoPay:
                        case VivoPay:
                        case SamsungPay:
                        case HuaweiPay:
                            sePay(result);
                            break;
                        case CMBPay:
                            cmbPay(result);
                            break;
                        case WeChatPay:
                            wechatPay(result);
                            break;
                        case Unionpay:
                            unionPay(result);
                            break;
                        case Alipay:
                        default:
                            aliPay(result);
                            break;
                    }
                }
            }

            @Override
            public void onError(TransitException error) {
                dismissProgress();
                Utils.showToast(getContext(), error.getMessage());
            }
        });
    }

    private void aliPay(OrderNo result) {
        // Each launcher rejects a missing or empty order payload before anything is saved or
        // started.
        if (result == null || TextUtils.isEmpty(result.getData())) {
            Utils.showToast(getContext(), "订单信息获取错误");
            return;
        }
        // The order number is stored before launching so onResume and the unknown-status dialog
        // can query it later.
        orderViewModel.setOrderNo(result);
        Runnable payRunnable = () -> {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
            // result map to mHandler on the main looper.
            PayTask alipay = new PayTask(getActivity());
            TransitLogger.e(result.getData());
            Map<String, String> payResult = alipay.payV2(result.getData(), false);
            TransitLogger.e(payResult.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = payResult;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Called right after the thread starts, on the main thread, while payV2 may still be
        // running.
        maybePaidButNotNormalReturn();
    }

    private void wechatPay(OrderNo result) {
        if (result == null || TextUtils.isEmpty(result.getData())) {
            Utils.showToast(getContext(), "订单信息获取错误");
            return;
        }
        try {
            // The payload is a JSON object whose fields are copied one by one into PayReq; a
            // missing field throws and is only logged.
            JSONObject json = new JSONObject(result.getData());
            String appId = json.getString("appid");
            // The app id is also written to the static PayConstants field for code outside this
            // fragment to read.
            PayConstants.WeChat_APP_ID = appId;
            // 微信支付
            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
            api.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            // The boolean only reports whether the request was handed off; the payment result
            // arrives later through ConsumeReceiver.
            boolean sendReq = api.sendReq(req);
            TransitLogger.d("调起微信支付：" + sendReq);
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
        // Runs even when building the request failed, so the order number is kept and onResume can
        // still query it.
        orderViewModel.setOrderNo(result);
        maybePaidButNotNormalReturn();
    }

    private void cmbPay(OrderNo result) {
        if (result == null || TextUtils.isEmpty(result.getData())) {
            Utils.showToast(getContext(), "订单信息获取错误");
            return;
        }
        orderViewModel.setOrderNo(result);
        CMBRequest msg = new CMBRequest();
        msg.requestData = result.getData();
        // The endpoint is chosen by the sandbox flag in Transit's configuration.
        msg.CMBH5Url = Transit.getConfiguration().isSandBoxEnabled() ?
                "http://121.15.180.66:801/netpayment/BaseHttp.dll?H5PayJsonSDK" :
                "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK";


        msg.CMBJumpAppUrl = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
        msg.method = "pay";
        msg.isShowNavigationBar = true;
        try {
            // Marked before sendReq so the resume state is set even if sendReq throws.
            maybePaidButNotNormalReturn();
            CMBApiFactory.getCMBApi().sendReq(msg);
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    private void sePay(OrderNo result) {
        if (result == null || TextUtils.isEmpty(result.getData())) {
            Utils.showToast(getContext(), "订单信息获取错误");
            return;
        }
        orderViewModel.setOrderNo(result);
        // Payment starts only after the SE pay query returns a card in onResult. errCode "02"
        // means no usable bank card, and the message asks the user to bind one in the phone's
        // wallet.
        UPQuerySEPayInfoCallback mSECaller = new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String packageName, String seType, int cardType, Bundle extra) {
                // The seType from the query is passed unchanged to startSEPay; the mode argument
                // is "01" with the sandbox enabled and "00" otherwise.
                TransitLogger.d(packageName + "---" + seType + "---" + cardType);
                maybePaidButNotNormalReturn();
                UPPayAssistEx.startSEPay(mActivity, null, null, result.getData(), Transit.getConfiguration().isSandBoxEnabled() ? "01" : "00", seType);
            }

            @Override
            public void onError(String packageName, String errMsg, String errCode, String errDesc) {
                TransitLogger.d(packageName + "--- " + errMsg + "---" + errCode + "---" + errDesc);
                // The comparison ignores case; every other code shows a generic system error
                // toast.
                if ("02".equalsIgnoreCase(errCode)) {
                    Utils.showToast(mActivity, "没有可用银行卡，请到" + CoreUtils.getPhoneName() + "钱包中绑定银行卡");
                } else {
                    Utils.showToast(mActivity, "系统错误");
                }
            }
        };
        // Starts the query; all further steps, including the actual payment, happen in mSECaller's
        // callbacks.
        checkSEPayState(mSECaller);
    }

    private void unionPay(OrderNo result) {
        if (result == null || TextUtils.isEmpty(result.getData())) {
            Utils.showToast(getContext(), "订单信息获取错误");
            return;
        }
        orderViewModel.setOrderNo(result);
        // Uses the same sandbox-based mode argument as sePay; the result is read from the
        // pay_result extra in onActivityResult.
        UPPayAssistEx.startPay(mActivity, null, null, result.getData(), Transit.getConfiguration().isSandBoxEnabled() ? "01" : "00");
    }

    private void maybePaidButNotNormalReturn() {
        // Flags that a payment may be underway without a result; notGetPaid sets the same field
        // back to -1.
        paymentViewModel.setResumeViewModel(1);
    }

    private void notGetPaid() {
        // The visibility check leaves a dialog alone when it is not on screen.
        if (payErrorDialog != null && payErrorDialog.isVisible()) {
            payErrorDialog.dismiss();
        }
        paymentViewModel.setResumeViewModel(-1);
    }

    private void paySuccessFull() {
        // Results arriving while the fragment is not visible are dropped, leaving onResume's order
        // query as the fallback.
        if (!isVisible()) {
            return;
        }
        // Persisted before navigating; saveOrderNo only stores issue-card orders.
        saveOrderNo();
        NavController navController = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        bundle.putInt("tradeType", tradeType);
        // tradeType is passed along so the next screen receives whether this was an issue or a
        // recharge.
        navController.navigate(R.id.action_in_process, bundle);
    }

    /**
     * 检查SEPay状态
     */
    private void checkSEPayState(UPQuerySEPayInfoCallback mSECaller) {
        // The returned state code is only logged; the query outcome is delivered to mSECaller.
        int state = UPPayAssistEx.getSEPayInfo(mActivity, mSECaller);
        TransitLogger.d(state + "");
    }

    private void showConfirmDialog(String msg) {
        // Each call makes a new dialog; unlike payErrorDialog, it has no duplicate check.
        ConfirmDialogFragment.newInstance(new ConfirmDialogFragment.ConfirmDialogConfig(msg)).show(mActivity.getSupportFragmentManager());
    }

    private void toAdvertsHtml(String title, String url) {
        NavController navController = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("link", url);
        navController.navigate(R.id.action_to_html, bundle);
    }

    /**
     * Declared as an inner class, so it calls paySuccessFull on the enclosing fragment.
     */
    class ConsumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as -1 and is shown as a failure; 0 is success and -2 is
            // cancel.
            int resultStatus = intent.getIntExtra("wechatPayResult", -1);

            TransitLogger.d("weChatPay resultStatus: " + resultStatus);

            if (resultStatus == 0) {
                paySuccessFull();
            } else if (resultStatus == -2) {
                //取消支付
                Utils.showToast(context, "取消支付");
            } else {
                //支付失败
                Utils.showToast(context, "支付失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    private void saveOrderNo() {
        // Only issue-card orders (tradeType 1) are persisted through PreferenceUtils.
        if (tradeType == 1) {
            PreferenceUtils.saveOrderNo(orderViewModel.getOrderNoValue());
        }
    }
}
