/*
 * Declares the back button, menu icon and title text of a shared title bar, plus the bindable
 * title string and click listener. A subclass implements the two setters and pushes their values
 * into the views. The static inflate and bind methods build or attach the title layout, using the
 * default DataBindingUtil component unless one is given.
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

public abstract class TransitIncludeTitleBinding extends ViewDataBinding {
  /**
   * Public views filled in once when the layout is mapped; callers can change them, for example by
   * setting the menu icon, without going through variables.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivMenu1;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Title text shown in tvTitle on the next binding pass; null is allowed.
   */
  @Bindable
  protected java.lang.String mTitle;

  /**
   * Listener that the subclass attaches to the back button; null is allowed.
   */
  @Bindable
  protected android.view.View.OnClickListener mFinish;

  /**
   * Receives views already found in the layout, in the order back, menu and title.
   */
  protected TransitIncludeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivBack,
      androidx.appcompat.widget.AppCompatImageView ivMenu1,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMenu1 = ivMenu1;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value and schedule a rebind instead of setting text at once.
   */
  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  /**
   * Implementations store the listener and schedule a rebind before it reaches the view.
   */
  public abstract void setFinish(@Nullable android.view.View.OnClickListener finish);

  @Nullable
  public android.view.View.OnClickListener getFinish() {
    return mFinish;
  }

  @NonNull
  public static TransitIncludeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitIncludeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; root supplies layout params and is the parent only when attachToRoot
    // is true.
    return ViewDataBinding.<TransitIncludeTitleBinding>inflateInternal(inflater, R.layout.transit_include_title, root, attachToRoot, component);
  }

  @NonNull
  public static TransitIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitIncludeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and does not attach the result.
    return ViewDataBinding.<TransitIncludeTitleBinding>inflateInternal(inflater, R.layout.transit_include_title, null, false, component);
  }

  public static TransitIncludeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitIncludeTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the title layout, or the cast to this binding type fails.
    return (TransitIncludeTitleBinding)bind(component, view, R.layout.transit_include_title);
  }
}
