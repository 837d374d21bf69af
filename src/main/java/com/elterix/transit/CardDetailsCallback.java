/*
 * Bridges the OkHttp card-details request to a TransitCallback of CardDetailsInfo. A transport
 * failure and a failed response both report code 10090, and Transit.handleResponse posts the
 * parsed result to the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.CardDetailsInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class CardDetailsCallback implements Callback {

    public final TransitCallback<CardDetailsInfo> callback;

    public CardDetailsCallback(TransitCallback<CardDetailsInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException is dropped, so the caller sees only code 10090 and the fixed message.
        Transit.notifyError(new TransitException(10090, "获取卡片详情信息失败"), this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<CardDetailsInfo>> typeToken = new TypeToken<TransitResult<CardDetailsInfo>>() {
        };
        Transit.handleResponse(response, typeToken, 10090, "获取卡片详情信息失败", callback);
    }
}
