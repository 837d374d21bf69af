/*
 * Stand-in for the e-card account payment screen (the pay library's EAccountPayActivity, not in the first
 * commit). It answers at once through stubs.payment.PaymentProvider: cancelled (unpaid) unless a test's own
 * call set paid; then RESULT_OK, and the listeners are told of order "platId" and its "fee".
 */
package com.fenrerel.paylib;

import android.app.Activity;
import android.os.Bundle;

import stubs.payment.PaymentProvider;

public class EAccountPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PaymentProvider.isPaid()) {
            PaymentProvider.notifyPaid("ecard",
                    getIntent().getStringExtra("platId") + ":" + getIntent().getStringExtra("fee"));
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
