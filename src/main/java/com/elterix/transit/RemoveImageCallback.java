/*
 * Reports the result of removing a ticket image as a string map. Transit.handleResponse does the
 * parsing and posts the result or error on the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RemoveImageCallback implements Callback {

    public final TransitCallback<Map<String, String>> callback;

    public RemoveImageCallback(TransitCallback<Map<String, String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport failures use 10010 with the cause, while a failed response reports 10072 with
        // the fixed message.
        Transit.notifyError(new TransitException(10010, e), callback);

    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<Map<String, String>>> typeToken = new TypeToken<TransitResult<Map<String, String>>>() {
        };
        Transit.handleResponse(response, typeToken, 10072, "图片删除失败", callback);
    }
}
