/*
 * Ties sound-wave receiving to an Android lifecycle. The constructor registers this object as an
 * observer of the lifecycle. onResume starts receiving once permission has been flagged, and
 * onPause stops it, restarting only when background receiving is wanted. The caller sets that flag
 * through permissionGrant or resumeReceive, which recheck RECORD_AUDIO. Every start goes through
 * startReceive, which needs login data in memory and, unless told to ignore it, the saved
 * silent-receive setting.
 */
package com.miterix.ui2.oifisdk.live;

import android.Manifest;
import android.annotation.SuppressLint;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.annotation.Keep;
import android.util.Log;

import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.OifiUiRabbit;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;

/**
 * 声波接收模块封装，扩展LifecycleObserver
 *
 */
@Keep
public class SonicObserver implements LifecycleObserver {

    private static final String TAG = "SonicObserver";

    private Lifecycle mLifecycle;
    /**
     * Set by permissionGrant and cleared there if the runtime check fails; onResume starts
     * receiving only while it is true.
     */
    private boolean isPermissionGrant;

    //默认忽略静默接受设置
    private boolean ignoreKeepStart = true;

    /**
     * 构造器
     */
    public SonicObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        this.mLifecycle = lifecycle;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        if (isPermissionGrant) {
            startReceive();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        // Receiving stops on every pause and is restarted only when the app user wants background
        // listening.
        stopReceive();
        //如果被爱用户需要后台监听，开启
        if (OifiUiRabbit.isIsAppUserNeedToReceive()) {
            startReceive();
        }
    }



    @SuppressLint("MissingPermission")
    public void permissionGrant() {
        isPermissionGrant = true;
        // If the lifecycle is not yet resumed, the flag stays true and onResume does the start
        // later; when resumed, the grant is checked here, and a missing RECORD_AUDIO grant clears
        // the flag.
        if (mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (OifiLibUtils.isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                Log.d(TAG, "permissionGrant: start receive");
                startReceive();
            } else {
                isPermissionGrant = false;
                Log.d(TAG, "receive error: permission error");
            }
        }
    }
    /**
     * 是否忽略静默接受设置（强行打开声波接收）
     * @param ignoreKeepStart true 是（默认）, false 不需要忽略
     */
    public void setIgnoreKeepStart(boolean ignoreKeepStart) {
        this.ignoreKeepStart = ignoreKeepStart;
    }

    /**
     * 开始声波接收
     */
    private void startReceive() {
        if (!OifiUiInstance.isLoginDataInRAM()) {
            Log.e(TAG, "startReceive: 请先调用登入接口,再开启声波接收");
            return;
        }

        // With ignoreKeepStart true (the default) the stored keep-sonic setting is not read at
        // all.
        if (ignoreKeepStart) {
            Log.d(TAG, "startReceive: 忽略静默接收设置,开启声波接收中...");
        } else {
            if (!OifiSpManager.isKeepSonic()) {
                Log.e(TAG, "startReceive: 静默接收被关闭,启动声波接收失败!\t请打开静默接收,或调用setIgnoreKeepStart忽略该逻辑.");
                return;
            } else {
                Log.d(TAG, "startReceive: 静默接收已开启,开启声波接收中...");
            }
        }

        // Skips a second startReceiveSonic call while the SDK reports an active session; only -100
        // (missing permission) and -1 (init failure) get an error log, other results appear only
        // in the debug log.
        if (OifiUiSDK.getInstance().isReceiving()) {
            Log.d(TAG, "startReceive: have receiving");
        } else {
            int result = OifiUiSDK.getInstance().startReceiveSonic();
            Log.d(TAG, "startReceive: result = " + result);
            switch (result) {
                case -100:
                    Log.e(TAG, "startReceive: 缺少权限" + result);
                    break;
                case -1:
                    Log.e(TAG, "startReceive: 初始化失败" + result);
                    break;
            }
        }

    }


    /**
     * 停止接受
     */
    public void stopReceive() {
        Log.d(TAG, "stopReceive: ");
        OifiUiSDK.getInstance().stopReceiveSonic();
    }

    public void pauseReceive(){
       stopReceive();
    }

    public void resumeReceive(){
        permissionGrant();
    }
}
