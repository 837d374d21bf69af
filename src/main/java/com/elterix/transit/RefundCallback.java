/*
 * Delivers the service-fee refund reply as an OrderNo. Transit.handleResponse parses the body and
 * posts the outcome to the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.OrderNo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 申请退款
class RefundCallback implements Callback {

    public final TransitCallback<OrderNo> callback;

    public RefundCallback(TransitCallback<OrderNo> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure reports 10010 with the IOException; rejected or empty responses report
        // 10058.
        Transit.notifyError(new TransitException(10010, e), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<OrderNo>> typeToken = new TypeToken<TransitResult<OrderNo>>() {
        };
        Transit.handleResponse(response, typeToken, 10058, "申请退服务费失败", callback);
    }

}
