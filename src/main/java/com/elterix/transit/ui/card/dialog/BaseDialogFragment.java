/*
 * Base for the dialogs. A showing flag guards show and dismiss against repeats, and onStart gives
 * each dialog a transparent background at 85% of the screen width.
 */
package com.elterix.transit.ui.card.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗共用：show(FragmentManager) 可重复调用（已显示时不再添加，移除未完成时待其完成再添加），dismiss 对未显示的弹窗无效
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private boolean showing;

    public void show(FragmentManager manager) {
        // A commit after the state is saved would throw, so the dialog is not shown then.
        if (showing || manager.isStateSaved()) {
            return;
        }
        showing = true;
        // No manager means the fragment was never added, so the plain DialogFragment show works.
        if (getFragmentManager() == null) {
            show(manager, getClass().getSimpleName());
            return;
        }
        // still in the manager, its removal queued: added again once that has run, as a second add throws
        manager.beginTransaction().runOnCommit(() -> {
            // Rechecked because dismiss may have run before this commit completed.
            if (showing) {
                show(manager, getClass().getSimpleName());
            }
        }).commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // A second dismiss, or one before show, does nothing.
        if (!showing) {
            return;
        }
        showing = false;
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For example, on a 1080-pixel-wide screen the window is 918 pixels wide; the height
            // follows the content.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the flag here lets the same instance be shown again after it is destroyed.
        showing = false;
        super.onDestroy();
    }
}
