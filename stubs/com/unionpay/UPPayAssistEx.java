/*
 * Stand-in for the UnionPay SDK's UPPayAssistEx. No UnionPay app and no phone wallet with a bound bank card
 * are on this machine: the SE pay query answers error "02" (no usable card) on the main looper; a payment
 * opens stubs.payment.PaymentAppActivity, which answers "pay_result" = "cancel" unless a test's own call set
 * paid ("success").
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import stubs.payment.PaymentAppActivity;

public class UPPayAssistEx {

    private static final String WALLET_PACKAGE = "com.unionpay";
    private static final int REQUEST_CODE = 10;

    /** Starts the SE pay query; its answer comes through the callback. Returns 0, the query started. */
    public static int getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(WALLET_PACKAGE, "SE pay not available", "02", "no usable bank card"));
        return 0;
    }

    public static boolean checkWalletInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Bundle paid = new Bundle();
        paid.putString("pay_result", "success");
        Bundle unpaid = new Bundle();
        unpaid.putString("pay_result", "cancel");
        activity.startActivityForResult(
                PaymentAppActivity.intent(activity, "unionpay", orderInfo, paid, unpaid), REQUEST_CODE);
    }

    public static void startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode,
                                  String seType) {
        startPay(activity, spId, sysProvider, orderInfo, mode);
    }
}
