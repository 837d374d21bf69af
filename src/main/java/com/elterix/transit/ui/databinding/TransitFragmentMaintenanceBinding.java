/*
 * Declares the binding type for the maintenance form. It exposes two buttons, three EditTexts, an
 * included toolbar binding and two LinearLayout containers as final fields, and holds one bindable
 * variable, the maintenance view model, whose setter the subclass supplies. The subclass uses that
 * view model in both directions, sending edits into it and filling the fields from it. The static
 * inflate and bind overloads all target transit_fragment_maintenance and fall back to the default
 * binding component when none is given.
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

public abstract class TransitFragmentMaintenanceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnGetValidateCode;

  @NonNull
  public final android.widget.Button btnRefundProgress;

  /**
   * The subclass sends this field's text to the view model on every edit and refills it from the
   * view model on rebind.
   */
  @NonNull
  public final android.widget.EditText editMobile;

  /**
   * Kept in sync with the view model's repair number in both directions by the subclass.
   */
  @NonNull
  public final android.widget.EditText editRepairNumber;

  /**
   * Kept in sync with the view model's validate code in both directions by the subclass.
   */
  @NonNull
  public final android.widget.EditText editValidateCode;

  @NonNull
  public final com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding includeActionBar;

  @NonNull
  public final android.widget.LinearLayout layoutMaintenanceRecords;

  @NonNull
  public final android.widget.LinearLayout layoutValidateCode;

  /**
   * Null is allowed: the subclass then drops edits and skips refilling the fields.
   */
  @Bindable
  protected com.elterix.transit.ui.feedback.MaintenanceViewModel mMaintenanceViewModel;

  /**
   * Parameters follow field name order; the subclass maps each one from its own slot.
   */
  protected TransitFragmentMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnGetValidateCode,
      android.widget.Button btnRefundProgress,
      android.widget.EditText editMobile,
      android.widget.EditText editRepairNumber,
      android.widget.EditText editValidateCode,
      com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding includeActionBar,
      android.widget.LinearLayout layoutMaintenanceRecords,
      android.widget.LinearLayout layoutValidateCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetValidateCode = btnGetValidateCode;
    this.btnRefundProgress = btnRefundProgress;
    this.editMobile = editMobile;
    this.editRepairNumber = editRepairNumber;
    this.editValidateCode = editValidateCode;
    this.includeActionBar = includeActionBar;
    this.layoutMaintenanceRecords = layoutMaintenanceRecords;
    this.layoutValidateCode = layoutValidateCode;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind that refills the three
   * fields.
   */
  public abstract void setMaintenanceViewModel(@Nullable com.elterix.transit.ui.feedback.MaintenanceViewModel maintenanceViewModel);

  @Nullable
  public com.elterix.transit.ui.feedback.MaintenanceViewModel getMaintenanceViewModel() {
    return mMaintenanceViewModel;
  }

  @NonNull
  public static TransitFragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is true, the inflated views are added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id here is the only link between this binding type and its XML.
    return ViewDataBinding.<TransitFragmentMaintenanceBinding>inflateInternal(inflater, R.layout.transit_fragment_maintenance, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the returned root view detached.
    return ViewDataBinding.<TransitFragmentMaintenanceBinding>inflateInternal(inflater, R.layout.transit_fragment_maintenance, null, false, component);
  }

  public static TransitFragmentMaintenanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from transit_fragment_maintenance.
    return (TransitFragmentMaintenanceBinding)bind(component, view, R.layout.transit_fragment_maintenance);
  }
}
