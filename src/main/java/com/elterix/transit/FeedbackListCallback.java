/*
 * Passes a page of feedback tickets back as a TicketPager. Transit.handleResponse parses the
 * response and delivers the outcome on the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.ticket.TicketPager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 整个分页数据
class FeedbackListCallback implements Callback {

    public final TransitCallback<TicketPager> callback;

    public FeedbackListCallback(TransitCallback<TicketPager> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure reports 10010 with the IOException; a rejected or empty response
        // reports 10072 instead.
        Transit.notifyError(new TransitException(10010, e), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<TicketPager>> typeToken = new TypeToken<TransitResult<TicketPager>>() {
        };
        Transit.handleResponse(response, typeToken, 10072, "获取意见反馈列表失败", callback);
    }

}
