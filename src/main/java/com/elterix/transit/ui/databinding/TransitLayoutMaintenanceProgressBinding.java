/*
 * Typed holder for the maintenance-progress layout: public final fields give direct access to its
 * buttons, group and text views, and one bindable TicketRepair variable feeds the views. Each
 * static inflate and bind method routes into ViewDataBinding with
 * R.layout.transit_layout_maintenance_progress. The library returns the concrete subclass, which
 * fills these fields through the protected constructor. Callers create the binding and then call
 * setTicketRepair, and the subclass pushes the repair's values into the text views.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ticket.TicketRepair;
import com.elterix.transit.ui.R;

public abstract class TransitLayoutMaintenanceProgressBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is annotated as never null, so callers
   * may use it straight after inflate or bind.
   */
  @NonNull
  public final Button btnApplyRefund;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnRefundDetail;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so one call
   * shows or hides them together.
   */
  @NonNull
  public final Group groupExpectedRefundAmount;

  @NonNull
  public final TextView textViewCardNo;

  @NonNull
  public final TextView textViewCardNoLabel;

  @NonNull
  public final TextView textViewExpectedRefundAmount;

  @NonNull
  public final TextView textViewExpectedRefundAmountLabel;

  @NonNull
  public final TextView textViewMaintenanceNo;

  @NonNull
  public final TextView textViewMaintenanceNoLabel;

  @NonNull
  public final TextView textViewProceedTime;

  @NonNull
  public final TextView textViewProceedTimeLabel;

  @NonNull
  public final TextView textViewRefundStatus;

  @NonNull
  public final TextView textViewRefundStatusLabel;

  @Bindable
  protected TicketRepair mTicketRepair;

  /**
   * Only subclasses call this, passing the views they located in the inflated tree in exactly this
   * parameter order; _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  protected TransitLayoutMaintenanceProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnApplyRefund, Button btnFeedback, Button btnRefundDetail,
      Group groupExpectedRefundAmount, TextView textViewCardNo, TextView textViewCardNoLabel,
      TextView textViewExpectedRefundAmount, TextView textViewExpectedRefundAmountLabel,
      TextView textViewMaintenanceNo, TextView textViewMaintenanceNoLabel,
      TextView textViewProceedTime, TextView textViewProceedTimeLabel, TextView textViewRefundStatus,
      TextView textViewRefundStatusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyRefund = btnApplyRefund;
    this.btnFeedback = btnFeedback;
    this.btnRefundDetail = btnRefundDetail;
    this.groupExpectedRefundAmount = groupExpectedRefundAmount;
    this.textViewCardNo = textViewCardNo;
    this.textViewCardNoLabel = textViewCardNoLabel;
    this.textViewExpectedRefundAmount = textViewExpectedRefundAmount;
    this.textViewExpectedRefundAmountLabel = textViewExpectedRefundAmountLabel;
    this.textViewMaintenanceNo = textViewMaintenanceNo;
    this.textViewMaintenanceNoLabel = textViewMaintenanceNoLabel;
    this.textViewProceedTime = textViewProceedTime;
    this.textViewProceedTimeLabel = textViewProceedTimeLabel;
    this.textViewRefundStatus = textViewRefundStatus;
    this.textViewRefundStatusLabel = textViewRefundStatusLabel;
  }

  /**
   * Abstract so the concrete binding can mark its dirty flag and schedule a rebind when the repair
   * changes; passing null clears the bound texts.
   */
  public abstract void setTicketRepair(@Nullable TicketRepair ticketRepair);

  @Nullable
  public TicketRepair getTicketRepair() {
    // Returns the stored value, which may be null before any set call.
    return mTicketRepair;
  }

  @NonNull
  public static TransitLayoutMaintenanceProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitLayoutMaintenanceProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding inflateInternal creates; with attachToRoot true
    // the row is added to root, but the binding, not the root, is returned.
    return ViewDataBinding.<TransitLayoutMaintenanceProgressBinding>inflateInternal(inflater, R.layout.transit_layout_maintenance_progress, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutMaintenanceProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitLayoutMaintenanceProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<TransitLayoutMaintenanceProgressBinding>inflateInternal(inflater, R.layout.transit_layout_maintenance_progress, null, false, component);
  }

  public static TransitLayoutMaintenanceProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutMaintenanceProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind reuses or creates the binding for an already inflated view; the cast
    // holds because the layout id selects this layout's binding class.
    return (TransitLayoutMaintenanceProgressBinding)bind(component, view, R.layout.transit_layout_maintenance_progress);
  }
}
