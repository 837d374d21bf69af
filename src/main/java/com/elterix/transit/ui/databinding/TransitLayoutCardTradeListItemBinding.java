/*
 * Declares the type, time and amount views of a card trade-list row, together with the bindable
 * trade record that fills them. A subclass provides setTradeRecord and writes the record's
 * preformatted texts into the views. The static inflate and bind helpers create or attach the row
 * layout, using the default DataBindingUtil component unless one is passed.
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

public abstract class TransitLayoutCardTradeListItemBinding extends ViewDataBinding {
  /**
   * Found once when the layout is mapped and never reassigned.
   */
  @NonNull
  public final android.widget.TextView tvTradeAmount;

  @NonNull
  public final android.widget.TextView tvTradeTime;

  @NonNull
  public final android.widget.TextView tvTradeType;

  /**
   * Record shown by this row, read during the binding pass; it may be null.
   */
  @Bindable
  protected com.elterix.transit.oem.card.TradeRecord mTradeRecord;

  /**
   * Views arrive in the order amount, time, type, which the subclass must match when it passes its
   * slots.
   */
  protected TransitLayoutCardTradeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTradeAmount,
      android.widget.TextView tvTradeTime,
      android.widget.TextView tvTradeType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTradeAmount = tvTradeAmount;
    this.tvTradeTime = tvTradeTime;
    this.tvTradeType = tvTradeType;
  }

  /**
   * Implementations store the record and schedule a rebind; the views change only on the next
   * pass.
   */
  public abstract void setTradeRecord(@Nullable com.elterix.transit.oem.card.TradeRecord tradeRecord);

  @Nullable
  public com.elterix.transit.oem.card.TradeRecord getTradeRecord() {
    return mTradeRecord;
  }

  @NonNull
  public static TransitLayoutCardTradeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutCardTradeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; root supplies layout params and becomes the parent only if
    // attachToRoot is true.
    return ViewDataBinding.<TransitLayoutCardTradeListItemBinding>inflateInternal(inflater, R.layout.transit_layout_card_trade_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutCardTradeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutCardTradeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and does not attach the result.
    return ViewDataBinding.<TransitLayoutCardTradeListItemBinding>inflateInternal(inflater, R.layout.transit_layout_card_trade_list_item, null, false, component);
  }

  public static TransitLayoutCardTradeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutCardTradeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, or the cast to this binding type fails.
    return (TransitLayoutCardTradeListItemBinding)bind(component, view, R.layout.transit_layout_card_trade_list_item);
  }
}
