/* Stand-in for React Native (com.facebook.react): its bridge and JS engine are native libraries that do not load on this JVM. Plain Java, only the members the app calls. */
package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** An activity showing one JS component: an empty ReactRootView that keeps the component's name. */
public abstract class ReactActivity extends AppCompatActivity {
    private ReactRootView reactRootView;

    protected String getMainComponentName() {
        return null;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return getReactNativeHost().getReactInstanceManager();
    }

    public ReactRootView getReactRootView() {
        return reactRootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactRootView = new ReactRootView(this);
        String name = getMainComponentName();
        if (name != null) {
            reactRootView.startReactApplication(getReactInstanceManager(), name, getLaunchOptions());
        }
        setContentView(reactRootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getReactInstanceManager().onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getReactInstanceManager().onHostDestroy(this);
    }
}
