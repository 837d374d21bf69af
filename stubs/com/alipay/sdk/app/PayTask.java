/*
 * Stand-in for the Alipay SDK's PayTask: the Alipay app is not on this machine. The answer comes from
 * stubs.payment.PaymentProvider: "6001" (the user left unpaid) unless a test's own call set paid, then "9000".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.payment.PaymentProvider;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answer as "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> r = payV2(orderInfo, showLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result") + "}";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new LinkedHashMap<>();
        if (PaymentProvider.isPaid()) {
            PaymentProvider.notifyPaid("alipay", orderInfo);
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo == null ? "" : orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
