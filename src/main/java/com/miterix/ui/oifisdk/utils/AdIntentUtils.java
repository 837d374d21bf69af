/*
 * Opens non-web links from a page in a system activity and reports the outcome through an optional
 * callback. handleUrl leaves http and https links to the page. It turns intent: URIs into their
 * parsed Intent and any other scheme into a VIEW intent, then starts that intent from the held
 * Activity.
 */
package com.miterix.ui.oifisdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 网页中的跳转：http(s) 交还给网页加载，其它协议尝试用系统页面打开
 */
public class AdIntentUtils {

    public interface AdIntentCallback {
        void onResult(boolean isSucceed);
    }

    private final Activity mActivity;
    private AdIntentCallback mCallback;

    public AdIntentUtils(Activity activity) {
        mActivity = activity;
    }

    public void setCallback(AdIntentCallback callback) {
        mCallback = callback;
    }

    /**
     * @param newTask 是否在新任务中打开
     */
    public void handleUrl(String url, boolean newTask) {
        boolean succeed = false;
        if (!TextUtils.isEmpty(url) && !isAllowed(url) && mActivity != null) {
            try {
                Intent intent = url.startsWith("intent:")
                        ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the target to be resolved from
                // action, data and categories, not from a class named in the URI.
                intent.setComponent(null);
                intent.setSelector(null);
                if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                succeed = true;
            } catch (Exception e) {
                Logger.d("handleUrl: " + e);
            }
        }
        if (mCallback != null) mCallback.onResult(succeed);
    }

    public boolean isAllowed(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
