/*
 * Describes a refund work order: the refunded amount and service fee in fen, a status code and the
 * payments it was made of. isSuccessful and isFail map the two final status codes. Any other
 * status, including null, makes both return false, so a caller checking both sees the order as
 * still in progress. The class and its nested RefundList are Serializable, so both must stay
 * Serializable for a whole order to be written with Java serialization.
 */
package com.elterix.transit.model;

import java.io.Serializable;
import java.util.List;

/**
 * A refund work order: amounts in fen, status "4" refunded, "5" refund failed.
 */
public class RefundOrderDetailsInfo implements Serializable {

    private int refundAmount;
    private int serviceFee;
    /**
     * Compared as a string, so "4" matches but a value such as " 4" or 4.0 does not.
     */
    private String status;
    private List<RefundList> refundLogList;

    public int getRefundAmount() {
        return refundAmount;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public boolean isSuccessful() {
        return "4".equals(status);
    }

    public boolean isFail() {
        return "5".equals(status);
    }

    public List<RefundList> getRefundLogList() {
        return refundLogList;
    }

    /**
     * One refund payment of the work order.
     */
    public static class RefundList implements Serializable {

        private String refundNo;
        private String workNo;
        private String transNo;
        private int amount;
        private String refundCompleteTime;
        private String paymentChannel;
        private String paymentChannelName;
        private String status;
        private int refundType;

        /**
         * Every field is set here and none can change later; refundNo, workNo and refundType have
         * no getters.
         */
        public RefundList(String refundNo, String workNo, String transNo, int amount, String refundCompleteTime,
                          String paymentChannel, String paymentChannelName, String status, int refundType) {
            this.refundNo = refundNo;
            this.workNo = workNo;
            this.transNo = transNo;
            this.amount = amount;
            this.refundCompleteTime = refundCompleteTime;
            this.paymentChannel = paymentChannel;
            this.paymentChannelName = paymentChannelName;
            this.status = status;
            this.refundType = refundType;
        }

        public String getTransNo() {
            return transNo;
        }

        public int getAmount() {
            return amount;
        }

        public String getRefundCompleteTime() {
            return refundCompleteTime;
        }

        public String getPaymentChannel() {
            return paymentChannel;
        }

        public String getPaymentChannelName() {
            return paymentChannelName;
        }

        public String getStatus() {
            return status;
        }
    }
}
