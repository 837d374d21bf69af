/*
 * Declares the binding for the card info layout: the layout's text views are held as final fields
 * alongside five bindable values. A subclass implements the setters and writes those values into
 * the views. The static inflate and bind methods create or attach a binding for
 * transit_fragment_card_info, and the overloads without a component argument use DataBindingUtil's
 * default component. Each getter returns whatever the last setter stored, which may be null.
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

import com.elterix.transit.model.CardConfigInfo;
import com.elterix.transit.model.CardDetailsInfo;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.CardInfoFragment;

public abstract class TransitFragmentCardInfoBinding extends ViewDataBinding {
  /**
   * View fields are assigned once in the constructor and never replaced, so callers may keep
   * references for the life of the binding.
   */
  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardNumberHint;

  @NonNull
  public final TextView tvCardSubType;

  @NonNull
  public final TextView tvCardSubTypeHint;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvIssuer;

  @NonNull
  public final TextView tvPreferential;

  @NonNull
  public final TextView tvPreferentialHint;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRangeHint;

  @NonNull
  public final TextView tvScenet;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Protected so that subclass setters can store into these fields; the getters below only read
   * them back.
   */
  @Bindable
  protected CardDetailsInfo mCardDetailsInfo;

  @Bindable
  protected CardInfoFragment mFragment;

  @Bindable
  protected String mCardValidityPeriod;

  @Bindable
  protected Card mCardInfo;

  @Bindable
  protected CardConfigInfo mCardConfigInfo;

  /**
   * The view parameters are in name order, and a subclass must pass its views in exactly this
   * order or each field would hold the wrong view.
   */
  protected TransitFragmentCardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCardNumber, TextView tvCardNumberHint, TextView tvCardSubType,
      TextView tvCardSubTypeHint, TextView tvCopy, TextView tvEndDate, TextView tvIssuer,
      TextView tvPreferential, TextView tvPreferentialHint, TextView tvRange, TextView tvRangeHint,
      TextView tvScenet, TextView tvStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCardNumber = tvCardNumber;
    this.tvCardNumberHint = tvCardNumberHint;
    this.tvCardSubType = tvCardSubType;
    this.tvCardSubTypeHint = tvCardSubTypeHint;
    this.tvCopy = tvCopy;
    this.tvEndDate = tvEndDate;
    this.tvIssuer = tvIssuer;
    this.tvPreferential = tvPreferential;
    this.tvPreferentialHint = tvPreferentialHint;
    this.tvRange = tvRange;
    this.tvRangeHint = tvRangeHint;
    this.tvScenet = tvScenet;
    this.tvStartDate = tvStartDate;
  }

  /**
   * Abstract: the subclass marks a dirty bit and requests a rebind, so views change on the next
   * binding pass rather than at once.
   */
  public abstract void setCardDetailsInfo(@Nullable CardDetailsInfo cardDetailsInfo);

  public CardDetailsInfo getCardDetailsInfo() {
    return mCardDetailsInfo;
  }

  public abstract void setFragment(@Nullable CardInfoFragment fragment);

  public CardInfoFragment getFragment() {
    return mFragment;
  }

  public abstract void setCardValidityPeriod(@Nullable String cardValidityPeriod);

  public String getCardValidityPeriod() {
    return mCardValidityPeriod;
  }

  public abstract void setCardInfo(@Nullable Card cardInfo);

  public Card getCardInfo() {
    return mCardInfo;
  }

  public abstract void setCardConfigInfo(@Nullable CardConfigInfo cardConfigInfo);

  public CardConfigInfo getCardConfigInfo() {
    return mCardConfigInfo;
  }

  @NonNull
  public static TransitFragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the card info layout and returns its binding as this type.
    return ViewDataBinding.<TransitFragmentCardInfoBinding>inflateInternal(inflater, R.layout.transit_fragment_card_info, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentCardInfoBinding>inflateInternal(inflater, R.layout.transit_fragment_card_info, null, false, component);
  }

  @NonNull
  public static TransitFragmentCardInfoBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of a transit_fragment_card_info layout.
    return (TransitFragmentCardInfoBinding)bind(component, view, R.layout.transit_fragment_card_info);
  }
}
