/*
 * Typed holder for one order list row: five public view fields and a bindable Order that the
 * concrete subclass turns into the date and title texts. The static inflate and bind methods pass
 * R.layout.transit_layout_order_list_item to ViewDataBinding. ViewDataBinding returns the concrete
 * binding, whose constructor fills these fields.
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

import com.elterix.transit.model.Order;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitLayoutOrderListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderDescribe;

  @NonNull
  public final TextView tvOrderTitle;

  /**
   * RoundTextView comes from the app's widget package; the field type must match the view class in
   * the layout or the subclass cast fails.
   */
  @NonNull
  public final RoundTextView tvRetry;

  /**
   * Last Order given to setOrder, or null if none has been set.
   */
  @Bindable
  protected Order mOrder;

  /**
   * Assigns the views in parameter order, so subclasses must pass them in exactly this order.
   */
  protected TransitLayoutOrderListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvOrderAmount, TextView tvOrderDate, TextView tvOrderDescribe,
      TextView tvOrderTitle, RoundTextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderDescribe = tvOrderDescribe;
    this.tvOrderTitle = tvOrderTitle;
    this.tvRetry = tvRetry;
  }

  /**
   * The subclass stores the order, marks bit 0 dirty and schedules a rebind; null is accepted and
   * clears the date and title.
   */
  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  @NonNull
  public static TransitLayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitLayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitLayoutOrderListItemBinding>inflateInternal(inflater, R.layout.transit_layout_order_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitLayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the row comes back detached, and the caller adds it
    // to a parent.
    return ViewDataBinding.<TransitLayoutOrderListItemBinding>inflateInternal(inflater, R.layout.transit_layout_order_list_item, null, false, component);
  }

  public static TransitLayoutOrderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutOrderListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found on, or created for, a view that is already inflated.
    return (TransitLayoutOrderListItemBinding)bind(component, view, R.layout.transit_layout_order_list_item);
  }
}
