/*
 * Declares the views and the bindable order for a renewal-info layout, plus static factories that
 * inflate or attach that layout. A subclass supplies setOrder and the code that writes the order
 * into the two text views. Factories without a component argument pass the default DataBindingUtil
 * component to the deprecated overloads.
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

public abstract class TransitIncludeOrderDetailsRenewalInfoBinding extends ViewDataBinding {
  /**
   * Views are located once when the layout is mapped and never reassigned; callers may read them
   * directly.
   */
  @NonNull
  public final android.widget.TextView tvRenewalResult;

  @NonNull
  public final android.widget.TextView tvRenewalTime;

  /**
   * Bound order read during the binding pass; it may be null until setOrder is called.
   */
  @Bindable
  protected com.elterix.transit.model.Order mOrder;

  /**
   * Takes views that the subclass has already found in the inflated layout, in this parameter
   * order.
   */
  protected TransitIncludeOrderDetailsRenewalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvRenewalResult,
      android.widget.TextView tvRenewalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRenewalResult = tvRenewalResult;
    this.tvRenewalTime = tvRenewalTime;
  }

  /**
   * Implementations store the order, mark it dirty and schedule a rebind rather than writing views
   * at once.
   */
  public abstract void setOrder(@Nullable com.elterix.transit.model.Order order);

  @Nullable
  public com.elterix.transit.model.Order getOrder() {
    return mOrder;
  }

  @NonNull
  public static TransitIncludeOrderDetailsRenewalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitIncludeOrderDetailsRenewalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; when attachToRoot is true the new views are added to root.
    return ViewDataBinding.<TransitIncludeOrderDetailsRenewalInfoBinding>inflateInternal(inflater, R.layout.transit_include_order_details_renewal_info, root, attachToRoot, component);
  }

  @NonNull
  public static TransitIncludeOrderDetailsRenewalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitIncludeOrderDetailsRenewalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so layout params from a container are not applied and nothing is
    // attached.
    return ViewDataBinding.<TransitIncludeOrderDetailsRenewalInfoBinding>inflateInternal(inflater, R.layout.transit_include_order_details_renewal_info, null, false, component);
  }

  public static TransitIncludeOrderDetailsRenewalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitIncludeOrderDetailsRenewalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout, or the cast to this binding type fails.
    return (TransitIncludeOrderDetailsRenewalInfoBinding)bind(component, view, R.layout.transit_include_order_details_renewal_info);
  }
}
