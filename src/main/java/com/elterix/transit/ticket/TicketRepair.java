/*
 * Gson-mapped record of one card repair or refund request, read through plain getters, whose
 * status code is turned into display text by a shared static lookup.
 */
package com.elterix.transit.ticket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketRepair implements Serializable {
    /**
     * Gson fills this from the JSON key "bstatus"; the other fields, apart from repairNo, use
     * their own names as keys.
     */
    @SerializedName("bstatus")
    private String status;

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc(status);
    }

    /** The words for a repair or refund status code, as getStatusDesc describes them. */
    static String statusDesc(String status) {
        String desc;
        // A switch on a String needs non-null input, so a null status throws NullPointerException.
        // Codes 1, 2, 3 and 5 read as under review, refunding, awaiting refund and refund failed.
        // Every other code, including 4 or an unknown value, falls to the default and reads as
        // refunded.
        switch (status) {
            case "1":
                desc = "审核中";
                break;
            case "2":
                desc = "退款中";
                break;
            case "3":
                desc = "待退款";
                break;
            case "5":
                desc = "退款失败";
                break;
            default:
                desc = "退款成功";
        }
        return desc;
    }

    /**
     * Gson fills this from the JSON key "bizSerialNo".
     */
    @SerializedName("bizSerialNo")
    private String repairNo;
    private int serviceFee;
    private String cardNo;
    private String createTime;
    private int refundAmt;

    public String getCardNo() {
        return cardNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getRefundAmt() {
        return refundAmt;
    }

    public String getRepairNo() {
        return repairNo;
    }

    public int getServiceFee() {
        return serviceFee;
    }
}
