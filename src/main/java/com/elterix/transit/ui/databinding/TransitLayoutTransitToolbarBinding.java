/*
 * Provides the typed handle for the toolbar layout. It exposes the app bar and toolbar views and a
 * bindable title. Its static factories either inflate the layout resource or attach to a view that
 * is already inflated, both through the data binding runtime. The concrete subclass supplies
 * setTitle and the rebinding logic, while this type holds the view references both share.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elterix.transit.ui.R;

public abstract class TransitLayoutTransitToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected String mTitle;

  protected TransitLayoutTransitToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the value and schedules a rebind rather than setting the toolbar text at
   * once.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static TransitLayoutTransitToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so both inflate paths share one route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutTransitToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates transit_layout_transit_toolbar under root, and attachToRoot decides
    // whether the new view is added to it.
    return ViewDataBinding.<TransitLayoutTransitToolbarBinding>inflateInternal(inflater, R.layout.transit_layout_transit_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutTransitToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutTransitToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the caller must add getRoot() to a container itself.
    return ViewDataBinding.<TransitLayoutTransitToolbarBinding>inflateInternal(inflater, R.layout.transit_layout_transit_toolbar, null, false, component);
  }

  public static TransitLayoutTransitToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutTransitToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding class to build; the cast relies on the view
    // coming from this layout.
    return (TransitLayoutTransitToolbarBinding)bind(component, view, R.layout.transit_layout_transit_toolbar);
  }
}
