/* Stand-in for React Native (com.facebook.react): its bridge and JS engine are native libraries that do not load on this JVM. Plain Java, only the members the app calls. */
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
    public void initialize() {
    }

    public void onCatalystInstanceDestroy() {
    }
}
