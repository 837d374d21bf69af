/*
 * Declares the typed handle for the delete-card screen layout. It holds five views by id and three
 * bindable inputs: a Boolean switch, the owning DeleteCardFragment and a CardViewModel. It also
 * offers static inflate and bind entry points. The inputs are written only through the abstract
 * setters, whose subclass marks what changed and schedules a rebind; the getters just return the
 * stored fields. Every inflate and bind overload ends in the library's inflateInternal or bind
 * with the same layout resource, passing the default binding component when the caller gives none.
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

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.CardViewModel;
import com.elterix.transit.ui.card.refund.DeleteCardFragment;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitFragmentDeleteCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final RoundTextView tvDeleteCard;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserName;

  /**
   * Kept as a boxed Boolean so it may be null; the subclass unboxes a null value to false.
   */
  @Bindable
  protected Boolean mShowEmpower;

  @Bindable
  protected DeleteCardFragment mFragment;

  @Bindable
  protected CardViewModel mCardViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The
   * view arguments are taken from the view array the subclass builds from the layout.
   */
  protected TransitFragmentDeleteCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCard, TextView tvBalance,
      RoundTextView tvDeleteCard, TextView tvTips, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCard = ivCard;
    this.tvBalance = tvBalance;
    this.tvDeleteCard = tvDeleteCard;
    this.tvTips = tvTips;
    this.tvUserName = tvUserName;
  }

  /**
   * Abstract so the subclass can flag a dirty bit and request a rebind as well as storing the
   * value.
   */
  public abstract void setShowEmpower(@Nullable Boolean showEmpower);

  @Nullable
  public Boolean getShowEmpower() {
    return mShowEmpower;
  }

  public abstract void setFragment(@Nullable DeleteCardFragment fragment);

  @Nullable
  public DeleteCardFragment getFragment() {
    return mFragment;
  }

  public abstract void setCardViewModel(@Nullable CardViewModel cardViewModel);

  @Nullable
  public CardViewModel getCardViewModel() {
    return mCardViewModel;
  }

  @NonNull
  public static TransitFragmentDeleteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. With attachToRoot true and a
    // non-null root, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitFragmentDeleteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentDeleteCardBinding>inflateInternal(inflater, R.layout.transit_fragment_delete_card, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentDeleteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitFragmentDeleteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view detached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<TransitFragmentDeleteCardBinding>inflateInternal(inflater, R.layout.transit_fragment_delete_card, null, false, component);
  }

  public static TransitFragmentDeleteCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentDeleteCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout; the cast assumes the view came from
    // transit_fragment_delete_card.
    return (TransitFragmentDeleteCardBinding)bind(component, view, R.layout.transit_fragment_delete_card);
  }
}
