/*
 * SonicCallbackHub calls these on the main thread, including on a resumed activity that implements
 * this.
 */
package com.miterix.ui.oifisdk.callback;

import com.miterix.swsdk.bean.SoundData;

/**
 * 声码接收状态与结果的回调
 */
public interface IReceiveCallback {
    void onUpdateResFinish();

    void onStartReceive();

    void onStopReceive();

    void onReceiveResult(SoundData result);

    void onReceiveError(SoundData errBody);
}
