/*
 * Base type for the order-list screen's binding. It holds view references for the layout,
 * including an included title binding, plus two bindable variables: the list fragment and a title
 * string. Concrete subclasses supply the setters. The static inflate and bind methods create or
 * attach an instance for R.layout.transit_fragment_order_list, and each overload without a
 * component argument passes DataBindingUtil's default component.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.order.OrderListFragment;

public abstract class TransitFragmentOrderListBinding extends ViewDataBinding {
  @NonNull
  public final TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds whatever a subclass's setFragment stores; it is null until then, and getFragment returns
   * it as is.
   */
  @Bindable
  protected OrderListFragment mFragment;

  /**
   * Same rule for the title, read back through getTitle.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the view
   * arguments are stored exactly as passed.
   */
  protected TransitFragmentOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TransitIncludeTitleBinding includeTitle,
      LinearLayout layoutEmpty, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, TextView tvEmpty, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvTips = tvTips;
  }

  public abstract void setFragment(@Nullable OrderListFragment fragment);

  @Nullable
  public OrderListFragment getFragment() {
    return mFragment;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * With attachToRoot true the inflated view is added to root; root may be null.
   */
  @NonNull
  public static TransitFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.transit_fragment_order_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static TransitFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed to this
    // class.
    return ViewDataBinding.<TransitFragmentOrderListBinding>inflateInternal(inflater, R.layout.transit_fragment_order_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static TransitFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.transit_fragment_order_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static TransitFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentOrderListBinding>inflateInternal(inflater, R.layout.transit_fragment_order_list, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout.
   */
  @NonNull
  public static TransitFragmentOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static TransitFragmentOrderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the view and casts it to this type.
    return (TransitFragmentOrderListBinding)bind(component, view, R.layout.transit_fragment_order_list);
  }
}
