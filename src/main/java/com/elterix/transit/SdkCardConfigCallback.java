/*
 * Adapts the card-template configuration request to a TransitCallback of CardConfigInfo. Both
 * failure paths report code 10080 with the same message, and Transit.handleResponse posts to the
 * main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.CardConfigInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 查询项目卡模版信息
class SdkCardConfigCallback implements Callback {

    public final TransitCallback<CardConfigInfo> callback;

    public SdkCardConfigCallback(TransitCallback<CardConfigInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException is dropped, so the same code and message cover both network and server
        // failures.
        Transit.notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<CardConfigInfo>> typeToken = new TypeToken<TransitResult<CardConfigInfo>>() {
        };
        Transit.handleResponse(response, typeToken, 10080, "获取初始化数据失败", callback);
    }
}
