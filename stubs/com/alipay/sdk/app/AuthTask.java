/*
 * Stand-in for the Alipay SDK's AuthTask (Alipay sign-in and real-name authorisation): the user backs out
 * ("6001") unless a test's own call set the payment stand-in to paid (stubs.payment.PaymentProvider); then it
 * answers "9000" with an auth code and user id made for the authorisation asked.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.payment.PaymentProvider;

public class AuthTask {

    private static final AtomicInteger grants = new AtomicInteger();

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new LinkedHashMap<>();
        if (PaymentProvider.isPaid() && authInfo != null && !authInfo.isEmpty()) {
            int grant = grants.incrementAndGet();
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "success=true&result_code=200&auth_code="
                    + Integer.toHexString(authInfo.hashCode()) + grant
                    + "&user_id=2088" + String.format("%012d", Math.abs((long) authInfo.hashCode())));
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
