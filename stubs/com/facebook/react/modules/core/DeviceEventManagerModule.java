/* Stand-in for React Native (com.facebook.react): its bridge and JS engine are native libraries that do not load on this JVM. Plain Java, only the members the app calls. */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    /** JS's DeviceEventEmitter: emitted events reach ReactContext's JS event listeners. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
