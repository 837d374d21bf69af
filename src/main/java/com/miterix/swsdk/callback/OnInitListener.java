package com.miterix.swsdk.callback;

import androidx.annotation.Keep;

/**
 * 初始化结果：0 成功，-1 服务端拒绝，-3 参数无效
 */
@Keep
public interface OnInitListener {
    void onFinish(int resultCode);
}
