/*
 * Base for relays that register with RelayAir on creation, forward sound results with a hop count,
 * and pass incoming payloads to listeners. running and the subclass's canSend gate only sending;
 * receiving continues until stop.
 */
package com.miterix.swsdk.relay;

import android.app.Application;

import com.miterix.swsdk.bean.SoundData;
import com.miterix.swsdk.callback.OnRelayMessageListener;
import com.miterix.swsdk.relay.audio.RelayData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.miterix.sdk.RelayAir;

/**
 * 转发：把收到的结果再发给附近设备，并把附近设备发来的结果交给监听者。
 * 每转发一次 hop 加 1，超过转发次数或有效期的数据不再转发（见 RelayData.isValid）。
 */
public abstract class BaseRelay implements RelayAir.Receiver {
    protected final Application application;
    /**
     * Copy-on-write so onAir can iterate while listeners are added or cleared.
     */
    private final List<OnRelayMessageListener> listeners = new CopyOnWriteArrayList<>();
    protected volatile boolean running;

    protected BaseRelay(Application application) {
        this.application = application;
        RelayAir.listen(this);
    }

    public void addOnRelayListener(OnRelayMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    protected boolean canSend() {
        return running;
    }

    public void stop() {
        running = false;
        listeners.clear();
        RelayAir.leave(this);
    }

    public void dispatch(SoundData data) {
        if (data != null) {
            dispatchRelayData(new RelayData(data.toJson(true), 0, System.currentTimeMillis()));
        }
    }

    public void dispatchRelayData(com.miterix.swsdk.relay.model.RelayData relayData) {
        // The incoming hop is checked, then hop+1 is checked again with the original ts; with a
        // limit of 2, hop 2 passes the first check but 3 fails, so nothing is sent.
        if (!canSend() || !RelayData.isValid(relayData)) {
            return;
        }
        RelayData next = new RelayData(relayData.data, relayData.hop + 1, relayData.ts);
        if (RelayData.isValid(next)) {
            RelayAir.send(this, next.toJson());
        }
    }

    @Override
    public void onAir(String payload) {
        // fromJson builds the audio subclass or returns null, so this cast holds; validity is not
        // checked on receipt.
        RelayData relayData = (RelayData) RelayData.fromJson(payload);
        if (relayData == null) {
            return;
        }
        for (OnRelayMessageListener listener : listeners) {
            listener.onRelayMessage(relayData);
        }
    }
}
