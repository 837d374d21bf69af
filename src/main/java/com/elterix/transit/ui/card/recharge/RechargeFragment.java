/*
 * Lets the user pick a preset top-up amount or type one on an in-page keypad, then moves on to
 * payment. Preset amounts come from the card config in the activity-scoped CardViewModel, and the
 * chosen amount is stored in the activity-scoped OrderViewModel before navigating. Typed amounts
 * are checked against the single-amount minimum and maximum and the balance cap. On success they
 * are shown in the input view prefixed with "￥", and submit relies on that prefix to tell a
 * confirmed entry from one still being typed. initData reads the view models that observe obtains,
 * so observe has to run first.
 */
package com.elterix.transit.ui.card.recharge;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.elterix.transit.TransitLogger;
import com.elterix.transit.TransitUI;
import com.elterix.transit.model.AppUIConfigInfo;
import com.elterix.transit.model.CardConfigInfo;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.card.CardViewModel;
import com.elterix.transit.ui.card.adapter.RechargeAmountAdapter;
import com.elterix.transit.ui.databinding.TransitFragmentRechargeBinding;
import com.elterix.transit.ui.order.OrderViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 卡充值
 */
public class RechargeFragment extends BaseVBFragment<TransitFragmentRechargeBinding> {
    private CardViewModel cardViewModel;
    private OrderViewModel orderViewModel;
    /**
     * The adapter's last list item is the free-input cell. Its input view and checked position are
     * what submit and the keypad methods read and write.
     */
    private RechargeAmountAdapter rechargeAmountAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_recharge;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        TransitUI.tint(new View[]{binding.tvRecharge, binding.includeInputNumber.tvConfirm});
    }

    @Override
    protected void observe() {
        // Both view models are obtained from mActivity, so the same instances are shared with
        // other fragments in that activity.
        cardViewModel = new ViewModelProvider(mActivity).get(CardViewModel.class);
        orderViewModel = new ViewModelProvider(mActivity).get(OrderViewModel.class);
        binding.setCardViewModel(cardViewModel);
        binding.setOrderViewModel(orderViewModel);
    }

    @Override
    protected void initData() {
        // Assumes the card config and UI config are already loaded, since getValue() is
        // dereferenced here and in initAdapter without a null check.
        initRoundedImage(binding.ivCard, cardViewModel.getCardConfigInfo().getValue().getPicUrl(),
                144, 15);
        initAdapter(cardViewModel.getCardConfigInfo().getValue().getRechargeAmounts());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The amount and order number are cleared on detach, so the next recharge starts without
        // the previous selection.
        orderViewModel.clearAmount();
        orderViewModel.clearOrderNo();
    }

    private void initAdapter(String amounts) {
        // amounts is a comma-separated list of integers; each is parsed with Integer.parseInt, so
        // a non-integer entry throws NumberFormatException. For example, "1000,2000" gives two
        // presets with the first checked, plus the input cell, three items in all.
        String[] amountArray = amounts.split(",");
        List<RechargeAmountAdapter.SelectItemInfo> list = new ArrayList<>();
        for (int i = 0; i < amountArray.length; i++) {
            list.add(new RechargeAmountAdapter.SelectItemInfo(
                    orderViewModel.formatAmt(Integer.parseInt(amountArray[i]), 0), i == 0));
        }
        //输入框
        list.add(new RechargeAmountAdapter.SelectItemInfo("", false));

        final boolean show = cardViewModel.getAppUIConfigInfo().getValue().isDecimalPoint4RechargeAmount();
        binding.setShowDecimal(show);
        // When the input cell is chosen, the real keypad is shown and its placeholder copy is made
        // INVISIBLE, so the placeholder still takes layout space; otherwise both are GONE.
        rechargeAmountAdapter = new RechargeAmountAdapter(list, show, (isInputNumber, editText) -> {
            binding.includeInputNumber.clInputNumber.setVisibility(isInputNumber ? View.VISIBLE : View.GONE);
            binding.includeInputNumberOccupy.clInputNumber.setVisibility(isInputNumber ? View.INVISIBLE : View.GONE);
            rechargeAmountAdapter.setShowInputNumber(false);
        });
        binding.recyclerView.setAdapter(rechargeAmountAdapter);
    }

    /**
     * Keypad codes are -1 for the decimal point, -2 for backspace, -3 for confirm and -4 for
     * close. Any other value is treated as a digit and appended.
     */
    public void onClickNumber(int number) {
        switch (number) {
            case -1:
                appendValue(".");
                break;
            case -2:
                removeBackward();
                break;
            case -3:
                inputValidation();
                break;
            case -4:
                closeInputNumber();
                break;
            default:
                appendValue(String.valueOf(number));
                break;
        }
    }

    public void submit() {
        String amount;
        //是否选择输入框
        if (rechargeAmountAdapter.getCheckPosition() == rechargeAmountAdapter.getList().size() - 1) {
            // The last item is the input box. Its confirmed text starts with the "￥" added by
            // inputValidation, which substring(1) drops. The balance limit was already checked on
            // confirm. An amount still being typed is confirmed first.
            if (!rechargeAmountAdapter.getInputView().getText().toString().startsWith("￥")) {
                inputValidation();
                // inputValidation leaves the text without the prefix when it rejects the amount,
                // which is how submit knows to stop here after the toast.
                if (!rechargeAmountAdapter.getInputView().getText().toString().startsWith("￥")) return;
            }
            // For example, "￥12.5" becomes "12.5".
            amount = rechargeAmountAdapter.getInputView().getText().toString().substring(1);
        } else {
            // On the preset path, the item's display name is the amount, and only the balance cap
            // is checked, not the single-amount limits.
            amount = rechargeAmountAdapter.getList().get(rechargeAmountAdapter.getCheckPosition()).getName();
            int maximumBalance = cardViewModel.getCardConfigInfo().getValue().getMaximumBalance();
            int amountFen = Utils.formatYuanToPoint(amount);
            int balanceFen = Utils.formatYuanToPoint(cardViewModel.getBalance());
            // Both sides are in the units of Utils.formatYuanToPoint, the same units as
            // maximumBalance. For example, 5000 + 48000 against a cap of 50000 is refused, while a
            // sum exactly equal to the cap passes.
            if (amountFen + balanceFen > maximumBalance) {
                Utils.showToast(getContext(),
                        getString(R.string.transit_sdk_label_type_max_mum_balance,
                                Utils.formatPointToYuan(maximumBalance)));
                return;
            }
        }
        // Stored in the shared OrderViewModel before navigating, so the next destination can read
        // it.
        orderViewModel.setAmount(amount);
        try {
            // navigate throws if the current destination has no such action. That is logged
            // instead of crashing, and the amount stays set.
            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_recharge_to_payment);
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    private void appendValue(String s) {
        // A decimal point typed into an empty field is ignored: the field is simply set to empty.
        if (TextUtils.isEmpty(rechargeAmountAdapter.getInputView()
                .getText().toString()) && s.equals(".")) {
            rechargeAmountAdapter.getInputView().setText("");
        } else {
            rechargeAmountAdapter.getInputView().append(s);
        }
    }

    private void removeBackward() {
        String value = rechargeAmountAdapter.getInputView().getText().toString();
        int length = value.length();
        // Drops the last character. A one-character or empty field becomes empty, so backspace on
        // an empty field leaves it empty.
        if (length > 1) {
            value = value.substring(0, length - 1);
            rechargeAmountAdapter.getInputView().setText(value);
        } else {
            rechargeAmountAdapter.getInputView().setText("");
        }
    }

    private void closeInputNumber() {
        // Closing falls back to the first preset and hides both keypad views. The typed text in
        // the input view is not cleared here.
        rechargeAmountAdapter.setCheckPosition(0);
        rechargeAmountAdapter.notifyDataSetChanged();
        rechargeAmountAdapter.setShowInputNumber(false);
        binding.includeInputNumber.clInputNumber.setVisibility(View.GONE);
        binding.includeInputNumberOccupy.clInputNumber.setVisibility(View.GONE);
    }

    private void inputValidation() {
        // Checks the typed text in order: empty, zero, below min, above max, then the balance cap.
        // Each failure shows a toast and returns with the text unchanged.
        String amount = rechargeAmountAdapter.getInputView().getText().toString();
        if (TextUtils.isEmpty(amount)) {
            Utils.showToast(getContext(), R.string.transit_sdk_label_type_topup_fee);
            return;
        }
        int min = cardViewModel.getCardConfigInfo().getValue().getMinimumSingleAmount();
        int max = cardViewModel.getCardConfigInfo().getValue().getMaximumSingleAmount();
        int maximumBalance = cardViewModel.getCardConfigInfo().getValue().getMaximumBalance();


        int amountFen;
        // Decimal text gets a trailing "0", so "12." becomes "12.0" and a trailing point still has
        // a digit after it.
        if (amount.contains(".")) {
            amountFen = Utils.formatYuanToPoint(amount + "0");
        } else {
            amountFen = Utils.formatYuanToPoint(amount);
        }

        // Zero is checked before the minimum, so a zero entry gets its own message even when the
        // minimum is above zero.
        if (amountFen == 0) {
            Utils.showToast(getContext(),
                    getString(R.string.transit_sdk_label_recharge_amount_cannot_be_0));
            return;
        } else if (amountFen < min) {
            Utils.showToast(getContext(),
                    getString(R.string.transit_sdk_label_type_min_topup_fee,
                            Utils.formatPointToYuan(min)));
            return;
        } else if (amountFen > max) {
            Utils.showToast(getContext(),
                    getString(R.string.transit_sdk_label_type_max_topup_fee,
                            Utils.formatPointToYuan(max)));
            return;
        }
        // The same balance-cap rule as the preset path in submit.
        int balanceFen = Utils.formatYuanToPoint(cardViewModel.getBalance());
        if (amountFen + balanceFen > maximumBalance) {
            Utils.showToast(getContext(),
                    getString(R.string.transit_sdk_label_type_max_mum_balance,
                            Utils.formatPointToYuan(maximumBalance)));
            return;
        }
        String amountWithNumberSymbol;
        // Whole numbers keep integer form unless the decimal option is on: "050" becomes "￥50" and
        // "12.5" becomes "￥12.5". With the option on, "50" becomes "￥50.0".
        if (!cardViewModel.getAppUIConfigInfo().getValue().isDecimalPoint4RechargeAmount() && !amount.contains(".")) {
            amountWithNumberSymbol = "￥" + Integer.parseInt(amount);
        } else {
            amountWithNumberSymbol = "￥" + Double.parseDouble(amount);
        }
        // Done before setText, so the prefixed text below is written while the adapter's input
        // filter is off.
        rechargeAmountAdapter.setInputFilter(false);
        rechargeAmountAdapter.getInputView().setText(amountWithNumberSymbol);
        rechargeAmountAdapter.setShowInputNumber(false);
        binding.includeInputNumber.clInputNumber.setVisibility(View.GONE);
        binding.includeInputNumberOccupy.clInputNumber.setVisibility(View.GONE);
    }
}
