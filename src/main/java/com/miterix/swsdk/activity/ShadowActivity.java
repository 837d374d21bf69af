/*
 * Blank helper activity that turns one intent into a result passed to the PermissionResult
 * singleton, then finishes. The intent's permissions array and request_code choose the path. The
 * default code 1383 asks the system for runtime permissions, or reports all of them granted below
 * API 23. Any other code shows a non-cancelable privacy-policy dialog, unless PrefUtils already
 * records acceptance. Each outcome is reported as an int array of PackageManager grant values, and
 * finish() follows the report.
 */
package com.miterix.swsdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miterix.swsdk.R;
import com.miterix.swsdk.utils.PermissionResult;
import com.miterix.swsdk.utils.PrefUtils;

/**
 * 内部使用的空白Activity
 *
 */
public class ShadowActivity extends Activity {
    /**
     * Built once per activity instance on the first privacy request and reused when a later intent
     * arrives, so the views are inflated and the click listeners attached only once.
     */
    private AlertDialog permissionDialog;
    /**
     * 1383 selects the runtime-permission path and any other value selects the privacy dialog; it
     * is also the value used when the intent carries no request_code.
     */
    int requestCode = 1383;
    String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation issues a permission request. A recreated instance has saved
        // state and skips it, so the user is not asked twice; the privacy dialog did not survive
        // the recreation, so it is shown again.
        if (savedInstanceState == null || getIntent().getIntExtra("request_code", 1383) != 1383) {
            handleRequest(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A request delivered to the running instance takes the same path as the first one,
        // overwriting permissions and requestCode.
        handleRequest(intent);
    }

    /**
     * Back is ignored, so the screen is left only through a dialog button, the permission callback
     * or an immediate result, each of which reports to PermissionResult before finish().
     */
    @Override
    public void onBackPressed() {
    }

    private void handleRequest(Intent intent) {
        permissions = intent.getStringArrayExtra("permissions");
        requestCode = intent.getIntExtra("request_code", 1383);
        if (requestCode == 1383) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, requestCode);
            } else {
                // 低版本没有动态权限
                int[] grantResults = new int[permissions.length];
                // One PERMISSION_GRANTED entry per requested name keeps the array the same length
                // and order as permissions.
                for (int i = 0; i < grantResults.length; i++) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
                PermissionResult.getInstance().onPermissionResult(grantResults);
                finish();
            }
        } else {
            //隐私政策
            if (!PrefUtils.getBoolean("privacy_policy")) {
                // Once the stored flag is true, the request resolves as granted at once with no
                // UI; until then the dialog is shown.
                if (permissionDialog == null) {
                    permissionDialog = new AlertDialog.Builder(this, R.style.dialog_transparent).setCancelable(false)
                            .create();
                    View view = LayoutInflater.from(this).inflate(R.layout.lauout_permission_request_dialog, null);
                    view.findViewById(R.id.tv_left_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Refusal stores false plus the time of refusal and reports a single
                            // PERMISSION_DENIED entry; the right button stores true and reports a
                            // single PERMISSION_GRANTED.
                            PrefUtils.putBoolean("privacy_policy", false);
                            PrefUtils.putLong("privacy_policy_time", System.currentTimeMillis());
                            //没有同意 传递取消
                            PermissionResult.getInstance()
                                    .onPermissionResult(new int[]{PackageManager.PERMISSION_DENIED});
                            ShadowActivity.this.finish();
                        }
                    });
                    view.findViewById(R.id.tv_righ_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PrefUtils.putBoolean("privacy_policy", true);
                            PermissionResult.getInstance()
                                    .onPermissionResult(new int[]{PackageManager.PERMISSION_GRANTED});
                            ShadowActivity.this.finish();
                        }
                    });
                    permissionDialog.setView(view, 0, 0, 0, 0);
                }
                // Stops a second show() when a new intent arrives while the dialog is already up.
                if (!permissionDialog.isShowing()) {
                    permissionDialog.show();
                    AlertDialog alertDialog = permissionDialog;
                    try {
                        Window window = alertDialog.getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            WindowManager m = getWindowManager();
                            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                            android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取当前Activity窗口的参数值
                            p.height = layoutParams.height;   //高度
                            // Width becomes 80% of the default display width, truncated: a
                            // 1080-pixel display gives 864. Height copies the dialog window's own
                            // height, and the values go into the activity window's attribute
                            // object, which is then applied to the dialog window.
                            p.width = (int) (d.getWidth() * 0.8);    //宽度
                            window.setAttributes(p);     //设置生效
                        }
                    } catch (Exception e) {
                        // A failure while resizing is only logged; the dialog stays shown at its
                        // default size.
                        e.printStackTrace();
                    }
                }
            } else {
                PermissionResult.getInstance()
                        .onPermissionResult(new int[]{PackageManager.PERMISSION_GRANTED});
                finish();
            }
        }
    }

    /**
     * Forwards the results whatever the request code, in the order the permissions were requested,
     * then closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        PermissionResult.getInstance().onPermissionResult(grantResults);
        finish();
    }
}
