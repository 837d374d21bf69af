/*
 * Turns the payment-input verification response into a PayInputResultInfo. A transport failure and
 * a failed response both report 10086, and Transit.handleResponse delivers on the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.PayInputResultInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 获取支付宝校验信息
class PayInputCallback implements Callback {

    public final TransitCallback<PayInputResultInfo> callback;

    public PayInputCallback(TransitCallback<PayInputResultInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only the code and message reach the caller; the underlying IOException is not attached.
        Transit.notifyError(new TransitException(10086, "获取支付宝校验信息失败"), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<PayInputResultInfo>> typeToken = new TypeToken<TransitResult<PayInputResultInfo>>() {
        };
        Transit.handleResponse(response, typeToken, 10086, "获取支付宝校验信息失败", callback);
    }

}
