/*
 * An abstract binding for the refund-info block of the order details. It exposes three TextViews:
 * refund amount, refund time and service fee. It holds two bindable variables, a
 * RefundOrderDetailsInfo and a boxed Integer amount. The concrete subclass implements both
 * setters, and the getters return the stored fields. The static inflate and bind methods resolve
 * to transit_include_order_details_refund_info.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;

public abstract class TransitIncludeOrderDetailsRefundInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRefundAmount;

  @NonNull
  public final android.widget.TextView tvRefundTime;

  @NonNull
  public final android.widget.TextView tvServiceFee;

  /**
   * Read back by getRefundOrder.
   */
  @Bindable
  protected com.elterix.transit.model.RefundOrderDetailsInfo mRefundOrder;

  /**
   * A boxed Integer, so it can be null.
   */
  @Bindable
  protected java.lang.Integer mAmount;

  /**
   * Keeps the three TextViews the subclass mapped.
   */
  protected TransitIncludeOrderDetailsRefundInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvRefundAmount,
      android.widget.TextView tvRefundTime,
      android.widget.TextView tvServiceFee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundTime = tvRefundTime;
    this.tvServiceFee = tvServiceFee;
  }

  /**
   * Abstract, so each concrete binding decides how the value reaches the views.
   */
  public abstract void setRefundOrder(@Nullable com.elterix.transit.model.RefundOrderDetailsInfo refundOrder);

  @Nullable
  public com.elterix.transit.model.RefundOrderDetailsInfo getRefundOrder() {
    return mRefundOrder;
  }

  public abstract void setAmount(@Nullable java.lang.Integer amount);

  @Nullable
  public java.lang.Integer getAmount() {
    return mAmount;
  }

  @NonNull
  public static TransitIncludeOrderDetailsRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitIncludeOrderDetailsRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<TransitIncludeOrderDetailsRefundInfoBinding>inflateInternal(inflater, R.layout.transit_include_order_details_refund_info, root, attachToRoot, component);
  }

  @NonNull
  public static TransitIncludeOrderDetailsRefundInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitIncludeOrderDetailsRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<TransitIncludeOrderDetailsRefundInfoBinding>inflateInternal(inflater, R.layout.transit_include_order_details_refund_info, null, false, component);
  }

  public static TransitIncludeOrderDetailsRefundInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitIncludeOrderDetailsRefundInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (TransitIncludeOrderDetailsRefundInfoBinding)bind(component, view, R.layout.transit_include_order_details_refund_info);
  }
}
