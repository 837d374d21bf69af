/*
 * Holds the icon and name views of a card function item layout, with static factories to inflate
 * or attach it. No bindable variables are declared, so callers fill the views directly through the
 * public fields. Factories without a component argument pass the default DataBindingUtil component
 * on.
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

public abstract class TransitLayoutCardFunctionItemBinding extends ViewDataBinding {
  /**
   * Found once when the layout is mapped; callers set the image themselves.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivIcon;

  /**
   * Found once when the layout is mapped; callers set the text themselves.
   */
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Receives the icon view and then the name view, already taken from the inflated layout.
   */
  protected TransitLayoutCardFunctionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivIcon,
      android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static TransitLayoutCardFunctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutCardFunctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<TransitLayoutCardFunctionItemBinding>inflateInternal(inflater, R.layout.transit_layout_card_function_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutCardFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutCardFunctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied.
    return ViewDataBinding.<TransitLayoutCardFunctionItemBinding>inflateInternal(inflater, R.layout.transit_layout_card_function_item, null, false, component);
  }

  public static TransitLayoutCardFunctionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutCardFunctionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, or the cast to this binding type fails.
    return (TransitLayoutCardFunctionItemBinding)bind(component, view, R.layout.transit_layout_card_function_item);
  }
}
