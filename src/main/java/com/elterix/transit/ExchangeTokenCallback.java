/*
 * Turns the token-exchange response into an AliInfo result for the caller, with parsing and
 * main-thread delivery done by Transit.handleResponse.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.AliInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 获取支付宝实名信息
class ExchangeTokenCallback implements Callback {

    public final TransitCallback<AliInfo> callback;

    public ExchangeTokenCallback(TransitCallback<AliInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure reports 10010 with the IOException, whereas a server rejection or an
        // empty body reports 10065.
        Transit.notifyError(new TransitException(10010, e), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<AliInfo>> typeToken = new TypeToken<TransitResult<AliInfo>>() {
        };
        Transit.handleResponse(response, typeToken, 10065, "获取支付宝实名信息失败", callback);
    }

}
