/*
 * Typed holder for a recharge-amount row exposing a RoundLinearLayout and a TextView, with no
 * bindable variable, so callers fill tvMoney themselves. Each static entry point resolves to
 * ViewDataBinding with R.layout.transit_layout_recharge_amount_item, which picks the concrete
 * binding that calls the protected constructor.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.widget.roundview.RoundLinearLayout;

public abstract class TransitLayoutRechargeAmountItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundLinearLayout layoutMoney;

  @NonNull
  public final TextView tvMoney;

  /**
   * Both fields are final and are set only here.
   */
  protected TransitLayoutRechargeAmountItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundLinearLayout layoutMoney, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMoney = layoutMoney;
    this.tvMoney = tvMoney;
  }

  @NonNull
  public static TransitLayoutRechargeAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitLayoutRechargeAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitLayoutRechargeAmountItemBinding>inflateInternal(inflater, R.layout.transit_layout_recharge_amount_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutRechargeAmountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitLayoutRechargeAmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, and the caller adds the root view.
    return ViewDataBinding.<TransitLayoutRechargeAmountItemBinding>inflateInternal(inflater, R.layout.transit_layout_recharge_amount_item, null, false, component);
  }

  public static TransitLayoutRechargeAmountItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutRechargeAmountItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind resolving this layout id to this layout's binding
    // class.
    return (TransitLayoutRechargeAmountItemBinding)bind(component, view, R.layout.transit_layout_recharge_amount_item);
  }
}
