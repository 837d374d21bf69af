/*
 * Turns the special-card identity check reply into a SpecialCardVerificationInfo. A transport
 * failure and a failed response both report 10085, and Transit.handleResponse delivers on the main
 * thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.SpecialCardVerificationInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 校验结果
class SpecialCardCallback implements Callback {

    public final TransitCallback<SpecialCardVerificationInfo> callback;

    public SpecialCardCallback(TransitCallback<SpecialCardVerificationInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only the fixed code and message are reported; the cause of the network failure is
        // dropped.
        Transit.notifyError(new TransitException(10085, "特种卡身份校验失败"), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<SpecialCardVerificationInfo>> typeToken = new TypeToken<TransitResult<SpecialCardVerificationInfo>>() {
        };
        Transit.handleResponse(response, typeToken, 10085, "特种卡身份校验失败", callback);
    }

}
