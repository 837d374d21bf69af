/*
 * Adapts the UI-configuration request, whose data is itself a TransitResultList of
 * AppUIConfigList. Both failure paths report 10080, and Transit.handleResponse delivers the result
 * on the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.AppUIConfigList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 查询UI配置信息
class SdkUIConfigCallback implements Callback {

    public final TransitCallback<TransitResultList<AppUIConfigList>> callback;

    public SdkUIConfigCallback(TransitCallback<TransitResultList<AppUIConfigList>> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Transit.notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The nested generic type must be captured in full here, or Gson would not build the inner
        // TransitResultList elements as AppUIConfigList.
        TypeToken<TransitResult<TransitResultList<AppUIConfigList>>> typeToken = new TypeToken<TransitResult<TransitResultList<AppUIConfigList>>>() {
        };
        Transit.handleResponse(response, typeToken, 10080, "获取初始化数据失败", callback);
    }
}
