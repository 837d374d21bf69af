/*
 * Maps the order-list response to an OrderList result through Transit.handleResponse, which posts
 * the outcome to the main thread.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.OrderList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OrderListCallback implements Callback {

    public final TransitCallback<OrderList> callback;

    public OrderListCallback(TransitCallback<OrderList> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Transit.notifyError(new TransitException(10010, e), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // handleResponse matches this exact type against OrderListTypeToken, so an OK reply with
        // null data becomes an empty OrderList rather than an error.
        TypeToken<TransitResult<OrderList>> typeToken = new TypeToken<TransitResult<OrderList>>() {
        };
        Transit.handleResponse(response, typeToken, 10067, "获取订单详情失败", this.callback);
    }
}
