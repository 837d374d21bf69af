/*
 * Stand-in for the ABC (Agricultural Bank of China) app caller. The bank app's place is taken by
 * stubs.payment.PaymentAppActivity: it returns to the calling activity with "from_bankabc_param", whose
 * status is "9999" (not paid) unless a test's own call set paid ("0000").
 */
package com.example.caller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import stubs.payment.PaymentAppActivity;

public class BankABCCaller {

    public static boolean isBankABCAvaiable(Context context) {
        return true;
    }

    public static void startBankABC(Activity activity, String packageName, String className, String method,
                                    String tokenId) {
        Intent intent = PaymentAppActivity.intent(activity, "abc", tokenId, answer(tokenId, "0000"),
                answer(tokenId, "9999"));
        intent.putExtra(PaymentAppActivity.RETURN_TO, new ComponentName(packageName, className));
        activity.startActivity(intent);
    }

    private static Bundle answer(String tokenId, String status) {
        Bundle b = new Bundle();
        b.putString("from_bankabc_param", "TokenID=" + tokenId + "&STT=" + status + "&Method=pay");
        return b;
    }
}
