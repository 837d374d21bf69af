/*
 * React Native bridge module that holds one recharge request and its promise until a card tap
 * delivers an intent through onNfcIntent. startRecharge stores the options and promise.
 * onNfcIntent takes the promise and runs either boardCharge or confirm through RechargeModel. The
 * ResultRetrun callbacks then either settle the promise or, through confirmResult, put it back and
 * switch to CONFIRM so that the next tap finishes the operation. startRecharge must come before
 * onNfcIntent, otherwise the tap is ignored.
 */
package zenmeza;

import android.app.Activity;
import android.content.Intent;

import com.cyrobex.lib_cyrobex.ChargeApi;
import com.cyrobex.lib_cyrobex.ResultRetrun;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class ZenmeZaModule extends ReactContextBaseJavaModule{

    public static int RECHARGE = 1;//充值
    public static int VALIDATE = 2;//验证
    public static int CONFIRM = 3;//确认
    private int type;
    private int modeRecharge;
    private String orderCode;
    private String loginName;
    private String orderAmount;
    private String transIndex;
    private String cardNo;
    private Intent intent;
    private Promise callback;

    public ZenmeZaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ZenmeZaModule";
    }

    @ReactMethod
    public synchronized void startRecharge(ReadableMap options, Promise promise){
        this.type = options.getInt("type");
        this.orderCode =options.getString("orderCode");
        this.loginName = options.getString("loginName");
        this.orderAmount = options.getString("orderAmount");
        this.cardNo = options.getString("cardNo");
        // A new request always starts with boardCharge, even if an earlier one was left waiting
        // for a confirming tap.
        this.modeRecharge = RECHARGE;
        // Only one promise is kept, so an unsettled earlier one is rejected with E_REPLACED and
        // its JavaScript caller does not wait forever.
        if (this.callback != null) {
            this.callback.reject("E_REPLACED", "Recharge replaced by a newer request");
        }
        this.callback = promise;
    }

    /**
     * 贴卡：执行等待中的充值（或写卡未完成后的确认），结果交给 startRecharge 的 promise
     */
    public synchronized void onNfcIntent(Activity activity, Intent intent) {
        // A tap with no pending request does nothing.
        if (callback == null) {
            return;
        }
        final Promise promise = callback;
        // Clearing the promise before the card call makes a second tap during processing return
        // early; confirmResult may restore it.
        callback = null;
        this.intent = intent;
        ResultRetrun result = new ResultRetrun() {
            @Override
            public void result(int resultCode, String message, String castID, String money, String nash) {
                WritableMap map = Arguments.createMap();
                map.putInt("resultCode", resultCode);
                map.putString("message", message);
                // The callback's castID and nash are exposed to JavaScript as orderCode and
                // cardNo.
                map.putString("orderCode", castID);
                map.putString("money", money);
                map.putString("cardNo", nash);
                promise.resolve(map);
            }

            @Override
            public void fail(int code, String message) {
                // The numeric code becomes the string error code of the rejection, for example 5
                // becomes "5".
                promise.reject(String.valueOf(code), message);
            }

            @Override
            public void confirmResult(String message) {
                transIndex = message;
                // The same promise stays pending, so the next tap takes the CONFIRM branch below
                // and JavaScript receives only the final outcome.
                modeRecharge = CONFIRM;
                callback = promise;
            }
        };
        RechargeModel model = new RechargeModel();
        // The mode chooses the call: CONFIRM sends chargeApi.confirm with the stored cardNo, and
        // any other value starts boardCharge with the stored order fields.
        if (modeRecharge == CONFIRM) {
            model.confirm(new ChargeApi(activity), intent, cardNo, result);
        } else {
            model.startRecharge(new ChargeApi(activity), intent, type, orderCode, loginName, orderAmount, cardNo, result);
        }
    }
}
