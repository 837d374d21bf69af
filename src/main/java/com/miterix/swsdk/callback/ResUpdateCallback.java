/*
 * Receives ResUpdater's outcome: success flag, whether to go on, and a message that may be null.
 */
package com.miterix.swsdk.callback;

public interface ResUpdateCallback {
    void onFinish(boolean isFinished, boolean updateAndRetry, String failMsg);
}
