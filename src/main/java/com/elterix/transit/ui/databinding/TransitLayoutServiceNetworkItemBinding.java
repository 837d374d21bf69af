/*
 * Abstract binding for a service network list row. It exposes call and copy icons plus text views
 * for name, address and phone, and holds a bindable ServiceNetworkInfo. The subclass implements
 * setInfo to store the info and fill the row from it. getInfo returns whatever was last set,
 * possibly null. Each static inflate and bind overload resolves
 * R.layout.transit_layout_service_network_item through ViewDataBinding; the ones not marked
 * deprecated pass DataBindingUtil's default component.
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

public abstract class TransitLayoutServiceNetworkItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCall;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCopy;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPhone;

  @Bindable
  protected com.elterix.transit.model.ServiceNetworkInfo mInfo;

  protected TransitLayoutServiceNetworkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivCall,
      androidx.appcompat.widget.AppCompatImageView ivCopy,
      android.widget.TextView tvAddress,
      android.widget.TextView tvName,
      android.widget.TextView tvPhone) {
    // Passes the subclass's local field count on to ViewDataBinding, which sizes its tracking of
    // observable fields by it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.ivCopy = ivCopy;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  /**
   * Implementations must assign mInfo so that getInfo returns the value they bind.
   */
  public abstract void setInfo(@Nullable com.elterix.transit.model.ServiceNetworkInfo info);

  @Nullable
  public com.elterix.transit.model.ServiceNetworkInfo getInfo() {
    // Returns null until setInfo has been called with a value.
    return mInfo;
  }

  @NonNull
  public static TransitLayoutServiceNetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot true, the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutServiceNetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the service network row and returns the binding object for it.
    return ViewDataBinding.<TransitLayoutServiceNetworkItemBinding>inflateInternal(inflater, R.layout.transit_layout_service_network_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutServiceNetworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for attaching the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutServiceNetworkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root view gets no layout params from a container.
    return ViewDataBinding.<TransitLayoutServiceNetworkItemBinding>inflateInternal(inflater, R.layout.transit_layout_service_network_item, null, false, component);
  }

  public static TransitLayoutServiceNetworkItemBinding bind(@NonNull View view) {
    // Binds an existing row view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutServiceNetworkItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of the service network item layout.
    return (TransitLayoutServiceNetworkItemBinding)bind(component, view, R.layout.transit_layout_service_network_item);
  }
}
