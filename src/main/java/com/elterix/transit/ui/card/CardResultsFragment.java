/*
 * Shows the outcome screen for a card operation whose type and success flag arrive in the
 * arguments. initBusinessInfo picks the title, result text, icon and extra views for the type,
 * while an observer keeps the balance line current from the shared CardViewModel. Both the
 * Complete button and Back leave the screen, except that after a failed recharge or issue,
 * Complete navigates to the in-process screen with the same order number. A successful issue
 * clears the stored order number when the screen is set up, and a successful delete clears it on
 * Back.
 */
package com.elterix.transit.ui.card;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.PreferenceUtils;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.TransitUI;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitFragmentCardResultBinding;

public class CardResultsFragment extends BaseVBFragment<TransitFragmentCardResultBinding> {

    private CardViewModel cardViewModel;
    /**
     * The order number forwarded to the in-process screen when a failed recharge or issue is
     * retried.
     */
    private String orderNo;
    /**
     * Selects the branch in initBusinessInfo: 2, 3 and 4 use the recharge, delete-card and
     * refund-fee labels, while 1 and any other value fall to the issue-card branch.
     */
    private int tradeType = 1;
    private boolean businessResult = true;
    private AdvertsViewModel advertsViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_card_result;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        // Missing arguments keep the defaults, which show a successful issue-card result.
        if (this.getArguments() != null) {
            tradeType = getArguments().getInt("tradeType", 1);
            businessResult = getArguments().getBoolean("businessResult", true);
            orderNo = getArguments().getString("orderNo");
        }
        handleOnBackPressed();
    }

    @Override
    protected void initData() {
        // initBusinessInfo reads cardViewModel in its default branch and advertsViewModel through
        // showAdverts, so observe must assign both before this runs.
        initBusinessInfo();
    }

    @Override
    protected void observe() {
        advertsViewModel = new ViewModelProvider(mActivity).get(AdvertsViewModel.class);
        cardViewModel = new ViewModelProvider(mActivity).get(CardViewModel.class);
        cardViewModel.getCard().observe(getViewLifecycleOwner(), card -> {
            if (card != null) {
                // Type 1 uses the plain balance label and every other type uses a current-balance
                // label, with the value passed through Utils.formatPointToYuan. The text is
                // visible only where initBusinessInfo made tvBalance visible.
                binding.tvBalance.setText(tradeType == 1 ? "余额：¥ " + Utils.formatPointToYuan(card.getBalance()) : "当前余额：¥ " + Utils.formatPointToYuan(card.getBalance()));
            }
        });
    }

    private void initBusinessInfo() {
        String title;
        String resultTitle;
        String resultDescribe;
        switch (tradeType) {
            case 2:
                title = getString(R.string.transit_sdk_label_recharge);
                if (businessResult) {
                    resultTitle = getString(R.string.transit_sdk_label_topup_success);
                    resultDescribe = "";
                    binding.tvResultDescribe.setVisibility(View.GONE);
                    binding.tvBalance.setVisibility(View.VISIBLE);
                    // Recharge banners are shown only after a successful top-up.
                    showAdverts();
                } else {
                    resultTitle = getString(R.string.transit_sdk_label_topup_fail);
                    resultDescribe = getString(R.string.transit_sdk_label_recharge_fail_describe);
                    // On failure the button reads as a retry, and complete() then routes to the
                    // in-process screen.
                    binding.tvComplete.setText(getText(R.string.transit_sdk_label_retry));

                }
                break;

            case 3:
                title = getString(R.string.transit_sdk_label_delete_card);
                if (businessResult) {
                    resultTitle = getString(R.string.transit_sdk_label_delete_card_success);
                    resultDescribe = getString(R.string.transit_sdk_label_delete_card_success_describe);
                } else {
                    resultTitle = getString(R.string.transit_sdk_label_delete_card_fail);
                    resultDescribe = getString(R.string.transit_sdk_label_delete_card_fail_describe);
                }
                break;

            case 4:
                title = getString(R.string.transit_sdk_label_refund_1);
                if (businessResult) {
                    resultTitle = getString(R.string.transit_sdk_label_refund_service_fee_success);
                    resultDescribe = getString(R.string.transit_sdk_label_refund_service_fee_success_describe);
                } else {
                    resultTitle = getString(R.string.transit_sdk_label_refund_service_fee_fail);
                    resultDescribe = getString(R.string.transit_sdk_label_refund_service_fee_fail_describe);
                }

                break;
            // This branch covers type 1 and any unknown type. It is the only branch that shows the
            // card picture, so getCardConfigInfo() must already hold a value.
            default:
                binding.layoutCard.setVisibility(View.VISIBLE);
                initRoundedImage(binding.ivCard, cardViewModel.getCardConfigInfo().getValue().getPicUrl(), 20, 15);

                title = getString(R.string.transit_sdk_label_issue_card);
                if (businessResult) {
                    resultTitle = getString(R.string.transit_sdk_label_issue_success);
                    resultDescribe = getString(R.string.transit_sdk_label_issue_success_describe);
                    binding.tvBalance.setVisibility(View.VISIBLE);
                    removeOrderNo();
                } else {
                    resultTitle = getString(R.string.transit_sdk_label_issue_fail);
                    resultDescribe = getString(R.string.transit_sdk_label_issue_fail_describe);
                    // The button is relabelled to activate the card and the error block is shown;
                    // complete() then opens the in-process screen for this order.
                    binding.tvComplete.setText("激活卡片");
                    binding.layoutCardError.setVisibility(View.VISIBLE);
                }
                break;
        }

        if (businessResult) {
            binding.ivResult.setImageResource(R.drawable.transit_sdk_ic_success);
            TransitUI.tint(binding.ivResult);
        } else {
            binding.ivResult.setImageResource(R.drawable.transit_sdk_ic_fail);
            // Success uses the theme tint, while failure uses a fixed colour.
            TransitUI.tint(Color.parseColor("#BF0606"), binding.ivResult);
        }
        binding.setTitle(title);
        binding.setResultTitle(resultTitle);
        binding.setResultDescribe(resultDescribe);
        TransitUI.tint(binding.tvComplete);
    }


    public void complete() {
        // Delete and refund results never retry, so they always go back. Only a failed issue or
        // recharge moves forward with the order number.
        if (businessResult || tradeType == 3 || tradeType == 4) {
            onBackPressed();
        } else {
            NavController controller = Navigation.findNavController(binding.getRoot());
            Bundle bundle = new Bundle();
            bundle.putInt("tradeType", tradeType);
            bundle.putString("orderNo", orderNo);
            controller.navigate(R.id.action_in_process, bundle);
        }
    }

    //删卡成功时返回直接关闭页面，否则回到卡片页
    private void handleOnBackPressed() {
        mActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // After a successful delete, the stored order number is cleared before the
                // activity finishes. In the other cases, passing false to popBackStack keeps
                // CardFragment itself on the stack rather than removing it.
                if (businessResult && tradeType == 3) {
                    removeOrderNo();
                    mActivity.finish();
                } else {
                    Navigation.findNavController(binding.getRoot()).popBackStack(R.id.CardFragment, false);
                }
            }
        });
    }

    /**
     * A failure to clear the stored order number is only logged, so the screen carries on
     * regardless.
     */
    private void removeOrderNo() {
        try {
            PreferenceUtils.removeOrderNo();
        } catch (TransitException e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    private void showAdverts() {
        // Reads the current value rather than observing it, so banners appear only if the recharge
        // slot was loaded before this screen. A null or empty list hides the view.
        if (advertsViewModel.getAdvertsRechargeBanner().getValue() == null || advertsViewModel.getAdvertsRechargeBanner().getValue().size() == 0) {
            binding.bannerView.setVisibility(View.GONE);
            return;
        }
        binding.bannerView.setVisibility(View.VISIBLE);
        binding.bannerView.setDatas(advertsViewModel.getAdvertsRechargeBanner().getValue(),30,8);
        binding.bannerView.setOnPagerClickListener(data->{
            // Adverts without a link do nothing when tapped. Linked ones open the HTML screen with
            // an empty title.
            if(!TextUtils.isEmpty(data.getHrefUrl())){
                toAdvertsHtml("",data.getHrefUrl());
            }
        });
    }

    private void toAdvertsHtml(String title, String link){
        NavController controller = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("link", link);
        controller.navigate(R.id.action_to_html, bundle);
    }
}
