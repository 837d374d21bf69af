/*
 * Shows a spinner screen while one card transaction runs: issuing a card, recharging, deleting a
 * card or refunding, chosen by the "tradeType" argument 1 to 4. initView binds the shared view
 * models, starts the transaction, the animation and the back handler. Issuing and recharging call
 * the transit service and then query the order: a new or waiting order triggers one more attempt
 * whose result is final, and a successful order reloads card info, which the card observer turns
 * into the result. The isLocked flag is shared by the back handler and the card observer: while it
 * is set, back shows a dialog and card updates are ignored. Every outcome ends in toCardResult.
 */
package com.elterix.transit.ui.card;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.TransitUI;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.RefundTicket;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitFragmentInProcessBinding;
import com.elterix.transit.ui.order.OrderViewModel;

public class InProcessFragment extends BaseVBFragment<TransitFragmentInProcessBinding> {

    /**
     * Defaults to 1 (issue card) when no argument is given; every switch below also falls back to
     * the issue-card branch for values outside 1 to 4.
     */
    private int tradeType = 1;
    private String orderNo;
    private CardViewModel cardViewModel;
    private OrderViewModel orderViewModel;
    /**
     * 是否是重试
     */
    private boolean isRetry = false;
    /**
     * 是否已经加锁
     */
    private boolean isLocked = true;
    /**
     * 是否已经结束
     */
    private boolean isFinished = false;
    /**
     * 业务结果
     */
    private boolean businessResult = false;
    private ObjectAnimator rotation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tradeType = getArguments().getInt("tradeType", 1);
            orderNo = getArguments().getString("orderNo");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_in_process;
    }

    @Override
    protected void initData() {

    }

    /**
     * Once a result has been recorded, each resume navigates again with the stored outcome; a
     * navigation that could not be resolved earlier is attempted again here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFinished) {
            toCardResult(businessResult);
        }
    }

    @Override
    public void onDestroyView() {
        // The animator repeats forever, so it is cancelled here to stop it from driving a view
        // that is being destroyed.
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // View models must be bound first because doBusiness and the image setup below read from
        // them.
        setupViewModel();
        doBusiness();
        playAnimation();
        handleOnBackPressed();
        binding.setTitle(getTitle());
        binding.setProcessTitle(getDescriptionTitle());
        binding.setProcessDescribe(getDescription());
        // Expects the card config LiveData to already hold a value; the last two numbers are
        // passed straight to the base helper.
        initRoundedImage(binding.ivCard, cardViewModel.getCardConfigInfo().getValue().getPicUrl(), 20, 15);
        TransitUI.tint(binding.ivLoading);
    }

    @Override
    protected void observe() {
        // Only acts once unlocked: a non-null card counts as success, a null card as failure.
        // After a successful issue or recharge order, getOrderInfo unlocks and reloads the card,
        // so the reload's emission ends here.
        cardViewModel.getCard().observe(getViewLifecycleOwner(), card -> {
            if (!isLocked) {
                toCardResult(card != null);
            }
        });
    }

    private void setupViewModel() {
        ViewModelProvider provider = new ViewModelProvider(mActivity);
        orderViewModel = provider.get(OrderViewModel.class);
        cardViewModel = provider.get(CardViewModel.class);
    }

    private void handleOnBackPressed() {
        // Tied to the view lifecycle owner, so the callback is removed along with the view.
        mActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isLocked) {
                    showConfirmDialog();
                } else {
                    NavController navController = Navigation.findNavController(binding.getRoot());
                    // Passing false keeps CardFragment on the stack and removes every screen above
                    // it.
                    navController.popBackStack(R.id.CardFragment, false);
                }
            }
        });
    }

    /**
     * The dialog's only button has no listener and just dismisses it, so the user stays on this
     * screen.
     */
    private void showConfirmDialog() {
        Context context = getContext();
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setMessage(getDescriptionTitle())
                .setPositiveButton(R.string.transit_sdk_label_confirm, null)
                .create()
                .show();
    }

    /**
     * 播放动画
     */
    private void playAnimation() {
        // One full turn per second, repeated forever, with a linear interpolator so the speed
        // stays constant.
        rotation = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
    }

    /**
     * 执行业务逻辑
     */
    private void doBusiness() {
        // Values outside 1 to 4 match no case, so no transaction starts and the screen keeps
        // spinning.
        switch (tradeType) {
            case 1:
                issueCard();
                break;
            case 2:
                recharge();
                break;
            case 3:
                deleteCard();
                break;
            case 4:
                refund();
                break;
        }
    }

    private String getTitle() {
        switch (tradeType) {
            case 1:
               return getString(R.string.transit_sdk_label_issue_card);
            case 2:
               return getString(R.string.transit_sdk_label_recharge);
            case 3:
                return getString(R.string.transit_sdk_label_delete_card);
            case 4:
                return getString(R.string.transit_sdk_label_refund);
            default:
                return getString(R.string.transit_sdk_label_issue_card);
        }
    }

    private String getDescriptionTitle() {
        switch (tradeType) {
            case 1:
                return getString(R.string.transit_sdk_label_in_process_title_activate);
            case 2:
                return getString(R.string.transit_sdk_label_in_process_title_recharge);
            case 3:
                return getString(R.string.transit_sdk_label_in_process_title_delete);
            case 4:
                return getString(R.string.transit_sdk_label_in_process_title_refund);
            default:
                return getString(R.string.transit_sdk_label_in_process_title_activate);
        }
    }

    private String getDescription() {
        switch (tradeType) {
            case 1:
                return getString(R.string.transit_sdk_label_in_process_description_activate);
            case 2:
                return getString(R.string.transit_sdk_label_in_process_description_recharge);
            case 3:
                return getString(R.string.transit_sdk_label_in_process_description_delete);
            case 4:
                return getString(R.string.transit_sdk_label_in_process_description_refund);
            default:
                return getString(R.string.transit_sdk_label_in_process_description_activate);
        }
    }

    /**
     * 退款
     */
    private void refund() {
        // No service call is made: a known order number from the shared order view model is
        // reported as success right away.
        if (TextUtils.isEmpty(orderViewModel.getOrderNo())) {
            Utils.showToast(getContext(), "未知错误");
            toCardResult(false);
            isLocked = false;
        } else {
            toCardResult(true);
        }
    }

    /**
     * 删卡
     */
    private void deleteCard() {
        RefundTicket refundTicket = orderViewModel.getRefundTicket().getValue();
        // Both the ticket and its order number are required before anything is sent; the ticket's
        // snb value is what the delete call receives.
        if (refundTicket == null || TextUtils.isEmpty(refundTicket.getOrderNo())) {
            Utils.showToast(getContext(), "未知错误");
            toCardResult(false);
            isLocked = false;
            return;
        }
        Card card = cardViewModel.getCard().getValue();
        Transit.deleteCard(refundTicket.getSnbTicket(), card != null ? card.getCardNo() : null, new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A null result is treated as failure. The lock is not cleared on this path.
                toCardResult(result != null ? result : false);
            }

            @Override
            public void onError(TransitException exception) {
                toCardResult(false);
            }
        });
    }

    /**
     * 充值
     */
    private void recharge() {
        // A number held by the order view model takes precedence over the one passed as an
        // argument.
        if (!TextUtils.isEmpty(orderViewModel.getOrderNo())) {
            orderNo = orderViewModel.getOrderNo();
        }
        if (TextUtils.isEmpty(orderNo)) {
            Utils.showToast(getContext(), "未知错误");
            toCardResult(false);
            isLocked = false;
            return;
        }
        Transit.recharge(orderNo, new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Unlocked before the order query, unlike issueCard's success path, so the card
                // observer can react from here on.
                isLocked = false;
                //重试时直接跳转下一页，否则就去轮询order
                if (isRetry) {
                    toCardResult(result != null ? result : false);
                } else {
                    getOrderInfo();
                }
            }

            @Override
            public void onError(TransitException exception) {
                isLocked = false;
                //失败直接去下一页或者去轮询
                if (isRetry) {
                    toCardResult(false);
                } else {
                    getOrderInfo();
                }
            }
        });
    }

    /**
     * 开卡
     */
    private void issueCard() {
        // Same precedence as recharge: the view model's order number overrides the argument.
        if (!TextUtils.isEmpty(orderViewModel.getOrderNo())) {
            orderNo = orderViewModel.getOrderNo();
        }
        if (TextUtils.isEmpty(orderNo)) {
            Utils.showToast(getContext(), "未知错误");
            toCardResult(false);
            isLocked = false;
            return;
        }
        Transit.issueCard(orderNo, new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                //重试时直接跳转下一页，否则就去轮询order
                if (isRetry) {
                    isLocked = false;
                    toCardResult(result != null ? result : false);
                } else {
                    // The lock stays held, so the card observer waits until the order detail
                    // returns.
                    cardViewModel.loadCardInfo();
                    // With a waiting order, getOrderInfo calls retry, which runs issueCard again
                    // with isRetry set, so the second call's result goes straight to the result
                    // screen.
                    getOrderInfo();
                }
            }

            @Override
            public void onError(TransitException exception) {
                isLocked = false;
                //失败直接去下一页或者去轮询
                if (isRetry) {
                    toCardResult(false);
                } else {
                    getOrderInfo();
                }
            }
        });
    }

    /**
     * 获取订单详情
     */
    private void getOrderInfo() {
        // Only issueCard and recharge reach this method, so tradeType here is always 1 or 2.
        if (TextUtils.isEmpty(orderNo)) {
            Utils.showToast(getContext(), "未知错误");
            toCardResult(false);
            isLocked = false;
            return;
        }
        Transit.getOrderDetail(orderNo, new TransitCallback<Order>() {
            @Override
            public void onSuccess(Order result) {
                if (result == null) {
                    toCardResult(false);
                } else if (result.isNew() || result.isWaiting()) {
                    retry();
                } else {
                    // The result is not shown here: the result screen is reached through the card
                    // observer once the reload emits.
                    if (result.success() && ((tradeType == 1 || tradeType == 2))) {
                        //开卡或充值成功，再加载卡详情
                        isLocked = false;
                        cardViewModel.loadCardInfo();
                    } else {
                        toCardResult(result.success());
                    }
                }
            }

            @Override
            public void onError(TransitException exception) {
                toCardResult(false);
            }
        });
    }

    /**
     * 重试
     */
    private void retry() {
        // Set before doBusiness so the callbacks of the repeated call skip the order query; this
        // limits the flow to one retry.
        isRetry = true;
        doBusiness();
    }


    /**
     * 去结果页面
     */
    private void toCardResult(boolean result) {
        try {
            // Recorded before navigating so onResume can replay the outcome.
            isFinished = true;
            businessResult = result;
            NavController navController = Navigation.findNavController(binding.getRoot());
            Bundle bundle = new Bundle();
            bundle.putInt("tradeType", tradeType);
            bundle.putBoolean("businessResult", result);
            bundle.putString("orderNo", orderNo);
            // The result screen receives the trade type, the outcome and the order number.
            navController.navigate(R.id.action_to_card_result, bundle);
        } catch (IllegalArgumentException e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }
}
