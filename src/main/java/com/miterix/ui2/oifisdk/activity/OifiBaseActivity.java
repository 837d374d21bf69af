/*
 * Base activity shared by the SDK's screens: onCreate locks the screen to portrait, keeps the
 * activity as mContext and marks it working, and finish clears that flag and reports a "返回" event.
 * The toolbar and refresh layout are looked up lazily by fixed ids, so subclasses must use layouts
 * that contain them. It also offers helpers for starting activities, returning single-extra
 * results, reading trimmed text, tinting the status bar and sending events under an id that
 * defaults to the subclass's simple name.
 */
package com.miterix.ui2.oifisdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.OifiUiConfig;
import com.miterix.ui2.oifisdk.view.OifiRefreshLayout;
import com.miterix.ui2.oifisdk.view.OifiToolBar;

@Keep
public class OifiBaseActivity extends AppCompatActivity {

    /**
     * Assigned to this in onCreate; it is null before then, so helpers that use it
     * (startActivity(Class), onTDEvent) need onCreate to have run.
     */
    public Context          mContext;
    public OifiToolBar      mToolBar;
    private OifiRefreshLayout mRefreshLayout;
    /**
     * Event id used by onTDEvent(label); when it is empty at that call it is replaced by the
     * class's simple name, and that name is kept.
     */
    private String mEventId;

    /**
     * 启动 Activity 的通用接口
     */
    public static void startActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    public Context getContext() {
        return mContext;
    }

    public OifiToolBar getToolBarObject() {
        // Looked up once and cached; if the content view has no R.id.toolbar this returns null and
        // setToolBarTitle will throw.
        if (mToolBar == null) {
            mToolBar = (OifiToolBar) findViewById(R.id.toolbar);
        }
        return mToolBar;
    }

    public void setToolBarTitle(String title) {
        getToolBarObject().setTitle(title);
    }
    public void setToolBarTitle(@StringRes int strId) {
        getToolBarObject().setTitle(strId);
    }

    public OifiRefreshLayout getRefreshLayoutObject() {
        // Same lazy lookup as the toolbar, keyed on R.id.layout_srl.
        if (mRefreshLayout == null) {
            mRefreshLayout = (OifiRefreshLayout) findViewById(R.id.layout_srl);
        }
        return mRefreshLayout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays true until finish is entered.
        isWorking = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mContext = this;
    }

    public void startActivity(Class clazz) {
        startActivity(mContext, clazz);
    }

    public void startActivityForResult(Class clazz, int requestCode) {
        Intent intent = new Intent(mContext, clazz);
        startActivityForResult(intent, requestCode);
    }

    public String getEditTextTrim(EditText editText) {
        // A null field yields an empty string, not null.
        if (editText == null) return "";
        return editText.getText().toString().trim();
    }

    public void setResult(int code, String key, String value) {
        // The result intent carries exactly one extra under the given key.
        Intent intent = new Intent();
        intent.putExtra(key, value);
        setResult(code, intent);
    }

    public void setResult(int code, String key, Parcelable value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        setResult(code, intent);
    }

    private boolean isWorking;

    @Override
    public void finish() {
        // Cleared before the event and super.finish, so isWorking() is already false while the
        // closing event is sent.
        isWorking = false;
        onTDEvent("返回");
        super.finish();
    }

    public boolean isWorking() {
        return isWorking;
    }

    /**
     * 设置状态栏颜色
     *
     * @param statusBarColor int
     */
    public void updateStatusBarColor(@ColorInt int statusBarColor) {
        // Below API 21 the call does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Lets content lay out behind the status bar, so the color set below shows over the
            // page.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // Required for setStatusBarColor to take effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    public void updateStatusBarColor() {
        // Transparent plus the fullscreen layout flag lets the content show through the status
        // bar.
        updateStatusBarColor(Color.TRANSPARENT);
    }

    public String checkString(String input) {
        return input == null ? "" : input;
    }

    public void setEventId(String eventId) {
        mEventId = eventId;
    }

    public void onTDEvent(String eventLabel) {
        if (TextUtils.isEmpty(mEventId)) {
            // For example, in OifiHelpActivity with no id set, the id becomes "OifiHelpActivity".
            mEventId = getClass().getSimpleName();
        }
        onTDEvent(mEventId, eventLabel);
    }

    public void onTDEvent(String eventId, String eventLabel) {
        // Always passes mContext, so this must not run before onCreate.
        OifiUiConfig.onTDEvent(mContext, eventId, eventLabel);
    }
}
