/*
 * Gives typed access to the transit_include_input_number layout: a container, digit keys 0 to 9, a
 * decimal key, two icons and a confirm button. It also holds four bindable variables: an Integer
 * flag, a Boolean showDecimal, a RechargeFragment and a NoCardFragment. The setters are abstract
 * and left to a subclass, while the getters read the protected fields directly. Each getter
 * therefore returns null until that subclass stores a value. The static inflate and bind overloads
 * follow one pattern. Those without a component pass DataBindingUtil's default component to the
 * deprecated ones, which give this layout id to ViewDataBinding.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.issue.NoCardFragment;
import com.elterix.transit.ui.card.recharge.RechargeFragment;
import com.elterix.transit.ui.widget.BorderTextView;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitIncludeInputNumberBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInputNumber;

  @NonNull
  public final AppCompatImageView ivClean;

  @NonNull
  public final AppCompatImageView ivRetract;

  @NonNull
  public final RoundTextView tvConfirm;

  @NonNull
  public final BorderTextView tvDecimal;

  /**
   * Unlike keys 1 to 9, tvNum0 is typed as a plain TextView, not a BorderTextView, so
   * BorderTextView members cannot be reached through this field.
   */
  @NonNull
  public final TextView tvNum0;

  @NonNull
  public final BorderTextView tvNum1;

  @NonNull
  public final BorderTextView tvNum2;

  @NonNull
  public final BorderTextView tvNum3;

  @NonNull
  public final BorderTextView tvNum4;

  @NonNull
  public final BorderTextView tvNum5;

  @NonNull
  public final BorderTextView tvNum6;

  @NonNull
  public final BorderTextView tvNum7;

  @NonNull
  public final BorderTextView tvNum8;

  @NonNull
  public final BorderTextView tvNum9;

  /**
   * It is protected so the subclass's setFlag can write it; getFlag returns it unchanged,
   * including null.
   */
  @Bindable
  protected Integer mFlag;

  /**
   * As a boxed Boolean this can be null as well as true or false, so callers of getShowDecimal
   * must check for null before unboxing.
   */
  @Bindable
  protected Boolean mShowDecimal;

  /**
   * The binding holds this fragment by strong reference until the subclass replaces it or sets it
   * to null.
   */
  @Bindable
  protected RechargeFragment mFragmentRecharge;

  /**
   * This field is stored independently of mFragmentRecharge, and the code here does not require
   * either one to be set.
   */
  @Bindable
  protected NoCardFragment mFragmentNoCard;

  protected TransitIncludeInputNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clInputNumber, AppCompatImageView ivClean,
      AppCompatImageView ivRetract, RoundTextView tvConfirm, BorderTextView tvDecimal,
      TextView tvNum0, BorderTextView tvNum1, BorderTextView tvNum2, BorderTextView tvNum3,
      BorderTextView tvNum4, BorderTextView tvNum5, BorderTextView tvNum6, BorderTextView tvNum7,
      BorderTextView tvNum8, BorderTextView tvNum9) {
    // The view arguments are copied one to one into the public final fields, so each field names
    // the view passed in the matching parameter position.
    super(_bindingComponent, _root, _localFieldCount);
    this.clInputNumber = clInputNumber;
    this.ivClean = ivClean;
    this.ivRetract = ivRetract;
    this.tvConfirm = tvConfirm;
    this.tvDecimal = tvDecimal;
    this.tvNum0 = tvNum0;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
    this.tvNum8 = tvNum8;
    this.tvNum9 = tvNum9;
  }

  /**
   * getFlag reflects only what the subclass implementation stores in mFlag.
   */
  public abstract void setFlag(@Nullable Integer flag);

  @Nullable
  public Integer getFlag() {
    return mFlag;
  }

  public abstract void setShowDecimal(@Nullable Boolean showDecimal);

  @Nullable
  public Boolean getShowDecimal() {
    return mShowDecimal;
  }

  public abstract void setFragmentRecharge(@Nullable RechargeFragment fragmentRecharge);

  @Nullable
  public RechargeFragment getFragmentRecharge() {
    return mFragmentRecharge;
  }

  public abstract void setFragmentNoCard(@Nullable NoCardFragment fragmentNoCard);

  @Nullable
  public NoCardFragment getFragmentNoCard() {
    return mFragmentNoCard;
  }

  @NonNull
  public static TransitIncludeInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitIncludeInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout through inflateInternal; when attachToRoot is true, the inflated view
    // is added to root as with LayoutInflater.
    return ViewDataBinding.<TransitIncludeInputNumberBinding>inflateInternal(inflater, R.layout.transit_include_input_number, root, attachToRoot, component);
  }

  @NonNull
  public static TransitIncludeInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitIncludeInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null, no parent layout params are applied, and the caller must attach the
    // returned root view itself.
    return ViewDataBinding.<TransitIncludeInputNumberBinding>inflateInternal(inflater, R.layout.transit_include_input_number, null, false, component);
  }

  @NonNull
  public static TransitIncludeInputNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitIncludeInputNumberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from transit_include_input_number, since that layout id
    // selects the binding class.
    return (TransitIncludeInputNumberBinding)bind(component, view, R.layout.transit_include_input_number);
  }
}
