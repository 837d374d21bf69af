/*
 * Runs the delete-card-and-refund screen. The user reveals an authorization step, links an Alipay
 * account through the Alipay SDK, and only then can create a delete-card refund ticket.
 * Authorization starts in empower(), either from an identity dialog whose server result feeds
 * doAuth or directly from a pay auth token. doAuth runs the blocking SDK call on a worker thread,
 * and mHandler parses the result back on its looper into aliPayAuthCode, aliPayUserId and
 * isEmpower, which deleteCard reads. A returned ticket is handed to the shared OrderViewModel
 * before navigating to the in-process screen.
 */
package com.elterix.transit.ui.card.refund;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alipay.sdk.app.AuthTask;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.TransitUI;
import com.elterix.transit.ValueCallback;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.card.CardViewModel;
import com.elterix.transit.ui.card.dialog.ConfirmDialogFragment;
import com.elterix.transit.ui.card.dialog.InputIdentityDialogFragment;
import com.elterix.transit.ui.databinding.TransitFragmentDeleteCardBinding;
import com.elterix.transit.ui.order.OrderViewModel;

import java.util.Map;

public class DeleteCardFragment extends BaseVBFragment<TransitFragmentDeleteCardBinding> {

    private RefundViewModel refundViewModel;
    private CardViewModel cardViewModel;
    private OrderViewModel orderViewModel;
    /**
     * Filled from the auth_code entry of the SDK result and passed to createDeleteTicket; stays
     * null until an auth result has been parsed.
     */
    private String aliPayAuthCode;

    /**
     * Starts empty, so a result without a user_id entry sends an empty string rather than null to
     * createDeleteTicket.
     */
    private String aliPayUserId = "";

    /**
     * Marks the message the auth thread posts to mHandler; handleMessage does not check it.
     */
    public final static int SDK_AUTH_FLAG = 1026;

    /**
     * Gates the second step of deleteCard and makes empower() a no-op; becomes true once the auth
     * code is accepted, either directly or after the real-name check reports passed.
     */
    private boolean isEmpower = false;

    /**
     * Masked name from the identity dialog, shown in tvUserName only after real-name verification
     * passes.
     */
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_delete_card;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        binding.setShowEmpower(false);
        TransitUI.tint(binding.tvBalance, binding.tvUserName, binding.tvDeleteCard);
    }

    @Override
    protected void observe() {
        ViewModelProvider activityViewModelProvider = new ViewModelProvider(mActivity);
        // Built directly rather than through the provider, so each fragment instance owns its own
        // refund state and it is not shared with other screens.
        refundViewModel = new RefundViewModel();
        cardViewModel = activityViewModelProvider.get(CardViewModel.class);
        orderViewModel = activityViewModelProvider.get(OrderViewModel.class);
        binding.setCardViewModel(cardViewModel);

        refundViewModel.getPayInputResult().observe(getViewLifecycleOwner(), payInputResultInfo ->{
            if(payInputResultInfo != null) {
                doAuth(payInputResultInfo.getAuthData());
            } else {
                Utils.showToast(getContext(), "实名认证信息失败");
            }
        });

        // Last step of the real-name path: only a passed value of exactly "T" marks the account
        // authorized; any other value shows the server's fail reason.
        refundViewModel.getRealNameVerifyInfo().observe(getViewLifecycleOwner(), realNameVerifyInfo -> {
            if(realNameVerifyInfo != null) {
                if(realNameVerifyInfo.getPassed().equals("T")){
                    isEmpower = true;
                    binding.tvUserName.setText(userName);
                } else {
                    Utils.showToast(getContext(), realNameVerifyInfo.getFailReason());
                }
            } else {
                Utils.showToast(getContext(), "实名认证信息失败");
            }
        });

        refundViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if(isLoading) {
                showProgress();
            } else {
                dismissProgress();
            }
        });

        // A null ticket is ignored; a non-null one is stored in the activity-scoped OrderViewModel
        // so the next destination can read it, and then navigation proceeds.
        refundViewModel.getDeleteCardRefundTicket().observe(getViewLifecycleOwner(), refundTicket -> {
            if(refundTicket != null) {
                orderViewModel.setRefundTicket(refundTicket);
                nextStep();
            }
        });

        refundViewModel.getErrorStatus().observe(getViewLifecycleOwner(), errorStatus -> {
            if(errorStatus != null) {
                int code = errorStatus.getCode();
                // Code 10010 or no connection shows the generic network-error text, other errors
                // show the server message; these dialogs have no cancel button and no callback.
                if(code == 10010 || !Utils.isConnectedNetwork(getContext())) {
                    showConfirmDialog(getString(R.string.transit_sdk_label_network_error_later_on), false, null);
                } else {
                    showConfirmDialog(errorStatus.getMessage(), false, null);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reads cardViewModel, which observe() assigns, and assumes the card config LiveData
        // already holds a value; refund way "1" selects the first tip text and any other value the
        // second.
        String refundWay = cardViewModel.getCardConfigInfo().getValue().getRefundWay();
        initRoundedImage(binding.ivCard, cardViewModel.getCardConfigInfo().getValue().getPicUrl(), 20, 15);
        if(refundWay.equals("1")) {
            binding.tvTips.setText(getString(R.string.transit_sdk_label_delete_card_refund_tips1));
        } else {
            binding.tvTips.setText(getString(R.string.transit_sdk_label_delete_card_refund_tips2));
        }
    }

    private void doAuth(String alipayInfo){
        if(alipayInfo != null && !TextUtils.isEmpty(alipayInfo)) {
            // authV2 blocks while the Alipay UI is shown, so it runs on a new thread and posts its
            // result map to mHandler instead of touching views itself.
            final Runnable authRunnable = () -> {
                AuthTask authTask = new AuthTask(getActivity());
                Map<String, String> result = authTask.authV2(alipayInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            new Thread(authRunnable).start();
        } else {
            Utils.showToast(getContext(), "订单信息不能为空");
        }
    }

    /**
     * Used when real-name certification type 2 is off; an empty token is dropped without feedback
     * and an error only shows a toast.
     */
    private void getPayAuthToken(){
        Transit.getPayAuthToken(cardSubType, new TransitCallback<String>() {

            @Override
            public void onSuccess(String payAuthToken) {
                if(!TextUtils.isEmpty(payAuthToken)) {
                    doAuth(payAuthToken);
                }
            }

            @Override
            public void onError(TransitException exception) {
                Utils.showToast(getContext(), "获取支付宝实名认证信息失败");
            }
        });
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage runs there and can update binding views. Any parse exception is logged and
     * leaves isEmpower unchanged.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                Map<String, String> map = (Map<String, String>) msg.obj;
                String infoResult = map.get("result");
                if (!TextUtils.isEmpty(infoResult)) {
                    // Example: "success=true&auth_code=X&user_id=Y" splits into three pieces; the
                    // auth_code piece yields X and the user_id piece yields Y, keeping only the
                    // text between the first and second '='.
                    String[] result = infoResult.split("&");
                    for (String s : result) {
                        if (s.contains("auth_code")) {
                            String[] authCodes = s.split("=");
                            aliPayAuthCode = authCodes[1];
                            // With real-name type 2 the code goes to the server and authorization
                            // waits for the real-name observer; otherwise it counts as authorized
                            // at once.
                            if(cardViewModel.getAppUIConfigInfo().getValue().isRealNameCertification() && cardViewModel.getAppUIConfigInfo().getValue().getRealNameCertificationType() == 2) {
                                refundViewModel.realNameVerify(cardSubType, authCodes[1]);
                            } else {
                                isEmpower = true;
                                binding.tvUserName.setText("已授权");
                            }
                        } else if (s.contains("user_id")) {
                            String[] userId = s.split("=");
                            aliPayUserId = userId[1];
                        }
                    }
                }
            } catch (Exception e) {
                TransitLogger.e(e.getMessage(), e);
            }
        }
    };

    private void nextStep() {
        try {
            NavController controller = Navigation.findNavController(binding.getRoot());
            controller.navigate(R.id.action_delete_in_process);
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    /**
     * 删卡退款
     * @param v
     */
    public void deleteCard(View v) {
        Utils.throttle(v);
        // Two-tap flow: the first tap only reveals the authorization section, after confirming the
        // configured refund tips if there are any; later taps create the ticket once authorized.
        if(!binding.getShowEmpower()) {
            String refundTips = cardViewModel.getAppUIConfigInfo().getValue().getRefundCardTips();
            if(refundTips.isEmpty()) {
                binding.setShowEmpower(true);
            } else {
                showConfirmDialog(refundTips, true, (code) ->{
                    binding.setShowEmpower(true);
                });
            }
        } else {
            if(!isEmpower) {
                showConfirmDialog("请授权支付宝账号", false, null);
            } else {
                // Balance comes from the current card and the user id from the SDK configuration;
                // the ticket comes back through the observer set up in observe().
                refundViewModel.createDeleteTicket(aliPayAuthCode, aliPayUserId, cardSubType, cardViewModel.getCard().getValue().getBalance(), Transit.getConfiguration().getUserId());
            }
        }
    }

    /**
     * 授权
     */
    public void empower() {
        if(isEmpower) {
            Utils.showToast(getContext(), "已授权");
        } else {
            if(cardViewModel.getAppUIConfigInfo().getValue().isRealNameCertification() && cardViewModel.getAppUIConfigInfo().getValue().getRealNameCertificationType() == 2) {
                showInput();
            } else {
                getPayAuthToken();
            }
        }
    }

    private void showInput() {
        // The raw name and id go to the server, while only the masked name is kept for display.
        InputIdentityDialogFragment fragment = InputIdentityDialogFragment.newInstance(input -> { // 获取用户输入的身份信息
            userName = nameDesensitization(input.get("name"));
            refundViewModel.getPayInputInfo(cardSubType, input.get("name"), input.get("id"));
        });
        fragment.show(mActivity.getSupportFragmentManager());
    }

    // 将用户名脱敏
    private String nameDesensitization(String userInName){
        // Examples: "AB" becomes "*B", "ABC" becomes "A*C", "ABCD" becomes "A**D"; empty and
        // one-character names are returned unchanged.
        if(userInName.isEmpty()) return userInName;
        char[] nameChars = userInName.toCharArray();
        String replaceName = userInName;
        if(nameChars.length == 2){
            replaceName = "*" + nameChars[1];
        }
        if (nameChars.length > 2) {
            for (int i = 1; i < nameChars.length - 1; i++) {
                nameChars[i] = '*';
            }
            replaceName = new String(nameChars);
        }
        return replaceName;
    }

    /**
     * cancelBtn adds a cancel button; callback receives an integer code from the dialog, and null
     * means the dialog only informs.
     */
    private void showConfirmDialog(String content, boolean cancelBtn, ValueCallback<Integer> callback) {
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(new ConfirmDialogFragment.ConfirmDialogConfig(content, cancelBtn), callback, null);
        dialogFragment.show(mActivity.getSupportFragmentManager());
    }

}
