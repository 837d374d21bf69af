/*
 * Single-method callback that delivers an int array named permits.
 */
package com.miterix.swsdk.callback;

public interface PermissionCallback {
    void onResult(int[] permits);
}
