/*
 * Adapts the service-outlet request to a TransitCallback of ServiceNetworkData. Transport failure
 * and response failure both report code 10088, and Transit.handleResponse posts the outcome to the
 * main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.ServiceNetworkData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 获取服务网点信息
class ServiceNetworkCallback implements Callback {

    public final TransitCallback<ServiceNetworkData> callback;

    public ServiceNetworkCallback(TransitCallback<ServiceNetworkData> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException is not forwarded, so the caller cannot distinguish a network failure
        // from a failed response.
        Transit.notifyError(new TransitException(10088, "获取服务网点信息失败"), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<ServiceNetworkData>> typeToken = new TypeToken<TransitResult<ServiceNetworkData>>() {
        };
        Transit.handleResponse(response, typeToken, 10088, "获取服务网点信息失败", callback);
    }
}
