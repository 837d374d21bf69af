/*
 * Holds one order record; for Gson the SerializedName annotations give the JSON names, and
 * cardSubType and workNo use their field names. Identity rests on the order number alone, in both
 * equals and hashCode. The derived methods read the numeric orderType (1 and 3 issue, 2 recharge,
 * 8 and 9 refund kinds, 10 renewal) and the string status and payStatus codes. They combine these
 * into fee and amount figures, display names and state checks.
 */
package com.elterix.transit.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Order implements Serializable {

    /**
     * 订单号
     */
    @SerializedName("snb_order_no")
    private String no;

    /**
     * 订单类型
     */
    @SerializedName("order_type")
    private int orderType;

    /**
     * 子交通卡类型
     */
    private String cardSubType;

    /**
     * 业务平台工单号
     */
    private String workNo;

    @SerializedName("trans_no")
    private String transNo;

    /**
     * 交通卡appCode
     */
    @SerializedName("app_code")
    private String appCode;

    /**
     * 工单业务完成时间
     */
    @SerializedName("business_complete_time")
    private String businessCompleteTime;

    /**
     * order_time: 订单时间
     */
    @SerializedName("order_time")
    private String time;

    /**
     * 订单总金额
     */
    @SerializedName("order_amount")
    private int amount;

    @SerializedName("discount_amount")
    private int discountAmount;

    /**
     * issue_card_amt: 开卡费用
     */
    @SerializedName("issue_card_amt")
    private int issueCardAmt;

    /**
     * activity_flag: 活动标识 1：开卡费用减免标识
     */
    @SerializedName("activity_flag")
    private String activityFlag;

    /**
     * activity_issue_card_amt: 活动开卡费用
     */
    @SerializedName("activity_issue_card_amt")
    private int activityIssueCardAmt;

    /**
     * refund_amt: 退款金额
     */
    @SerializedName("refund_amt")
    private int refundAmt;

    /**
     *订单状态
     */
    @SerializedName("order_status")
    private String status;

    /**
     *订单状态描述
     */
    @SerializedName("order_status_desc")
    private String statusDesc;

    /**
     * 支付渠道
     */
    @SerializedName("payment_channel")
    private String paymentChannel;

    /**
     *支付状态
     */
    @SerializedName("pay_status")
    private String payStatus;

    /**
     *支付时间
     */
    @SerializedName("pay_time")
    private String payTime;

    /**
     *退款完成时间
     */
    @SerializedName("refund_complete_time")
    private String refundCompleteTime;

    /**
     * 充值前余额
     */
    @SerializedName("before_recharge_amt")
    private String beforeRechargeAmt;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Order))
            return false;
        Order order = (Order) o;
        // Two orders are equal when their numbers match, also when both are null; every other
        // field is ignored, so a reloaded order with a new status still equals the old one.
        return Objects.equals(no, order.no);
    }

    public int getActivityIssueCardAmt() {
        return activityIssueCardAmt;
    }

    public int getAmount() {
        return amount;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getBeforeRechargeAmt() {
        return beforeRechargeAmt;
    }

    public String getBusinessCompleteTime() {
        return businessCompleteTime;
    }

    public String getCardSubType() {
        return cardSubType;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getIssueCardAmt() {
        return issueCardAmt;
    }

    /**
     * An activityFlag of 1 picks the activity fee over the normal one: issueCardAmt 2000,
     * activityIssueCardAmt 500 and flag 1 give 500; any other flag, null included, gives 2000.
     */
    public int getIssueCardFee() {
        if ("1".equals(activityFlag)) {
            return activityIssueCardAmt;
        }
        return issueCardAmt;
    }

    public String getNo() {
        return no;
    }

    public String getOrderName() {

        // Types 1 and 3 share one name; any type not listed returns an empty string.
        switch (orderType) {
            case 1:
            case 3:
                return "开卡";
            case 2:
                return "充值";
            case 10:
                return "续期";
            case 8:
                return "退卡";
            case 9:
                return "退服务费";
        }
        return "";
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getPaymentChannelName() {
        if (TextUtils.isEmpty(paymentChannel)) {
            return "";
        }

        // Match on the channel string, which differs from the constant name for some channels.
        // Unknown channels and channels without a display name are returned raw.
        for (Order.Payment payment : Order.Payment.values()) {
            // Example: oppoPay matches OppoPay and returns OPPO Pay; ICBCDECP matches ICBCDECPPay,
            // whose name is empty, so ICBCDECP itself is returned.
            if (paymentChannel.equals(payment.getChannel()) && !TextUtils.isEmpty(payment.getName())) {
                return payment.getName();
            }
        }
        return paymentChannel;
    }

    /**
     * Issue orders have the issue fee taken from the total, so amount 5000 with fee 2000 gives
     * 3000; other types return amount unchanged. The result is not clamped, so a fee above the
     * amount yields a negative value.
     */
    public int getRechargeAmount() {
        if (isIssueCardOrder()) {
            return amount - getIssueCardFee();
        }
        return amount;
    }

    public int getRefundAmt() {
        return refundAmt;
    }

    public String getRefundCompleteTime() {
        return refundCompleteTime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTime() {
        return time;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getWorkNo() {
        return workNo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(no);
    }

    public boolean isDeleteCardOrder() {
        return orderType == 8;
    }

    /**
     * Any status outside both the successful and the waiting sets counts as failed, including 1000
     * from isNew and a null status.
     */
    public boolean isFail() {
        return !isSuccessful() && !isWaiting();
    }

    public boolean isIssueCardOrder() {
        return orderType == 1 || orderType == 3;
    }

    /**
     * 是否开卡成功
     */
    public boolean isIssueCardSuccessful() {
        // Uses success(), which accepts only 0000, not the wider set of isSuccessful.
        return isIssueCardOrder() && success();
    }

    public boolean isNew() {
        return "1000".equals(status);
    }

    /**
     * 是否支付成功
     */
    public boolean isPaySuccessful() {
        // Pay status 1 counts only on issue or recharge types; for refund and renewal orders this
        // is always false.
        return "1".equals(payStatus) && (isIssueCardOrder() || isRechargeOrder());
    }

    public boolean isPositive() {
        return orderType == 1 || orderType == 2 || orderType == 3;
    }

    public boolean isRechargeOrder() {
        return orderType == 2;
    }

    /**
     * Covers types 8 and 9, while isRefundOrder matches only 9 and isDeleteCardOrder only 8.
     */
    public boolean isRefund() {
        return orderType == 8 || orderType == 9;
    }

    /**
     * 退款失败
     */
    public boolean isRefundFail() {
        return isRefund() && "1020".equals(status);
    }

    public boolean isRefundOrder() {
        return orderType == 9;
    }

    public boolean isRefundSuccess() {
        // The success code depends on the type: a type 9 order needs 1019, while a type 2 order
        // needs 1008.
        return isRefund() ? "1019".equals(status) : "1008".equals(status);
    }

    public boolean isRefunding() {
        // Reads only payStatus, so it can be true for any orderType.
        return "2".equals(payStatus) || "5".equals(payStatus);
    }

    public boolean isRenewalOrder() {
        return orderType == 10;
    }

    public boolean isSuccessful() {
        // Six status codes count as successful; success() accepts only the first one, 0000.
        return "0000".equals(status) || "1008".equals(status) || "1010".equals(status) || "1012".equals(status) || "1014".equals(status) || "1019".equals(status);
    }

    public boolean isWaiting() {
        return "1007".equals(status) || "1021".equals(status);
    }

    public boolean success() {
        return "0000".equals(status);
    }

    public enum Category {
        normal, abnormal, all
    }

    public enum Payment {
        /**
         * getPaymentChannelName compares against these channel strings, and the match is case
         * sensitive. Several differ from their constant names, e.g. OppoPay uses oppoPay and
         * ICBCDECPPay uses ICBCDECP.
         */
        Alipay("Alipay"), Unionpay("Unionpay"), CMBPay("CMBPay"), QrcbPay("QrcbPay"), MiPay("MiPay"), OppoPay("oppoPay"), VivoPay("vivoPay"), WeChatPay("WeChatPay"), HuaweiPay("HuaweiPay"), SamsungPay("samsungPay"), ICBCDECPPay("ICBCDECP");

        private final String channel;

        Payment(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }

        public String getName() {
            // ICBCDECPPay has no case here and falls through to the empty string.
            switch (this) {
                case Alipay:
                    return "支付宝";
                case QrcbPay:
                    return "青岛农商银行";
                case CMBPay:
                    return "招商银行一网通";
                case Unionpay:
                    return "银联支付";
                case WeChatPay:
                    return "微信支付";
                case MiPay:
                    return "MiPay";
                case SamsungPay:
                    return "Samsung Pay";
                case HuaweiPay:
                    return "Huawei Pay";
                case OppoPay:
                    return "OPPO Pay";
                case VivoPay:
                    return "vivo Pay";
            }
            return "";
        }
    }

    public enum Type {
        /**
         * Codes 1, 2, 3 and 10 equal the orderType values that the methods above test; getCode
         * returns them.
         */
        issue(1), topup(2), issueTopup(3), renewal(10), delete(100), refund(101);

        private final int code;

        Type(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
