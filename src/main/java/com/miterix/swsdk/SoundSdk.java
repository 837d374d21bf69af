/*
 * Runs a singleton receiver for sound codes, built on the native recorder. Each batch of raw codes
 * from NativeSdk reaches multiCallback, which decodes it and hands one candidate to nativeHandler.
 * That candidate is either a multi-channel sequence that SequenceTracker has assembled, or the
 * single-channel code repeated most often in the batch. nativeHandler puts resolvable signals on
 * resultQueue and wakes a background query thread, which forwards one fresh signal at a time to
 * mainHandler for NativeResolver; replies come back in onSocketResponse and pass through
 * dispatchSoundData and postResult to the listener. init must run before start, because init2
 * registers the native handler and sets sInitSuccess, which start requires.
 */
package com.miterix.swsdk;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import cn.miterix.sdk.HANDLER;
import cn.miterix.sdk.MultiCallback;
import cn.miterix.sdk.NativeSdk;

import com.miterix.swsdk.activity.ShadowActivity;
import com.miterix.swsdk.bean.SocketResponse;
import com.miterix.swsdk.bean.SoundData;
import com.miterix.swsdk.bean.SoundLogRecord;
import com.miterix.swsdk.bean.SoundSignal;
import com.miterix.swsdk.cache.CacheEntry;
import com.miterix.swsdk.cache.CacheManager;
import com.miterix.swsdk.callback.OnInitListener;
import com.miterix.swsdk.callback.PermissionCallback;
import com.miterix.swsdk.callback.RelayListener;
import com.miterix.swsdk.callback.ResUpdateCallback;
import com.miterix.swsdk.channel.ChannelManager;
import com.miterix.swsdk.channel.SequenceTracker;
import com.miterix.swsdk.channel.SoundStats;
import com.miterix.swsdk.channel.model.ChannelDef;
import com.miterix.swsdk.channel.model.ChannelInfo;
import com.miterix.swsdk.config.SoundSdkParams;
import com.miterix.swsdk.log.LogSink;
import com.miterix.swsdk.net.DeviceInfo;
import com.miterix.swsdk.net.socket.client.NativeResolver;
import com.miterix.swsdk.relay.audio.AudioRelay;
import com.miterix.swsdk.relay.audio.RelayData;
import com.miterix.swsdk.relay.ble.BleRelay;
import com.miterix.swsdk.res.ResUpdater;
import com.miterix.swsdk.service.ServiceCache;
import com.miterix.swsdk.utils.NetworkUtils;
import com.miterix.swsdk.utils.PermissionResult;
import com.miterix.swsdk.utils.PrefUtils;
import com.miterix.swsdk.utils.SessionTracker;
import com.miterix.swsdk.utils.SoundConfig;
import com.miterix.swsdk.utils.SoundLog;
import com.miterix.swsdk.utils.SoundResolver;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class SoundSdk extends BaseSoundSdk implements RelayListener {

    /**
     * Static and set only once, by markResUpdated. Until it is true, dispatchSoundData drops codes
     * from a local source and schedules a restart instead.
     */
    private static boolean resUpdated = false;
    /**
     * Derived in init2 from cached success times, and later set by init-server replies and
     * resource updates. startRecording2 returns -1 while it is false.
     */
    private static boolean sInitSuccess;

    /**
     * Set when the init reply's authMode equals "third", ignoring case. postResult then uploads
     * logs for non-local results as well.
     */
    private static boolean thirdPartyMode = false;

    /**
     * Decides whether reception restarts on its own after a result. start loads it from
     * params.isKeepStart(), stop clears it, and postResult turns it off for error results.
     */
    private boolean autoRestart = false;
    private boolean receiving;
    private boolean resolving;
    /**
     * Set by stop(true) so that results already in flight still reach the listener after recording
     * stops. Every start resets it to false.
     */
    private boolean keepReturn = false;
    /**
     * When true, multiCallback ignores single-channel batches and reports only sequences completed
     * by a header.
     */
    private boolean onlyDynamic = false;
    private static final int updateResWhat = 100;
    private static OnInitListener initListener;
    private onSoundListener soundListener;
    /**
     * Bounded at 1000 signals. put in nativeHandler blocks when the queue is full.
     */
    private ArrayBlockingQueue<SoundSignal> resultQueue = new ArrayBlockingQueue<>(1000);
    /**
     * Registered through NativeSdk.setHandler in init2. It keeps the signal so updateResOnLine can
     * resend it, and runs the offline asset update on the main thread when an asset version is
     * configured.
     */
    private HANDLER nativeCallback = new HANDLER() {
        @Override
        public final void Callback(long ts, String msg, byte[] oifi, byte[] extra) {
            signal = new SoundSignal(ts, msg, oifi);
            if (params.getAssetResVersion() > 0) {
                mainHandler.sendEmptyMessage(updateResWhat);
            } else {
                updateResOnLine();
            }
        }
    };
    /**
     * After any update the channel and service tables are reloaded, so later batches are decoded
     * against the new resources.
     */
    private ResUpdateCallback resCallback = new ResUpdateCallback() {
        @Override
        public final void onFinish(boolean isFinished, boolean updateAndRetry, String failMsg) {
            new StringBuilder("更新资源包sOnUpdateResCallback onFinish ").append(isFinished).append(" - ").append(updateAndRetry).append(" ").append(failMsg);
            ChannelManager.getInstance().reload();
            ServiceCache.getInstance().reload();
            if (updateAndRetry) {
                updateResOnLine();
            } else {
                // A failed update stores 0 for both times, so the next init2 computes sInitSuccess
                // as false.
                PrefUtils.putLong("last_update_res_success_time", isFinished ? System.currentTimeMillis() : 0L);
                PrefUtils.putLong("last_init_success_time", isFinished ? System.currentTimeMillis() : 0L);
                // The |= means a failed update never clears an earlier success.
                sInitSuccess |= isFinished;
                markResUpdated();
            }
        }
    };
    /**
     * The last signal seen by nativeCallback. updateResOnLine sends it again in a what-1 message
     * when initialisation has not succeeded.
     */
    private static SoundSignal signal;

    /**
     * Handles what 100 as the asset update. Any other what that carries a SoundSignal is passed to
     * NativeResolver.resolve; that includes 1 from updateResOnLine and 2 or 4 from the query
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == updateResWhat) {
                //如果定义了了版本号更新离线文件流程
                boolean runOk = false;
                // Asset updates need the Application. Without it the online path runs instead.
                if (application != null) {
                    runOk = true;
                    ResUpdater.updateAssetRes(null, true, params.getAssetResVersion(), resCallback);
                }
                if (!runOk) {
                    updateResOnLine();
                }
            } else {
                Object object = msg.obj;
                if (object instanceof SoundSignal) {
                    // Stays true until onSocketResponse gets a reply that is not an init reply,
                    // and isResolving reports it.
                    resolving = true;
                    SoundSignal data = (SoundSignal) object;
                    // Records which signal is in flight. onSocketResponse only dispatches replies
                    // whose timestamp equals this one.
                    SoundSdk.this.lastTimeStamp = data.getTimeStamp();
                    new StringBuilder("handleMessage resolve ").append(data.getOifiId()).append(" ").append(what).append(" size = ").append(resultQueue.size());
                    NativeResolver.resolve(what, data, SoundSdk.this);
                }
            }
        }
    };
    /**
     * Restarts without resetting counters or caches and keeps the current onlyDynamic choice.
     * restartReceiveDelay posts it.
     */
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            startRecording2(false, onlyDynamic);
        }
    };

    private long lastTimeStamp;
    /**
     * Called by the native recorder for each batch of raw codes. isMulti tells it whether the
     * values carry a channel code to look up, or are plain codes that get a fixed channel.
     */
    private MultiCallback multiCallback = new MultiCallback() {
        @Override
        public final void onReceive(long[] dataList, boolean isMulti) {
            // Every batch is counted here, including the ones discarded by the early return below.
            relayStat.totalCount += 1;
            if (!isMulti && onlyDynamic) {
                return;
            }

            List<ChannelInfo> data = new ArrayList<>();
            ChannelInfo headChannelData = null;
            HashMap<String, ChannelInfo> fixData = new HashMap<>();

            try {
                int maxDup = 0;
                String maxDupKey = "";
                ChannelManager channelManager = ChannelManager.getInstance();
                for (long raw : dataList) {
                    ChannelInfo ci;
                    String channel;
                    boolean isHeader;

                    if (isMulti) {
                        ci = new ChannelInfo(raw);
                        String code = ci.channelCode;

                        // Lookup uses the uppercased channel code. A definition newer than
                        // ChannelManager.supportedVersion counts as unknown, so the raw value is
                        // skipped.
                        ChannelDef channelDef = channelManager.channels.get(code.toUpperCase());
                        if (channelDef != null && !(channelDef.version <= ChannelManager.supportedVersion)) {
                            channelDef = null;
                        }

                        if (channelDef == null) {
                            new StringBuilder("多信道声码解析失败 ").append(code).append("  ").append(raw);
                            continue;
                        }

                        channel = channelDef.channel;
                        // Only sequence parts go into data for the tracker. The head part is also
                        // remembered, and it switches the batch to the header path.
                        isHeader = channelDef.isSequencePart();
                        if (isHeader) {
                            data.add(ci);
                            if (channelDef.isHead()) {
                                headChannelData = ci;
                            }
                        }
                    } else {
                        // A plain code gets the channel "0000" appended in hex. For example 0x1A2B
                        // becomes "1A2B" plus "0000", which parses to 0x1A2B0000.
                        String rawStr = Long.toHexString(raw);
                        channel = "0000";

                        rawStr = rawStr.toUpperCase() + channel;
                        ci = new ChannelInfo(Long.parseLong(rawStr, 16));
                        isHeader = false;
                    }

                    // A channel that fails to parse is only printed. The code still takes part in
                    // the vote below.
                    if (!TextUtils.isEmpty(channel)) {
                        try {
                            ci.channel = channel.toUpperCase();
                            ci.channelValue = Long.parseLong(ci.channel, 16);
                            ci.fullCode = ci.baseCode + ci.channel;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only non-sequence codes with a channel are voted on, and only while no head
                    // has been seen in this batch. Dynamic-only mode skips the vote entirely.
                    if (onlyDynamic || isHeader || headChannelData != null || TextUtils.isEmpty(channel)) {
                        continue;
                    }

                    // Codes are grouped by base code plus channel. Repeats bump repeatCount on the
                    // first instance stored, and because the comparison is strict, a tie keeps the
                    // key that reached that count first.
                    String key = ci.baseCode + channel;

                    int dupCount = 1;
                    ChannelInfo existChannel = fixData.get(key);
                    if (existChannel != null) {
                        dupCount = existChannel.repeatCount + 1;
                        existChannel.repeatCount = dupCount;
                    } else {
                        fixData.put(key, ci);
                    }

                    if (dupCount > maxDup) {
                        maxDup = dupCount;
                        maxDupKey = key;
                    }

                }

                // A started sequence expires when the gap since its last part exceeds the
                // between-sequence timeout, or when its total age exceeds the all-sequence
                // timeout.
                boolean outOfTime = false;

                if (relayStat.tracker != null) {
                    SequenceTracker tracker = relayStat.tracker;
                    long now = System.currentTimeMillis();
                    long sinceLast = now - tracker.lastTime;
                    long sinceStart = now - tracker.startTime;
                    outOfTime = tracker.started
                            && (sinceLast > SoundSdkParams.getInstance().getDynamicTimeoutBetweenSeq()
                            || sinceStart > SoundSdkParams.getInstance().getDynamicTimeoutForAllSeq());
                }

                // In dynamic-only mode a batch without a head is dropped, after totalCount has
                // already counted it.
                if (onlyDynamic && headChannelData == null) {
                    new StringBuilder("onlyInDynamicMode and headChannelData is null ").append(relayStat.headerCount).append("/").append(relayStat.totalCount).append(" ").append(relayStat.readyCount);
                    return;
                }

                // The expired tracker is cleared before any new head is appended, so parts of an
                // old sequence are not merged with a new one.
                if (outOfTime) {
                    relayStat.tracker.reset();
                }

                if (null != headChannelData) {
                    //收到头文件
                    relayStat.headerCount += 1;
                    // Created lazily on the first head. stop resets it rather than discarding it.
                    if (relayStat.tracker == null) {
                        relayStat.tracker = new SequenceTracker();
                    }
                    boolean readyForMulti = relayStat.tracker.append(data, headChannelData);
                    long ts = relayStat.tracker.startTime;
                    SoundData jsonData = relayStat.tracker.soundData;

                    if (readyForMulti && jsonData != null) {
                        //多信道声码已就绪
                        relayStat.readyCount += 1;
                        SequenceTracker sourceTracker = relayStat.tracker;
                        // sources is read before reset() because reset may clear headInfo. Its
                        // bytes become the extra, which nativeHandler turns into the oifiId.
                        String sources = sourceTracker.headInfo != null ? sourceTracker.headInfo.sources : "";
                        relayStat.tracker.reset();
                        nativeHandler.Callback(ts, jsonData.toJson(), null, sources.getBytes());
                    }

                    new StringBuilder("收到头文件的比例: ").append(relayStat.headerCount).append("/").append(relayStat.totalCount).append(" ").append(relayStat.readyCount);
                } else {
                    // maxDupKey stays "" when no code was voted on. The lookup then finds nothing
                    // and the batch produces no callback.
                    ChannelInfo channelData = fixData.get(maxDupKey);
                    if (null != channelData) {
                        long ts = System.currentTimeMillis();

                        // When ServiceCache has a key for this code and channel, it is sent as the
                        // message. Otherwise a device signature over the code, channel and
                        // timestamp goes in the oifi slot.
                        String outKey = ServiceCache.getInstance().find(channelData.codeValue, channelData.channel);

                        byte[] signature = TextUtils.isEmpty(outKey)
                                ? DeviceInfo.getInstance().buildSignature("" + channelData.codeValue, channelData.channel, ts)
                                : null;

                        nativeHandler.Callback(ts, outKey, signature, maxDupKey.getBytes());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Single entry point into the queue for both native decoding paths. It builds the SoundSignal,
     * checks whether SoundResolver accepts it, and decides whether to restart.
     */
    private HANDLER nativeHandler = new HANDLER() {
        @Override
        public final void Callback(long ts, String msg, byte[] oifi, byte[] extra) {
            try {
                //时间戳为毫秒,10位为秒
                if (String.valueOf(ts).length() == 10) {
                    ts = ts * 1000;
                }
                // extra is decoded with the platform default charset. A null extra throws, and the
                // catch below absorbs it.
                String oifiId = new String(extra);
                SoundSignal data = new SoundSignal(ts, msg, oifi, oifiId);
                boolean ret = SoundResolver.canResolve(data);
                SoundLog.logInfo("SoundSdk", ts + " native oifiId: " + oifiId + " , resolve : " + ret + " ,size = " + resultQueue.size() + " " + msg);
                if (ret) {
                    // Direct parse mode keeps only the newest signal, so the resolver always works
                    // on the latest code.
                    if (params.isDirectParseMode()) {
                        resultQueue.clear();
                    }
                    resultQueue.put(data);
                    wakeQueryThread();
                    // false restarts only when autoRestart is set. The rejected branch passes
                    // true, which also restarts when keepStart is off.
                    restartReceiveDelay(false);
                } else {
                    restartReceiveDelay(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private SoundStats relayStat = null;
    /**
     * The query thread waits on this monitor, and notifyRunnable notifies it.
     */
    private final Object queueLock = new Object();
    /**
     * Runs on its own short-lived thread, started by wakeQueryThread. A caller such as the main
     * thread therefore does not block while the query thread holds queueLock.
     */
    private final Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                synchronized (queueLock) {
                    queueLock.notify();
                }
            } catch (IllegalMonitorStateException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Loops while receiving, sending at most one signal per wake-up. It sends only when the
     * resolver is idle or direct parse mode is on.
     */
    private final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            while (receiving) {
                try {
                    SoundSignal data = null;
                    Message message;
                    new StringBuilder("queryAndResolveRunnable isResolving = ").append(NativeResolver.isResolving).append(" size = ").append(resultQueue.size());
                    synchronized (queueLock) {
                        if ((!NativeResolver.isResolving || params.isDirectParseMode()) && !resultQueue.isEmpty()) {
                            boolean isNetworkValiable = NetworkUtils.isNetworkAvailable(application);
                            message = mainHandler.obtainMessage(2);
                            boolean match = false;
                            // Online, or when not told to wait, signals are taken from the queue
                            // until one is no older than reportIntervalMs; older ones are
                            // discarded. For example, with an interval of 3000 ms a signal queued
                            // 5000 ms ago is dropped and the next one is examined.
                            while (!match) {
                                // 无网络且需等待时只查看队首，不取出
                                boolean peeked;
                                if (!isNetworkValiable && params.waitWhenNotNetwork()) {
                                    data = resultQueue.peek();
                                    message = mainHandler.obtainMessage(4);
                                    peeked = true;
                                } else {
                                    data = resultQueue.take();
                                    peeked = false;
                                }
                                if (null == data) {
                                    break;
                                }

                                match = ((System.currentTimeMillis() - data.getTimeStamp()) <= SoundSdkParams.getInstance().reportIntervalMs);

                                // Offline with waiting on, a fresh non-local signal is sent as
                                // what 4 but stays queued for retryRequest. A fresh local one is
                                // removed and sent, and stale ones are removed.
                                if ((match && !data.isLocalSound()) || !peeked) {
                                    continue;
                                }
                                resultQueue.take();
                            }

                            if (data != null) {
                                message.obj = data;
                                mainHandler.sendMessage(message);
                            }
                        }
                        // Sleeps until wakeQueryThread. stop wakes it after clearing receiving, so
                        // the loop then ends.
                        queueLock.wait();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Thread queryThread = null;

    public SoundSdk() {
        relayStat = new SoundStats();
    }

    /**
     * A new thread is created only when none exists or the previous one has ended, because a
     * Thread cannot be started twice.
     */
    private void startQueryThread() {
        if (queryThread == null || !queryThread.isAlive()) {
            queryThread = new Thread(queryRunnable);
            try {
                queryThread.start();
            } catch (IllegalThreadStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Relay data arrives off the main thread. It is posted there and dispatched as multi-channel
     * data.
     */
    @Override
    public final void handleRelay(final RelayData relay) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (RelayData.isValid(relay) && relay != null) {
                    SoundData dat = SoundData.fromRelay(relay);
                    dispatchSoundData(true, null, dat, relay);
                }
            }
        });
    }

    /**
     * serviceType 1 is the init-server reply. Any other type carries the resolution result for a
     * queued signal.
     */
    @Override
    public final void onSocketResponse(final SoundSignal data, final String result, int serviceType) {
        final boolean isInitServer = serviceType == 1;
        if (isInitServer) {
            final SocketResponse socketResponse = new SocketResponse(result);
            String errCode = socketResponse.errorCode;
            // An empty errorCode means the server accepted the init, and initListener then gets 0
            // instead of -1.
            sInitSuccess = TextUtils.isEmpty(errCode);

            new StringBuilder("onSocketResponse isInitServer sInitSuccess = ").append(sInitSuccess).append(" ,errorCode:").append(errCode);

            if (sInitSuccess) {
                PrefUtils.putLong("last_init_success_time", System.currentTimeMillis());
            } else {
                SoundLog.logInfo("SoundSdk", "init fail: " + errCode + " " + socketResponse.errorMsg);
            }
            if (null != initListener) {
                initListener.onFinish(sInitSuccess ? 0 : -1);
            }

            thirdPartyMode = !TextUtils.isEmpty(socketResponse.authMode) && socketResponse.authMode.equalsIgnoreCase("third");

            // The resource update that follows reports through resCallback, which eventually calls
            // markResUpdated.
            ResUpdater.updateByInitResponse(application, socketResponse, resCallback);

        } else {
            resolving = false;
            final long timeStamp = data.getTimeStamp();
            if (lastTimeStamp > 0) {
                // A reply for a signal other than the last one sent to the resolver is ignored, so
                // late replies cannot override a newer code.
                if (lastTimeStamp == timeStamp) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            final String oifiId = data.getOifiId();
                            final SoundData dat = new SoundData(result);
                            // lifeTS is the elapsed time from capture to result, and bind records
                            // the result under the signal's oifiId.
                            dat.setLifeTS(System.currentTimeMillis() - timeStamp);
                            SoundResolver.bind(oifiId, dat);
                            dispatchSoundData(false, result, dat, null);
                        }
                    });
                }
            }
        }
    }

    /**
     * Filters a decoded result, then routes it. url-type results go through the privacy-policy
     * gate, and everything else goes straight to relays or per-type handling and then postResult.
     */
    private void dispatchSoundData(final boolean isMultiChannelSonic, final String result, @NonNull final SoundData data, final RelayData relay) {
        if (!data.isDataError()) {
            wakeQueryThread();
        }
        if (!(data.isFileOrUdf())) {
            // A code that is neither file nor udf resets initCount, which postResult later
            // increments.
            BaseSoundSdk.initCount = 0;
        }
        String type = data.getType();
        new StringBuilder().append(receiving).append(" ").append(resUpdated).append(" ").append(isMultiChannelSonic).append(" ,size  = ").append(resultQueue.size()).append(" ,receive sound code: ").append(result);

        // sdk初始化必须成功，才会上弹本地码
        final boolean isLocalSource_ReadyPostData = data.isLocalSource() && !resUpdated;

        // A "none" result, or a local code before resources are ready, only schedules a one-time
        // restart. Nothing reaches the listener.
        if ("none".equalsIgnoreCase(type) || isLocalSource_ReadyPostData) {
            if (!autoRestart) {
                restartReceiveDelay(true);
            }
            return;
        }

        // After stop(false) results are dropped; stop(true) still lets them through.
        if (!receiving && !keepReturn) {
            return;
        }
        if ("url".equalsIgnoreCase(type)) {
            PermissionResult request = PermissionResult.getInstance();

            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onResult(int[] permits) {
                    // 0 in the first slot means the user agreed. Agreement is stored before the
                    // result is handled, and any other value produces the privacy-policy error
                    // result instead.
                    if (permits[0] == 0) {
                        //用户同意声明
                        params.setUserAgreePolicy();

                        if (data.isDataError()) {
                            String errorInfo = SoundData.buildErrorJson(data.getErrCode(), data.getErrMsg());
                            SoundData error = new SoundData(errorInfo);
                            postResult(error);

                        } else {
                            // Results flagged includeYx refresh the GPS position before they are
                            // delivered.
                            if (data.includeYx) {
                                updateGpsFromLocation();
                            }
                            if (isMultiChannelSonic) {
                                dispatchToRelays(relay);
                            } else {
                                dispatchSoundData(result, data);
                            }
                            postResult(data);
                        }
                        return;
                    }
                    String policyErrJson = SoundData.getErrorJson("SDK_PRIVACY_POLICY_ERROR");
                    SoundData error = new SoundData(policyErrJson);
                    postResult(error);
                }
            };

            request.permissions = new String[]{"permission_privacy_policy"};
            request.callback = callback;
            if (request.permissions.length <= 0) {
                throw new IllegalArgumentException("requires at least one input permission");
            }

            // With the single privacy entry set above, isCheckPermit is false, which selects the
            // second request code.
            boolean isCheckPermit = !(request.permissions.length == 1
                    && request.permissions[0].equalsIgnoreCase("permission_privacy_policy"));
            String[] permissions = request.permissions;
            boolean policyAgreed;
            // Agreement is read from preferences once and then cached on the PermissionResult
            // singleton.
            if (request.policyAgreed) {
                policyAgreed = true;
            } else {
                request.policyAgreed = PrefUtils.getBoolean("privacy_policy");
                policyAgreed = request.policyAgreed;
            }
            if (!policyAgreed) {
                // 未同意隐私声明时通过 ShadowActivity 请求
                Application context = application;
                if (context == null) {
                    throw new IllegalArgumentException("startShadowActivity fail as context is null");
                }
                Intent intent = new Intent(context, ShadowActivity.class);
                intent.putExtra("permissions", permissions);
                intent.putExtra("request_code", isCheckPermit ? 1383 : 1384);
                // NEW_TASK is required because the activity is started from the Application
                // context, not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // When agreement is already recorded, an agreed result {0} is delivered at once
                // through PermissionResult, the singleton that holds the callback set above.
                PermissionResult.getInstance().onRequestResult(new int[]{0});
            }
        } else {
            if (isMultiChannelSonic) {
                dispatchToRelays(relay);
            } else {
                dispatchSoundData(result, data);
            }
            postResult(data);
        }
    }

    /**
     * Uses the upload-log flag already held in params.
     */
    @Keep
    public static void init(Application context, String pid, String pKey, OnInitListener initListener) {
        init(context, pid, pKey, initListener, params.needToUploadLog);
    }

    @Keep
    public static void init(Application context, String pid, String pKey, OnInitListener initListener, boolean needToUploadLog) {
        getInstance().init2(context, pid, pKey, initListener, needToUploadLog);
    }

    @Keep
    public static SoundSdk getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * When the base init fails, its code goes to the listener and is returned, and nothing else is
     * set up. Otherwise the result is whatever NativeSdk.setHandler returns.
     */
    @Override
    protected int init2(Application app, String miterixNo, String key, OnInitListener listener, boolean needToUploadLog) {
        int ret = super.init2(app, miterixNo, key, listener, needToUploadLog);
        if (ret != 0) {
            if (null != listener) {
                listener.onFinish(ret);
            }
            return ret;
        }

        initListener = listener;
        CacheManager.getInstance(app).loadCache();
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        deviceInfo.brand = Build.BRAND;
        deviceInfo.model = Build.MODEL;
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        if (application != null) {
            deviceInfo.packageName = application.getPackageName();
            PackageInfo info = deviceInfo.getPackageInfo();
            if (info != null) {
                deviceInfo.versionName = info.versionName;
            }
            deviceInfo.attach(application);
        }

        long lastInitTime = PrefUtils.getLong("last_init_success_time");
        long lastUpdateResTime = PrefUtils.getLong("last_update_res_success_time");
        long currentTime = System.currentTimeMillis();
        // Both the last init and the last resource update must be within 86400000 ms (24 hours).
        // For example, an init 10 h ago with an update 30 h ago gives false, and start returns -1
        // until the server or an update succeeds again.
        sInitSuccess = currentTime - lastInitTime <= 86400000L
                && currentTime - lastUpdateResTime <= 86400000L;

        updateGpsFromLocation();
        getNativeSdk();
        ret = NativeSdk.setHandler(nativeCallback);

        return ret;
    }

    /**
     * Starts reception of every kind of code and resets delivery counters and cached intervals.
     */
    @Keep
    public int start() {
        return startRecording2(true, false);
    }

    @Keep
    public int start(boolean onlyReceiveDynamicSonicCode) {
        return startRecording2(true, onlyReceiveDynamicSonicCode);
    }

    /**
     * Returns -1 before a successful init, and -100 without an Application or without RECORD_AUDIO
     * permission. Otherwise it returns the native start result, and relays follow the resulting
     * receiving state.
     */
    public final int startRecording2(boolean toResetCount, boolean onlyDynamic) {
        this.onlyDynamic = onlyDynamic;
        keepReturn = false;
        // A pending delayed restart is removed first, so a manual start and an automatic one
        // cannot both run.
        mainHandler.removeCallbacks(restartRunnable);
        if (!sInitSuccess) {
            return -1;
        }
        if (application == null || !PermissionResult.hasPermission("android.permission.RECORD_AUDIO")) {
            return -100;
        }

        updateGpsFromLocation();
        getNativeSdk();
        int ret = NativeSdk.startRecording(multiCallback);

        if (ret == 0) {
            receiving = true;
            autoRestart = params.isKeepStart();

            // A fresh start clears the resolver state and every cache entry's lastTime, so the
            // interval check in postResult does not hold back the first result.
            if (toResetCount) {
                SoundResolver.reset();
                CacheManager cache = CacheManager.getInstance(application);
                if (TextUtils.isEmpty(null)) {
                    Iterator<CacheEntry> iterator = cache.entries.values().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().lastTime = 0L;
                    }
                } else {
                    CacheEntry entry = cache.entries.get(null);
                    if (entry != null) {
                        entry.lastTime = 0L;
                    }
                }
            }
            startQueryThread();
        } else {
            SoundLog.logInfo("SoundSdk", "startRecording() fail " + ret + " -- " + toResetCount);
        }
        new StringBuilder("startRecording() ").append(receiving).append(" ").append(System.currentTimeMillis()).append(" size = ").append(resultQueue.size());
        setRelaysRunning(receiving);
        return ret;
    }

    /**
     * Plays info through the native engine with the current dynamic settings.
     */
    @Keep
    public int startPlay(String info) {
        getNativeSdk();
        return NativeSdk.startPlay(info);
    }

    @Keep
    public int startPlay(String info, int sceneMode, int encodeType, float db, int loopCount) {
        // The dynamic scene, encoding, level and loop count are stored in params before playback
        // starts.
        SoundSdk.params.setDynamicSceneMode(sceneMode).setDynamicEncodeMode(encodeType).setDynamicDb(db).setDynamicLoopCount(loopCount);
        getNativeSdk();
        return NativeSdk.startPlay(info);
    }

    @Keep
    public int stopPlay() {
        getNativeSdk();
        return NativeSdk.stopPlay();
    }

    @Keep
    public int stop() {
        return stop(false);
    }

    /**
     * The flags are cleared before the native stop, so callbacks already in progress see reception
     * as ended. The query thread is woken so its loop can exit.
     */
    @Keep
    public int stop(boolean keepReturn) {
        this.keepReturn = keepReturn;
        onlyDynamic = false;
        receiving = false;
        autoRestart = false;
        wakeQueryThread();
        mainHandler.removeCallbacks(restartRunnable);
        getNativeSdk();
        int ret = NativeSdk.stopRecording();
        // Statistics and the sequence tracker are reset only when the native stop succeeds. Relays
        // and the session are stopped in every case.
        if (ret == 0) {
            SoundStats stats = this.relayStat;
            if (stats.tracker != null) {
                stats.tracker.reset();
            }
            stats.totalCount = 0L;
            stats.headerCount = 0L;
            stats.readyCount = 0;
        }
        setRelaysRunning(false);
        SessionTracker.getInstance().finish();
        return ret;
    }

    /**
     * A new thread per call; see notifyRunnable.
     */
    private void wakeQueryThread() {
        new Thread(notifyRunnable).start();
    }

    /**
     * Valid ranges are mode 0..3, trans 0..5 and last 0..20, and anything else returns -3. A zero
     * in any of them turns every value into 0.
     */
    @Keep
    public static int transfer(int mode, int trans, int last) {
        int status = -300;
        SoundSdk sdk = getInstance();
        if (mode > 3 || trans > 5 || last > 20 || mode < 0 || trans < 0 || last < 0) {
            status = -3;
            return status;
        }
        // For example, transfer(3, 0, 5) becomes mode 0, trans 0, last 0, skips the relay checks,
        // and saves the zeros.
        if (mode == 0) {
            last = trans = mode = 0;
        } else if (trans == 0) {
            last = trans = mode = 0;
        } else if (last == 0) {
            last = trans = mode = 0;
        }

        // Modes 2 and 3 need the secondary relay: -300 when it is unsupported, -301 when it is not
        // ready. Modes 1 and 3 need the primary relay: -300, -302, or -101 without fine location
        // permission.
        if (2 == mode || 3 == mode) {
            if (!NetworkUtils.isSecondaryRelaySupported()) {
                return status;
            }
            if (!NetworkUtils.isSecondaryRelayReady(application)) {
                return -301;
            }
        }
        if (1 == mode || 3 == mode) {
            if (!NetworkUtils.isPrimaryRelaySupported()) {
                return status;
            }
            if (!NetworkUtils.isPrimaryRelayReady(application)) {
                return -302;
            }
            if (!(application != null && PermissionResult.hasPermission("android.permission.ACCESS_FINE_LOCATION"))) {
                return -101;
            }
        }

        // last is stored both as the expiry and as the last value.
        SoundConfig.saveExpire(last);
        SoundConfig.saveTrans(trans);
        SoundConfig.saveLast(last);
        int oldWay = SoundConfig.getMode();
        // Relays are released and rebuilt only when the mode changes. Each relay is created only
        // when its canUse check allows it, and it reports to the singleton.
        if (oldWay != mode) {
            SoundConfig.saveMode(mode);
            release();
            if (null == bleRelay && canUseBleRelay()) {
                bleRelay = new BleRelay(application);
                bleRelay.addOnRelayListener(sdk);
            }
            if (null == audioRelay && canUseAudioRelay()) {
                audioRelay = new AudioRelay(application);
                audioRelay.addOnRelayListener(sdk);
            }
        }
        sdk.addRelayListener();
        setRelaysRunning(sdk.receiving);
        status = 0;
        return status;
    }

    /**
     * Succeeds only when the network is up and signals are waiting. It turns receiving back on,
     * restarts the query thread if needed, and resumes relays.
     */
    @Keep
    public boolean retryRequest() {
        boolean ret = false;
        if (NetworkUtils.isNetworkAvailable(application) && !resultQueue.isEmpty()) {
            ret = true;
            receiving = true;
            startQueryThread();
            setRelaysRunning(true);
        }
        return ret;
    }

    /**
     * null is ignored. When resources are already updated, the new listener is told at once, so a
     * late listener does not miss that event.
     */
    @Keep
    public void setSoundListener(onSoundListener soundListener) {
        if (soundListener != null) {
            this.soundListener = soundListener;
            if (resUpdated) {
                this.soundListener.onUpdateResFinish();
            }
        }
    }

    /**
     * Guarded so that onUpdateResFinish fires at most once per process, because resUpdated is
     * static.
     */
    private void markResUpdated() {
        if (!resUpdated) {
            resUpdated = true;
            onSoundListener listener = soundListener;
            if (listener != null) {
                listener.onUpdateResFinish();
            }
        }
    }

    /**
     * With a valid init it marks resources ready and reports 0. Otherwise it sends the last signal
     * again as what 1, to the resolve branch of mainHandler.
     */
    private void updateResOnLine() {
        new StringBuilder(" updateResOnLine  sInitSuccess = ").append(sInitSuccess);
        if (sInitSuccess) {
            markResUpdated();
            if (initListener != null) {
                initListener.onFinish(0);
            }
        } else {
            //如果是初始化失败的场景，重新请求
            Message msg = mainHandler.obtainMessage(1);
            msg.obj = signal;
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * Delivers a result only while receiving or after stop(true). It applies the per-sci display
     * limits, updates the delivery cache, and decides between stopping and restarting.
     */
    private void postResult(@NonNull SoundData data) {
        if (receiving || keepReturn) {
            boolean isDataError = data.isDataError();
            // An error result turns automatic restart off, even when keepStart is on.
            autoRestart = params.isKeepStart() && !isDataError;
            String finalMsg = data.toJson();
            SoundLog.logInfo("SoundSdk", receiving + " " + resultQueue.size() + "  postResult finalMsg = " + finalMsg);
            boolean isProgress = "progress".equals(data.getType());
            boolean needToProcessDataError = false;
            if (soundListener != null) {
                boolean validToReturn = true;

                CacheManager cm = CacheManager.getInstance(application);
                if ("url".equalsIgnoreCase(data.getType()) && !data.isDataError()) {
                    String sci = data.getSci();
                    CacheEntry info = cm.entries.get(sci);
                    if (info != null) {
                        int count = info.limit;
                        long lifeTs = info.startTime;
                        // 在当前周期内已达上限或仍在间隔内则不再上弹
                        if (count > 0 && lifeTs >= CacheManager.periodStart() && lifeTs <= CacheManager.periodEnd()
                                && (info.count >= count || System.currentTimeMillis() - info.lastTime < info.interval * 1000)) {
                            validToReturn = false;
                        }
                    }
                }

                if (validToReturn) {
                    // Reception stops before onReceive unless it restarts on its own or the result
                    // is only progress. stop(keepReturn) keeps the current keepReturn value.
                    if (!autoRestart && !isProgress) {
                        stop(keepReturn);
                    }
                    soundListener.onReceive(finalMsg, data);
                    if (!data.isDataError() && !(data.isFileOrUdf())) {
                        BaseSoundSdk.initCount++;
                    }

                    CacheManager cache = CacheManager.getInstance(application);
                    String sci = data.getSci();
                    int limit = data.cacheLimit;
                    int interval = data.cacheInterval;
                    // A new sci is inserted with count 1 and a start of now. For a known sci, a
                    // start outside the current period restarts the count at 0 and the start at
                    // now; then count + 1 is written, and the in-memory entry is kept equal to the
                    // row.
                    if (!TextUtils.isEmpty(sci)) {
                        CacheEntry entry = new CacheEntry();
                        entry.sci = sci;
                        entry.limit = limit;
                        entry.interval = interval;
                        CacheEntry cached = cache.entries.get(sci);
                        long currentTimeMillis = System.currentTimeMillis();
                        ContentValues values = new ContentValues();
                        values.put("sci", sci);
                        values.put("crl", Integer.valueOf(limit));
                        values.put("cri", Integer.valueOf(interval));
                        values.put("last", Long.valueOf(currentTimeMillis));
                        if (cached == null) {
                            values.put("ets", Long.valueOf(currentTimeMillis));
                            values.put("count", Integer.valueOf(1));
                            cache.db.insert("oifi_info_cache", null, values);
                            entry.lastTime = currentTimeMillis;
                            entry.startTime = currentTimeMillis;
                            entry.count = 1;
                            cache.entries.put(sci, entry);
                        } else {
                            int count = cached.count;
                            long startTime = cached.startTime;
                            if (startTime < CacheManager.periodStart() || startTime > CacheManager.periodEnd()) {
                                count = 0;
                                cached.startTime = currentTimeMillis;
                                values.put("ets", Long.valueOf(currentTimeMillis));
                            }
                            values.put("count", Integer.valueOf(count + 1));
                            cache.db.update("oifi_info_cache", values, "sci=?", new String[]{sci});
                            cached.interval = interval;
                            cached.limit = limit;
                            count++;
                            cached.count = count;
                            cached.lastTime = currentTimeMillis;
                        }
                    }

                } else {
                    needToProcessDataError = true;
                }
            } else {
                needToProcessDataError = true;
            }
            // A suppressed result, or one with no listener, schedules a single restart unless
            // automatic restart is already on.
            if (needToProcessDataError && !autoRestart) {
                restartReceiveDelay(true);
            }
            // Only non-error, non-progress results from a local source, or any result in
            // third-party mode, are uploaded. Each is one line of six fields joined by "|".
            if (params.needToUploadLog && !data.isDataError() && (data.isLocalSource() || thirdPartyMode) && !isProgress) {
                LogSink sink = LogSink.holder.instance;
                SoundLogRecord record = new SoundLogRecord(data);
                StringBuilder builder = new StringBuilder();
                builder.append(record.first).append("|").append(record.second).append("|").append(record.third)
                        .append("|").append(record.fourth).append("|").append(record.fifth).append("|")
                        .append(record.sixth);
                sink.addLog(builder.toString());
            }
        }
    }

    /**
     * Replaces any pending restart with one 1000 ms later. It fires when autoRestart is on, or
     * when keepStart is off and callOnce is true; with keepStart on, autoRestart off and callOnce
     * true, nothing is scheduled.
     */
    private void restartReceiveDelay(boolean callOnce) {
        boolean keepStart = params.isKeepStart();

        new StringBuilder("restartReceiveDelay keepStart = ").append(keepStart).append(" autoRestart = ").append(autoRestart).append(" ,once =").append(callOnce);

        if (autoRestart || (!keepStart && callOnce)) {
            mainHandler.removeCallbacks(restartRunnable);
            mainHandler.postDelayed(restartRunnable, 1000);
        }
    }

    /**
     * True from the moment a signal is handed to the resolver until its non-init reply arrives.
     */
    @Keep
    public boolean isResolving() {
        return resolving;
    }

    /**
     * onReceive gets the result as JSON together with the parsed data. onUpdateResFinish is called
     * at most once, when resources become ready.
     */
    @Keep
    public interface onSoundListener {

        void onReceive(String message, SoundData data);

        void onUpdateResFinish();
    }

    /**
     * The JVM initialises this holder class on first use of getInstance, so the singleton is
     * created once and lazily.
     */
    private static final class InstanceHolder {
        static final SoundSdk instance = new SoundSdk();
    }

    /**
     * Writes params directly. The value is read on the next start and in each postResult.
     */
    @Deprecated
    @Keep
    public static void keepStart(boolean keep) {
        params.setKeepStart(keep);
    }

    @Deprecated
    @Keep
    public static boolean isKeepStart() {
        return params.isKeepStart();
    }

    /**
     * Builds the support page address from the miterix number, the package name, the GPS "lat,lon"
     * and the URL-encoded meta message. application must already be set by init, otherwise
     * getPackageName fails.
     */
    @Keep
    public static String getServiceUrl() {
        StringBuilder store = new StringBuilder(100);
        store.append("http://support.example/sdk/question/index.html?__soundbusno__=")
                .append(SoundSdkParams.getInstance().getMiterixNo())
                .append("&__soundbusapp__=")
                .append(application.getPackageName())
                .append("&__soundbusyx__=")
                .append(params.gpsLat)
                .append(",")
                .append(params.gpsLon)
                .append("&__soundbusudf__=")
                .append(URLEncoder.encode(BaseSoundSdk.getMetaMsg()));

        return store.toString();
    }

    /**
     * Writes the location switch into params.
     */
    @Deprecated
    @Keep
    public static void enableLocation(boolean enable) {
        params.setEnableLocation(enable);
    }

}
