/*
 * React Native module that forwards JavaScript calls to OifiUiRabbit and OifiMainActivity. A
 * successful login subscribes to the history LiveData. Each non-null history update is then sent
 * to JavaScript as an "oifiEvent" carrying the list size. foreverData and foreverObserver hold the
 * single lifecycle-less subscription, so it can be swapped on a later login and removed when the
 * React instance is destroyed.
 */
package com.fenrerel.ecard.react;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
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

public class ShenglianModule extends ReactContextBaseJavaModule {

ReactApplicationContext mreactContext;
    /**
     * Set only when no LifecycleOwner activity was present; paired with foreverObserver so the
     * observer can be removed later.
     */
    private LiveData<List<HistoryBean>> foreverData;
    private Observer<List<HistoryBean>> foreverObserver;
    public ShenglianModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mreactContext = reactContext;
    }



    @Override
    public String getName(){
        return "ShenglianModule";
    }

    /**
     * The callback is invoked with 1 only on a successful login; on failure JavaScript gets no
     * callback at all.
     */
    @ReactMethod
    public void shenglianLogin(String userId, String mobile, Callback callback){
        OifiUiRabbit.login(userId, mobile, new OnOifiUiLoginCallback() {
            @Override
            public void onLoginResult(boolean result) {
                if(result){
                    getHistoryLiveData();
                    callback.invoke(1);
                }

            }
        });



    }
    public void getHistoryLiveData(){
        // Any exception while registering is swallowed, which leaves no new observer and reports
        // nothing to JavaScript.
        try {
            // The observer is tied to the current activity when it is a LifecycleOwner. Otherwise it
            // is registered without a lifecycle, in place of the previous such observer, until React
            // is torn down. Each call with an activity registers one more observer.
            Observer<List<HistoryBean>> observer = new Observer<List<HistoryBean>>() {
                @Override
                public void onChanged(@Nullable List<HistoryBean> historyBeans) {
                    // A null list emits nothing, while an empty list emits 0.
                    if(historyBeans!=null){
                        int count = historyBeans.size();
                        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("oifiEvent", count);
                    }
                }
            };
            Activity activity = this.getCurrentActivity();
            if (activity instanceof LifecycleOwner) {
                OifiUiRabbit.getHistoryLiveData().observe((LifecycleOwner) activity, observer);
            } else {
                // Removing the old observer first keeps at most one forever observer across
                // repeated logins.
                if (foreverData != null) {
                    foreverData.removeObserver(foreverObserver);
                }
                foreverData = OifiUiRabbit.getHistoryLiveData();
                foreverObserver = observer;
                foreverData.observeForever(observer);
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // The fields are copied into finals so the posted removal targets the pair present at
        // destroy time.
        final LiveData<List<HistoryBean>> data = foreverData;
        final Observer<List<HistoryBean>> observer = foreverObserver;
        if (data != null) {
            // LiveData is changed on the main thread only.
            new Handler(Looper.getMainLooper()).post(() -> data.removeObserver(observer));
        }
    }

    @ReactMethod
    public void startOifi(String userId, String mobile, Callback callback){
        OifiMainActivity.start(this.mreactContext, userId, mobile);
    }

    @ReactMethod
    public void startReceiveSonic(Callback callback){
        // The native result code is passed to JavaScript unchanged.
        int res = OifiUiRabbit.startReceiveSonic();
        callback.invoke(res);
    }

    @ReactMethod
    public void stopOifi(){
        OifiUiRabbit.stopReceiveSonic();
    }

}
