/*
 * Abstract binding for a light toolbar layout. The only view it exposes is the title TextView.
 * Each inflate and bind overload resolves R.layout.transit_layout_light_toolbar through
 * ViewDataBinding, and the ones not marked deprecated pass DataBindingUtil's default component. No
 * bindable variable is declared, so callers set the title through tvToolbarTitle.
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

public abstract class TransitLayoutLightToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvToolbarTitle;

  protected TransitLayoutLightToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvToolbarTitle) {
    // The local field count passed here is 0 in the subclass shown, because nothing observable is
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static TransitLayoutLightToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the toolbar is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutLightToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the toolbar layout and returns the binding made for it.
    return ViewDataBinding.<TransitLayoutLightToolbarBinding>inflateInternal(inflater, R.layout.transit_layout_light_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutLightToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutLightToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TransitLayoutLightToolbarBinding>inflateInternal(inflater, R.layout.transit_layout_light_toolbar, null, false, component);
  }

  public static TransitLayoutLightToolbarBinding bind(@NonNull View view) {
    // Wraps an already inflated toolbar view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutLightToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of the light toolbar layout.
    return (TransitLayoutLightToolbarBinding)bind(component, view, R.layout.transit_layout_light_toolbar);
  }
}
