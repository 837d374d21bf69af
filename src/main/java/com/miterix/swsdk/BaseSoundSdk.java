/*
 * Shared base for the sound SDK that keeps process-wide static state: the Application, the BLE and
 * audio relays, a cached NativeSdk and the SoundSdkParams singleton. init2 validates and stores
 * the app id and key, reconciles the country code with preferences, and seeds params and the log
 * sink. The status accessors then read from the native layer. Relay helpers register this object
 * as a listener, pass relay and sound data to whichever relays exist, and toggle or release them.
 * The can-use checks read application, so they rely on init2 having stored it. Relay messages
 * arrive through onRelayMessage and go to the subclass's handleRelay.
 */
package com.miterix.swsdk;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import android.text.TextUtils;

import cn.miterix.sdk.NativeSdk;

import com.miterix.swsdk.bean.SoundData;
import com.miterix.swsdk.callback.OnInitListener;
import com.miterix.swsdk.callback.OnRelayMessageListener;
import com.miterix.swsdk.callback.RelayListener;
import com.miterix.swsdk.config.SoundSdkParams;
import com.miterix.swsdk.log.LogSink;
import com.miterix.swsdk.update.ResUpdater;
import com.miterix.swsdk.relay.audio.AudioRelay;
import com.miterix.swsdk.relay.audio.RelayData;
import com.miterix.swsdk.relay.ble.BleRelay;
import com.miterix.swsdk.utils.LocationHelper;
import com.miterix.swsdk.utils.NetworkUtils;
import com.miterix.swsdk.utils.PermissionResult;
import com.miterix.swsdk.utils.PrefUtils;
import com.miterix.swsdk.utils.SoundConfig;

import java.io.File;

public abstract class BaseSoundSdk implements OnRelayMessageListener, RelayListener {
    static Application application;
    static BleRelay bleRelay;
    static AudioRelay audioRelay;
    private static NativeSdk nativeSdk;

    @Keep
    public static SoundSdkParams params = SoundSdkParams.getInstance();

    static int initCount = 0;

    BaseSoundSdk() {}

    // 0：初始化未完成    1：初始化完成
    public static int getInitState() {
        return initCount > 0 ? 1 : 0;
    }

    protected int init2(Application app,
                        String pid,
                        String keyValue,
                        OnInitListener onInitListener, boolean needToUploadLog) {
        // Returns -3 when the app, pid or key is missing, and nothing is stored in that case.
        if (app == null || TextUtils.isEmpty(pid) || TextUtils.isEmpty(keyValue))
            return -3;

        application = app;
        params.pid = pid;

        // When a country code was set explicitly and differs from the saved one, the saved init
        // and update timestamps are zeroed and the new code is saved. With no explicit code and a
        // negative current one, the saved code is loaded instead.
        if (params.countryCodeSet) {
            if (PrefUtils.getInt("SoundSdkSocket", "c_code") != params.countryCode) {
                PrefUtils.putLong("last_init_success_time", 0L);
                PrefUtils.putLong("last_update_res_success_time", 0L);
                PrefUtils.putInt("SoundSdkSocket", "c_code", params.countryCode);
                ResUpdater.setForceUpdate(true);
                ResUpdater.setForceUpdate(false);
            }
        } else if (params.countryCode < 0) {
            params.countryCode = PrefUtils.getInt("SoundSdkSocket", "c_code");
        }

        if (params.userAgreePolicy) {
            PermissionResult.getInstance().init();
        }

        params.pKey = keyValue;
        params.setNeedToUploadLog(needToUploadLog);
        int assetResVersion = NetworkUtils.getAssetResVersion(app);
        // A negative asset resource version is clamped to 0.
        params.assetResVersion = assetResVersion < 0 ? 0 : assetResVersion;
        params.applyUserAgree(PrefUtils.getBoolean("privacy_policy"));

        nativeSdk = getNativeSdk();
        LocationHelper.getInstance().getLastLocation();

        if (needToUploadLog) {
            LogSink logSink = LogSink.holder.instance;
            logSink.currentLogFileName = PrefUtils.getString("SoundSdkLog", "current_log_file_name", "");
            if (TextUtils.isEmpty(logSink.currentLogFileName)) {
                logSink.setLogFile(null);
            } else {
                String logFilePath = LogSink.getLogFilePath(logSink.currentLogFileName);
                File logFile = new File(logFilePath);
                // The sink's file is reset with null when no name is stored, or when the stored
                // path is not an existing regular file or has reached 4000 bytes. The sink is
                // flushed in every case.
                if (!logFile.exists() || !logFile.isFile() || logFile.length() >= 4000L) {
                    logSink.setLogFile(null);
                }
            }
            logSink.flush();
        }

        return 0;
    }

    /**
     * 获取当前接受状态
     *
     * @return 状态值   true： 接收状态   false： 未接收
     */
    @Keep
    public boolean getState() {
        // Timestamps of up to 10 digits are taken as seconds and scaled to milliseconds, so 12345
        // becomes 12345000; longer values are already milliseconds. The state counts as receiving
        // only if that time is less than 1000 ms before now.
        long lastRecordingTime = getNativeSdk().getLastRecordTime();
        if (String.valueOf(lastRecordingTime).length() <= 10) {
            lastRecordingTime = lastRecordingTime * 1000;
        }
        long currTime = System.currentTimeMillis();
        long intervalTime = currTime - lastRecordingTime;
        if (intervalTime < 1000) {
            return true;
        }
        return false;
    }

    /**
     * 获取上次多频监听到的时间
     *
     * @return 返回上次时间  秒或毫秒时间戳
     */
    @Keep
    public long getLastRecordingTime() {
        return getNativeSdk().getLastRecordTime();
    }

    /**
     * 多频是否在debug模式
     */
    @Keep
    public static boolean isNativeSdkInDebugMode() {
        return getNativeSdk().isDebugMode();
    }

    /**
     * 查询是否正在录音
     */
    @Keep
    public boolean isRecording() {
        return getNativeSdk().isRecording();
    }

    //========= Meta Message =========

    /**
     * 设置Meta信息
     *
     * @param metaMsg Meta信息
     * @return 0 成功设置，信息无效时返回-3
     */
    @java.lang.Deprecated
    @Keep
    public static int setMetaMsg(String metaMsg) {
        // Returns -3 and leaves the stored meta message unchanged when params rejects it.
        if (!params.isMetaMsgValid(metaMsg)) {
            return -3;
        }
        params.setMetaMsg(metaMsg);
        return 0;
    }


    /**
     * 获取Meta信息
     *
     * @deprecated use the params instead
     */
    @java.lang.Deprecated
    @Keep
    public static String getMetaMsg() {
        return params.getMetaMsg();
    }

    @java.lang.Deprecated
    @Keep
    public static String getSdkVersionName() {
        return "0.6.2";
    }

    @java.lang.Deprecated
    @Keep
    public static String getCommunicationVersion() {
        return SoundSdk.params.getCommunicationVersion();
    }

    @java.lang.Deprecated
    @Keep
    public static int getAssetResVersion() {
        return params.getAssetResVersion();
    }

    @java.lang.Deprecated
    @Keep
    public static int getResVersion() {
        return PrefUtils.getResVersion();
    }


    static NativeSdk getNativeSdk() {
        // The first NativeSdk instance is cached for later calls, including the one made by init2.
        if (nativeSdk == null) {
            nativeSdk = NativeSdk.getInstance();
        }
        return nativeSdk;
    }

    @Keep
    public static String getLatestFilePath(String localFilePath) {
        String latestPath = null;
        if (!TextUtils.isEmpty(localFilePath)) {
            latestPath = SoundConfig.getResDir() + SoundConfig.getRelativePath(localFilePath);
            // Runs of slashes left by joining the directory and the relative path collapse to one,
            // so "res//a///b" becomes "res/a/b". Null is returned for an empty input or a missing
            // file.
            latestPath = latestPath.replaceAll("/+", "/");
            if (!new File(latestPath).exists())
                latestPath = null;
        }

        return latestPath;
    }

    @Nullable
    public static Application getApplication() {
        return application;
    }

    @Override
    public void onRelayMessage(RelayData relayData) {
        handleRelay(relayData);
    }

    protected abstract void handleRelay(RelayData relayData);

    /**
     * The audio relay needs support, enablement and relay channel 2 or 3. The BLE check below
     * needs channel 1 or 3, so channel 3 allows both.
     */
    static boolean canUseAudioRelay() {
        return NetworkUtils.isAudioRelaySupported()
                && NetworkUtils.isAudioRelayEnabled(application)
                && (SoundConfig.getRelayChannel() == 2 ||
                SoundConfig.getRelayChannel() == 3);
    }

    static boolean canUseBleRelay() {
        // Fine location permission, BLE support and Bluetooth enablement must all hold as well.
        return PermissionChecker.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION)
                == PermissionChecker.PERMISSION_GRANTED
                && NetworkUtils.isBleSupported()
                && NetworkUtils.isBluetoothEnabled(application)
                && (SoundConfig.getRelayChannel() == 1 ||
                SoundConfig.getRelayChannel() == 3);
    }

    @Keep
    public void addRelayListener() {
        // Each relay registers this object only if it exists and its can-use check passes at the
        // time of the call.
        if (bleRelay != null) {
            if (canUseBleRelay()) {
                bleRelay.addOnRelayListener(this);
            }
        }

        if (audioRelay != null) {
            if (canUseAudioRelay()) {
                audioRelay.addOnRelayListener(this);
            }
        }
    }

    @Keep
    public static void release() {
        // Stopped relays are nulled, so a second call does nothing and later dispatches skip them.
        if (bleRelay != null) {
            bleRelay.stop();
            bleRelay = null;
        }
        if (audioRelay != null) {
            audioRelay.stop();
            audioRelay = null;
        }
    }

    static void dispatchToRelays(RelayData relayData) {
        if (bleRelay != null)
            bleRelay.dispatchRelayData(relayData);

        if (audioRelay != null)
            audioRelay.dispatchRelayData(relayData);
    }

    static void dispatchSoundData(String audioFile, SoundData soundData) {
        // The file path only gates the dispatch; relays receive just the SoundData.
        if (TextUtils.isEmpty(audioFile)) {
            return;
        }

        if (bleRelay != null)
            bleRelay.dispatch(soundData);

        if (audioRelay != null)
            audioRelay.dispatch(soundData);
    }

    static void setRelaysRunning(boolean isRunning) {
        if (audioRelay != null) {
            // The audio relay is also paused when not running, while the BLE relay only gets the
            // running flag.
            audioRelay.setRunning(isRunning);
            audioRelay.setPaused(!isRunning);
        }

        if (bleRelay != null) {
            bleRelay.setRunning(isRunning);
        }
    }

    @Keep
    public static void updateGpsInfo(double latitude, double longitude) {
        params.updateGpsInfo(latitude, longitude);
    }

    protected static void updateGpsFromLocation() {
        Location location = LocationHelper.getInstance().getLastLocation();
        // Params keep their previous coordinates when no last location is known.
        if (location != null) {
            params.updateGpsInfo(location.getLatitude(), location.getLongitude());
        }
    }

    @java.lang.Deprecated
    @Keep
    public static void setUserAgreePolicy() {
        params.setUserAgreePolicy();
    }
}
