/*
 * Exposes the views of the confirm dialog layout as typed fields and holds two bindable values: a
 * display config and the dialog fragment. The static inflate overloads build the view tree from
 * the layout resource and return this binding. bind attaches to a tree already inflated from that
 * layout. The concrete subclass implements both setters and turns the config into text and
 * visibility on the title, content, confirm and cancel views and the second divider.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.dialog.ConfirmDialogFragment;

public abstract class TransitFragmentDialogConfirmBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDivider1;

    /**
     * Shown and hidden together with tvCancel, as both take the visibility derived from the
     * config's cancel flag.
     */
    @NonNull
    public final View viewDivider2;

    /**
     * Source of the texts and show flags; null until setConfig, and with a null config the texts
     * are cleared and the title, cancel view and second divider are hidden.
     */
    @Bindable
    protected ConfirmDialogFragment.ConfirmDialogConfig mConfig;

    /**
     * Only stored and returned by getFragment; the subclass binds no view or listener to it.
     */
    @Bindable
    protected ConfirmDialogFragment mFragment;

    /**
     * Views are assigned by position, so the parameter order must match the order the subclass
     * passes its mapped views.
     */
    protected TransitFragmentDialogConfirmBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView tvCancel, TextView tvConfirm, TextView tvContent,
        TextView tvTitle, View viewDivider1, View viewDivider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
    }

    public abstract void setConfig(@Nullable ConfirmDialogFragment.ConfirmDialogConfig config);

    @Nullable
    public ConfirmDialogFragment.ConfirmDialogConfig getConfig() {
        return mConfig;
    }

    public abstract void setFragment(@Nullable ConfirmDialogFragment Fragment);

    @Nullable
    public ConfirmDialogFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static TransitFragmentDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, null unless one was installed with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransitFragmentDialogConfirmBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static TransitFragmentDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.<TransitFragmentDialogConfirmBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_confirm, null, false, component);
    }

    public static TransitFragmentDialogConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransitFragmentDialogConfirmBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of a tree inflated from transit_fragment_dialog_confirm, since
        // the lookup is keyed by that layout id.
        return (TransitFragmentDialogConfirmBinding)bind(component, view, R.layout.transit_fragment_dialog_confirm);
    }
}
