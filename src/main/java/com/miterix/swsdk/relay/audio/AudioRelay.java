/*
 * Audio relay that adds a pause switch: sending needs running and not paused, while receiving is
 * unaffected.
 */
package com.miterix.swsdk.relay.audio;

import android.app.Application;

import com.miterix.swsdk.relay.BaseRelay;

/**
 * 声波转发；暂停时不发出
 */
public class AudioRelay extends BaseRelay {
    private volatile boolean paused;

    public AudioRelay(Application application) {
        super(application);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    protected boolean canSend() {
        return super.canSend() && !paused;
    }

    @Override
    public String medium() {
        return "audio";
    }
}
