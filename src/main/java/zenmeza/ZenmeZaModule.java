package zenmeza;

import android.content.Intent;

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
        // JavaScript reaches this module through NativeModules under this exact name, so renaming
        // it breaks callers.
        return "ZenmeZaModule";
    }

    @ReactMethod
    public synchronized void startRecharge(ReadableMap options, Promise promise){
        this.type = options.getInt("type");
        this.orderCode =options.getString("orderCode");
        this.loginName = options.getString("loginName");
        this.orderAmount = options.getString("orderAmount");
        this.cardNo = options.getString("cardNo");
        this.modeRecharge = RECHARGE;
        this.callback = promise;
    }
}
