/*
 * Declares the typed handle for the adverts dialog layout. It exposes its two image views,
 * ivAdverts and ivClose, and has no bindable inputs. Every inflate and bind overload ends in the
 * library's inflateInternal or bind with transit_fragment_dialog_adverts, using the default
 * binding component when none is passed.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;

public abstract class TransitFragmentDialogAdvertsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAdverts;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Stores the views the subclass found by id; _localFieldCount is passed on to the base class
   * unchanged.
   */
  protected TransitFragmentDialogAdvertsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAdverts, AppCompatImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdverts = ivAdverts;
    this.ivClose = ivClose;
  }

  @NonNull
  public static TransitFragmentDialogAdvertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitFragmentDialogAdvertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentDialogAdvertsBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_adverts, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentDialogAdvertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitFragmentDialogAdvertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself.
    return ViewDataBinding.<TransitFragmentDialogAdvertsBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_adverts, null, false, component);
  }

  public static TransitFragmentDialogAdvertsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentDialogAdvertsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout.
    return (TransitFragmentDialogAdvertsBinding)bind(component, view, R.layout.transit_fragment_dialog_adverts);
  }
}
