/*
 * Holds one shared ReactInstanceManager in a static field and starts a root view on it ahead of
 * use. init must run before getReactInstanceManager, which otherwise returns null. Each init call
 * replaces the manager.
 */
package com.fenrerel.ecard;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;

public class RNCacheViewManager {
    private static ReactInstanceManager mManager;

    public static void init(Context context) {
        mManager = createReactInstanceManager();
        ReactRootView mReactRootView = new ReactRootView(context);
        // Starts the component registered as test; only the manager is kept, not this root view.
        mReactRootView.startReactApplication(mManager, "test", null);

    }

    public static ReactInstanceManager getReactInstanceManager() {
        return mManager;
    }

    /**
     * Loads index.android.bundle from assets with MainReactPackage and starts in the RESUMED
     * state.
     */
    private static  ReactInstanceManager createReactInstanceManager() {
        return ReactInstanceManager.builder()
                .setApplication(MainApplication.getInstance())
                .setBundleAssetName("index.android.bundle")
                .addPackage(new MainReactPackage())
                .setUseDeveloperSupport(true)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
    }
}
