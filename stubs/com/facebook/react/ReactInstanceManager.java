/* Stand-in for React Native (com.facebook.react): its bridge and JS engine are native libraries that do not load on this JVM. Plain Java, only the members the app calls. */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the React context with every native module of its packages. No JS runs here: a run calls the
 * modules' methods itself, as JS would, and reads what they send back through the context.
 */
public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ViewManager> viewManagers = new ArrayList<>();
    private ReactApplicationContext currentReactContext;
    private LifecycleState lifecycleState;

    private ReactInstanceManager(Builder builder) {
        this.application = builder.application;
        this.packages = builder.packages;
        this.lifecycleState = builder.initialLifecycleState;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The React context, made with the packages' modules on first use. */
    public synchronized ReactApplicationContext getCurrentReactContext() {
        if (currentReactContext == null) {
            ReactApplicationContext context = new ReactApplicationContext(application);
            for (ReactPackage p : packages) {
                for (NativeModule m : p.createNativeModules(context)) context.registerNativeModule(m);
                viewManagers.addAll(p.createViewManagers(context));
            }
            currentReactContext = context;
        }
        return currentReactContext;
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    public List<ViewManager> getViewManagers() {
        getCurrentReactContext();
        return viewManagers;
    }

    /** The view manager JS names, or null. */
    public ViewManager getViewManager(String name) {
        for (ViewManager m : getViewManagers()) {
            if (name.equals(m.getName())) return m;
        }
        return null;
    }

    /** Makes a native view for a JS component of the given manager's name, in the front activity. */
    public android.view.View createView(String name, Activity activity) {
        ViewManager manager = getViewManager(name);
        return manager == null ? null : manager.createView(new ThemedReactContext(getCurrentReactContext(), activity));
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public void onHostResume(Activity activity) {
        lifecycleState = LifecycleState.RESUMED;
        getCurrentReactContext().onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        getCurrentReactContext().onHostDestroy(activity);
    }

    public static class Builder {
        private Application application;
        private final List<ReactPackage> packages = new ArrayList<>();
        private LifecycleState initialLifecycleState = LifecycleState.BEFORE_CREATE;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setBundleAssetName(String bundleAssetName) {
            return this;
        }

        public Builder setJSMainModulePath(String jsMainModulePath) {
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            this.initialLifecycleState = state;
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
