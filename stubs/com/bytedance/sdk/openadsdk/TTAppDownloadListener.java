/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad service, plain. Only the members the app calls; every load ends in "no ad". */
package com.bytedance.sdk.openadsdk;

/** Progress of an app download started by an ad. */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
