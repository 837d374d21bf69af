/*
 * Declares the binding type for the recharge result layout: it holds the bindable title and offers
 * static factories that inflate the layout or bind an existing view. Each factory without a
 * component argument passes DataBindingUtil's default component to its deprecated overload, which
 * calls into ViewDataBinding with the result layout id.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TransitFragmentRechargeResultBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected String mTitle;

    protected TransitFragmentRechargeResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Subclasses store the title here; getTitle only returns the stored field.
     */
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static TransitFragmentRechargeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentRechargeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, also becomes the parent of
        // the inflated view.
        return androidx.databinding.ViewDataBinding.<TransitFragmentRechargeResultBinding>inflateInternal(inflater, com.elterix.transit.ui.R.layout.transit_fragment_recharge_result, root, attachToRoot, component);
    }

    @NonNull
    public static TransitFragmentRechargeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentRechargeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller has to place the returned root
        // view.
        return androidx.databinding.ViewDataBinding.<TransitFragmentRechargeResultBinding>inflateInternal(inflater, com.elterix.transit.ui.R.layout.transit_fragment_recharge_result, null, false, component);
    }

    public static TransitFragmentRechargeResultBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransitFragmentRechargeResultBinding bind(@NonNull View view, @Nullable Object component) {
        // bind resolves the binding for this layout id from the given view and component.
        return (TransitFragmentRechargeResultBinding)bind(component, view, com.elterix.transit.ui.R.layout.transit_fragment_recharge_result);
    }
}
