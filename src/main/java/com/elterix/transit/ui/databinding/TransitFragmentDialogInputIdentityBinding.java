/*
 * Exposes the views of the identity input dialog layout as typed fields (two EditText fields, an
 * image, a text view and a confirm button) and holds the dialog fragment used by the click
 * handling. Static inflate overloads build the view tree from the layout resource and return the
 * binding; bind attaches to a tree already inflated from that layout. The concrete subclass
 * supplies setFragment and routes the layout's clicks to the fragment.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.dialog.InputIdentityDialogFragment;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitFragmentDialogInputIdentityBinding extends ViewDataBinding {
    @NonNull
    public final EditText etId;

    @NonNull
    public final EditText etName;

    @NonNull
    public final AppCompatImageView ivSecure;

    @NonNull
    public final RoundTextView tvConfirm;

    @NonNull
    public final TextView tvSecure;

    /**
     * Null until setFragment is called; while null, the subclass ignores clicks in the layout.
     */
    @Bindable
    protected InputIdentityDialogFragment mFragment;

    /**
     * Views are assigned by position, so the parameter order must match the order the subclass
     * passes its mapped views.
     */
    protected TransitFragmentDialogInputIdentityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText etId, EditText etName, AppCompatImageView ivSecure,
        RoundTextView tvConfirm, TextView tvSecure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etId = etId;
        this.etName = etName;
        this.ivSecure = ivSecure;
        this.tvConfirm = tvConfirm;
        this.tvSecure = tvSecure;
    }

    public abstract void setFragment(@Nullable InputIdentityDialogFragment fragment);

    @Nullable
    public InputIdentityDialogFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static TransitFragmentDialogInputIdentityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, null unless one was installed with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentDialogInputIdentityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<TransitFragmentDialogInputIdentityBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_input_identity, root, attachToRoot, component);
    }

    @NonNull
    public static TransitFragmentDialogInputIdentityBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentDialogInputIdentityBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.<TransitFragmentDialogInputIdentityBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_input_identity, null, false, component);
    }

    public static TransitFragmentDialogInputIdentityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransitFragmentDialogInputIdentityBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of a tree inflated from
        // transit_fragment_dialog_input_identity, since the lookup is keyed by that layout id.
        return (TransitFragmentDialogInputIdentityBinding)bind(component, view, R.layout.transit_fragment_dialog_input_identity);
    }
}
