package cn.miterix.sdk;

import androidx.annotation.Keep;

/**
 * 声码引擎的结果回调：ts 时间戳，msg 本地解析结果，oifi 签名，extra 附加数据（oifiId）
 */
@Keep
public abstract class HANDLER {
    @Keep
    public abstract void Callback(long ts, String msg, byte[] oifi, byte[] extra);
}
