/*
 * Static, non-final holder, null until code assigns the id.
 */
package com.elterix.transit.ui.card.pay;

public class PayConstants {
    /**
     * 微信支付 appId，下单返回的数据里带出
     */
    public static String WeChat_APP_ID;
}
