/*
 * Adapts the home-notice request's OkHttp outcome to a TransitCallback of HomeNotifyList. Both
 * failure paths report code 10094 with the same message, and Transit.handleResponse posts to the
 * main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.HomeNotifyList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HomeNotifyCallback implements Callback {

    public final TransitCallback<HomeNotifyList> callback;

    public HomeNotifyCallback(TransitCallback<HomeNotifyList> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException itself is not passed on; the caller gets only the fixed code and
        // message.
        Transit.notifyError(new TransitException(10094, "获取首页通知信息失败"), this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<HomeNotifyList>> typeToken = new TypeToken<TransitResult<HomeNotifyList>>() {
        };
        Transit.handleResponse(response, typeToken, 10094, "获取首页通知信息失败", callback);
    }
}
