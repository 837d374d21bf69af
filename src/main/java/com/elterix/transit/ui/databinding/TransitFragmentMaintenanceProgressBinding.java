/*
 * Holds the typed handles for the maintenance progress screen: the included toolbar binding, a
 * list, a pull-to-refresh container and a tips text view. There is no bindable variable. Every
 * inflate and bind variant resolves to a library call keyed on
 * R.layout.transit_fragment_maintenance_progress, which builds the concrete subclass.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elterix.transit.ui.R;

public abstract class TransitFragmentMaintenanceProgressBinding extends ViewDataBinding {
  /**
   * This is the child binding for the included toolbar. Its title is assigned through this object.
   */
  @NonNull
  public final TransitLayoutTransitToolbarBinding includeActionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Neither this class nor its subclass sets this view's text through an expression.
   */
  @NonNull
  public final TextView textViewTips;

  /**
   * Stores views that the subclass has already located. _localFieldCount is 1 in the subclass, for
   * the toolbar binding.
   */
  protected TransitFragmentMaintenanceProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TransitLayoutTransitToolbarBinding includeActionBar,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textViewTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeActionBar = includeActionBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewTips = textViewTips;
  }

  @NonNull
  public static TransitFragmentMaintenanceProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root and attachToRoot act as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMaintenanceProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentMaintenanceProgressBinding>inflateInternal(inflater, R.layout.transit_fragment_maintenance_progress, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentMaintenanceProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMaintenanceProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentMaintenanceProgressBinding>inflateInternal(inflater, R.layout.transit_fragment_maintenance_progress, null, false, component);
  }

  /**
   * The view must be the root of transit_fragment_maintenance_progress.
   */
  public static TransitFragmentMaintenanceProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentMaintenanceProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a general ViewDataBinding, so it is cast back to this type.
    return (TransitFragmentMaintenanceProgressBinding)bind(component, view, R.layout.transit_fragment_maintenance_progress);
  }
}
