/*
 * BLE relay that reports "ble" as its medium and otherwise uses BaseRelay's behaviour.
 */
package com.miterix.swsdk.relay.ble;

import android.app.Application;

import com.miterix.swsdk.relay.BaseRelay;

/**
 * 蓝牙（BLE 广播/扫描）转发
 */
public class BleRelay extends BaseRelay {
    public BleRelay(Application application) {
        super(application);
    }

    @Override
    public String medium() {
        return "ble";
    }
}
