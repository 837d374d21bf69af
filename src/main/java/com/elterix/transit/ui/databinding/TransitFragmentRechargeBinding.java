/*
 * Declares the typed view fields and bindable variables of the recharge screen layout, plus static
 * helpers that inflate the layout or bind an existing view. The constructor stores each view or
 * included binding in a final field. The four variables get abstract setters for a subclass to
 * implement, and getters that return the stored value. Each inflate and bind overload ends in the
 * library call with this layout's resource id.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.CardViewModel;
import com.elterix.transit.ui.card.recharge.RechargeFragment;
import com.elterix.transit.ui.order.OrderViewModel;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitFragmentRechargeBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included number input layout; the next field is a second, separate
   * instance of the same included layout.
   */
  @NonNull
  public final TransitIncludeInputNumberBinding includeInputNumber;

  @NonNull
  public final TransitIncludeInputNumberBinding includeInputNumberOccupy;

  @NonNull
  public final TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCodeName;

  @NonNull
  public final RoundTextView tvRecharge;

  @Bindable
  protected CardViewModel mCardViewModel;

  @Bindable
  protected OrderViewModel mOrderViewModel;

  @Bindable
  protected RechargeFragment mFragment;

  /**
   * Boxed, so it is null until set, and any caller that unboxes it must handle null.
   */
  @Bindable
  protected Boolean mShowDecimal;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected TransitFragmentRechargeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TransitIncludeInputNumberBinding includeInputNumber,
      TransitIncludeInputNumberBinding includeInputNumberOccupy,
      TransitIncludeTitleBinding includeTitle, AppCompatImageView ivCard, RecyclerView recyclerView,
      TextView tvBalance, TextView tvCodeName, RoundTextView tvRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeInputNumber = includeInputNumber;
    this.includeInputNumberOccupy = includeInputNumberOccupy;
    this.includeTitle = includeTitle;
    this.ivCard = ivCard;
    this.recyclerView = recyclerView;
    this.tvBalance = tvBalance;
    this.tvCodeName = tvCodeName;
    this.tvRecharge = tvRecharge;
  }

  public abstract void setCardViewModel(CardViewModel cardViewModel);

  public CardViewModel getCardViewModel() {
    return mCardViewModel;
  }

  public abstract void setOrderViewModel(OrderViewModel orderViewModel);

  public OrderViewModel getOrderViewModel() {
    return mOrderViewModel;
  }

  public abstract void setFragment(RechargeFragment fragment);

  public RechargeFragment getFragment() {
    return mFragment;
  }

  /**
   * Abstract, so the implementing binding can store the value and schedule a rebind in one call.
   */
  public abstract void setShowDecimal(Boolean showDecimal);

  public Boolean getShowDecimal() {
    return mShowDecimal;
  }

  @NonNull
  public static TransitFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the inflated view is
    // returned unattached.
    return (TransitFragmentRechargeBinding)inflateInternal(inflater, R.layout.transit_fragment_recharge, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from one.
    return (TransitFragmentRechargeBinding)inflateInternal(inflater, R.layout.transit_fragment_recharge, null, false, component);
  }

  public static TransitFragmentRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from transit_fragment_recharge instead of
    // inflating a new one.
    return (TransitFragmentRechargeBinding)bind(component, view, R.layout.transit_fragment_recharge);
  }
}
