/*
 * Delivers the result of a feedback submission as a string map. Transit.handleResponse does the
 * parsing and posts the outcome to the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 意见反馈
class FeedbackCallback implements Callback {

    public final TransitCallback<Map<String, String>> callback;

    public FeedbackCallback(TransitCallback<Map<String, String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure reports 10010 and wraps the IOException; response errors use 10072
        // with the fixed message.
        Transit.notifyError(new TransitException(10010, e), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<Map<String, String>>> typeToken = new TypeToken<TransitResult<Map<String, String>>>() {
        };
        Transit.handleResponse(response, typeToken, 10072, "发送意见反馈失败", callback);
    }

}
