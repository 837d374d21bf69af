package com.miterix.swsdk.callback;

import com.miterix.swsdk.bean.SoundSignal;

/**
 * 服务端应答回调，serviceType 为请求类型（1 初始化，2 解析，4 无网络解析）
 */
public interface RelayListener {
    void onSocketResponse(SoundSignal data, String result, int serviceType);
}
