/*
 * Holds the selected PayChannel as LiveData, starting with no value. setPayChannel uses setValue,
 * so it must be called on the main thread.
 */
package com.elterix.transit.ui.card.recharge;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.ui.card.pay.PayChannel;

public class RechargeViewModel extends ViewModel {

    private  MutableLiveData<PayChannel> payChannel  = new MutableLiveData<>();

    public MutableLiveData<PayChannel> getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(PayChannel value) {
        payChannel.setValue(value);
    }
}
