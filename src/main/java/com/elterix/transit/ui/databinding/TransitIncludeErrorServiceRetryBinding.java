/*
 * Gives typed access to the transit_include_error_service_retry layout and its one tvRetry view.
 * The binding is obtained either by inflating that layout or by attaching to a view already
 * inflated from it. Each overload without a component argument supplies DataBindingUtil's default
 * component and forwards to the overload that takes one. That overload hands the layout id to
 * ViewDataBinding.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitIncludeErrorServiceRetryBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView tvRetry;

  protected TransitIncludeErrorServiceRetryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    // The root view and field count go to ViewDataBinding, while tvRetry is kept here as a public
    // final field.
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static TransitIncludeErrorServiceRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this call behave like the deprecated overload given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitIncludeErrorServiceRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitIncludeErrorServiceRetryBinding>inflateInternal(inflater, R.layout.transit_include_error_service_retry, root, attachToRoot, component);
  }

  @NonNull
  public static TransitIncludeErrorServiceRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitIncludeErrorServiceRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root view has no parent until the
    // caller adds it somewhere.
    return ViewDataBinding.<TransitIncludeErrorServiceRetryBinding>inflateInternal(inflater, R.layout.transit_include_error_service_retry, null, false, component);
  }

  @NonNull
  public static TransitIncludeErrorServiceRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitIncludeErrorServiceRetryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from this same layout, because the binding is resolved by
    // the layout id passed here.
    return (TransitIncludeErrorServiceRetryBinding)bind(component, view, R.layout.transit_include_error_service_retry);
  }
}
