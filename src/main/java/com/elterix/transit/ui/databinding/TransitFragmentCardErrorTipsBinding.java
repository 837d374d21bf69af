/*
 * Declares the binding for the card error-tips layout. It exposes the tips text view and three
 * bindable variables: fragment, tips and errorType. Their getters are here and their setters are
 * abstract, so a subclass supplies them. The inflate and bind overloads go through ViewDataBinding
 * with transit_fragment_card_error_tips, using the default component unless one is given.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.CardErrorTipsFragment;

public abstract class TransitFragmentCardErrorTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvErrorTips;

  @Bindable
  protected CardErrorTipsFragment mFragment;

  @Bindable
  protected String mTips;

  /**
   * A boxed Integer, so the variable can be null until it is set.
   */
  @Bindable
  protected Integer mErrorType;

  /**
   * _localFieldCount is passed straight to the base class. tvErrorTips arrives already resolved
   * from the inflated view tree.
   */
  protected TransitFragmentCardErrorTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvErrorTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvErrorTips = tvErrorTips;
  }

  public abstract void setFragment(@Nullable CardErrorTipsFragment fragment);

  @Nullable
  public CardErrorTipsFragment getFragment() {
    return mFragment;
  }

  public abstract void setTips(@Nullable String tips);

  @Nullable
  public String getTips() {
    return mTips;
  }

  public abstract void setErrorType(@Nullable Integer errorType);

  @Nullable
  public Integer getErrorType() {
    return mErrorType;
  }

  @NonNull
  public static TransitFragmentCardErrorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardErrorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true. The component argument selects the binding
    // component for this instance.
    return ViewDataBinding.<TransitFragmentCardErrorTipsBinding>inflateInternal(inflater, R.layout.transit_fragment_card_error_tips, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentCardErrorTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardErrorTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<TransitFragmentCardErrorTipsBinding>inflateInternal(inflater, R.layout.transit_fragment_card_error_tips, null, false, component);
  }

  @NonNull
  public static TransitFragmentCardErrorTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardErrorTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from transit_fragment_card_error_tips.
    return (TransitFragmentCardErrorTipsBinding)bind(component, view, R.layout.transit_fragment_card_error_tips);
  }
}
