/*
 * Backs the card refund screens by wrapping five asynchronous Transit calls. Each call sets
 * loading to true, then on completion clears it and posts either the result or null to its own
 * LiveData. Observers tell success from failure by a null value. Only createDeleteTicket and
 * refund also post the TransitException to errorStatus; the other three drop it. realNameVerify
 * depends on getPayInputInfo having run first, because it reads the verify id from the stored
 * pay-input result. Every field is exposed as MutableLiveData, so views can also write to it
 * directly.
 */
package com.elterix.transit.ui.card.refund;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.model.CardRefundInfo;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.model.OrderNo;
import com.elterix.transit.model.PayInputResultInfo;
import com.elterix.transit.model.RealNameVerifyInfo;
import com.elterix.transit.model.RefundTicket;

public class RefundViewModel extends ViewModel {
    /**
     * Holds the result of getPayInputInfo; its verify id feeds realNameVerify, so it must hold a
     * non-null value before that call.
     */
    private final MutableLiveData<PayInputResultInfo> payInputResultInfo = new MutableLiveData<>();
    private final MutableLiveData<RealNameVerifyInfo> realNameVerifyInfo = new MutableLiveData<>();
    private final MutableLiveData<OrderNo> refundOrderNo = new MutableLiveData<>();
    private final MutableLiveData<RefundTicket> deleteCardRefundTicket = new MutableLiveData<>();
    private final MutableLiveData<CardRefundInfo> serviceCardInfo = new MutableLiveData<>();
    /**
     * Written only by createDeleteTicket, refund and setErrorStatus; the other requests report
     * failure solely through a null result.
     */
    private final MutableLiveData<TransitException> errorStatus = new MutableLiveData<>();
    /**
     * Shared by every request: each sets it true on start and false in both callbacks, so one
     * request finishing clears it even if another request is still running.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<CardRefundInfo> getServiceCardInfo() {
        return serviceCardInfo;
    }

    public MutableLiveData<OrderNo> getRefundOrderNo() {
        return refundOrderNo;
    }

    public MutableLiveData<RefundTicket> getDeleteCardRefundTicket() {
        return deleteCardRefundTicket;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean isLoading) {
        loading.setValue(isLoading);
    }

    public MutableLiveData<PayInputResultInfo> getPayInputResult() {
        return payInputResultInfo;
    }

    public MutableLiveData<RealNameVerifyInfo> getRealNameVerifyInfo() {
        return realNameVerifyInfo;
    }

    public void setErrorStatus(TransitException err) {
        errorStatus.setValue(err);
    }

    public MutableLiveData<TransitException> getErrorStatus() {
        return errorStatus;
    }

    public void getPayInputInfo(CardSubType cardSubType, String
            cardNo, String orderNo) {
        loading.setValue(true);
        Transit.getPayInputInfo(cardSubType, cardNo, orderNo, new TransitCallback<PayInputResultInfo>() {
            @Override
            public void onSuccess(PayInputResultInfo result) {
                loading.setValue(false);
                payInputResultInfo.setValue(result);
            }

            @Override
            public void onError(TransitException err) {
                // Failure leaves errorStatus untouched, so observers see only the null result.
                payInputResultInfo.setValue(null);
                loading.setValue(false);
            }
        });
    }

    public void realNameVerify(CardSubType cardSubType, String cardNo) {

        loading.setValue(true);
        // Reads the verify id from the last pay-input result, so this call must follow a
        // successful getPayInputInfo.
        Transit.realNameVerify(cardSubType, cardNo, payInputResultInfo.getValue().getVerifyId(), new TransitCallback<RealNameVerifyInfo>() {
            @Override
            public void onSuccess(RealNameVerifyInfo result) {
                realNameVerifyInfo.setValue(result);
                loading.setValue(false);
            }

            @Override
            public void onError(TransitException err) {
                realNameVerifyInfo.setValue(null);
                loading.setValue(false);
            }
        });
    }

    /**
     * balance is passed through unchanged to the delete-card order; on success the ticket is
     * posted, and on failure null is posted and the error also goes to errorStatus.
     */
    public void createDeleteTicket(String authCode, String alipayUserId, CardSubType cardSubType, int balance, String userId) {
        loading.setValue(true);
        Transit.createDeleteCardOrder(authCode, alipayUserId, cardSubType, balance, userId, new TransitCallback<RefundTicket>() {
            @Override
            public void onSuccess(RefundTicket result) {
                loading.setValue(false);
                deleteCardRefundTicket.setValue(result);
            }

            @Override
            public void onError(TransitException err) {
                loading.setValue(false);
                deleteCardRefundTicket.setValue(null);
                setErrorStatus(err);
            }
        });
    }

    public void refund(String orderNo, String cardNo, CardSubType cardSubType) {
        loading.setValue(true);
        // Posts the order number returned by Transit, or null plus the error on failure.
        Transit.refund(orderNo, cardNo, cardSubType, new TransitCallback<OrderNo>() {
            @Override
            public void onSuccess(OrderNo result) {
                loading.setValue(false);
                refundOrderNo.setValue(result);
            }

            @Override
            public void onError(TransitException err) {
                loading.setValue(false);
                refundOrderNo.setValue(null);
                setErrorStatus(err);
            }
        });
    }

    /**
     * Looks up the charge info for an existing order; errors only clear serviceCardInfo to null.
     */
    public void getServiceCharge(String orderNo) {
        loading.setValue(true);
        Transit.getServiceCharge(orderNo, new TransitCallback<CardRefundInfo>() {
            @Override
            public void onSuccess(CardRefundInfo result) {
                loading.setValue(false);
                serviceCardInfo.setValue(result);
            }

            @Override
            public void onError(TransitException err) {
                loading.setValue(false);
                serviceCardInfo.setValue(null);
            }
        });
    }
}
