/*
 * Delivers a fee lookup as a TransactionFee and keeps the order type it was asked for, so the
 * failure message can say which fee failed. Parsing and main-thread delivery go through
 * Transit.handleResponse.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.TransactionFee;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class TransactionFeeCallback implements Callback {

    public final TransitCallback<TransactionFee> callback;

    /**
     * Used only to pick the error message; it is not sent anywhere.
     */
    public final Order.Type orderType;

    public TransactionFeeCallback(TransitCallback<TransactionFee> callback, Order.Type orderType) {
        this.callback = callback;
        this.orderType = orderType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Transit.notifyError(new TransitException(10010, e), this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        TypeToken<TransitResult<TransactionFee>> typeToken = new TypeToken<TransitResult<TransactionFee>>() {
        };
        // issueTopup selects the issue-fee message and every other type selects the top-up
        // message; both cases use code 10068.
        Transit.handleResponse(response, typeToken, 10068, orderType == Order.Type.issueTopup ? "获取开卡费用失败" : "获取充值费用失败", this.callback);
    }
}
