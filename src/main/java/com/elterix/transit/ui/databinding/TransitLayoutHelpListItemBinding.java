/*
 * Abstract binding for the help list row. It exposes the arrow image, title, content text and
 * divider view as public final fields. Every static inflate and bind method ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.transit_layout_help_list_item. The view
 * references come in through the protected constructor from the subclass. No bindable variable is
 * declared, so callers fill the views directly.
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

public abstract class TransitLayoutHelpListItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivArrow;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View viewLine;

  protected TransitLayoutHelpListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivArrow,
      android.widget.TextView tvContent,
      android.widget.TextView tvTitle,
      android.view.View viewLine) {
    // _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static TransitLayoutHelpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot true, the new row is added to
    // root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutHelpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and returns the binding created for it. root supplies layout params
    // and is also the parent when attachToRoot is true.
    return ViewDataBinding.<TransitLayoutHelpListItemBinding>inflateInternal(inflater, R.layout.transit_layout_help_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutHelpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view somewhere itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutHelpListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<TransitLayoutHelpListItemBinding>inflateInternal(inflater, R.layout.transit_layout_help_list_item, null, false, component);
  }

  public static TransitLayoutHelpListItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutHelpListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of the help list item layout.
    return (TransitLayoutHelpListItemBinding)bind(component, view, R.layout.transit_layout_help_list_item);
  }
}
