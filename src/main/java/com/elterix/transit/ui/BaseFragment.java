/*
 * Base for the SDK's fragments. On attach it caches the host activity and copies its card subtype;
 * on create it turns on transition overlap; once the view exists it installs the subclass toolbar
 * and colors the status bar light or accent. Subclasses supply the toolbar and may override the
 * up-button and light-bar hooks. Helpers show a reusable loading dialog and copy text to the
 * clipboard. All of these go through mActivity, so the fragment must be attached first.
 */
package com.elterix.transit.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elterix.transit.model.CardSubType;
import com.elterix.transit.ui.card.dialog.LoadingDialogFragment;

public abstract class BaseFragment extends Fragment {
    /**
     * This is the default until onAttachToContext copies the host's value. That value is null when
     * the activity was started without a "cardSubType" extra.
     */
    protected CardSubType cardSubType = CardSubType.CCard;
    protected LoadingDialogFragment loadingDialog;

    /**
     * Set in onAttachToContext. onCreate relies on it, because a fragment is always attached
     * before it is created.
     */
    protected FragmentActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAllowEnterTransitionOverlap(true);
        setAllowReturnTransitionOverlap(true);
        setSharedElementEnterTransition(null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.getWindow().setAllowEnterTransitionOverlap(true);
            mActivity.getWindow().setAllowReturnTransitionOverlap(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onAttachToContext(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and above the Context overload already calls onAttachToContext, so this
        // deprecated path only calls it on older versions.
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    protected void onAttachToContext(Context context) {
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        } else {
            mActivity = getActivity();
        }
        if (mActivity != null) {
            // The host must be a TransitActivity; any other FragmentActivity makes this cast throw
            // ClassCastException.
            cardSubType = ((TransitActivity) mActivity).getCardSubType();
        }
    }

    protected boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    protected boolean isActionBarLight() {
        return false;
    }

    protected abstract Toolbar getToolbar();

    private void setupActionBar() {
        Toolbar toolbar = getToolbar();
        // The host must extend AppCompatActivity even when no toolbar is supplied, since the cast
        // runs before the null check.
        AppCompatActivity appCompatActivity = (AppCompatActivity) mActivity;
        // A null toolbar leaves the activity's action bar alone, but the status bar below is still
        // recolored.
        if (toolbar != null) {
            appCompatActivity.setSupportActionBar(toolbar);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled());
            }
        }

        if (isActionBarLight()) {
            lightActionBar();
        } else {
            accentActionBar();
        }
    }

    private void lightActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Sets a white status bar. On M and up the light flag makes its icons dark so they
            // stay visible on white.
            mActivity.getWindow().setStatusBarColor(Color.WHITE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @SuppressWarnings("deprecation")
    private void accentActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mActivity.getWindow().setStatusBarColor(
                        getResources().getColor(R.color.transit_sdk_color_accent, null));
            } else {
                mActivity.getWindow().setStatusBarColor(
                        getResources().getColor(R.color.transit_sdk_color_accent));
            }
        }
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears any light-status-bar flag that an earlier
        // light fragment left on the shared window.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    protected void showProgress() {
        // Dismissing first stops the same dialog instance from being shown twice at once. The
        // instance is created only once and then reused.
        dismissProgress();
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance();
        }
        loadingDialog.show(mActivity.getSupportFragmentManager());
    }

    protected void dismissProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void copy(String label, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
        // Shows "copy succeeded" once the clip is set.
        Utils.showToast(getContext(), "复制成功");
    }
}
