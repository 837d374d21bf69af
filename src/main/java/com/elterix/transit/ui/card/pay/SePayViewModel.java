/*
 * Finds which phone-maker wallet payment can be offered and publishes it as a PayChannel. When OEM
 * pay is enabled in the configuration, prepareSePayment asks the UnionPay SDK for secure-element
 * pay info, and the answer comes back through a callback. The callback maps the reported SE type,
 * or on some errors the device maker, to a channel carrying the UnionPay suffix icon. The result
 * reaches observers asynchronously through payChannelViewModel, which is not changed when no
 * channel applies.
 */
package com.elterix.transit.ui.card.pay;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.model.Order;
import com.elterix.transit.oem.CoreUtils;
import com.elterix.transit.ui.R;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

public class SePayViewModel extends ViewModel {
    /**
     * Starts as null, and observers must read null as "no wallet channel found yet".
     */
    private final MutableLiveData<PayChannel> payChannelViewModel = new MutableLiveData<>(null);

    public MutableLiveData<PayChannel> getPayChannelViewModel() {
        return payChannelViewModel;
    }

    public void setPayChannelViewModel(PayChannel payChannel) {
        // postValue can be called from any thread, so the SDK callbacks can publish from whichever
        // thread they run on. Observers receive the value later on the main thread.
        payChannelViewModel.postValue(payChannel);
    }

    public void prepareSePayment(Context context) {
        // With OEM pay disabled, the SDK is never queried and payChannelViewModel keeps its
        // current value.
        if (Transit.getConfiguration().isOemPayEnabled()) {
            checkSEPayState(context, new UPQuerySEPayInfoCallback() {
                @Override
                public void onResult(final String packageName, final String seType, final int cardType, final Bundle bundle) {
                    TransitLogger.d(packageName + "---" + seType);
                    PayChannel payChannel = null;
                    // Each listed SE type code maps to one wallet channel that is unchecked and
                    // has an empty label. For example, "25" gives MiPay with the Mi icon. Any
                    // other code leaves payChannel null, and nothing is posted.
                    switch (seType) {
                        case "02":
                            payChannel = new PayChannel(Order.Payment.SamsungPay,
                                    R.drawable.transit_sdk_ic_samsungpay, "",
                                    false);
                            break;
                        case "25":
                            payChannel = new PayChannel(Order.Payment.MiPay, R.drawable.transit_sdk_ic_mipay,
                                    "",
                                    false);
                            break;
                        case "04":
                            payChannel = new PayChannel(Order.Payment.HuaweiPay,
                                    R.drawable.transit_sdk_ic_huaweipay, "",
                                    false);
                            break;
                        case "29":
                            payChannel = new PayChannel(Order.Payment.OppoPay, R.drawable.transit_sdk_ic_oppopay,
                                    "",
                                    false);
                            break;
                        case "33":
                            payChannel = new PayChannel(Order.Payment.VivoPay, R.drawable.transit_sdk_ic_vivopay,
                                    "",
                                    false);
                            break;
                    }
                    // Only a recognised type reaches the LiveData. The UnionPay suffix icon is
                    // added once here rather than in each case.
                    if (payChannel != null) {
                        payChannel.setSuffixIcon(R.drawable.transit_sdk_ic_unionpay);
                        setPayChannelViewModel(payChannel);
                    }
                }

                @Override
                public void onError(final String packageName, final String errMsg, final String errCode,
                                    final String errDesc) {
                    // On OnePlus devices, and for error codes "01" and "04" (compared
                    // case-insensitively), the error is dropped: no channel is posted and the log
                    // line at the end is skipped.
                    if (CoreUtils.isOnePlus()) {
                        return;
                    }
                    if ("01".equalsIgnoreCase(errCode)) {
                        return;
                    }
                    if ("04".equalsIgnoreCase(errCode)) {
                        return;
                    }
                    // For any other error the device maker decides the channel. Makers are checked
                    // in the order Oppo, Vivo, Xiaomi, Samsung, Huawei, and the first match wins;
                    // on any other maker nothing is posted.
                    PayChannel payChannel = null;
                    if (CoreUtils.isOppo()) {
                        payChannel = new PayChannel(Order.Payment.OppoPay,
                                R.drawable.transit_sdk_ic_oppopay, "", false);
                    } else if (CoreUtils.isVivo()) {
                        payChannel = new PayChannel(Order.Payment.VivoPay, R.drawable.transit_sdk_ic_vivopay,
                                "", false);
                    } else if (CoreUtils.isXiaomi()) {
                        payChannel = new PayChannel(Order.Payment.MiPay, R.drawable.transit_sdk_ic_mipay,
                                "", false);
                    } else if (CoreUtils.isSamsung()) {
                        payChannel = new PayChannel(Order.Payment.SamsungPay,
                                R.drawable.transit_sdk_ic_samsungpay, "",
                                false);
                    } else if (CoreUtils.isHuawei()) {
                        payChannel = new PayChannel(Order.Payment.HuaweiPay,
                                R.drawable.transit_sdk_ic_huaweipay, "", false);
                    }
                    if (payChannel != null) {
                        payChannel.setSuffixIcon(R.drawable.transit_sdk_ic_unionpay);
                        setPayChannelViewModel(payChannel);
                    }
                    // Reached only for errors not dropped by the early returns, so the skipped
                    // codes and OnePlus devices leave no log entry.
                    TransitLogger.d(packageName + "---" + errMsg + "---" + errCode + "---" + errDesc);
                }
            });
        }
    }

    /**
     * Starts the asynchronous query. The returned int is only logged, and the actual outcome
     * arrives through the callback.
     */
    private void checkSEPayState(Context context, UPQuerySEPayInfoCallback callback) {
        int result = UPPayAssistEx.getSEPayInfo(context, callback);
        TransitLogger.d(result + "");
    }

    /**
     * 银联云闪付
     */
    private boolean checkWalletInstalled(Context context) {
        // Returns the UnionPay SDK's answer on whether its wallet app is installed on this device.
        return UPPayAssistEx.checkWalletInstalled(context);
    }
}
