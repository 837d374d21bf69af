/*
 * Generic single-method callback that delivers one value of type T.
 */
package com.miterix.ui2.oifisdk.oifiinterface;

public interface OifiCommDataCallback<T> {
    void onDataGet(T data);
}
