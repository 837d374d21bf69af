package com.elterix.transit.ticket;

import java.io.Serializable;

/**
 * One refund of a bad-card repair: amount in fen.
 */
public class TicketRefundDetail implements Serializable {

    private String refundType;
    private int refundAmt;
    private String refundTime;
    private String refundChannel;
    private String status;

    public String getRefundType() {
        return refundType;
    }

    public int getRefundAmt() {
        return refundAmt;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefundChannel() {
        return refundChannel;
    }

    public String getStatus() {
        return status;
    }

    /** The status in words, as TicketRepair gives a repair's status; no status reads as refund succeeded. */
    public String getStatusDesc() {
        return status == null ? "退款成功" : TicketRepair.statusDesc(status);
    }
}
