/*
 * Bridges an EpayApi keypad to JavaScript as the module TySdkModule. Calling show creates a fresh
 * EpayApi on the current activity and opens its keypad with one shared callback. That callback
 * forwards each key insert, each delete and the final result as device events. onOpenAccount is
 * not exposed to JavaScript; it emits its own event and can be reached through the static
 * instance.
 */
package com.fenrerel.ecard.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.cylalix.libepay.EpayApi;
import com.cylalix.libepay.InputCallback;

public class RCTTySdkModule extends ReactContextBaseJavaModule {
    EpayApi epayApi;

    /**
     * Set by each constructor call, so getInstance returns the most recently built module, or null
     * before any is built.
     */
    static RCTTySdkModule instance;

    public RCTTySdkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        instance = this;
    }

    public static RCTTySdkModule getInstance() {
        return instance;
    }

    @ReactMethod
    public void show() {
        // A new EpayApi is made on every call, replacing the earlier reference.
        epayApi = new EpayApi(getCurrentActivity());
        epayApi.showKeypad(inputCallback);
    }

    public void onOpenAccount() {
        WritableMap map = Arguments.createMap();
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onOpenAcc", map);
    }

    private InputCallback inputCallback = new InputCallback() {
        @Override
        public void insert() {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("sdkInsert", null);
        }

        @Override
        public void delete() {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("sdkDelete", null);
        }

        @Override
        public void returnResult(String cardNo, String balance, String date) {
            // Payload keys differ from the parameter names: cardNo goes under random, balance
            // under result and date under flag.
            WritableMap map = Arguments.createMap();
            map.putString("random", cardNo);
            map.putString("result", balance);
            map.putString("flag", date);

            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("sdkResult", map);
        }
    };

    @Override
    public String getName() {
        return "TySdkModule";
    }
}
