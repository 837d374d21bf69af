/*
 * Public entry singleton that wraps SoundSdk for receiving and playing sonic codes and routes each
 * result to built-in screens or registered callbacks. initSdk must run first: it stores the
 * credentials, starts SoundSdk initialization and registers this object as the sound listener. If
 * that initialization fails while offline, it is retried once connectivity returns. While
 * receiving, a one-second watchdog checks the SDK's last recording time and injects an error
 * result when recording stalls. Every result passes through handleSoundAns, which stops or keeps
 * receiving, saves history through DbHelper, and either opens a content or color activity or
 * forwards the result to SonicCallbackHub.
 */
package com.miterix.ui.oifisdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import androidx.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.miterix.swsdk.SoundSdk;
import com.miterix.swsdk.bean.SoundData;
import com.miterix.swsdk.callback.OnInitListener;
import com.miterix.swsdk.config.SoundSdkParams;
import com.miterix.ui.oifisdk.activity.OifiHistoryActivity;
import com.miterix.ui.oifisdk.activity.OifiuiColorActivity;
import com.miterix.ui.oifisdk.activity.OifiuiShowLocalImgActivity;
import com.miterix.ui.oifisdk.activity.OifiuiWebviewActivity;
import com.miterix.ui.oifisdk.callback.IReceiveCallback;
import com.miterix.ui.oifisdk.callback.SonicCallbackHub;
import com.miterix.ui.oifisdk.database.DbHelper;
import com.miterix.ui.oifisdk.utils.Logger;
import com.miterix.ui.oifisdk.utils.OifiuiCommonUtil;

/**
 * 简要描述:OIFI sdk入口
 */
@Keep
public class OifiUiSDK implements SoundSdk.onSoundListener {
    private static final String TAG = "ReceiveSonicHelper";

    /**
     * Stays null until init succeeds its argument checks, which is why doInitSdk and the network
     * receiver test it before use.
     */
    private static Application sApplication;
    public static String currentAddress = "";
    public static boolean keepInBackground = false;
    /**
     * Both UI switches default to false, so doByOifiUi hands every result to the callbacks until
     * they are turned on.
     */
    public static boolean enableContentUi = false;
    public static boolean enableColorUi = false;
    /**
     * Holds the keepStart value from the last user start or stop. A start that is not from the
     * user proceeds only if this or keepStart is true.
     */
    private static boolean autoRestartReceive = false;
    /**
     * Created eagerly at class load. The constructor only fetches the SoundSdk instance.
     */
    private static OifiUiSDK instance = new OifiUiSDK();
    private static boolean sRedirectFileSonicToWebviewActivity = false;
    /**
     * Never null, because setUserId maps null or empty input to an empty string.
     */
    private static String mUserId = "";
    private static int sUIType = 1;

    /**
     * A non-empty mPid marks the SDK as initialized, and init refuses any later call once it is
     * set.
     */
    private String mPid;
    private String mPkey;
    private boolean mIsReceiving = false;
    private OnInitListener mUserInitCallback;
    private boolean mIsUpdateResFinish = false;

    private IntentFilter mNetworkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Registered only after an initialization failure that happened offline. On a connectivity
     * broadcast with the network up, it unregisters itself before retrying, so it does not fire a
     * second time.
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                    && OifiuiCommonUtil.isNetworkConnected(sApplication)) {
                // 网络恢复则重新执行初始化
                if (sApplication != null) sApplication.unregisterReceiver(mNetworkReceiver);
                // needReinit is now false because the network is connected, so a failure on this
                // retry does not register the receiver again.
                doInitSdk();
            }
        }
    };
    private Class targetHistoryAct = OifiHistoryActivity.class;
    private Class targetWebviewAct = OifiuiWebviewActivity.class;
    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class.
     */
    private Handler mHandler = new Handler();
    private Runnable monitorRecordingRunnable = new Runnable() {
        @Override
        public void run() {
            //确认录音是否实际开启中
            long lastTime = mSoundSdk.getLastRecordingTime();
            // Treats values of 10 digits or fewer as seconds. For example, 1234567890 becomes
            // 1234567890000 ms, while 13-digit millisecond values pass through unchanged.
            if ((lastTime + "").length() <= 10) {
                lastTime = lastTime * 1000;
            }
            long delta = System.currentTimeMillis() - lastTime;
            // Acts only while receiving and after at least 2000 ms without recording. While the
            // SDK is still resolving, the gap is tolerated.
            if (mIsReceiving && delta >= 2000) {
                if (!mSoundSdk.isResolving()) {
                    // 超过2秒未录音且未在解析则按录音异常处理
                    Logger.d("检测到未在录音,停止接收声码,请检查麦克风使用情况 " + delta + " " + lastTime);
                    SoundData errorSound = new SoundData();
                    errorSound.setErrCode("SDK_RECORDING_ERROR");
                    // The synthetic error goes through the same path as a real result, so stopping
                    // and error callbacks behave as they do for received data.
                    handleSoundAns(errorSound.toJson(), errorSound);
                }
            }
            // Each run posts itself again one second later.
            monitorRecordingState();
        }
    };

    private SoundSdk mSoundSdk;

    private OifiUiSDK() {
        mSoundSdk = SoundSdk.getInstance();
    }

    public static OifiUiSDK getInstance() {
        return instance;
    }

    @Keep
    public static void initSdk(Application application, String pid, String pkey, OnInitListener callback) {
        instance.init(application, pid, pkey, callback);
    }

    /**
     * 初始化sdk
     *
     * @param pid      平台参数
     * @param pkey     私钥
     * @param callback 回调
     */
    public void init(Application application, String pid, String pkey, OnInitListener callback) {
        // Rejects a null application, an empty pid or pkey, and any call after a successful init,
        // reporting -3 to the callback.
        if (application == null || TextUtils.isEmpty(pkey) || TextUtils.isEmpty(pid) || !TextUtils.isEmpty(mPid)) {
            Log.e(TAG, "oifiui sdk 初始化参数无效或已初始化过无需重新初始化");
            if (callback != null) callback.onFinish(-3);
            return;
        }
        // These fields must be set before doInitSdk, which reads them.
        mPid = pid;
        mPkey = pkey;
        sApplication = application;
        mUserInitCallback = callback;
        doInitSdk();
        DbHelper.INSTANCE.init(application);//初始化数据库
        sApplication.registerActivityLifecycleCallbacks(SonicCallbackHub.INSTANCE);
        // The listener is attached only after SoundSdk.init has been invoked, so results reach
        // onReceive from then on.
        mSoundSdk.setSoundListener(this);
    }

    /**
     * Returns 0 once SoundSdk.init has been invoked and -3 if the stored parameters are missing.
     * The real outcome is delivered to the OnInitListener.
     */
    private int doInitSdk() {
        if (sApplication != null && !TextUtils.isEmpty(mPid) && !TextUtils.isEmpty(mPkey)) {
            // Network state is captured before init, so a failure schedules a retry only if the
            // device was offline at that moment.
            final boolean needReinit = !OifiuiCommonUtil.isNetworkConnected(sApplication);
            SoundSdk.init(sApplication, mPid, mPkey, new OnInitListener() {
                @Override
                public void onFinish(int resultCode) {
                    Logger.d("doInitSdk " + needReinit + " ,resultCode =" + resultCode, TAG);
                    if (resultCode != 0 && needReinit) {
                        // 初始化异常，且初始化时无网络则放入监听等待有网络时重新执行初始化
                        OifiUiSDK.this.reInitIfPossible();
                    }
                    // Success of the latest attempt decides whether resources count as ready.
                    mIsUpdateResFinish = (resultCode == 0);
                    // The user callback runs on every attempt. An offline failure followed by a
                    // successful retry therefore calls it twice, first with a non-zero code and
                    // then with 0.
                    if (mUserInitCallback != null) {
                        mUserInitCallback.onFinish(resultCode);
                    }
                }
            });
            return 0;
        }
        return -3;
    }

    private void reInitIfPossible() {
        if (sApplication != null) sApplication.registerReceiver(mNetworkReceiver, mNetworkFilter);
    }

    public static Application getContext() {
        return sApplication;
    }

    /**
     * 设置声码历史页面
     *
     * @param targetHistoryAct 自定义声码历史分享页面类
     */
    @Keep
    public <T extends Activity> void setHistoryActivityClass(Class<T> targetHistoryAct) {
        this.targetHistoryAct = targetHistoryAct;
    }

    public Class getTargetHistoryAct() {
        return targetHistoryAct;
    }

    @Keep
    public <T extends Activity> void setWebViewActivityClass(Class<T> targetWebviewAct) {
        this.targetWebviewAct = targetWebviewAct;
    }

    public Class getTargetWebviewAct() {
        // A null class set by the caller falls back to the default web view activity.
        if (targetWebviewAct == null) targetWebviewAct = OifiuiWebviewActivity.class;
        return targetWebviewAct;
    }

    /**
     * fromUser true always tries to start and records the current keepStart. fromUser false
     * returns -3 without touching the SDK unless automatic restart or keepStart is enabled.
     */
    public int startReceiveSonic(boolean fromUser) {
        Logger.d("startReceiveSonic fromUser: " + fromUser + " , autoRestartReceive = " + autoRestartReceive + " , "
                + mSoundSdk, TAG);
        int result = -3;
        if (fromUser) {
            autoRestartReceive = SoundSdk.params.isKeepStart();
        } else if (autoRestartReceive || SoundSdk.params.isKeepStart()) {
        } else {
            return result;
        }
        result = mSoundSdk.start();
        if (result == 0) {
            mIsReceiving = true;
            // The watchdog and onStartReceive run only after a successful start, and
            // onStartReceive only for user-initiated starts.
            monitorRecordingState();
            if (fromUser) {
                SonicCallbackHub.INSTANCE.onStartReceive();
            }
        }
        Logger.d("startReceiveSonic result: " + result, TAG);
        return result;
    }

    private void monitorRecordingState() {
        // Removing the pending post first keeps at most one watchdog queued.
        mHandler.removeCallbacks(monitorRecordingRunnable);
        mHandler.postDelayed(monitorRecordingRunnable, 1000L);
    }

    @Keep
    public int stopReceiveSonic() {
        return stopReceiveSonic(true);
    }

    public int stopReceiveSonic(boolean fromUser) {
        mHandler.removeCallbacks(monitorRecordingRunnable);
        // Refreshed on every stop, whether or not the SDK stop succeeds.
        autoRestartReceive = SoundSdk.params.isKeepStart();
        int result = mSoundSdk.stop();
        if (result == 0) {
            mIsReceiving = false;
            // onStopReceive fires on any successful stop, including the internal ones made from
            // handleSoundAns.
            SonicCallbackHub.INSTANCE.onStopReceive();
        }
        Logger.d("stopReceiveSonic result: " + result + "  keepStart = " + SoundSdk.params.isKeepStart(), TAG);
        return result;
    }

    @Keep
    public boolean isReceiving() {
        return mIsReceiving;
    }

    @Override
    public void onReceive(String ans, SoundData data) {
        handleSoundAns(ans, data);
    }

    @Override
    public void onUpdateResFinish() {
        mIsUpdateResFinish = true;
        SonicCallbackHub.INSTANCE.onUpdateResFinish();
    }

    public boolean isUpdateResFinish() {
        return mIsUpdateResFinish;
    }

    /**
     * Called for both real results and the watchdog's synthetic error. The order is: stop when not
     * keeping, then handle an error, or else tag URLs, try built-in UI, save history and fall back
     * to callbacks.
     */
    private void handleSoundAns(String ans, SoundData sound) {
        Logger.d("receive sonic info: " + ans, TAG);
        //非持续接收停止接收
        if (!isKeepStart()) {
            // Uses fromUser false, which leaves the stop-time restart flag logic the same but
            // marks the stop as internal in the log path.
            stopReceiveSonic(false);
        }
        if (sound.isDataError()) {
            // An error stops receiving even in keepStart mode and skips the history save.
            stopReceiveSonic();
            SonicCallbackHub.INSTANCE.onReceiveError(sound);
        } else {
            if ("url".equalsIgnoreCase(sound.getType())) {
                // Appended even when the user id is empty. For example, content "a=1" with user
                // "u7" becomes "a=1&__soundbusuid__=u7".
                sound.setContent(sound.getContent() + "&__soundbusuid__=" + mUserId);
            }
            boolean isOifiuiDeal = doByOifiUi(sound);
            // 保存为历史记录
            DbHelper.INSTANCE.save(sound, 0);
            //都找不到 进行回调 让三方处理
            if (!isOifiuiDeal) {
                SonicCallbackHub.INSTANCE.onReceiveResult(sound);
            }
        }
    }

    /**
     * Returns true only when a built-in activity was opened for the result, or when a color result
     * is accepted with color UI enabled.
     */
    private boolean doByOifiUi(SoundData sound) {
        String content = sound.getContent();
        String type = sound.getType();
        boolean isType_File = "file".equalsIgnoreCase(type);
        boolean isType_URL = ("url".equalsIgnoreCase(type));
        if (isType_File) {
            // File results display the downloaded local path rather than the content field, so a
            // missing path sends the result to the callbacks.
            content = sound.getLocalFilePath();
        }
        if (!TextUtils.isEmpty(content)) {
            if (isType_URL && enableContentUi) {
                //内容声码 url
                OifiuiWebviewActivity.start(sApplication, content, false, true, "url", sound.getTit());
                return true;
            } else if (isType_File && enableContentUi) {
                //内容声码 file
                String title = sound.getTit();
                if (sRedirectFileSonicToWebviewActivity) {
                    OifiuiWebviewActivity.start(sApplication, content, false, true, "file", title);
                } else {
                    OifiuiShowLocalImgActivity.start(sApplication, content, title);
                }
                return true;
            } else if ("color".equalsIgnoreCase(type)) {
                if (!enableColorUi) {//Ui未开启颜色显示
                    return false;
                }
                if (TextUtils.isEmpty(content)) {
                    OifiExtensionKt.showToast(sApplication, R.string.oifiui_invalid_color_value);
                } else {
                    // A bare value such as "ff0000" becomes "#ff0000" before it is passed to the
                    // color screen.
                    if (!content.startsWith("#")) {
                        content = "#" + content;
                    }
                    Intent intent = new Intent(sApplication, OifiuiColorActivity.class);
                    // Required because the activity is started from the Application context, which
                    // has no task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("color", content);
                    sApplication.startActivity(intent);
                }
                return true;
            }
            // Reached for URL or file results while content UI is off and for any other type,
            // leaving handling to the registered callbacks.
            return false;
        }
        return false;
    }

    /**
     * 关闭封装的file类型的声码界面，文件声码改由webview页面显示
     *
     * @param interrupt true 时文件声码跳转到webview页面
     */
    @Keep
    public static void redirectFileSonicToWebViewActivity(boolean interrupt) {
        sRedirectFileSonicToWebviewActivity = interrupt;
    }

    public static boolean isRedirectFileSonicToWebviewActivity() {
        return sRedirectFileSonicToWebviewActivity;
    }

    public static String getUserId() {
        return mUserId;
    }

    /**
     * 设置用户ID
     */
    @Keep
    public static void setUserId(String userId) {
        // Keeps mUserId non-null so the URL suffix never contains "null".
        if (TextUtils.isEmpty(userId)) {
            mUserId = "";
        } else {
            mUserId = userId;
        }
    }

    /**
     * 设置UI类型，可用值为 1 和 2，其他值忽略
     */
    @Keep
    public static void setUIType(int type) {
        // Any value other than 1 or 2 leaves the current type unchanged.
        if (type == 1) sUIType = 1;
        if (type == 2) sUIType = 2;
    }

    public static int getUIType() {
        return sUIType;
    }

    @Keep
    public static void setUserAgreePolicy() {
        SoundSdk.params.setUserAgreePolicy();
    }

    /**
     * 设置元信息
     *
     * @param msg 元信息内容
     */
    @Keep
    public static SoundSdkParams setMetaMsg(String msg) {
        return SoundSdk.params.setMetaMsg(msg);
    }

    @Keep
    public static String getSdkVersionName() {
        return "1.2.1";
    }

    @Keep
    public static String getMiterixNo() {
        return SoundSdk.params.getMiterixNo();
    }

    @Keep
    public static String getServiceUrl() {
        return SoundSdk.getServiceUrl();
    }

    @Keep
    public static void setKeepStart(boolean isKeepStart) {
        SoundSdk.params.setKeepStart(isKeepStart);
    }

    @Keep
    public static boolean isKeepStart() {
        return SoundSdk.params.isKeepStart();
    }

    @Keep
    public static void updateCurrentAddress(String address) {
        // Empty or null input keeps the previous address.
        if (!TextUtils.isEmpty(address)) {
            currentAddress = address;
        }
    }

    @Keep
    public boolean isActualRecording() {
        return mSoundSdk.getState();
    }

    @Keep
    public long getLastRecordingTime() {
        return mSoundSdk.getLastRecordingTime();
    }

    /**
     * 设置中继参数并添加中继监听
     */
    @Keep
    public int setTransferParameter(int mode, int trans, int last) {
        // The relay listener is added whatever transfer returns, and only the transfer result is
        // passed back.
        int result = SoundSdk.transfer(mode, trans, last);
        mSoundSdk.addRelayListener();
        return result;
    }

    @Keep
    public void registerSonicCallback(IReceiveCallback fragmentOrActivity) {
        SonicCallbackHub.INSTANCE.registerCallback(fragmentOrActivity);
    }

    @Keep
    public void closeAllActivity() {
        SonicCallbackHub.INSTANCE.closeAllActivities();
    }

    @Keep
    public void closeOtherActivity(Activity exceptActivity) {
        SonicCallbackHub.INSTANCE.closeOtherActivities(exceptActivity);
    }

    @Keep
    public boolean isInForeground() {
        return SonicCallbackHub.INSTANCE.isForeground();
    }

    @Keep
    public void saveToDb(SoundData soundData) {
        // Uses status 0, the same status handleSoundAns records for received results.
        DbHelper.INSTANCE.save(soundData, 0);
    }

    @Keep
    public void saveToDb(SoundData soundData, int status) {
        DbHelper.INSTANCE.save(soundData, status);
    }

    @Keep
    public int startReceiveSonic() {
        return startReceiveSonic(true);
    }

    @Keep
    public int startPlay(String info) {
        return mSoundSdk.startPlay(info);
    }

    @Keep
    public int startPlay(String info, int sceneMode, int encodeType, float db, int loopCount) {
        return mSoundSdk.startPlay(info, sceneMode, encodeType, db, loopCount);
    }

    @Keep
    public int stopPlay() {
        return mSoundSdk.stopPlay();
    }

    @Keep
    public static SoundSdkParams getParams() {
        return SoundSdk.params;
    }

}
