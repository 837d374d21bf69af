package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.OrderNo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 创建订单
class OrderCreateCallback implements Callback {

    public final TransitCallback<OrderNo> callback;

    public final Order.Type orderType;

    public OrderCreateCallback(TransitCallback<OrderNo> callback, Order.Type orderType) {
        this.callback = callback;
        this.orderType = orderType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Transit.notifyError(new TransitException(10010, e), callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<OrderNo>> typeToken = new TypeToken<TransitResult<OrderNo>>() {
        };
        Transit.handleResponse(response, typeToken, 10071, orderType == Order.Type.renewal ? "创建续期订单失败" : "创建订单失败", callback);
    }
}
