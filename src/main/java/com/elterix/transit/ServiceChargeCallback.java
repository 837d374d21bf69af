/*
 * Parses the refundable service-fee reply into a CardRefundInfo, with Transit.handleResponse
 * handling errors and main-thread delivery.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.CardRefundInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 退款
class ServiceChargeCallback implements Callback {

    public final TransitCallback<CardRefundInfo> callback;

    public ServiceChargeCallback(TransitCallback<CardRefundInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure reports 10010 with the IOException; a rejected or empty response
        // reports 10057 with the fixed message.
        Transit.notifyError(new TransitException(10010, e), this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<CardRefundInfo>> typeToken = new TypeToken<TransitResult<CardRefundInfo>>() {
        };
        Transit.handleResponse(response, typeToken, 10057, "获取可退服务费信息失败", this.callback);
    }

}
