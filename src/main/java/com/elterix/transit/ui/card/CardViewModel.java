/*
 * Holds the card screen's state in LiveData fields and fills them from asynchronous Transit SDK
 * calls: each load or action method makes one call, and its callback writes the result into the
 * matching field. Failures from every call go through setErrorStatus into one shared error field,
 * so one observer can report errors for all requests. Card lookup and renewal are two-stage
 * chains: a status check gates the card lookup, and a newly created order number drives the
 * recharge that performs the renewal. The SDK callbacks must arrive on the main thread, because
 * they use LiveData.setValue, which rejects other threads.
 */
package com.elterix.transit.ui.card;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.PreferenceUtils;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitResultList;
import com.elterix.transit.TransitUI;
import com.elterix.transit.model.AppUIConfigInfo;
import com.elterix.transit.model.AppUIConfigList;
import com.elterix.transit.model.CardConfigInfo;
import com.elterix.transit.model.CardDetailsInfo;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.OrderNo;
import com.elterix.transit.model.SpecialCardVerificationInfo;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.oem.status.Status;
import com.elterix.transit.ui.Utils;

public class CardViewModel extends ViewModel {

    /**
     * The last card read from the SDK; null means either no card is loaded yet or the user has
     * none, and getBalance and getCardNo both handle that case.
     */
    private final MutableLiveData<com.elterix.transit.oem.card.Card> card = new MutableLiveData<>();
    private final MutableLiveData<AppUIConfigInfo> appUIConfigInfo = new MutableLiveData<>();
    private final MutableLiveData<CardConfigInfo> cardConfigInfo = new MutableLiveData<>();
    private final MutableLiveData<TransitException> errorStatus = new MutableLiveData<>();
    private final MutableLiveData<CardDetailsInfo> cardDetailsInfo = new MutableLiveData<>();
    /**
     * Outcome of the two-step renewal: every failure path posts false, and true is posted only
     * when the recharge callback returns Boolean.TRUE.
     */
    private final MutableLiveData<Boolean> cardRenewalResult = new MutableLiveData<>();
    private final MutableLiveData<Order> issueCardOrderInfo = new MutableLiveData<>();
    private final MutableLiveData<SpecialCardVerificationInfo> specialCardVerificationInfo = new MutableLiveData<>();

    public MutableLiveData<com.elterix.transit.oem.card.Card> getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card.setValue(card);
    }

    /**
     * Always returns display text and never null, using the fixed text 0.00 while no card is
     * loaded.
     */
    public String getBalance() {
        if (card.getValue()==null){
            return "0.00";
        }else {
            return Utils.formatPointToYuan(card.getValue().getBalance());
        }
    }

    /**
     * Unlike getBalance, returns null rather than a placeholder when no card is loaded, so callers
     * must check for null.
     */
    public String getCardNo() {
        if (card.getValue() == null) {
            return null;
        }
        return card.getValue().getCardNo();
    }

    public MutableLiveData<Boolean> getCardRenewalResult() {
        return cardRenewalResult;
    }

    public void setCardRenewalResult(boolean cardRenewalResult) {
        this.cardRenewalResult.setValue(cardRenewalResult);
    }

    public MutableLiveData<CardDetailsInfo> getCardDetailsInfo() {
        return cardDetailsInfo;
    }

    public MutableLiveData<Order> getIssueCardOrderInfo() {
        return issueCardOrderInfo;
    }

    public MutableLiveData<SpecialCardVerificationInfo> getSpecialCardVerificationInfo() {
        return specialCardVerificationInfo;
    }

    /**
     * Get the UI configuration of the card product.
     *
     * @param cardSubType card product type, see {@link CardSubType}
     */
    public void loadAppUIConfigInfo(CardSubType cardSubType) {
        Transit.getSdkUIConfig(new TransitCallback<TransitResultList<AppUIConfigList>>() {
            @Override
            public void onSuccess(TransitResultList<AppUIConfigList> data) {
                // A null result, a null list or an empty list still publishes null, so observers
                // get an update in every case.
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                    appUIConfigInfo.setValue(null);
                    return;
                }
                // The first entry whose sub type string equals cardSubType.getCardType() wins. Its
                // app info is published and saved through PreferenceUtils, and its theme colour is
                // set globally through TransitUI, which HtmlFragment later reads to tint its
                // progress bar; the loop then stops.
                for (int i = 0; i < data.getList().size(); i++) {
                    if (data.getList().get(i).getCardSubType().equals(cardSubType.getCardType())) {
                        appUIConfigInfo.setValue(data.getList().get(i).getAppInfo());
                        PreferenceUtils.saveSdkAppConfigInfo(data.getList().get(i).getAppInfo());
                        TransitUI.setThemeColor(data.getList().get(i).getAppInfo().getThemeColor());
                        break;
                    } else {
                        if (appUIConfigInfo.getValue() == null) {
                            appUIConfigInfo.setValue(null);
                        }
                    }
                }
            }

            @Override
            public void onError(TransitException error) {
                setErrorStatus(error);
                // The error is posted before the null config, so an observer reacting to the null
                // can already read the error.
                appUIConfigInfo.setValue(null);
            }
        });
    }

    public MutableLiveData<AppUIConfigInfo> getAppUIConfigInfo() {
        return appUIConfigInfo;
    }

    /**
     * Get card product configuration data.
     *
     * @param cardSubType card product type, see {@link CardSubType}
     */
    public void loadCardConfigInfo(CardSubType cardSubType) {
        // On success the value is stored as given, including null; on error the field keeps its
        // earlier value, which FaqFragment reads directly.
        Transit.getSdkCardConfig(cardSubType, new TransitCallback<CardConfigInfo>() {
            @Override
            public void onSuccess(CardConfigInfo cardConfigInfo) {
                CardViewModel.this.cardConfigInfo.setValue(cardConfigInfo);
            }

            @Override
            public void onError(TransitException error) {
                setErrorStatus(error);
            }
        });
    }

    public MutableLiveData<CardConfigInfo> getCardConfigInfo() {
        return cardConfigInfo;
    }

    public void setErrorStatus(TransitException errorStatus) {
        this.errorStatus.setValue(errorStatus);
    }

    public MutableLiveData<TransitException> getErrorStatus() {
        return errorStatus;
    }

    public void loadCardInfo() {
        // Card info is requested only after checkStatus reports the service as available, so the
        // two SDK calls always run in this order.
        Transit.checkStatus(new TransitCallback<com.elterix.transit.oem.status.Status>() {
            @Override
            public void onSuccess(com.elterix.transit.oem.status.Status status) throws TransitException {
                // When the service is unavailable, the status code and description are thrown as a
                // TransitException from inside this callback, which its signature allows; card is
                // left untouched in that branch.
                if (status.isServiceAvailable()) {
                    // Service is available, load card information
                    Transit.getCardInfo(new TransitCallback<com.elterix.transit.oem.card.Card>() {
                        @Override
                        public void onSuccess(com.elterix.transit.oem.card.Card data) {
                            // A missing card or an empty card number counts as no card: card is
                            // cleared and the fixed error 10062 is posted, so observers of card
                            // and of errorStatus both react.
                            if (data == null || TextUtils.isEmpty(data.getCardNo())) {
                                setCard(null);
                                setErrorStatus(new TransitException(10062, "尚未开通交通卡"));
                            } else {
                                setCard(data);
                            }
                        }

                        @Override
                        public void onError(TransitException error) {
                            setCard(null);
                            setErrorStatus(error);
                        }
                    });
                } else {
                    // Service is not available
                    throw new TransitException(status.getCode(), status.getDesc());
                }
            }

            @Override
            public void onError(TransitException error) {
                // A failed status check only posts the error; the card field keeps whatever it
                // held before.
                setErrorStatus(error);
            }
        });
    }

    /**
     * Renewal card
     *
     * @param cardSubType card product type, see {@link CardSubType}
     */
    public void createRenewalOrder(CardSubType cardSubType) {
        Transit.createRenewalOrder(cardSubType, new TransitCallback<OrderNo>() {
            @Override
            public void onSuccess(OrderNo orderNo) {
                // A missing or empty order number counts as failure with code 10092; only a usable
                // number goes on to renewal, which does the actual recharge.
                if (orderNo == null || TextUtils.isEmpty(orderNo.getNo())) {
                    setCardRenewalResult(false);
                    setErrorStatus(new TransitException(10092, "续期失败"));
                    return;
                }
                renewal(orderNo.getNo());
            }

            @Override
            public void onError(TransitException error) {
                setCardRenewalResult(false);
                // An error with code 10010, or whose message contains 网络, keeps its original code;
                // every other error is given code 10092 and keeps its message.
                if (error.getCode() == 10010 || (error.getMessage() != null && error.getMessage().contains("网络"))) {
                    setErrorStatus(error);
                } else {
                    setErrorStatus(new TransitException(10092, error.getMessage()));
                }
            }
        });
    }

    /**
     * Renewal card
     *
     * @param orderNo The order number sent to the SDK when renewing the card
     */
    private void renewal(String orderNo) {
        // Renewal is done through the SDK recharge call, using the order number from
        // createRenewalOrder; a null Boolean result counts as failure.
        Transit.recharge(orderNo, new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                setCardRenewalResult(aBoolean != null && aBoolean);
            }

            @Override
            public void onError(TransitException error) {
                // Errors always get code 10092. An empty message is replaced by a fixed text;
                // otherwise the message is kept, with 充值 replaced by 续期. The error is posted
                // before the false result, the reverse of the order in createRenewalOrder.
                if (TextUtils.isEmpty(error.getMessage())) {
                    setErrorStatus(new TransitException(10092, "续期失败"));
                } else {
                    setErrorStatus(new TransitException(10092, error.getMessage().replace("充值","续期")));
                }
                setCardRenewalResult(false);
            }
        });
    }

    /**
     * Get card details info
     * @param cardSubType card product type
     */
    public void loadCardDetailsInfo(String cardSubType) {
        // Takes the sub type as a plain string, unlike the other loaders; on error, any earlier
        // details are cleared to null after the error is posted.
        Transit.getCardDetailsInfo(cardSubType, new TransitCallback<CardDetailsInfo>() {
            @Override
            public void onSuccess(CardDetailsInfo cardDetailsInfos) {
                cardDetailsInfo.setValue(cardDetailsInfos);
            }

            @Override
            public void onError(TransitException error) {
                setErrorStatus(error);
                cardDetailsInfo.setValue(null);
            }
        });
    }

    public void getOrderDetails(String orderNo) {
        Transit.getOrderDetail(orderNo, new TransitCallback<Order>() {
            @Override
            public void onSuccess(Order order) {
                // Publishing and then at once resetting to null makes this a one-shot event:
                // active observers receive the order and then null, and an observer that attaches
                // later sees only null, so observers must ignore null.
                issueCardOrderInfo.setValue(order);
                issueCardOrderInfo.setValue(null);
            }

            @Override
            public void onError(TransitException error) {
                // Any failure is reported as code 10062 with the same fixed message that
                // loadCardInfo uses, and the SDK's own error is discarded.
                setErrorStatus(new TransitException(10062, "尚未开通交通卡"));
            }
        });
    }

    /**
     * Special Card Verification
     * @param cardSubType 专属卡类型
     * @param issueParam 专属卡发卡参数
     * @param branch 经办网点
     */
    public void checkSpecialCardInfo(CardSubType cardSubType, String issueParam, String branch) {
        Transit.checkSpecialCard(cardSubType, issueParam, branch, new TransitCallback<SpecialCardVerificationInfo>() {
            @Override
            public void onSuccess(SpecialCardVerificationInfo specialCardVerificationInfo1) {
                // Uses the same publish-then-reset pattern as getOrderDetails: only currently
                // active observers see the verification result, and both paths leave the field
                // null.
                specialCardVerificationInfo.setValue(specialCardVerificationInfo1);
                specialCardVerificationInfo.setValue(null);
            }

            @Override
            public void onError(TransitException error) {
                setErrorStatus(error);
                specialCardVerificationInfo.setValue(null);
            }
        });
    }

}
