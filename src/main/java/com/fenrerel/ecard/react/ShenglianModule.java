package com.fenrerel.ecard.react;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.miterix.ui.oifisdk.database.HistoryBean;
import com.miterix.ui2.oifisdk.OifiUiRabbit;
import com.miterix.ui2.oifisdk.activity.OifiMainActivity;
import com.miterix.ui2.oifisdk.oifiinterface.OnOifiUiLoginCallback;

import java.util.List;

/**
 * React Native bridge to the OifiUiRabbit SDK, registered under the name returned by getName.
 */
public class ShenglianModule extends ReactContextBaseJavaModule {

ReactApplicationContext mreactContext;
    public ShenglianModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mreactContext = reactContext;
    }



    @Override
    public String getName(){
        // JavaScript looks the module up by this exact name, so renaming it breaks callers.
        return "ShenglianModule";
    }

    @ReactMethod
    public void shenglianLogin(String userId, String mobile, Callback callback){
        // The callback fires only on a successful login, with 1. On failure it is never invoked,
        // so the JavaScript side gets no reply.
        OifiUiRabbit.login(userId, mobile, new OnOifiUiLoginCallback() {
            @Override
            public void onLoginResult(boolean result) {
                if(result){
                    // History observation starts before success is reported to JavaScript.
                    getHistoryLiveData();
                    callback.invoke(1);
                }

            }
        });



    }
    public void getHistoryLiveData(){
        try {
            // The current activity must exist and be a LifecycleOwner. Otherwise the exception is
            // swallowed and no oifiEvent is ever emitted. Each call registers one more observer.
            OifiUiRabbit.getHistoryLiveData().observe((LifecycleOwner)this.getCurrentActivity(), new Observer<List<HistoryBean>>() {
                @Override
                public void onChanged(@Nullable List<HistoryBean> historyBeans) {
                    if(historyBeans!=null){
                        int count = historyBeans.size();
                        // Sends the history list size to JavaScript as "oifiEvent". Null lists are
                        // skipped.
                        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("oifiEvent", count);
                    }
                }
            });
        }catch (Exception e){

        }

    }

    @ReactMethod
    public void startOifi(String userId, String mobile, Callback callback){
        OifiMainActivity.start(this.mreactContext, userId, mobile);
    }

    @ReactMethod
    public void startReceiveSonic(Callback callback){
        int res = OifiUiRabbit.startReceiveSonic();
        // The SDK's start result code goes to JavaScript unchanged.
        callback.invoke(res);
    }

    @ReactMethod
    public void stopOifi(){
        OifiUiRabbit.stopReceiveSonic();
    }

}
