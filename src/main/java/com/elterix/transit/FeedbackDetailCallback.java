/*
 * Carries the feedback-detail response to the caller as a TicketDetail. Transit.handleResponse
 * parses the body and posts the result or error on the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.ticket.TicketDetail;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FeedbackDetailCallback implements Callback {

    public final TransitCallback<TicketDetail> callback;

    public FeedbackDetailCallback(TransitCallback<TicketDetail> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Transport errors report 10010 with the cause, separate from the 10072 used when the
        // response itself fails.
        Transit.notifyError(new TransitException(10010, e), callback);

    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<TicketDetail>> typeToken = new TypeToken<TransitResult<TicketDetail>>() {
        };
        Transit.handleResponse(response, typeToken, 10072, "获取意见反馈详情失败", callback);
    }

}
