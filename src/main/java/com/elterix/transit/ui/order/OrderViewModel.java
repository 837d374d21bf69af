/*
 * Holds order-flow state as LiveData: the entered amount, the service charge, the created order
 * number, the refund ticket and the issue-card fee. Amounts are kept as decimal yuan strings and
 * added with BigDecimal, while formatAmt turns integer cent values into yuan strings.
 * queryIssueCardFee is the only method here that calls the server, and it stores either the fee or
 * null in issueCardFee.
 */
package com.elterix.transit.ui.order;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.model.OrderNo;
import com.elterix.transit.model.RefundTicket;
import com.elterix.transit.model.TransactionFee;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 订单view model
 */
public class OrderViewModel extends ViewModel {

    /**
     * Null until setAmount is called. getAmount returns null for null or empty values, while both
     * total methods need a numeric string here.
     */
    private final MutableLiveData<String> amount = new MutableLiveData<>(null);
    /**
     * Starts at "0", and both total methods also treat a null value as "0".
     */
    private final MutableLiveData<String> serviceCharge = new MutableLiveData<>("0");
    private final MutableLiveData<OrderNo> orderNo = new MutableLiveData<>();
    private final MutableLiveData<RefundTicket> refundTicket = new MutableLiveData<>();
    private final MutableLiveData<TransactionFee> issueCardFee = new MutableLiveData<>();

    public void clearAmount() {
        amount.setValue(null);
    }

    public void clearOrderNo() {
        orderNo.setValue(null);
    }

    public MutableLiveData<RefundTicket> getRefundTicket() {
        return refundTicket;
    }

    /**
     * Returns null when there is no ticket or its order number is empty, so callers only need to
     * test for null.
     */
    public String getTicketNo() {
        RefundTicket value = refundTicket.getValue();
        if (value != null && !TextUtils.isEmpty(value.getOrderNo())) {
            return value.getOrderNo();
        }
        return null;
    }

    public void setRefundTicket(RefundTicket refundTicket) {
        this.refundTicket.setValue(refundTicket);
    }

    public OrderNo getOrderNoValue() {
        return orderNo.getValue();
    }

    /**
     * Applies the same null rule as getTicketNo to the stored OrderNo.
     */
    public String getOrderNo() {
        OrderNo value = orderNo.getValue();
        if (value != null && !TextUtils.isEmpty(value.getNo())) {
            return value.getNo();
        }
        return null;
    }

    public void setOrderNo(OrderNo orderNo) {
        this.orderNo.setValue(orderNo);
    }

    /**
     * Formats to two decimals; for example, "5" gives "5.00".
     */
    public String getAmount() {
        if (TextUtils.isEmpty(amount.getValue())) {
            return null;
        } else {
            return formatDoubleStr(amount.getValue());
        }
    }

    public void setAmount(String amount) {
        this.amount.setValue(amount);
    }

    public MutableLiveData<String> getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge.setValue(serviceCharge);
    }

    /**
     * Trade type 1 adds the service charge: amount "10.5" with charge "2" gives "12.5". Other
     * types return the amount alone. A null amount makes the BigDecimal constructor throw.
     */
    public String getTotalAmount(int tradeType) {
        BigDecimal bigDecimalAmount = new BigDecimal(amount.getValue());
        if (tradeType == 1) {
            String serviceCharge = "0";
            if (this.serviceCharge.getValue() != null) {
                serviceCharge = this.serviceCharge.getValue();
            }

            BigDecimal bigDecimalServiceCharge = new BigDecimal(serviceCharge);
            return bigDecimalAmount.add(bigDecimalServiceCharge).toString();
        } else {
            return bigDecimalAmount.toString();
        }
    }

    /**
     * Always adds the service charge, then converts yuan to cents rounded half-up to a whole
     * number. For example, "10.5" plus "2" is 12.5, and times 100 that gives "1250".
     */
    public String getTotalAmountString() {
        BigDecimal bigDecimalAmount = new BigDecimal(amount.getValue());

        String serviceCharge = "0";
        if (this.serviceCharge.getValue() != null) {
            serviceCharge = this.serviceCharge.getValue();
        }

        BigDecimal bigDecimalServiceCharge = new BigDecimal(serviceCharge);
        return bigDecimalAmount.add(bigDecimalServiceCharge)
                .multiply(new BigDecimal("100"))
                .setScale(0, RoundingMode.HALF_UP).toString();
    }

    /**
     * Converts cents to yuan at two decimals: 1234 gives "12.34" and 5 gives "0.05".
     */
    public String formatAmt(int amt) {
        BigDecimal bigDecimalAmt = new BigDecimal(amt);
        return bigDecimalAmt.divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP).toString();
    }

    /**
     * Does the same conversion with a chosen scale; 1234 at scale 1 rounds half-up to "12.3".
     */
    public String formatAmt(int amt, int scale) {
        BigDecimal bigDecimalAmt = new BigDecimal(amt);
        return bigDecimalAmt.divide(new BigDecimal("100"), scale, RoundingMode.HALF_UP).toString();
    }

    private String formatDoubleStr(String string) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(Double.parseDouble(string));
    }

    public String formatMoney(String string) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(Double.parseDouble(string));
    }

    public MutableLiveData<TransactionFee> getIssueCardFee() {
        return issueCardFee;
    }

    public void queryIssueCardFee(CardSubType cardSubType) {
        Transit.getIssueCardFee(cardSubType, new TransitCallback<TransactionFee>() {
            @Override
            public void onSuccess(TransactionFee transactionFee) {
                OrderViewModel.this.issueCardFee.setValue(transactionFee);
            }

            @Override
            public void onError(TransitException e) {
                // A failed query stores null, so observers are notified on failure too and must
                // handle a null fee.
                OrderViewModel.this.issueCardFee.setValue(null);
            }
        });
    }
}
