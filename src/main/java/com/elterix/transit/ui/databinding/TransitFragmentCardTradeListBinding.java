/*
 * Declares the typed handle for the card trade list layout. It exposes the included title and
 * service-error retry bindings, the empty-state layout, the RecyclerView, and a fragment variable
 * whose setter the concrete subclass supplies. Every static inflate and bind method ends in
 * ViewDataBinding with R.layout.transit_fragment_card_trade_list, using either the default
 * DataBindingUtil component or the one passed in.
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

public abstract class TransitFragmentCardTradeListBinding extends ViewDataBinding {
  @NonNull
  public final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final android.widget.LinearLayout layoutEmpty;

  @NonNull
  public final com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding layoutServiceError;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Null until setFragment runs; the subclass setter writes it, and getFragment returns it as
   * stored.
   */
  @Bindable
  protected com.elterix.transit.ui.card.trade.CardTradeListFragment mFragment;

  /**
   * The subclass passes the views in exactly this order, each taken from its mapped slot.
   */
  protected TransitFragmentCardTradeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle,
      android.widget.LinearLayout layoutEmpty,
      com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding layoutServiceError,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.layoutEmpty = layoutEmpty;
    this.layoutServiceError = layoutServiceError;
    this.recyclerView = recyclerView;
  }

  public abstract void setFragment(@Nullable com.elterix.transit.ui.card.trade.CardTradeListFragment fragment);

  @Nullable
  public com.elterix.transit.ui.card.trade.CardTradeListFragment getFragment() {
    return mFragment;
  }

  /**
   * The parent root supplies layout parameters, and attachToRoot decides whether the new view is
   * added to it.
   */
  @NonNull
  public static TransitFragmentCardTradeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardTradeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentCardTradeListBinding>inflateInternal(inflater, R.layout.transit_fragment_card_trade_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the new root view gets no parent layout
   * parameters.
   */
  @NonNull
  public static TransitFragmentCardTradeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardTradeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentCardTradeListBinding>inflateInternal(inflater, R.layout.transit_fragment_card_trade_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static TransitFragmentCardTradeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentCardTradeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from transit_fragment_card_trade_list.
    return (TransitFragmentCardTradeListBinding)bind(component, view, R.layout.transit_fragment_card_trade_list);
  }
}
