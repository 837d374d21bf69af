package com.elterix.transit;

public interface ValueCallback<T> {

    void onValue(T value);
}
