/*
 * Delivers the result of a ticket image upload as a TicketFile. Transit.handleResponse parses the
 * body and posts the result or error on the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.ticket.TicketFile;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadImageCallback implements Callback {

    public final TransitCallback<TicketFile> callback;

    public UploadImageCallback(TransitCallback<TicketFile> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure reports 10010 with the IOException; a rejected or empty response
        // reports 10072 with the fixed message.
        Transit.notifyError(new TransitException(10010, e), callback);

    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<TicketFile>> typeToken = new TypeToken<TransitResult<TicketFile>>() {
        };
        Transit.handleResponse(response, typeToken, 10072, "图片上传失败", callback);
    }
}
