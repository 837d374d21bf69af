/* Stand-in for React Native (com.facebook.react): its bridge and JS engine are native libraries that do not load on this JVM. Plain Java, only the members the app calls. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The React context: the front activity (set by the host on resume), the native modules, and the JS side.
 * Calls made to a JS module reach the listeners added with addJSEventListener, so a run can read them.
 */
public class ReactContext extends ContextWrapper {

    /** Receives every call that native code makes to a JS module. */
    public interface JSEventListener {
        void onJSCall(Class<?> module, String method, Object[] args);
    }

    private Activity currentActivity;
    private final Map<Class<?>, NativeModule> nativeModules = new LinkedHashMap<>();
    private final List<JSEventListener> jsEventListeners = new CopyOnWriteArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public boolean hasCurrentActivity() {
        return currentActivity != null;
    }

    /** Called by the host when an activity comes to the front. */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    /** Called by the host when an activity goes away. */
    public void onHostDestroy(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    public void addJSEventListener(JSEventListener listener) {
        jsEventListeners.add(listener);
    }

    public void removeJSEventListener(JSEventListener listener) {
        jsEventListeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(final Class<T> module) {
        return (T) Proxy.newProxyInstance(module.getClassLoader(), new Class<?>[]{module}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Object[] a = args == null ? new Object[0] : Arrays.copyOf(args, args.length);
            for (JSEventListener l : new ArrayList<>(jsEventListeners)) l.onJSCall(module, method.getName(), a);
            return null;
        });
    }

    void addNativeModule(NativeModule module) {
        nativeModules.put(module.getClass(), module);
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> type) {
        for (NativeModule m : nativeModules.values()) {
            if (type.isInstance(m)) return (T) m;
        }
        return null;
    }

    public NativeModule getNativeModule(String name) {
        for (NativeModule m : nativeModules.values()) {
            if (name.equals(m.getName())) return m;
        }
        return null;
    }

    public void runOnUiQueueThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}
