/*
 * Declares the data-binding contract for the card screen layout. It exposes public references to
 * the layout's views, including the nested title binding, and three bindable variables: title,
 * fragment and cardViewModel. Their getters are here and their setters are abstract, so a subclass
 * supplies them. Every static inflate and bind overload goes through ViewDataBinding with
 * transit_fragment_card, using the default binding component unless one is passed. The overloads
 * differ only in whether a parent view is supplied and attached.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.CardFragment;
import com.elterix.transit.ui.card.CardViewModel;
import com.elterix.transit.ui.widget.banner.BannerView;
import com.elterix.transit.ui.widget.page.PageSwipeRefreshLayout;
import com.elterix.transit.ui.widget.page.PagerIndicatorView;
import com.elterix.transit.ui.widget.roundview.RoundLinearLayout;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitFragmentCardBinding extends ViewDataBinding {
  @NonNull
  public final BannerView bannerView;

  /**
   * A binding for the included title layout rather than a plain view. Its own variables are set
   * from this binding.
   */
  @NonNull
  public final TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatImageView ivCardSubIcon;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final RoundLinearLayout layoutCardError;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final LinearLayout layoutFunction;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutNotify;

  @NonNull
  public final LinearLayout layoutSpecialCardInfo;

  @NonNull
  public final PagerIndicatorView pagerIndicatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceHint;

  @NonNull
  public final TextView tvCardSubType;

  @NonNull
  public final TextView tvCardValidity;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final RoundTextView tvRecharge;

  /**
   * Backing fields for the bindable variables. The getters read them, the subclass setters write
   * them, and any of them may be null.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected CardFragment mFragment;

  @Bindable
  protected CardViewModel mCardViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments arrive already resolved from the inflated hierarchy and are stored as they are.
   */
  protected TransitFragmentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView bannerView, TransitIncludeTitleBinding includeTitle, AppCompatImageView ivCard,
      AppCompatImageView ivCardSubIcon, AppCompatImageView ivLoading,
      RoundLinearLayout layoutCardError, LinearLayout layoutError, LinearLayout layoutFunction,
      LinearLayout layoutLoading, LinearLayout layoutNotify, LinearLayout layoutSpecialCardInfo,
      PagerIndicatorView pagerIndicatorView, RecyclerView recyclerView,
      PageSwipeRefreshLayout swipeRefreshLayout, TextView tvBalance, TextView tvBalanceHint,
      TextView tvCardSubType, TextView tvCardValidity, TextView tvError, TextView tvNotify,
      RoundTextView tvRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.includeTitle = includeTitle;
    this.ivCard = ivCard;
    this.ivCardSubIcon = ivCardSubIcon;
    this.ivLoading = ivLoading;
    this.layoutCardError = layoutCardError;
    this.layoutError = layoutError;
    this.layoutFunction = layoutFunction;
    this.layoutLoading = layoutLoading;
    this.layoutNotify = layoutNotify;
    this.layoutSpecialCardInfo = layoutSpecialCardInfo;
    this.pagerIndicatorView = pagerIndicatorView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBalance = tvBalance;
    this.tvBalanceHint = tvBalanceHint;
    this.tvCardSubType = tvCardSubType;
    this.tvCardValidity = tvCardValidity;
    this.tvError = tvError;
    this.tvNotify = tvNotify;
    this.tvRecharge = tvRecharge;
  }

  /**
   * Abstract so the subclass can record a dirty flag and schedule a rebind as well as storing the
   * value.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setFragment(@Nullable CardFragment fragment);

  @Nullable
  public CardFragment getFragment() {
    return mFragment;
  }

  public abstract void setCardViewModel(@Nullable CardViewModel cardViewModel);

  @Nullable
  public CardViewModel getCardViewModel() {
    return mCardViewModel;
  }

  /**
   * Passes DataBindingUtil's default component. The four-argument form takes an explicit one.
   */
  @NonNull
  public static TransitFragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates transit_fragment_card and returns its binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<TransitFragmentCardBinding>inflateInternal(inflater, R.layout.transit_fragment_card, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and no parent layout params are applied
    // to its root.
    return ViewDataBinding.<TransitFragmentCardBinding>inflateInternal(inflater, R.layout.transit_fragment_card, null, false, component);
  }

  @NonNull
  public static TransitFragmentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view that is already inflated. The cast assumes the view
    // came from transit_fragment_card.
    return (TransitFragmentCardBinding)bind(component, view, R.layout.transit_fragment_card);
  }
}
