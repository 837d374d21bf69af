/*
 * Stand-in for the CMB pay SDK's API factory. The CMB app is not on this machine: sendReq opens
 * stubs.payment.PaymentAppActivity, which answers respCode 8 (cancelled) unless a test's own call set paid
 * (0). The answer comes back to the caller's onActivityResult, whose handleIntent hands it to the handler.
 */
package cmbapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import stubs.payment.PaymentAppActivity;

public class CMBApiFactory {

    private static final String RESP_CODE = "cmb_resp_code";
    private static final String RESP_MSG = "cmb_resp_msg";
    private static final int REQUEST_CODE = 0x434d;

    private static CMBApi api;

    public static CMBApi createCMBAPI(final Activity activity, String appId) {
        api = new CMBApi() {
            @Override
            public void sendReq(CMBRequest request) {
                if (request == null || TextUtils.isEmpty(request.requestData)) {
                    throw new IllegalArgumentException("requestData is empty");
                }
                if (TextUtils.isEmpty(request.CMBJumpAppUrl) && TextUtils.isEmpty(request.CMBH5Url)) {
                    throw new IllegalArgumentException("CMBJumpAppUrl and CMBH5Url are both empty");
                }
                activity.startActivityForResult(PaymentAppActivity.intent(activity, "cmb", request.requestData,
                        answer(0, "支付成功"), answer(8, "用户取消")), REQUEST_CODE);
            }

            @Override
            public void handleIntent(Intent intent, CMBEventHandler handler) {
                if (intent == null || !intent.hasExtra(RESP_CODE) || handler == null) return;
                CMBResponse response = new CMBResponse();
                response.respCode = intent.getIntExtra(RESP_CODE, -1);
                response.respMsg = intent.getStringExtra(RESP_MSG);
                handler.onResp(response);
            }
        };
        return api;
    }

    public static CMBApi getCMBApi() {
        return api;
    }

    public static void destroyCMBAPI() {
        api = null;
    }

    private static Bundle answer(int code, String msg) {
        Bundle b = new Bundle();
        b.putInt(RESP_CODE, code);
        b.putString(RESP_MSG, msg);
        return b;
    }
}
