/*
 * Abstract binding for a refund detail layout. It exposes three text views for time, amount and
 * status, and holds a bindable TicketRefundDetail. The subclass implements setDetail, which stores
 * the detail and schedules a bind that fills the views from it. getDetail returns whatever was
 * last set, possibly null. The static inflate and bind overloads all resolve
 * R.layout.transit_layout_maintenance_detail through ViewDataBinding.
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

public abstract class TransitLayoutMaintenanceDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRefundAmount;

  @NonNull
  public final android.widget.TextView textViewRefundStatus;

  @NonNull
  public final android.widget.TextView textViewRefundTime;

  @Bindable
  protected com.elterix.transit.ticket.TicketRefundDetail mDetail;

  protected TransitLayoutMaintenanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRefundAmount,
      android.widget.TextView textViewRefundStatus,
      android.widget.TextView textViewRefundTime) {
    // The subclass shown passes a local field count of 0, so changes inside the detail object are
    // not observed; only setDetail triggers a refresh.
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRefundAmount = textViewRefundAmount;
    this.textViewRefundStatus = textViewRefundStatus;
    this.textViewRefundTime = textViewRefundTime;
  }

  /**
   * Implementations must store the value in mDetail so that getDetail and the bind logic see it.
   */
  public abstract void setDetail(@Nullable com.elterix.transit.ticket.TicketRefundDetail detail);

  @Nullable
  public com.elterix.transit.ticket.TicketRefundDetail getDetail() {
    // Returns null until setDetail has been called with a value.
    return mDetail;
  }

  @NonNull
  public static TransitLayoutMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component; root is the parent only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the detail layout and returns its binding object.
    return ViewDataBinding.<TransitLayoutMaintenanceDetailBinding>inflateInternal(inflater, R.layout.transit_layout_maintenance_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving placement of the root view to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TransitLayoutMaintenanceDetailBinding>inflateInternal(inflater, R.layout.transit_layout_maintenance_detail, null, false, component);
  }

  public static TransitLayoutMaintenanceDetailBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutMaintenanceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of the maintenance detail layout.
    return (TransitLayoutMaintenanceDetailBinding)bind(component, view, R.layout.transit_layout_maintenance_detail);
  }
}
