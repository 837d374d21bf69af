/*
 * Declares the binding type for the in-process screen. It has public final fields for the included
 * title binding, two image views and two text views, plus four bindable variables: a fragment and
 * three strings, whose setters the subclass provides. Getters return the last stored value. Every
 * static inflate and bind overload targets transit_fragment_in_process and falls back to the
 * default binding component when none is given.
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

public abstract class TransitFragmentInProcessBinding extends ViewDataBinding {
  @NonNull
  public final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLoading;

  @NonNull
  public final android.widget.TextView tvProcessDescribe;

  @NonNull
  public final android.widget.TextView tvProcessTitle;

  /**
   * The subclass reads this when the title's finish control is clicked; a null value turns the
   * click into a no-op.
   */
  @Bindable
  protected com.elterix.transit.ui.card.InProcessFragment mFragment;

  /**
   * Forwarded to the included title binding rather than to a view in this layout.
   */
  @Bindable
  protected java.lang.String mTitle;

  /**
   * The subclass passes this straight to tvProcessTitle.setText, including when it is null.
   */
  @Bindable
  protected java.lang.String mProcessTitle;

  /**
   * The subclass passes this straight to tvProcessDescribe.setText, including when it is null.
   */
  @Bindable
  protected java.lang.String mProcessDescribe;

  /**
   * Parameters follow field name order, which differs from the slot order the subclass maps them
   * from.
   */
  protected TransitFragmentInProcessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle,
      androidx.appcompat.widget.AppCompatImageView ivCard,
      androidx.appcompat.widget.AppCompatImageView ivLoading,
      android.widget.TextView tvProcessDescribe,
      android.widget.TextView tvProcessTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivCard = ivCard;
    this.ivLoading = ivLoading;
    this.tvProcessDescribe = tvProcessDescribe;
    this.tvProcessTitle = tvProcessTitle;
  }

  /**
   * Implementations mark the fragment bit and schedule a rebind.
   */
  public abstract void setFragment(@Nullable com.elterix.transit.ui.card.InProcessFragment fragment);

  @Nullable
  public com.elterix.transit.ui.card.InProcessFragment getFragment() {
    return mFragment;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  /**
   * Implementations mark their own dirty bit, so only the process title view is refreshed on the
   * next pass.
   */
  public abstract void setProcessTitle(@Nullable java.lang.String processTitle);

  @Nullable
  public java.lang.String getProcessTitle() {
    return mProcessTitle;
  }

  /**
   * Implementations mark their own dirty bit, so only the description view is refreshed on the
   * next pass.
   */
  public abstract void setProcessDescribe(@Nullable java.lang.String processDescribe);

  @Nullable
  public java.lang.String getProcessDescribe() {
    return mProcessDescribe;
  }

  @NonNull
  public static TransitFragmentInProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is true, the inflated views are added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentInProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads converge here or on the overload below, which uses the same layout id.
    return ViewDataBinding.<TransitFragmentInProcessBinding>inflateInternal(inflater, R.layout.transit_fragment_in_process, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentInProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentInProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root view detached.
    return ViewDataBinding.<TransitFragmentInProcessBinding>inflateInternal(inflater, R.layout.transit_fragment_in_process, null, false, component);
  }

  public static TransitFragmentInProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentInProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from transit_fragment_in_process.
    return (TransitFragmentInProcessBinding)bind(component, view, R.layout.transit_fragment_in_process);
  }
}
