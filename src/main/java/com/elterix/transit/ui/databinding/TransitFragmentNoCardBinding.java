/*
 * Exposes the card-issue screen's views as final fields and holds four bindable variables (card
 * configuration, hosting fragment, a decimal display switch and a view model) whose values the
 * concrete subclass pushes into those views. Static inflate and bind methods build an instance
 * from the layout resource or attach one to a view already inflated from it. The subclass
 * constructor hands over each view once. Each getter returns whatever the matching abstract setter
 * last stored, so it reads null until that setter runs.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.model.CardConfigInfo;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.issue.NoCardFragment;
import com.elterix.transit.ui.card.issue.NoCardViewModel;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

/**
 * Abstract so that the setters, which must also schedule a rebind, live in the subclass; the view
 * fields below are fixed at construction and never reassigned.
 */
public abstract class TransitFragmentNoCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSubmit;

  /**
   * A binding for a nested included layout rather than a plain view; its own variables are set
   * through this object.
   */
  @NonNull
  public final TransitIncludeInputNumberBinding includeInputNumber;

  @NonNull
  public final TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TransitIncludeErrorServiceRetryBinding layoutServiceError;

  @NonNull
  public final LinearLayout llCost;

  @NonNull
  public final ConstraintLayout llDescribe;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRangeDescribe;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvRiding;

  @NonNull
  public final TextView tvRidingDescribe;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargePromotion;

  @NonNull
  public final RoundTextView tvSubmit;

  /**
   * Card configuration whose name, usage scope, discount and refund flag feed several text views;
   * a null value clears those texts.
   */
  @Bindable
  protected CardConfigInfo mInfo;

  @Bindable
  protected NoCardFragment mFragment;

  /**
   * Boxed so that null is possible; the value is handed on unchanged to the nested input-number
   * binding.
   */
  @Bindable
  protected Boolean mShowDecimal;

  @Bindable
  protected NoCardViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; every view argument
   * arrives already cast to its declared type by the caller.
   */
  protected TransitFragmentNoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSubmit, TransitIncludeInputNumberBinding includeInputNumber,
      TransitIncludeTitleBinding includeTitle, AppCompatImageView ivCard,
      AppCompatImageView ivCheck, TransitIncludeErrorServiceRetryBinding layoutServiceError,
      LinearLayout llCost, ConstraintLayout llDescribe, LinearLayout llRecharge,
      RecyclerView recyclerView, TextView tvAgreement, TextView tvCardTitle, TextView tvRange,
      TextView tvRangeDescribe, TextView tvRead, TextView tvRiding, TextView tvRidingDescribe,
      TextView tvServiceCharge, TextView tvServiceChargePromotion, RoundTextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSubmit = clSubmit;
    this.includeInputNumber = includeInputNumber;
    this.includeTitle = includeTitle;
    this.ivCard = ivCard;
    this.ivCheck = ivCheck;
    this.layoutServiceError = layoutServiceError;
    this.llCost = llCost;
    this.llDescribe = llDescribe;
    this.llRecharge = llRecharge;
    this.recyclerView = recyclerView;
    this.tvAgreement = tvAgreement;
    this.tvCardTitle = tvCardTitle;
    this.tvRange = tvRange;
    this.tvRangeDescribe = tvRangeDescribe;
    this.tvRead = tvRead;
    this.tvRiding = tvRiding;
    this.tvRidingDescribe = tvRidingDescribe;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargePromotion = tvServiceChargePromotion;
    this.tvSubmit = tvSubmit;
  }

  /**
   * The value reaches the views only when bindings next execute, not during this call.
   */
  public abstract void setInfo(@Nullable CardConfigInfo info);

  @Nullable
  public CardConfigInfo getInfo() {
    return mInfo;
  }

  public abstract void setFragment(@Nullable NoCardFragment fragment);

  @Nullable
  public NoCardFragment getFragment() {
    return mFragment;
  }

  public abstract void setShowDecimal(@Nullable Boolean showDecimal);

  @Nullable
  public Boolean getShowDecimal() {
    return mShowDecimal;
  }

  public abstract void setViewModel(@Nullable NoCardViewModel viewModel);

  @Nullable
  public NoCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added to root
   * immediately.
   */
  @NonNull
  public static TransitFragmentNoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentNoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and returns its binding cast to this type.
    return ViewDataBinding.<TransitFragmentNoCardBinding>inflateInternal(inflater, R.layout.transit_fragment_no_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against a
   * container and the caller must attach the view itself.
   */
  @NonNull
  public static TransitFragmentNoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentNoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentNoCardBinding>inflateInternal(inflater, R.layout.transit_fragment_no_card, null, false, component);
  }

  /**
   * For a view that already holds this layout's root; binding it reuses the existing views instead
   * of inflating new ones.
   */
  public static TransitFragmentNoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentNoCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (TransitFragmentNoCardBinding)bind(component, view, R.layout.transit_fragment_no_card);
  }
}
