/*
 * Adapts the payment-channel discount request to a TransitCallback of PayChannelDiscountList. Both
 * transport failure and a failed response report code 10089 with the same message, and
 * Transit.handleResponse posts the result to the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.PayChannelDiscountList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 获取所有支付渠道优惠信息
class PayChannelDiscountCallback implements Callback {

    public final TransitCallback<PayChannelDiscountList> callback;

    public PayChannelDiscountCallback(TransitCallback<PayChannelDiscountList> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException is discarded, so the caller cannot tell a network failure from a server
        // failure.
        Transit.notifyError(new TransitException(10089, "获取支付渠道优惠信息"), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<PayChannelDiscountList>> typeToken = new TypeToken<TransitResult<PayChannelDiscountList>>() {
        };
        Transit.handleResponse(response, typeToken, 10089, "获取支付渠道优惠信息", callback);

    }
}
