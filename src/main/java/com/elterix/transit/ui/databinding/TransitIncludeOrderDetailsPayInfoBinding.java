/*
 * Declares the binding type for the transit_include_order_details_pay_info layout, which holds six
 * TextViews and one bindable Order value. Static inflate and bind methods create the binding or
 * attach it to an existing view through ViewDataBinding. A concrete subclass supplies setOrder and
 * decides how the order reaches the views.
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

import com.elterix.transit.model.Order;
import com.elterix.transit.ui.R;

/**
 * Abstract because setOrder and the binding pass belong to a concrete subclass; callers get an
 * instance only through inflate or bind.
 */
public abstract class TransitIncludeOrderDetailsPayInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvActualPayment;

    @NonNull
    public final TextView tvCreateDate;

    @NonNull
    public final TextView tvDiscountAmount;

    @NonNull
    public final TextView tvPayChannel;

    @NonNull
    public final TextView tvRechargeAmount;

    @NonNull
    public final TextView tvServiceCharge;

    @Bindable
    protected Order mOrder;

    /**
     * Each view reference is assigned once here and never changes, so the fields can be final and
     * non-null.
     */
    protected TransitIncludeOrderDetailsPayInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       TextView tvActualPayment, TextView tvCreateDate,
                                                       TextView tvDiscountAmount, TextView tvPayChannel, TextView tvRechargeAmount,
                                                       TextView tvServiceCharge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvActualPayment = tvActualPayment;
        this.tvCreateDate = tvCreateDate;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvPayChannel = tvPayChannel;
        this.tvRechargeAmount = tvRechargeAmount;
        this.tvServiceCharge = tvServiceCharge;
    }

    public abstract void setOrder(@Nullable Order order);

    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    /**
     * Uses the default component from DataBindingUtil, so most callers need not pass one.
     */
    @NonNull
    public static TransitIncludeOrderDetailsPayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitIncludeOrderDetailsPayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root and attaches it only when attachToRoot is true, as
        // LayoutInflater does; the returned binding belongs to the new view tree.
        return ViewDataBinding.<TransitIncludeOrderDetailsPayInfoBinding>inflateInternal(inflater, R.layout.transit_include_order_details_pay_info, root, attachToRoot, component);
    }

    @NonNull
    public static TransitIncludeOrderDetailsPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitIncludeOrderDetailsPayInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view stays detached until the caller
        // adds it.
        return ViewDataBinding.<TransitIncludeOrderDetailsPayInfoBinding>inflateInternal(inflater, R.layout.transit_include_order_details_pay_info, null, false, component);
    }

    public static TransitIncludeOrderDetailsPayInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransitIncludeOrderDetailsPayInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view that is already inflated. The cast assumes the view's layout is
        // transit_include_order_details_pay_info.
        return (TransitIncludeOrderDetailsPayInfoBinding)bind(component, view, R.layout.transit_include_order_details_pay_info);
    }
}
