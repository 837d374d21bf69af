/*
 * Drives the transit card home screen: it asks view models shared with the host activity to load
 * card data, and reacts to their LiveData by updating the balance, configuration, function grid,
 * adverts and dialogs, or by navigating. Loading runs in stages: loadCardInfo fetches the card,
 * the card observer fetches details, the first details pick the card subtype and call
 * loadCardConfig, and once both configuration values exist cardConfigLoadCompleted removes the
 * loading overlay or, with no card, checks for a stored unfinished order. Actions that need login
 * pass a request code to the login callback, and onActivityResult repeats that action on
 * RESULT_OK. Failures all go through one error LiveData that is reset to null after handling.
 */
package com.elterix.transit.ui.card;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.elterix.transit.PreferenceUtils;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.TransitUI;
import com.elterix.transit.model.AppHomeIconInfo;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.OrderNo;
import com.elterix.transit.oem.CoreUtils;
import com.elterix.transit.oem.status.Status;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.TransitActivity;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.card.adapter.CardFunctionAdapter;
import com.elterix.transit.ui.card.dialog.AdvertsDialogFragment;
import com.elterix.transit.ui.card.dialog.CardRenewalDialogFragment;
import com.elterix.transit.ui.card.dialog.ConfirmDialogFragment;
import com.elterix.transit.ui.databinding.TransitFragmentCardBinding;
import com.elterix.transit.ui.order.OrderViewModel;
import com.elterix.transit.ui.widget.page.PagerGridLayoutManager;
import com.elterix.transit.ui.widget.page.PagerGridSnapHelper;

import java.util.ArrayList;

/**
 * 卡片界面
 */
public class CardFragment extends BaseVBFragment<TransitFragmentCardBinding> {

    /**
     * View models come from the activity's ViewModelProvider, so they are shared with other
     * fragments of the same activity and outlive this fragment's view.
     */
    private CardViewModel cardViewModel;
    private OrderViewModel orderViewModel;
    private AdvertsViewModel advertsViewModel;
    private CardFunctionAdapter cardFunctionAdapter;

    /**
     * Kept so the function grid's page count can be read for the pager indicator after the icon
     * list changes.
     */
    private PagerGridLayoutManager layoutManager;
    /**
     * Created lazily and then reused; the renewal and details observers only act on it while it is
     * visible.
     */
    private CardRenewalDialogFragment cardRenewalDialog;
    /**
     * Infinite rotation on the loading icon; it is cancelled when the overlay is removed or the
     * view is destroyed.
     */
    private ObjectAnimator loadingAnimator;

    /**
     * True while an issuing order is still pending; cardOpeningFailed is the only writer. It turns
     * the main button into activation, blocks function clicks and stops onResume from reloading.
     */
    private boolean retryCardOpening = true;
    /**
     * Set as soon as loadCardConfig requests configuration, not when it arrives. It keeps later
     * details from choosing the subtype again, keeps the spinner from restarting, and lets
     * initView reload the card when the view is rebuilt.
     */
    private boolean initCardConfig = false;
    /**
     * Set by error 10062 and cleared when a card value arrives. While set, completed configuration
     * leads to the unfinished-order check instead of showing the card.
     */
    private boolean noCard = false;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_card;
    }

    @Override
    protected void initError() {
    }

    /**
     * Each code matches one passed to the login callback by an action, so a successful login
     * resumes that action. For example, feedback() sends 105 and 105 calls feedback() again. For
     * 104 and 103 the code navigates straight to delete or recharge without repeating the service
     * check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 105:
                    feedback();
                    break;
                case 104:
                    navigate(R.id.action_to_delete_card);
                    break;
                case 102:
                    refund();
                    break;
                case 103:
                    navigate(R.id.action_to_recharge);
                    break;
                case 108:
                    cardRenewal();
                    break;
                case 109:
                    loadCardDetailsInfo();
                    break;
                case 107:
                    toIssueCard();
                    break;
            }
        }
        TransitLogger.d("onActivityResult resultCode = " + resultCode + " requestCode = " + requestCode);
    }

    /**
     * View models must exist before loadCardInfo. cardOpeningFailed(false) runs before the adapter
     * is built, so the adapter starts out of error mode and the null check there skips
     * changeErrorStatus.
     */
    @Override
    protected void initView() {
        initViewModel();
        // Only reloads once configuration was requested earlier, such as when the view is
        // recreated; initData also calls loadCardInfo.
        if (initCardConfig) loadCardInfo();
        cardOpeningFailed(false);
        initCardFunctionAdapter();

        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshCardInfo);

        binding.includeTitle.ivMenu1.setImageResource(R.drawable.transit_sdk_ic_mine);
        // The personal menu opens only when both configuration values are loaded; otherwise the
        // tap does nothing.
        binding.includeTitle.ivMenu1.setOnClickListener(v -> {
            if (cardViewModel.getCardConfigInfo().getValue() != null
                    && cardViewModel.getAppUIConfigInfo().getValue() != null) {
                navigate(R.id.action_to_mine);
                Utils.throttle(v);
            }
        });

        // Hidden until the details observer finds a subtype other than CCard.
        binding.layoutSpecialCardInfo.setVisibility(View.GONE);
        TransitUI.tint(binding.tvRecharge);
    }

    private void initViewModel() {
        cardViewModel = new ViewModelProvider(mActivity).get(CardViewModel.class);
        orderViewModel = new ViewModelProvider(mActivity).get(OrderViewModel.class);
        advertsViewModel = new ViewModelProvider(mActivity).get(AdvertsViewModel.class);
        binding.setFragment(this);
        binding.setCardViewModel(cardViewModel);
    }

    @Override
    protected void observe() {
        // 钱包卡信息
        cardViewModel.getCard().observe(getViewLifecycleOwner(), card -> {
            if (card != null) {
                // The balance is passed through Utils.formatPointToYuan and shown with a yuan
                // sign; a null card shows dashes instead.
                binding.tvBalance.setText("¥" + Utils.formatPointToYuan(card.getBalance()));
                // Details and adverts are requested only while no details are held, so later card
                // reloads just refresh the balance.
                if (cardViewModel.getCardDetailsInfo().getValue() == null) {
                    advertsViewModel.getAdvertsInfo(cardViewModel.getCardNo());
                    loadCardDetailsInfo();
                }
                noCard = false;
            } else {
                binding.tvBalance.setText("¥--");
            }
            // Runs for null and non-null cards, so a pull-to-refresh always ends here when the
            // card emits.
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        // 钱包卡UI配置信息
        cardViewModel.getAppUIConfigInfo().observe(getViewLifecycleOwner(), appUIConfigInfo -> {
            if (appUIConfigInfo != null && appUIConfigInfo.getHomeIcon() != null) {
                TransitUI.tint(binding.tvRecharge);
                // The page count is read after setList, because the indicator needs the count for
                // the new icons.
                cardFunctionAdapter.setList(appUIConfigInfo.getHomeIcon());
                binding.pagerIndicatorView.initIndicator(layoutManager.getTotalPageCount());
                binding.layoutFunction.setVisibility(View.VISIBLE);
                binding.layoutError.setVisibility(View.GONE);
                Glide.with(mActivity).load(appUIConfigInfo.getCardSubTypeIcon()).into(binding.ivCardSubIcon);
                // This observer and the configuration observer each check the other's value, so
                // completion runs whichever arrives second. A refresh re-emits UI config, so
                // completion can run again.
                if (cardViewModel.getCardConfigInfo().getValue() != null) {
                    cardConfigLoadCompleted();
                }
            } else {
                cardFunctionLayoutError();
            }
        });

        // 钱包卡基础配置信息
        cardViewModel.getCardConfigInfo().observe(getViewLifecycleOwner(), cardConfigInfo -> {
            // The value is used without a null check.
            binding.setTitle(cardConfigInfo.getAppCodeName());
            initRoundedImage(binding.ivCard, cardConfigInfo.getPicUrl(), 20, 15);
            if (cardViewModel.getAppUIConfigInfo().getValue() != null) {
                cardConfigLoadCompleted();
            }
        });

        // true reloads details, and the details observer then passes them to showSuccess on the
        // dialog; false dismisses the dialog. Results that arrive while the dialog is not visible
        // are ignored.
        cardViewModel.getCardRenewalResult().observe(getViewLifecycleOwner(), result -> {
            if (cardRenewalDialog != null && cardRenewalDialog.isVisible()) {
                if (result) loadCardDetailsInfo();
                else cardRenewalDialog.dismiss();
            }
        });

        // 钱包卡详情
        cardViewModel.getCardDetailsInfo().observe(getViewLifecycleOwner(), cardDetailsInfo -> {
            if (cardDetailsInfo != null) {
                CardSubType cardSubType = CardSubType.fromValue(cardDetailsInfo.getCardSubType());
                if (cardSubType != null) {
                    if (cardSubType != CardSubType.CCard) {
                        binding.layoutSpecialCardInfo.setVisibility(View.VISIBLE);
                        binding.tvCardSubType.setText(cardDetailsInfo.getCardTypeDesc());
                        binding.tvCardValidity.setText("有效期至：" + cardDetailsInfo.getDiscountsValidity());
                    }
                    // Only the first details before configuration is requested choose the subtype;
                    // later details just update the special card panel.
                    if (!initCardConfig) {
                        changeCardSubType(cardSubType);
                        loadCardConfig();
                    }
                } else {
                    // An unknown subtype is reported as error 10064. With the network up it
                    // matches no specific branch and shows the generic server error dialog.
                    cardViewModel.setErrorStatus(new TransitException(10064, "卡片类型异常"));
                }
            }
            // Reached for null details too, which are then passed to showSuccess.
            if (cardRenewalDialog != null && cardRenewalDialog.isVisible()) { // 续费成功回调
                cardRenewalDialog.showSuccess(cardDetailsInfo);
            }
        });

        // 开卡订单信息
        cardViewModel.getIssueCardOrderInfo().observe(getViewLifecycleOwner(), orderInfo -> {
            // Only issuing orders are handled. A different subtype switches and reloads
            // configuration. A successful order continues issuing, and any other status opens the
            // in-process screen for that order.
            if (orderInfo != null && orderInfo.isIssueCardOrder()) {
                CardSubType cardSubType = CardSubType.fromValue(orderInfo.getCardSubType());
                if (cardSubType != null && cardSubType != CardFragment.this.cardSubType) {
                    changeCardSubType(cardSubType);
                    loadCardConfig();
                }
                if (orderInfo.isSuccessful()) {
                    toIssueCard();
                    TransitLogger.i("toIssueCard()     =======   cardViewModel.getIssueCardOrderInfo()");
                } else {
                    retryIssueCardOrder(orderInfo);
                }
                dismissProgress();
            }
        });

        // A special card goes to the no-card screen; otherwise the tips from the check open the
        // special result screen with errorType 0.
        cardViewModel.getSpecialCardVerificationInfo().observe(getViewLifecycleOwner(), info -> {
            if (info != null) {
                if (info.isSpecialCard()) {
                    navigate(R.id.action_to_no_card);
                } else {
                    toCardSpecialResult(info.getTips());
                }
                hideLayoutLoading();
            }
        });

        // Both adverts observers ignore the emitted value and reread the view model. The show
        // methods do nothing while the overlay exists, and cardConfigLoadCompleted calls them
        // again after removing it.
        advertsViewModel.getAdvertsHomeBanner().observe(getViewLifecycleOwner(), advertsHomeBanners -> {
            showAdverts();
        });

        advertsViewModel.getAdvertsDialog().observe(getViewLifecycleOwner(), advertsInfo -> {
            showAdvertDialog();
        });

        // 统一错误回调
        cardViewModel.getErrorStatus().observe(getViewLifecycleOwner(), e -> {
            // The first matching branch wins, and connectivity is checked before 10062. So while
            // offline a 10062 shows the network dialog, and configuration is not loaded.
            if (e != null) {

                if (e.getCode() == 11000 || e.getCode() == 10051) {
                    toOemErrorTips(e.getMessage());
                } else
                    if (e.getCode() == 10010 || !Utils.isConnectedNetwork(getContext())) {
                        showConfirmDialog(getString(R.string.transit_sdk_label_network_error_later_on));
                    } else
                        // 用户尚未开卡
                        if (e.getCode() == 10062) {
                            noCard = true;
                            loadCardConfig();
                        } else
                            if (e.getCode() == 10092 || e.getCode() == 11000) {
                                showConfirmDialog(e.getMessage());
                            } else
                                // 设备不支持
                                if (e.getCode() == 10050) {
                                    toOemErrorTips(getString(R.string.transit_sdk_label_unsupported_devices));
                                } else {
                                    showConfirmDialog(getString(R.string.transit_sdk_label_server_error_later_on));
                                }

                // The overlay stays for 10062 because loadCardConfig carries the flow on to
                // cardConfigLoadCompleted, which removes it or moves to issuing.
                if (e.getCode() != 10062) hideLayoutLoading();
                dismissProgress();

                // Resetting to null stops the same error from being handled again when the
                // observer is attached again, since null values are skipped.
                cardViewModel.setErrorStatus(null);
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Discount info, card info and the home notice are requested together; their results
        // arrive through the observers.
        loadPayChannelDiscountInfo();
        loadCardInfo();

        advertsViewModel.loadHomeNotifyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the card on each return to this screen, but only when a card exists, no
        // activation is pending and configuration was requested.
        if (!noCard && !retryCardOpening && initCardConfig) {
            loadCardInfo();
        }
    }

    @Override
    public void onDestroyView() {
        // The animator repeats forever, so it is stopped before the views it rotates go away.
        if (loadingAnimator != null) loadingAnimator.cancel();
        super.onDestroyView();
    }

    /**
     * Replaces the function grid with an error panel. The text depends on connectivity: server
     * error when connected, network error otherwise. The overlay is removed too.
     */
    private void cardFunctionLayoutError() {
        binding.layoutFunction.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.VISIBLE);
        if (Utils.isConnectedNetwork(getContext())) {
            binding.tvError.setText(getString(R.string.transit_sdk_label_server_error_later_on));
        } else {
            binding.tvError.setText(getString(R.string.transit_sdk_label_network_error_later_on));
        }

        binding.layoutNotify.setVisibility(View.GONE);

        hideLayoutLoading();
    }

    private void initCardFunctionAdapter() {
        // The adapter gets the current retry flag at creation, and later changes reach it through
        // changeErrorStatus. Clicks do nothing while activation is pending or configuration is
        // missing.
        cardFunctionAdapter = new CardFunctionAdapter(retryCardOpening, new ArrayList<>(), info -> {
            if (!retryCardOpening && cardViewModel.getCardConfigInfo().getValue() != null
                    && cardViewModel.getAppUIConfigInfo().getValue() != null)
                initFunctionNavigation(info.getType());
        });

        layoutManager = new PagerGridLayoutManager(2, 5, 1, binding.pagerIndicatorView);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(cardFunctionAdapter);
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling listener,
        // so any existing one is cleared first.
        binding.recyclerView.setOnFlingListener(null);

        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(binding.recyclerView);
    }

    /**
     * Refund icons go through the delete-card flow and renewal through cardRenewal. The agreement
     * entry reads UI config, which the click guard has already confirmed is non-null.
     */
    private void initFunctionNavigation(AppHomeIconInfo.Type type) {
        switch (type) {
            case feedback:
                navigate(R.id.action_to_feedback);
                break;
            case cardInfo:
                navigate(R.id.action_to_card_info);
                break;
            case cardRefund:
                deleteCard();
                break;
            case orderList:
                navigate(R.id.action_to_order_list);
                break;
            case cardTradeList:
                navigate(R.id.action_to_card_trade_list);
                break;
            case serviceNetwork:
                navigate(R.id.action_to_service_network);
                break;
            case cardMigration:
                navigate(R.id.action_to_migration);
                break;
            case fqa:
                navigate(R.id.action_to_faq);
                break;
            case serviceAgreement:
                toServiceAgreement();
                break;
            case refundServiceFee:
                navigate(R.id.action_to_refund);
                break;
            case renewal:
                cardRenewal();
                break;
        }
    }

    private void showAdverts() {
        // The loading overlay exists as a child view only until hideLayoutLoading removes it, so
        // its presence means loading is still in progress.
        if (binding.getRoot().findViewById(R.id.layoutLoading) != null) {
            return;
        }
        if (advertsViewModel.getHomeNotifyInfo().getValue() != null) {
            binding.layoutNotify.setVisibility(View.VISIBLE);
            binding.tvNotify.setText(advertsViewModel.getHomeNotifyInfo().getValue().getNoticeCopywriting());
            binding.tvNotify.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            binding.tvNotify.setSingleLine(true);
            binding.tvNotify.setSelected(true);
            binding.tvNotify.setFocusable(true);
            binding.tvNotify.setFocusableInTouchMode(true);
            // The click reads the notice value at click time and opens a page only when its URL is
            // non-empty.
            binding.layoutNotify.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(advertsViewModel.getHomeNotifyInfo().getValue().getUrl())) {
                    toAdvertsHtml("通知", advertsViewModel.getHomeNotifyInfo().getValue().getUrl());
                }
            });
        } else {
            binding.layoutNotify.setVisibility(View.GONE);
        }

        if (advertsViewModel.getAdvertsHomeBanner().getValue() != null && advertsViewModel.getAdvertsHomeBanner().getValue().size() != 0) {
            binding.bannerView.setVisibility(View.VISIBLE);
            binding.bannerView.setDatas(advertsViewModel.getAdvertsHomeBanner().getValue(), 24, 8);
            binding.bannerView.setOnPagerClickListener(info -> {
                if (!TextUtils.isEmpty(info.getHrefUrl())) {
                    toAdvertsHtml("", info.getHrefUrl());
                }
            });
        } else {
            binding.bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the advert dialog at most once per 86400 seconds. For example, if the saved time is
     * 1000 and now is 87401, the gap of 86401 is large enough. The new time is saved right after
     * showing.
     */
    private void showAdvertDialog() {
        if (binding.getRoot().findViewById(R.id.layoutLoading) != null) {
            return;
        }
        if (advertsViewModel.getAdvertsDialog().getValue() != null) {
            long now = System.currentTimeMillis() / 1000;
            if (now - PreferenceUtils.getAdvertsDialogTime() > 60 * 60 * 24) {
                AdvertsDialogFragment.newInstance(advertsViewModel.getAdvertsDialog().getValue(),
                        url -> toAdvertsHtml("", url)).show(mActivity.getSupportFragmentManager());
                PreferenceUtils.saveAdvertsDialogTime(now);
            }
        }
    }

    /**
     * A missing or expired stored order is removed and issuing continues. A live order loads
     * adverts with an empty card number and switches the screen into activation mode.
     */
    private void checkUnfinishedOrderIfExist() {
        OrderNo orderNo = PreferenceUtils.getOrderNo();
        if (orderNo == null || orderNo.outOfExpire()) {
            removeOrderNo();
            toIssueCard();
            TransitLogger.i("toIssueCard()     =======   checkUnfinishedOrderIfExist()");
        } else {
            advertsViewModel.getAdvertsInfo("");
            cardOpeningFailed(true);
        }
    }

    /**
     * The activation button path. The order details come back through the issuing-order observer,
     * which dismisses this progress.
     */
    private void getUnfinishedOrderInfo() {
        showProgress();

        OrderNo orderNo = PreferenceUtils.getOrderNo();

        if (orderNo != null) cardViewModel.getOrderDetails(orderNo.getNo());
        else {
            toIssueCard();
            TransitLogger.i("toIssueCard()     =======   getUnfinishedOrderInfo()");
        }
    }

    /**
     * Switches the main button between activation and recharge. The listener reads the field at
     * click time. Entering failed mode removes the overlay and shows adverts here, because the
     * completion path does not reach them.
     */
    private void cardOpeningFailed(boolean cardOpeningFailed) {
        retryCardOpening = cardOpeningFailed;
        binding.layoutCardError.setVisibility(retryCardOpening ? View.VISIBLE : View.GONE);
        binding.tvRecharge.setText(retryCardOpening ? "激活卡片" : "充值");
        binding.tvRecharge.setOnClickListener(v -> {
            if (retryCardOpening) getUnfinishedOrderInfo();
            else recharge();
            Utils.throttle(v);
        });
        if (cardFunctionAdapter != null)
            cardFunctionAdapter.changeErrorStatus(retryCardOpening);

        if (cardOpeningFailed) {
            hideLayoutLoading();
            showAdverts();
        }
    }

    private void retryIssueCardOrder(Order order) {
        NavController controller = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        // tradeType 1 and the order number tell the in-process screen which order to track.
        bundle.putInt("tradeType", 1);
        bundle.putString("orderNo", order.getNo());
        controller.navigate(R.id.action_in_process, bundle);
    }

    private void removeOrderNo() {
        // A failed removal is only logged, so issuing continues either way.
        try {
            PreferenceUtils.removeOrderNo();
        } catch (TransitException e1) {
            TransitLogger.e(e1.getMessage(), e1);
        }
    }

    private void loadCardInfo() {
        // The spinner only runs before configuration has been requested, so later reloads leave
        // the screen as it is.
        if (!initCardConfig) {
            playAnimation();
            TransitUI.tint(binding.ivLoading);
        }
        cardViewModel.loadCardInfo();
    }

    /**
     * Reloads the card and UI config but not the base configuration; the card or error observer
     * stops the spinner.
     */
    private void refreshCardInfo() {
        binding.swipeRefreshLayout.setRefreshing(true);
        cardViewModel.loadCardInfo();
        cardViewModel.loadAppUIConfigInfo(cardSubType);
    }

    private void loadCardConfig() {
        cardViewModel.loadCardConfigInfo(cardSubType);
        cardViewModel.loadAppUIConfigInfo(cardSubType);
        // Set on request, so repeated details or orders with the same subtype do not trigger
        // duplicate configuration loads.
        initCardConfig = true;
    }

    private void cardConfigLoadCompleted() {
        // No card is known and none has arrived, so the flow moves to resuming or starting card
        // issuing. Otherwise the overlay is removed and adverts appear.
        if (noCard && cardViewModel.getCard().getValue() == null) {
            checkUnfinishedOrderIfExist();
        } else {
            hideLayoutLoading();
            showAdverts();
            showAdvertDialog();
        }
    }

    private void loadCardDetailsInfo() {
        cardViewModel.loadCardDetailsInfo(cardViewModel.getCardNo());
    }

    private void feedback() {
        if (TransitUI.needLogin()) {
            // 105 brings the user back here through onActivityResult after login.
            TransitUI.getLoginCallback().login(this, 105);
        } else {
            navigate(R.id.action_to_feedback);
        }
    }

    private void deleteCard() {
        // On Huawei devices only a tip dialog is shown; there is no service check or navigation.
        if (CoreUtils.isHuawei()) {
            showTipsOfDeletingCardForHuawei();
        } else {
            showProgress();
            Transit.checkDeleteServiceStatus(new TransitCallback<Status>() {
                @Override
                public void onSuccess(Status status) throws TransitException {
                    dismissProgress();
                    // An unavailable service becomes a TransitException built from the status code
                    // and description.
                    if (!status.isDeleteCardServiceAvailable()) throw new TransitException(status.getCode(), status.getDesc());

                    if (TransitUI.needLogin()) {
                        TransitUI.getLoginCallback().login(CardFragment.this, 104);
                    } else {
                        navigate(R.id.action_to_delete_card);
                    }
                }

                @Override
                public void onError(TransitException e) {
                    dismissProgress();
                    cardViewModel.setErrorStatus(e);
                }
            });
        }
    }

    private void showTipsOfDeletingCardForHuawei() {
        ConfirmDialogFragment.newInstance(new ConfirmDialogFragment.ConfirmDialogConfig(getString(R.string.tips_for_deleting_card_for_huawei)))
                .show(mActivity.getSupportFragmentManager());
    }

    private void refund() {
        if (TransitUI.needLogin()) {
            TransitUI.getLoginCallback().login(this, 102);
        } else {
            navigate(R.id.action_to_refund);
        }
    }

    private void recharge() {
        // Recharge needs both configuration values. The order view model's stored order number is
        // cleared before the service check.
        if (cardViewModel.getCardConfigInfo().getValue() != null
                && cardViewModel.getAppUIConfigInfo().getValue() != null) {
            showProgress();
            orderViewModel.clearOrderNo();

            Transit.checkRechargeServiceStatus(new TransitCallback<Status>() {
                @Override
                public void onSuccess(Status status) throws TransitException {
                    dismissProgress();
                    if (!status.isRechargeServiceAvailable()) throw new TransitException(status.getCode(), status.getDesc());

                    if (TransitUI.needLogin()) {
                        TransitUI.getLoginCallback().login(CardFragment.this, 103);
                    } else {
                        navigate(R.id.action_to_recharge);
                    }
                }

                @Override
                public void onError(TransitException e) {
                    dismissProgress();
                    TransitLogger.e(e.getMessage(), e);
                    cardViewModel.setErrorStatus(e);
                }
            });
        }
    }

    private void showConfirmDialog(String tips) {
        ConfirmDialogFragment.newInstance(new ConfirmDialogFragment.ConfirmDialogConfig(tips)).show(mActivity.getSupportFragmentManager());
    }

    private void toIssueCard() {
        // Non-CCard subtypes need a special card check using the user id and account. If reading
        // the configuration throws, login is requested with 107, and success retries this method.
        // CCard goes straight to the no-card screen.
        if (cardSubType != CardSubType.CCard) {
            try {
                cardViewModel.checkSpecialCardInfo(cardSubType, Transit.getConfiguration().getUserId(), Transit.getConfiguration().getAccount());
            } catch (TransitException e) {
                TransitUI.getLoginCallback().login(this, 107);
            }
        } else {
            navigate(R.id.action_to_no_card);
            hideLayoutLoading();
            dismissProgress();
        }
    }

    /**
     * errorType 0 marks a special card result; toOemErrorTips sends 1 to the same screen.
     */
    private void toCardSpecialResult(String tips) {
        NavController controller = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        bundle.putString("tips", tips);
        bundle.putInt("errorType", 0);
        controller.navigate(R.id.action_to_card_special, bundle);
    }

    private void cardRenewal() {
        // The dialog is shown before the renewal order is created, so it is visible when the
        // result observer runs.
        if (TransitUI.needLogin()) {
            TransitUI.getLoginCallback().login(this, 108);
        } else {
            showCardRenewalDialog();
            cardViewModel.createRenewalOrder(cardSubType);
        }
    }

    private void showCardRenewalDialog() {
        // The same dialog instance is shown again on later renewals.
        if (cardRenewalDialog == null) cardRenewalDialog = CardRenewalDialogFragment.newInstance();
        cardRenewalDialog.show(mActivity.getSupportFragmentManager());
    }

    private void toServiceAgreement() {
        NavController controller = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        bundle.putString("title", "服务协议");
        // The link comes from UI config, so this needs that value to be loaded.
        bundle.putString("link", cardViewModel.getAppUIConfigInfo().getValue().getCardServiceAgreement());
        controller.navigate(R.id.action_to_html, bundle);
    }

    private void toAdvertsHtml(String title, String link) {
        NavController controller = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("link", link);
        controller.navigate(R.id.action_to_html, bundle);
    }

    private void toOemErrorTips(String errorMsg) {
        NavController controller = Navigation.findNavController(binding.getRoot());
        Bundle bundle = new Bundle();
        bundle.putString("tips", errorMsg);
        bundle.putInt("errorType", 1);
        controller.navigate(R.id.action_to_card_special, bundle);
    }

    private void loadPayChannelDiscountInfo() {
        try {
            // When the configuration throws, the discount load is skipped without any message.
            this.advertsViewModel.loadPayChannelDiscountInfo(Transit.getConfiguration().getAccount());
        } catch (TransitException ignored) {
        }
    }

    private void playAnimation() {
        // Any earlier animator is cancelled first, so repeated loads never run two rotations at
        // once.
        if (loadingAnimator != null) loadingAnimator.cancel();
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0, 360);
        // One full 0 to 360 degree turn every 1000 ms, repeated forever at constant speed.
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        loadingAnimator = animator;
    }

    private void hideLayoutLoading() {
        View layoutLoading = binding.getRoot().findViewById(R.id.layoutLoading);
        // The overlay is removed from the layout for good, which is why other methods use
        // findViewById to test whether loading has finished.
        if (layoutLoading != null) ((ViewGroup) binding.getRoot()).removeView(layoutLoading);
        if (loadingAnimator != null) loadingAnimator.cancel();
    }

    private void navigate(int actionId) {
        try {
            // Navigates only while the fragment is visible. Errors such as an action that is
            // invalid from the current destination are logged instead of crashing.
            if (isVisible()) {
                NavController controller = Navigation.findNavController(binding.getRoot());
                controller.navigate(actionId);
            }
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    private void changeCardSubType(CardSubType cardSubType) {
        ((TransitActivity) mActivity).setCardSubType(cardSubType);
        this.cardSubType = cardSubType;
    }
}
