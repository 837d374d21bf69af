/*
 * Binding type for the service-network title row, exposing its single tvTitle view. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated ones. Those do the work through ViewDataBinding with this row's layout id.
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

public abstract class TransitLayoutServiceNetworkTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The local field count is passed up to ViewDataBinding. tvTitle is the view that callers write
   * the title into.
   */
  protected TransitLayoutServiceNetworkTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TransitLayoutServiceNetworkTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new row is added to root or only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutServiceNetworkTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitLayoutServiceNetworkTitleItemBinding>inflateInternal(inflater, R.layout.transit_layout_service_network_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutServiceNetworkTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutServiceNetworkTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated view is not attached and gets no parent-derived layout params.
    return ViewDataBinding.<TransitLayoutServiceNetworkTitleItemBinding>inflateInternal(inflater, R.layout.transit_layout_service_network_title_item, null, false, component);
  }

  public static TransitLayoutServiceNetworkTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutServiceNetworkTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This looks up the binding of an already inflated view by this layout id and casts it to the
    // title type.
    return (TransitLayoutServiceNetworkTitleItemBinding)bind(component, view, R.layout.transit_layout_service_network_title_item);
  }
}
