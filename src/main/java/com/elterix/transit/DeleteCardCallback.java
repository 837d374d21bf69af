/*
 * Turns the card-deletion request's OkHttp outcome into a RefundTicket result or a
 * TransitException. Parsing and delivery go through Transit.handleResponse, which posts to the
 * main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.RefundTicket;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 申请退卡
class DeleteCardCallback implements Callback {

    public final TransitCallback<RefundTicket> callback;

    public DeleteCardCallback(TransitCallback<RefundTicket> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure uses code 10010 and keeps the IOException, while a failed response
        // uses 10060 with the fixed message.
        Transit.notifyError(new TransitException(10010, e), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<RefundTicket>> typeToken = new TypeToken<TransitResult<RefundTicket>>() {
        };
        Transit.handleResponse(response, typeToken, 10060, "申请退卡失败", callback);
    }
}
