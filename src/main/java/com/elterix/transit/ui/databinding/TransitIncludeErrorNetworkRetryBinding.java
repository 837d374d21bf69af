/*
 * An abstract binding for the network-error retry layout. It exposes two TextViews, tvNetworkError
 * and tvRetry, and declares no bindable variables. The static inflate and bind methods resolve to
 * transit_include_error_network_retry. Overloads without a component use the default
 * DataBindingComponent, and those taking a parent attach only when attachToRoot is true.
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

public abstract class TransitIncludeErrorNetworkRetryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvNetworkError;

  @NonNull
  public final android.widget.TextView tvRetry;

  /**
   * Stores the two views the subclass mapped from the layout.
   */
  protected TransitIncludeErrorNetworkRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvNetworkError,
      android.widget.TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNetworkError = tvNetworkError;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static TransitIncludeErrorNetworkRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitIncludeErrorNetworkRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitIncludeErrorNetworkRetryBinding>inflateInternal(inflater, R.layout.transit_include_error_network_retry, root, attachToRoot, component);
  }

  @NonNull
  public static TransitIncludeErrorNetworkRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitIncludeErrorNetworkRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<TransitIncludeErrorNetworkRetryBinding>inflateInternal(inflater, R.layout.transit_include_error_network_retry, null, false, component);
  }

  public static TransitIncludeErrorNetworkRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitIncludeErrorNetworkRetryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (TransitIncludeErrorNetworkRetryBinding)bind(component, view, R.layout.transit_include_error_network_retry);
  }
}
