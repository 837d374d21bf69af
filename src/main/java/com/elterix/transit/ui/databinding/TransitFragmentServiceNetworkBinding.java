/*
 * An abstract binding for the service network layout. It exposes the title include, an empty-state
 * layout, the error-retry include and two RecyclerViews, and it holds the bindable
 * ServiceNetworkFragment variable. The concrete subclass fills these fields through the protected
 * constructor and implements setFragment. The static inflate and bind methods all resolve to
 * transit_fragment_service_network. The overloads without a component use the default
 * DataBindingComponent.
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

public abstract class TransitFragmentServiceNetworkBinding extends ViewDataBinding {
  /**
   * The title include's own binding, not a plain view.
   */
  @NonNull
  public final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final android.widget.LinearLayout layoutEmpty;

  @NonNull
  public final com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding layoutServiceError;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewTitle;

  /**
   * Written by the subclass's setFragment. getFragment returns the last value stored.
   */
  @Bindable
  protected com.elterix.transit.ui.card.service.ServiceNetworkFragment mFragment;

  /**
   * Takes the views the subclass already mapped. _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected TransitFragmentServiceNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle,
      android.widget.LinearLayout layoutEmpty,
      com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding layoutServiceError,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.recyclerview.widget.RecyclerView recyclerViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.layoutEmpty = layoutEmpty;
    this.layoutServiceError = layoutServiceError;
    this.recyclerView = recyclerView;
    this.recyclerViewTitle = recyclerViewTitle;
  }

  public abstract void setFragment(@Nullable com.elterix.transit.ui.card.service.ServiceNetworkFragment fragment);

  @Nullable
  public com.elterix.transit.ui.card.service.ServiceNetworkFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static TransitFragmentServiceNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the app's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentServiceNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<TransitFragmentServiceNetworkBinding>inflateInternal(inflater, R.layout.transit_fragment_service_network, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentServiceNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentServiceNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentServiceNetworkBinding>inflateInternal(inflater, R.layout.transit_fragment_service_network, null, false, component);
  }

  /**
   * The view must be the root of an inflated transit_fragment_service_network layout.
   */
  public static TransitFragmentServiceNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentServiceNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    return (TransitFragmentServiceNetworkBinding)bind(component, view, R.layout.transit_fragment_service_network);
  }
}
