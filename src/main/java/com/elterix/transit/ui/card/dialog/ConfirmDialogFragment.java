/*
 * Non-cancelable confirm dialog driven by a ConfirmDialogConfig. The confirm button closes the
 * dialog and reports 1, and the cancel button closes it and reports 0, each to its own optional
 * callback. A missing config and missing button texts get defaults when the view is built. The
 * layout then reads the config through data binding.
 */
package com.elterix.transit.ui.card.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ValueCallback;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.databinding.TransitFragmentDialogConfirmBinding;

/**
 * 确认弹窗：确定/取消各回调一次后关闭，回调可为空
 */
public class ConfirmDialogFragment extends BaseDialogFragment {
    private ConfirmDialogConfig config;
    private ValueCallback<Integer> onConfirm;
    private ValueCallback<Integer> onCancel;

    public static ConfirmDialogFragment newInstance(ConfirmDialogConfig config) {
        return newInstance(config, null, null);
    }

    /**
     * Either callback may be null, and the matching button then only closes the dialog.
     */
    public static ConfirmDialogFragment newInstance(ConfirmDialogConfig config, ValueCallback<Integer> onConfirm, ValueCallback<Integer> onCancel) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.config = config;
        fragment.onConfirm = onConfirm;
        fragment.onCancel = onCancel;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        TransitFragmentDialogConfirmBinding binding = TransitFragmentDialogConfirmBinding.inflate(inflater, container, false);
        // A null config becomes one with empty content, a null title and both showTitle and
        // showCancel false.
        if (config == null) {
            config = new ConfirmDialogConfig("");
        }
        // The defaults are written into the config object itself, so a config the caller passed in
        // is changed and keeps these texts if it is reused.
        if (config.confirmText == null) config.confirmText = getString(R.string.transit_sdk_label_confirm);
        if (config.cancelText == null) config.cancelText = "取消";
        binding.setConfig(config);
        binding.setFragment(this);
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) onConfirm.onValue(1);
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (onCancel != null) onCancel.onValue(0);
        });
        return binding.getRoot();
    }

    /**
     * Holds the dialog's texts and flags. Only confirmText and cancelText change after
     * construction, and only from the outer class, which can reach these private fields.
     */
    public static class ConfirmDialogConfig {
        private String title;
        private boolean showTitle;
        private String content;
        private String confirmText;
        private String cancelText;
        private boolean showCancel;

        public ConfirmDialogConfig(String content) {
            this(content, false);
        }

        /**
         * Leaves title, confirmText and cancelText null, so onCreateView fills in both button
         * texts.
         */
        public ConfirmDialogConfig(String content, boolean showCancel) {
            this(null, false, content, null, null, showCancel);
        }

        public ConfirmDialogConfig(String title, boolean showTitle, String content, String confirmText, String cancelText, boolean showCancel) {
            this.title = title;
            this.showTitle = showTitle;
            this.content = content;
            this.confirmText = confirmText;
            this.cancelText = cancelText;
            this.showCancel = showCancel;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the primitive boxed as a Boolean; the same holds for getShowCancel.
         */
        public Boolean getShowTitle() {
            return showTitle;
        }

        public String getContent() {
            return content;
        }

        public String getConfirmText() {
            return confirmText;
        }

        public String getCancelText() {
            return cancelText;
        }

        public Boolean getShowCancel() {
            return showCancel;
        }
    }
}
