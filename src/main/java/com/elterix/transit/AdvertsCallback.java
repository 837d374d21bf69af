/*
 * Adapts the OkHttp advert-slot request to a TransitCallback of AdvertsList. A transport failure
 * and a failed response both report code 10093 with the same message, and Transit.handleResponse
 * parses the body and delivers the result on the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.AdvertsList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AdvertsCallback implements Callback {

    public final TransitCallback<AdvertsList> callback;

    public AdvertsCallback(TransitCallback<AdvertsList> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Transit.notifyError(new TransitException(10093, "获取广告位信息失败"), this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The anonymous subclass keeps the full generic type at runtime, so Gson can build
        // AdvertsList as the data.
        TypeToken<TransitResult<AdvertsList>> typeToken = new TypeToken<TransitResult<AdvertsList>>() {
        };
        Transit.handleResponse(response, typeToken, 10093, "获取广告位信息失败", callback);
    }

}
