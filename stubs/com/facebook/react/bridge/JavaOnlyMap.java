/* Stand-in for React Native (com.facebook.react): its bridge and JS engine are native libraries that do not load on this JVM. Plain Java, only the members the app calls. */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** WritableMap held in plain Java. */
public class JavaOnlyMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static JavaOnlyMap of(Object... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        // In this stub, an odd argument count silently drops the last key, unlike React Native's
        // JavaOnlyMap.of, which throws an exception when keys and values do not pair up.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @Override public boolean hasKey(String name) { return values.containsKey(name); }
    @Override public boolean isNull(String name) { return values.get(name) == null; }
    @Override public String getString(String name) { return (String) values.get(name); }
    @Override public int getInt(String name) { return ((Number) values.get(name)).intValue(); }
    @Override public double getDouble(String name) { return ((Number) values.get(name)).doubleValue(); }
    @Override public boolean getBoolean(String name) { return (Boolean) values.get(name); }
    @Override public ReadableMap getMap(String name) { return (ReadableMap) values.get(name); }
    @Override public void putString(String key, String value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, value); }
    @Override public void putDouble(String key, double value) { values.put(key, value); }
    @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
    @Override public void putMap(String key, ReadableMap value) { values.put(key, value); }
    @Override public void putNull(String key) { values.put(key, null); }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            copy.put(e.getKey(), v instanceof ReadableMap ? ((ReadableMap) v).toHashMap() : v);
        }
        return copy;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
