/*
 * Returns the payment authorisation token as a plain String parsed from the response data.
 * Transit.handleResponse delivers it on the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 获取支付宝授权TOKEN
class PayAuthTokenCallback implements Callback {

    public final TransitCallback<String> callback;

    public PayAuthTokenCallback(TransitCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Transit.notifyError(new TransitException(10010, e), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The data field is parsed directly as a String, so no model class is involved.
        TypeToken<TransitResult<String>> typeToken = new TypeToken<TransitResult<String>>() {
        };
        Transit.handleResponse(response, typeToken, 10065, "获取支付宝授权TOKEN失败", callback);
    }

}
