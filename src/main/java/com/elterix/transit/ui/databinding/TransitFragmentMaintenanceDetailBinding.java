/*
 * Holds the typed view handles for the maintenance detail screen and its bindable ticket variable,
 * and offers static entry points that either inflate the layout or attach to a view that is
 * already inflated. Each inflate or bind variant ends in a library call keyed on
 * R.layout.transit_fragment_maintenance_detail, which builds the concrete subclass and passes the
 * located views to the protected constructor. The subclass supplies setTicket. getTicket only
 * reads the field that setter writes, and the text views are filled from that field on the next
 * binding pass.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elterix.transit.ticket.TicketRepair;
import com.elterix.transit.ui.R;

public abstract class TransitFragmentMaintenanceDetailBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group controls the visibility of the views it references as one unit, so
   * the whole expected refund amount row can be shown or hidden with a single call.
   */
  @NonNull
  public final Group groupExpectedRefundAmount;

  /**
   * This is the binding of the included toolbar layout, not a View. Its title is set through this
   * object rather than through a view lookup.
   */
  @NonNull
  public final TransitLayoutTransitToolbarBinding includeActionBar;

  @NonNull
  public final ConstraintLayout layoutDetails;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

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
  protected TicketRepair mTicket;

  /**
   * Receives views the subclass has already found in the inflated hierarchy and stores them in
   * final fields. _localFieldCount is the number of observable slots the superclass tracks; the
   * subclass passes 1, for the toolbar binding.
   */
  protected TransitFragmentMaintenanceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group groupExpectedRefundAmount,
      TransitLayoutTransitToolbarBinding includeActionBar, ConstraintLayout layoutDetails,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textViewCardNo,
      TextView textViewCardNoLabel, TextView textViewExpectedRefundAmount,
      TextView textViewExpectedRefundAmountLabel, TextView textViewMaintenanceNo,
      TextView textViewMaintenanceNoLabel, TextView textViewProceedTime,
      TextView textViewProceedTimeLabel, TextView textViewRefundStatus,
      TextView textViewRefundStatusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupExpectedRefundAmount = groupExpectedRefundAmount;
    this.includeActionBar = includeActionBar;
    this.layoutDetails = layoutDetails;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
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
   * An implementation must store the value and schedule a rebind. Reading it back through
   * getTicket triggers nothing.
   */
  public abstract void setTicket(@Nullable TicketRepair ticket);

  @Nullable
  public TicketRepair getTicket() {
    return mTicket;
  }

  /**
   * Uses the default binding component. root and attachToRoot behave as they do for
   * LayoutInflater.inflate.
   */
  @NonNull
  public static TransitFragmentMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, typed to this
    // class.
    return ViewDataBinding.<TransitFragmentMaintenanceDetailBinding>inflateInternal(inflater, R.layout.transit_fragment_maintenance_detail, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout params are not resolved against a parent and the view is not
   * attached.
   */
  @NonNull
  public static TransitFragmentMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMaintenanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attachToRoot to false, matching the parent-less variant
    // above.
    return ViewDataBinding.<TransitFragmentMaintenanceDetailBinding>inflateInternal(inflater, R.layout.transit_fragment_maintenance_detail, null, false, component);
  }

  /**
   * Use this when the view was inflated elsewhere. The view must be the root of
   * transit_fragment_maintenance_detail.
   */
  public static TransitFragmentMaintenanceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentMaintenanceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a general ViewDataBinding, so the result is cast to this type.
    return (TransitFragmentMaintenanceDetailBinding)bind(component, view, R.layout.transit_fragment_maintenance_detail);
  }
}
