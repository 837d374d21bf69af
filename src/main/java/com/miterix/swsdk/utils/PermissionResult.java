/*
 * Shared holder for a pending permission request and for the privacy-policy agreement flag. A
 * result arriving through onRequestResult or onPermissionResult empties the pending request and
 * then calls the stored callback, if there is one.
 */
package com.miterix.swsdk.utils;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;

import com.miterix.swsdk.BaseSoundSdk;
import com.miterix.swsdk.callback.PermissionCallback;
import com.miterix.swsdk.config.SoundSdkParams;

/**
 * 权限/隐私声明请求的结果中转：ShadowActivity 给出结果，回调一次后清除
 */
public class PermissionResult {
    private static final PermissionResult instance = new PermissionResult();

    public String[] permissions;
    public PermissionCallback callback;
    public boolean policyAgreed;

    public static PermissionResult getInstance() {
        return instance;
    }

    public void init() {
        update();
    }

    /**
     * 用户已同意隐私声明时保存同意状态
     */
    public void update() {
        // Agreement is only ever saved as true, so once it is stored, a later false
        // userAgreePolicy still reads true back.
        if (SoundSdkParams.getInstance().userAgreePolicy) {
            policyAgreed = true;
            PrefUtils.putBoolean("privacy_policy", true);
        } else {
            policyAgreed = PrefUtils.getBoolean("privacy_policy");
        }
    }

    public static boolean hasPermission(String permission) {
        Application app = BaseSoundSdk.getApplication();
        return app != null && PermissionChecker.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void onRequestResult(int[] permits) {
        onPermissionResult(permits);
    }

    public void onPermissionResult(int[] permits) {
        // The fields are cleared before the call, so the callback can start a new request without
        // having it wiped.
        PermissionCallback cb = callback;
        callback = null;
        permissions = null;
        if (cb != null) {
            cb.onResult(permits);
        }
    }
}
