/*
 * Defines the abstract binding for the feedback list layout, which exposes the included toolbar
 * binding, the RecyclerView and the SwipeRefreshLayout as public final fields. The static inflate
 * and bind factories all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.transit_fragment_feedback_list. The overloads that take no component fill in
 * DataBindingUtil's default component.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elterix.transit.ui.R;

public abstract class TransitFragmentFeedbackListBinding extends ViewDataBinding {
  @NonNull
  public final TransitLayoutTransitToolbarBinding includeActionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A subclass passes the views in this exact order after mapping the inflated layout, and
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected TransitFragmentFeedbackListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TransitLayoutTransitToolbarBinding includeActionBar,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeActionBar = includeActionBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Delegates to the component overload using the default component, so both paths inflate the
   * same layout.
   */
  @NonNull
  public static TransitFragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root;
    // when it is false, root only supplies layout parameters.
    return ViewDataBinding.<TransitFragmentFeedbackListBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback_list, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<TransitFragmentFeedbackListBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback_list, null, false, component);
  }

  public static TransitFragmentFeedbackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentFeedbackListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the feedback list layout; a view from another
    // layout does not yield this type.
    return (TransitFragmentFeedbackListBinding)bind(component, view, R.layout.transit_fragment_feedback_list);
  }
}
