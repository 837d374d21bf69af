/*
 * Drives the screen for getting a new transit card. It shows the card picture and issue fee, lets
 * the user pick a preset opening top-up amount or type one on an on-screen keypad, and starts
 * issuing once the service agreement is ticked. The activity-scoped CardViewModel supplies card
 * and UI config, and the activity-scoped OrderViewModel queries the fee and receives the chosen
 * amount and service charge. A submit stores the amount and checks issue-card status through
 * Transit. It then either calls the host login callback with request 101, answered in
 * onActivityResult, or moves to payment. observe must run before initData, which uses the view
 * models observe assigns.
 */
package com.elterix.transit.ui.card.issue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.TransitUI;
import com.elterix.transit.model.CardConfigInfo;
import com.elterix.transit.oem.status.Status;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.card.CardViewModel;
import com.elterix.transit.ui.card.adapter.RechargeAmountAdapter;
import com.elterix.transit.ui.card.dialog.ConfirmDialogFragment;
import com.elterix.transit.ui.databinding.TransitFragmentNoCardBinding;
import com.elterix.transit.ui.order.OrderViewModel;

import java.util.ArrayList;

public class NoCardFragment extends BaseVBFragment<TransitFragmentNoCardBinding> {

    private CardViewModel cardViewModel;
    private OrderViewModel orderViewModel;
    private RechargeAmountAdapter rechargeAmountAdapter;
    /**
     * Toggled only by changeCheckAgreement; issueCard refuses to go on while it is false.
     */
    private boolean checkAgreement = false;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_no_card;
    }

    @Override
    protected void initView() {
        // Each click handler runs its action first and then passes the tapped view to
        // Utils.throttle.
        binding.setFragment(this);
        handleOnBackPressed();
        binding.tvAgreement.setOnClickListener(v -> {
            toAgreement();
            Utils.throttle(v);
        });
        binding.tvSubmit.setOnClickListener(v -> {
            submit();
            Utils.throttle(v);
        });
        binding.includeTitle.ivMenu1.setImageResource(R.drawable.transit_sdk_ic_mine);
        binding.includeTitle.ivMenu1.setOnClickListener(v -> {
            navigate(R.id.action_issue_card_to_mine);
            Utils.throttle(v);
        });
        TransitUI.tint(new View[]{binding.tvAgreement, binding.tvSubmit, binding.tvServiceChargePromotion,
                binding.includeInputNumber.tvConfirm});
    }

    @Override
    protected void observe() {
        cardViewModel = new ViewModelProvider(mActivity).get(CardViewModel.class);
        orderViewModel = new ViewModelProvider(mActivity).get(OrderViewModel.class);
        // Clears any order number left in the activity-shared OrderViewModel before a new issue
        // flow starts.
        orderViewModel.clearOrderNo();

        // Fires when queryIssueCardFee delivers a result, whether requested by initData or by the
        // retry button, and always dismisses the progress those callers showed; a null result
        // shows the error layout instead.
        orderViewModel.getIssueCardFee().observe(getViewLifecycleOwner(), tranCardFeeInfo -> {
            dismissProgress();
            if (tranCardFeeInfo != null) {
                binding.llCost.setVisibility(tranCardFeeInfo.showCardPrice() ? View.VISIBLE : View.GONE);
                binding.tvServiceCharge.setText("￥" + orderViewModel.formatAmt(tranCardFeeInfo.getCardPrice()));
                // The stored service charge is the issue-card fee, while the label above shows the
                // card price.
                orderViewModel.setServiceCharge(orderViewModel.formatAmt(tranCardFeeInfo.getIssueCardFee()));
                // On promotion the regular price stays visible but greyed and struck through, with
                // the promotional price shown beside it.
                if (tranCardFeeInfo.isIssueCardOnPromotion()) {
                    binding.tvServiceChargePromotion.setVisibility(View.VISIBLE);
                    binding.tvServiceChargePromotion.setText("￥" + orderViewModel.formatAmt(tranCardFeeInfo.getPromotionCardFee()));
                    binding.tvServiceCharge.setTextColor(getResources().getColor(R.color.transit_sdk_color_input_hint));
                    binding.tvServiceCharge.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            } else {
                showServiceError();
            }
        });
    }

    @Override
    protected void initData() {
        showProgress();
        orderViewModel.queryIssueCardFee(cardSubType);
        // Reads config values without null checks, so CardViewModel's card config and UI config
        // must already hold values here.
        initAdapter(cardViewModel.getCardConfigInfo().getValue().getOpenCardRechargeAmount());
        binding.setInfo(cardViewModel.getCardConfigInfo().getValue());
        CardConfigInfo info = cardViewModel.getCardConfigInfo().getValue();
        initRoundedImage(binding.ivCard, info.getPicUrl(), 20, 15);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code handed to the login callback in issueCard; a successful login
        // reruns issueCard, which checks status again before moving to payment.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            issueCard();
        }
    }

    /**
     * Builds the amount list from a comma-separated config string: "50,100" yields two formatted
     * presets with the first pre-selected, plus an empty trailing item that acts as the
     * custom-amount slot submit looks for at the last position. An entry Integer.parseInt cannot
     * read throws NumberFormatException.
     */
    private void initAdapter(String openCardRechargeAmount) {
        String[] amounts = openCardRechargeAmount.split(",");
        ArrayList<RechargeAmountAdapter.SelectItemInfo> items = new ArrayList<>();
        for (int i = 0; i < amounts.length; i++) {
            items.add(new RechargeAmountAdapter.SelectItemInfo(orderViewModel.formatAmt(Integer.parseInt(amounts[i]), 0), i == 0));
        }
        items.add(new RechargeAmountAdapter.SelectItemInfo("", false));
        boolean isDecimalPoint4RechargeAmount = cardViewModel.getAppUIConfigInfo().getValue().isDecimalPoint4RechargeAmount();
        binding.setShowDecimal(isDecimalPoint4RechargeAmount);
        // The adapter reports whether the custom slot's keypad should be open; the fragment shows
        // or hides the keypad layout and mirrors the flag back into the adapter.
        rechargeAmountAdapter = new RechargeAmountAdapter(items, isDecimalPoint4RechargeAmount, (aBoolean, view) -> {
            binding.includeInputNumber.clInputNumber.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            rechargeAmountAdapter.setShowInputNumber(aBoolean);
        });
        binding.recyclerView.setAdapter(rechargeAmountAdapter);
    }

    private void handleOnBackPressed() {
        // Back finishes the whole activity instead of popping the navigation stack; the callback
        // is bound to the view lifecycle, so it goes away with the view.
        mActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                mActivity.finish();
            }
        });
    }

    private void navigate(int id) {
        // Any exception from finding the controller or navigating is logged and swallowed, leaving
        // the user on this screen.
        try {
            NavController navController = Navigation.findNavController(binding.getRoot());
            navController.navigate(id);
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    private void issueCard() {
        if (checkAgreement) {
            showProgress();
            Transit.checkIssueCardStatus(new TransitCallback<Status>() {
                @Override
                public void onSuccess(Status status) throws TransitException {
                    dismissProgress();
                    // Status is rejected when null (code 99999), when its code is 11000, or when
                    // the issue-card service is unavailable; each case throws a TransitException
                    // carrying a code and message.
                    if (status == null) {
                        throw new TransitException(99999, "未知错误");
                    }
                    if (status.getCode() == 11000) {
                        throw new TransitException(status.getCode(), status.getDesc());
                    }
                    if (!status.isIssueCardServiceAvailable()) {
                        throw new TransitException(status.getCode(), status.getDesc());
                    }
                    // Login is requested only when TransitUI says it is needed; its result comes
                    // back through onActivityResult with request code 101.
                    if (TransitUI.needLogin()) {
                        TransitUI.getLoginCallback().login(NoCardFragment.this, 101);
                    } else {
                        navigate(R.id.action_no_card_to_payment);
                    }
                }

                @Override
                public void onError(TransitException e) {
                    dismissProgress();
                    Utils.showToast(getContext(), e.getMessage());
                }
            });
        } else {
            Utils.showToast(getContext(), "请阅读并同意开卡服务协议");
        }
    }

    /**
     * Keypad entry point: negative codes are actions (-4 close, -3 confirm, -2 delete, -1 decimal
     * point), and any other number is appended as a digit.
     */
    public void onClickNumber(int number) {
        switch (number) {
            case -4:
                closeInputNumber();
                break;
            case -3:
                inputValidation();
                break;
            case -2:
                removeBackward();
                break;
            case -1:
                appendValue(".");
                break;
            default:
                appendValue(String.valueOf(number));
                break;
        }
    }

    public void submit() {
        // For the custom slot the input text is expected to start with the one-character "￥"
        // prefix written by inputValidation. substring(1) strips it. An amount still being typed
        // is confirmed first, and stays unsubmitted where inputValidation refuses it.
        boolean custom = rechargeAmountAdapter.getCheckPosition() == rechargeAmountAdapter.getList().size() - 1;
        if (custom && !rechargeAmountAdapter.getInputView().getText().toString().startsWith("￥")) {
            inputValidation();
            if (!rechargeAmountAdapter.getInputView().getText().toString().startsWith("￥")) return;
        }
        // A preset uses its formatted label as the amount; the custom slot uses the confirmed
        // input without its prefix, so "￥12.5" gives "12.5".
        String amount = custom ?
                rechargeAmountAdapter.getInputView().getText().toString().substring(1) : rechargeAmountAdapter.getList().get(rechargeAmountAdapter.getCheckPosition()).getName();
        // OrderViewModel is scoped to the activity, so the amount is available to other fragments
        // of that activity.
        orderViewModel.setAmount(amount);
        issueCard();
    }

    private void appendValue(String value) {
        // A decimal point typed into an empty field is dropped, so the input never starts with
        // ".".
        if (TextUtils.isEmpty(rechargeAmountAdapter.getInputView().getText().toString()) && value.equals(".")) {
            rechargeAmountAdapter.getInputView().setText("");
        } else {
            rechargeAmountAdapter.getInputView().append(value);
        }
    }

    private void removeBackward() {
        String value = rechargeAmountAdapter.getInputView().getText().toString();
        int count = value.length();
        // Text of one character or none becomes empty; longer text loses its last character.
        if (count > 1) {
            value = value.substring(0, count - 1);
            rechargeAmountAdapter.getInputView().setText(value);
        } else {
            rechargeAmountAdapter.getInputView().setText("");
        }
    }

    /**
     * Cancelling custom entry reselects the first preset and refreshes the list before hiding the
     * keypad.
     */
    private void closeInputNumber() {
        rechargeAmountAdapter.setCheckPosition(0);
        rechargeAmountAdapter.notifyDataSetChanged();
        rechargeAmountAdapter.setShowInputNumber(false);
        binding.includeInputNumber.clInputNumber.setVisibility(View.GONE);
    }

    private void inputValidation() {
        String value = rechargeAmountAdapter.getInputView().getText().toString();
        if (TextUtils.isEmpty(value)) {
            Utils.showToast(getContext(), R.string.transit_sdk_label_type_topup_fee);
            return;
        }
        // min and max are compared with the value from Utils.formatYuanToPoint, so they are in
        // that same unit.
        int min = cardViewModel.getCardConfigInfo().getValue().getFirstOpenMinRechargeAmount();
        int max = cardViewModel.getCardConfigInfo().getValue().getFirstOpenMaxRechargeAmount();
        // A trailing "0" is added to any decimal input, so "12." becomes "12.0" and "12.5" becomes
        // "12.50" before conversion.
        if (value.contains(".")) {
            value = value + "0";
        }
        int valuePoint = Utils.formatYuanToPoint(value);
        if (valuePoint < min) {
            Utils.showToast(getContext(), getString(R.string.transit_sdk_label_type_min_topup_fee, Utils.formatPointToYuan(min)));
        } else if (valuePoint > max) {
            Utils.showToast(getContext(), getString(R.string.transit_sdk_label_type_max_topup_fee, Utils.formatPointToYuan(max)));
        } else {
            String amount;
            // Decimal display, set in config or implied by a typed point, formats through Double:
            // "12.50" gives "￥12.5", and "12" with the decimal setting gives "￥12.0"; otherwise
            // "12" gives "￥12". This prefixed text is what submit checks for.
            if (cardViewModel.getAppUIConfigInfo().getValue().isDecimalPoint4RechargeAmount() || value.contains(".")) {
                amount = "￥" + Double.parseDouble(value);
            } else {
                amount = "￥" + Integer.parseInt(value);
            }
            rechargeAmountAdapter.setInputFilter(false);
            rechargeAmountAdapter.getInputView().setText(amount);
            rechargeAmountAdapter.setShowInputNumber(false);
            binding.includeInputNumber.clInputNumber.setVisibility(View.GONE);
        }
    }

    public void changeCheckAgreement() {
        checkAgreement = !checkAgreement;
        // A ticked box keeps the default tint; an unticked one is tinted grey.
        binding.ivCheck.setImageResource(checkAgreement ? R.drawable.transit_sdk_ic_check : R.drawable.transit_sdk_ic_uncheck);
        if (checkAgreement) {
            TransitUI.tint(new View[]{binding.ivCheck});
        } else {
            TransitUI.tint(Color.parseColor("#9C9C9C"), new View[]{binding.ivCheck});
        }
    }

    public void showServiceChargeDialog() {
        // Shows the refund service-charge description from the card config in a confirm dialog.
        ConfirmDialogFragment.newInstance(new ConfirmDialogFragment.ConfirmDialogConfig(cardViewModel.getCardConfigInfo().getValue().getRefundServiceChargeDesc())).show(mActivity.getSupportFragmentManager());
    }

    public void toAgreement() {
        // Opens the in-app HTML page with the agreement link from UI config; unlike navigate,
        // exceptions here are not caught.
        NavController navController = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        bundle.putString("title", "开卡服务协议");
        bundle.putString("link", cardViewModel.getAppUIConfigInfo().getValue().getCardServiceAgreement());
        navController.navigate(R.id.action_to_html, bundle);
    }

    private void showServiceError() {
        // The retry listener reruns the fee query with progress shown; the fee observer hides
        // progress again and reopens this layout if the result is still null.
        binding.layoutServiceError.getRoot().setVisibility(View.VISIBLE);
        binding.layoutServiceError.tvRetry.setOnClickListener(v -> {
            showProgress();
            orderViewModel.queryIssueCardFee(cardSubType);
            binding.layoutServiceError.getRoot().setVisibility(View.GONE);
        });
    }
}
