/*
 * Abstract binding for a refund details row. It exposes four text views for amount, channel, time
 * and transaction number, and holds a bindable RefundOrderDetailsInfo.RefundList entry. The
 * subclass implements setRefundInfo, which stores the entry and schedules a bind that copies its
 * values into those views. getRefundInfo returns the last entry set, possibly null. The inflate
 * and bind overloads all resolve R.layout.transit_layout_refund_details_item through
 * ViewDataBinding.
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

public abstract class TransitLayoutRefundDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRefundAmount;

  @NonNull
  public final android.widget.TextView tvRefundChannel;

  @NonNull
  public final android.widget.TextView tvRefundTime;

  @NonNull
  public final android.widget.TextView tvTransNo;

  @Bindable
  protected com.elterix.transit.model.RefundOrderDetailsInfo.RefundList mRefundInfo;

  protected TransitLayoutRefundDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvRefundAmount,
      android.widget.TextView tvRefundChannel,
      android.widget.TextView tvRefundTime,
      android.widget.TextView tvTransNo) {
    // A local field count of 0 from the subclass means changes inside the entry are not watched;
    // only a new setRefundInfo call refreshes the row.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundChannel = tvRefundChannel;
    this.tvRefundTime = tvRefundTime;
    this.tvTransNo = tvTransNo;
  }

  /**
   * Implementations must assign mRefundInfo so that getRefundInfo and the bind logic read the same
   * entry.
   */
  public abstract void setRefundInfo(@Nullable com.elterix.transit.model.RefundOrderDetailsInfo.RefundList refundInfo);

  @Nullable
  public com.elterix.transit.model.RefundOrderDetailsInfo.RefundList getRefundInfo() {
    // Returns null until an entry has been set.
    return mRefundInfo;
  }

  @NonNull
  public static TransitLayoutRefundDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; root becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutRefundDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the refund details row and returns the binding made for it.
    return ViewDataBinding.<TransitLayoutRefundDetailsItemBinding>inflateInternal(inflater, R.layout.transit_layout_refund_details_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutRefundDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutRefundDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TransitLayoutRefundDetailsItemBinding>inflateInternal(inflater, R.layout.transit_layout_refund_details_item, null, false, component);
  }

  public static TransitLayoutRefundDetailsItemBinding bind(@NonNull View view) {
    // Wraps a row that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutRefundDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of the refund details item layout.
    return (TransitLayoutRefundDetailsItemBinding)bind(component, view, R.layout.transit_layout_refund_details_item);
  }
}
