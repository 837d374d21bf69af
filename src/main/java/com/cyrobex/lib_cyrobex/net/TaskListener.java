/*
 * Callbacks through which RequestTask reports start, progress, cancellation, success or error,
 * tagged per request.
 */
package com.cyrobex.lib_cyrobex.net;

public interface TaskListener {
    abstract void onStart();
    abstract void onSuccess(String result, String tag);
    abstract void onCancelled(String string);
    abstract void onProgress(int i, String tag);
    abstract void onError(String s, String tag);
}
