/*
 * Checks a fixed set of runtime permissions and reports each one through a PermissionCallBack,
 * asking the system for those not yet granted. A caller builds it, calls setCallBack and then
 * checkPermission. When the context is an Activity, the system's answer arrives later at that
 * Activity, which must forward it to onRequestPermissionsResult here before onCheckResult fires.
 * Outside an Activity, checkPermission reports everything itself.
 */
package com.miterix.ui2.oifisdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 检查并申请一组运行时权限，结果逐个回调
 */
public class MyPermissionChecker {

    /**
     * Sent with the system request and checked on return, so results for the Activity's other
     * requests are ignored.
     */
    public static final int REQUEST_CODE = 0x0F1F;

    public interface PermissionCallBack {
        /** 检查结束，是否全部已授权 */
        void onCheckResult(boolean allGranted);

        void onPermissionOk(String permission);

        /** @param canAskAgain 还能否再次弹出申请 */
        void onPermissionCancel(String permission, boolean canAskAgain);
    }

    private final Context mContext;
    private final String[] mPermissions;
    private PermissionCallBack mCallBack;

    public MyPermissionChecker(Context context, String... permissions) {
        mContext = context;
        // A null list becomes empty, so checkPermission then reports onCheckResult(true) at once.
        mPermissions = permissions == null ? new String[0] : permissions;
    }

    public boolean equalsPermission(String[] permissions) {
        // The comparison is order-sensitive: the same permissions in another order do not match.
        return Arrays.equals(mPermissions, permissions);
    }

    public void setCallBack(PermissionCallBack callBack) {
        // Must be set before checkPermission, because permissions already granted are reported
        // only during that call.
        mCallBack = callBack;
    }

    /**
     * 已授权的立即回调 onPermissionOk，其余向系统申请(需在 Activity 中)
     */
    public void checkPermission() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED) {
                // Granted permissions are reported one by one before any request is made.
                if (mCallBack != null) mCallBack.onPermissionOk(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (mCallBack != null) mCallBack.onCheckResult(true);
        } else if (mContext instanceof Activity) {
            // The dialog covers only the denied permissions. Their outcome, and onCheckResult,
            // arrive through onRequestPermissionsResult.
            ActivityCompat.requestPermissions((Activity) mContext, denied.toArray(new String[0]), REQUEST_CODE);
        } else if (mCallBack != null) {
            for (String permission : denied) {
                mCallBack.onPermissionCancel(permission, true);
            }
            mCallBack.onCheckResult(false);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Calls with another request code, or with no callback set, are dropped.
        if (requestCode != REQUEST_CODE || mCallBack == null) return;
        boolean all = true;
        // Walks both arrays only as far as the shorter one. If the system returns them empty, the
        // loop is skipped and onCheckResult(true) is reported.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mCallBack.onPermissionOk(permissions[i]);
            } else {
                all = false;
                // Uses the system's rationale flag, which is false once the user has chosen not to
                // be asked again. It is also false when the context is not an Activity.
                boolean canAskAgain = mContext instanceof Activity
                        && ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permissions[i]);
                mCallBack.onPermissionCancel(permissions[i], canAskAgain);
            }
        }
        mCallBack.onCheckResult(all);
    }
}
