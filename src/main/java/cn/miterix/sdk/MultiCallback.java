/*
 * Abstract receiver for listening results: received long values and a boolean result.
 */
package cn.miterix.sdk;

import androidx.annotation.Keep;

@Keep
public abstract class MultiCallback {
    @Keep
    public abstract void onReceive(long[] received, boolean result);
}
