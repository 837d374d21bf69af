/*
 * Declares the binding type for the refund-application result screen: a confirm button, an
 * included toolbar binding and two labels, all exposed as final fields, with no bindable
 * variables. The static inflate and bind overloads all target
 * transit_fragment_maintenance_apply_refund_result, and the shorter ones fill in the default
 * binding component.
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

public abstract class TransitFragmentMaintenanceApplyRefundResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnConfirm;

  /**
   * A binding of its own, not a view, so its state is refreshed through this binding's passes.
   */
  @NonNull
  public final com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding includeActionBar;

  @NonNull
  public final android.widget.TextView resultLabel;

  @NonNull
  public final android.widget.TextView tipLabel;

  /**
   * Parameters follow field name order; the subclass supplies each one from its slot in the mapped
   * array.
   */
  protected TransitFragmentMaintenanceApplyRefundResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnConfirm,
      com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding includeActionBar,
      android.widget.TextView resultLabel,
      android.widget.TextView tipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.includeActionBar = includeActionBar;
    this.resultLabel = resultLabel;
    this.tipLabel = tipLabel;
  }

  @NonNull
  public static TransitFragmentMaintenanceApplyRefundResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is true, the inflated views are added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMaintenanceApplyRefundResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id here is the only link between this type and its XML.
    return ViewDataBinding.<TransitFragmentMaintenanceApplyRefundResultBinding>inflateInternal(inflater, R.layout.transit_fragment_maintenance_apply_refund_result, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentMaintenanceApplyRefundResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMaintenanceApplyRefundResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root view detached.
    return ViewDataBinding.<TransitFragmentMaintenanceApplyRefundResultBinding>inflateInternal(inflater, R.layout.transit_fragment_maintenance_apply_refund_result, null, false, component);
  }

  public static TransitFragmentMaintenanceApplyRefundResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentMaintenanceApplyRefundResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from this screen's layout.
    return (TransitFragmentMaintenanceApplyRefundResultBinding)bind(component, view, R.layout.transit_fragment_maintenance_apply_refund_result);
  }
}
