package com.miterix.ui2.oifisdk.live;

import androidx.lifecycle.LifecycleObserver;

/**
 * desc   : android原生定位sdk
 */
public interface OifiBaseLocObserver extends LifecycleObserver {

    /**
     * @param forceUpdate  强制位置更新
     */
    void permissionGrant(boolean forceUpdate);
}
