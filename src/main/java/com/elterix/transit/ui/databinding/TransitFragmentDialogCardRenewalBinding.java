/*
 * Exposes the views of the card renewal dialog layout as typed final fields and holds the dialog
 * fragment that the layout's click handling reads. The static inflate overloads build the view
 * tree from the layout resource and return the binding. bind attaches a binding to a view tree
 * already inflated from that same layout. The concrete subclass supplies setFragment and does the
 * binding work, so callers set the fragment after creating the binding so the confirm click has a
 * target.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.dialog.CardRenewalDialogFragment;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitFragmentDialogCardRenewalBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivLoading;

    @NonNull
    public final AppCompatImageView ivSuccess;

    @NonNull
    public final LinearLayout layoutLoading;

    @NonNull
    public final LinearLayout layoutSuccess;

    @NonNull
    public final RoundTextView tvConfirm;

    @NonNull
    public final TextView tvPeriod;

    /**
     * Last fragment passed to setFragment, null until then; the subclass reads it when a click
     * arrives rather than during a binding pass.
     */
    @Bindable
    protected CardRenewalDialogFragment mFragment;

    /**
     * Each view is assigned by position, so the parameter order must match the order in which the
     * subclass passes its mapped views; the local field count goes to the base class unchanged.
     */
    protected TransitFragmentDialogCardRenewalBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView ivLoading, AppCompatImageView ivSuccess,
        LinearLayout layoutLoading, LinearLayout layoutSuccess, RoundTextView tvConfirm,
        TextView tvPeriod) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLoading = ivLoading;
        this.ivSuccess = ivSuccess;
        this.layoutLoading = layoutLoading;
        this.layoutSuccess = layoutSuccess;
        this.tvConfirm = tvConfirm;
        this.tvPeriod = tvPeriod;
    }

    public abstract void setFragment(@Nullable CardRenewalDialogFragment fragment);

    @Nullable
    public CardRenewalDialogFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static TransitFragmentDialogCardRenewalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which is null unless one was installed
        // with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentDialogCardRenewalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransitFragmentDialogCardRenewalBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_card_renewal, root, attachToRoot, component);
    }

    @NonNull
    public static TransitFragmentDialogCardRenewalBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default component as above, but the view is inflated with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentDialogCardRenewalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root view is not in any container,
        // so the caller must add it itself.
        return ViewDataBinding.<TransitFragmentDialogCardRenewalBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_card_renewal, null, false, component);
    }

    public static TransitFragmentDialogCardRenewalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransitFragmentDialogCardRenewalBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be the root of a tree inflated from transit_fragment_dialog_card_renewal,
        // since the lookup is keyed by that layout id.
        return (TransitFragmentDialogCardRenewalBinding)bind(component, view, R.layout.transit_fragment_dialog_card_renewal);
    }
}
