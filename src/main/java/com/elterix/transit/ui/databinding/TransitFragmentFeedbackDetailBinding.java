/*
 * Holds typed references to the views of the feedback detail layout, plus the TicketViewModel
 * bound to it. The views are a button, seven constraint groups, six image views, a scroll view, a
 * swipe-refresh container, the nested toolbar binding, and label and value text views. Callers get
 * an instance from the static inflate and bind methods, which give the layout id to
 * ViewDataBinding. Overloads without a component argument use DataBindingUtil's default component.
 * The view model is read through getTicketViewModel and set only through the abstract
 * setTicketViewModel, so the bound model changes according to how a subclass implements that
 * setter.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.feedback.TicketViewModel;

/**
 * Abstract, with a protected constructor, so instances come from the static inflate and bind
 * methods.
 */
public abstract class TransitFragmentFeedbackDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSolved;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides a related label and value together.
   */
  @NonNull
  public final Group groupCardNo;

  /**
   * Hides or shows the extras section as one unit, in the same way as the other groups.
   */
  @NonNull
  public final Group groupExtras;

  @NonNull
  public final Group groupMaintenanceNo;

  @NonNull
  public final Group groupOrderDate;

  @NonNull
  public final Group groupOrderNo;

  @NonNull
  public final Group groupSource;

  @NonNull
  public final Group groupTradeAmount;

  /**
   * Six fixed image slots numbered 0 to 5; no more than six extra images can appear without
   * changing the layout.
   */
  @NonNull
  public final ImageView imageExtra0;

  @NonNull
  public final ImageView imageExtra1;

  @NonNull
  public final ImageView imageExtra2;

  @NonNull
  public final ImageView imageExtra3;

  @NonNull
  public final ImageView imageExtra4;

  @NonNull
  public final ImageView imageExtra5;

  /**
   * A nested binding for the included toolbar, so the toolbar's own views and settings are reached
   * through this object.
   */
  @NonNull
  public final TransitLayoutTransitToolbarBinding includeActionBar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A SwipeRefreshLayout around the content. Its pull-to-refresh listener and refreshing state are
   * set by whichever code owns this binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textCardNo;

  @NonNull
  public final TextView textLabelCardNo;

  @NonNull
  public final TextView textLabelExtras;

  @NonNull
  public final TextView textLabelOrderNo;

  @NonNull
  public final TextView textLabelTicketContact;

  @NonNull
  public final TextView textLabelTicketDescription;

  @NonNull
  public final TextView textLabelTicketMaintenanceNo;

  @NonNull
  public final TextView textLabelTicketMobile;

  @NonNull
  public final TextView textLabelTicketNo;

  @NonNull
  public final TextView textLabelTicketSource;

  @NonNull
  public final TextView textLabelTicketType;

  @NonNull
  public final TextView textLabelTradeAmount;

  @NonNull
  public final TextView textLabelTradeDate;

  @NonNull
  public final TextView textOrderNo;

  @NonNull
  public final TextView textTicketContact;

  @NonNull
  public final TextView textTicketDescription;

  @NonNull
  public final TextView textTicketMaintenanceNo;

  @NonNull
  public final TextView textTicketMobile;

  @NonNull
  public final TextView textTicketNo;

  @NonNull
  public final TextView textTicketSource;

  @NonNull
  public final TextView textTicketType;

  @NonNull
  public final TextView textTradeAmount;

  @NonNull
  public final TextView textTradeDate;

  @Bindable
  protected TicketViewModel mTicketViewModel;

  /**
   * Takes every view as a separate argument, so the argument order must match the parameter order
   * exactly; two TextViews swapped here would compile and bind to the wrong fields.
   */
  protected TransitFragmentFeedbackDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSolved, Group groupCardNo, Group groupExtras,
      Group groupMaintenanceNo, Group groupOrderDate, Group groupOrderNo, Group groupSource,
      Group groupTradeAmount, ImageView imageExtra0, ImageView imageExtra1, ImageView imageExtra2,
      ImageView imageExtra3, ImageView imageExtra4, ImageView imageExtra5,
      TransitLayoutTransitToolbarBinding includeActionBar, ScrollView scrollView,
      SwipeRefreshLayout swipeRefreshLayout, TextView textCardNo, TextView textLabelCardNo,
      TextView textLabelExtras, TextView textLabelOrderNo, TextView textLabelTicketContact,
      TextView textLabelTicketDescription, TextView textLabelTicketMaintenanceNo,
      TextView textLabelTicketMobile, TextView textLabelTicketNo, TextView textLabelTicketSource,
      TextView textLabelTicketType, TextView textLabelTradeAmount, TextView textLabelTradeDate,
      TextView textOrderNo, TextView textTicketContact, TextView textTicketDescription,
      TextView textTicketMaintenanceNo, TextView textTicketMobile, TextView textTicketNo,
      TextView textTicketSource, TextView textTicketType, TextView textTradeAmount,
      TextView textTradeDate) {
    // _localFieldCount goes to the superclass, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSolved = btnSolved;
    this.groupCardNo = groupCardNo;
    this.groupExtras = groupExtras;
    this.groupMaintenanceNo = groupMaintenanceNo;
    this.groupOrderDate = groupOrderDate;
    this.groupOrderNo = groupOrderNo;
    this.groupSource = groupSource;
    this.groupTradeAmount = groupTradeAmount;
    this.imageExtra0 = imageExtra0;
    this.imageExtra1 = imageExtra1;
    this.imageExtra2 = imageExtra2;
    this.imageExtra3 = imageExtra3;
    this.imageExtra4 = imageExtra4;
    this.imageExtra5 = imageExtra5;
    this.includeActionBar = includeActionBar;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textCardNo = textCardNo;
    this.textLabelCardNo = textLabelCardNo;
    this.textLabelExtras = textLabelExtras;
    this.textLabelOrderNo = textLabelOrderNo;
    this.textLabelTicketContact = textLabelTicketContact;
    this.textLabelTicketDescription = textLabelTicketDescription;
    this.textLabelTicketMaintenanceNo = textLabelTicketMaintenanceNo;
    this.textLabelTicketMobile = textLabelTicketMobile;
    this.textLabelTicketNo = textLabelTicketNo;
    this.textLabelTicketSource = textLabelTicketSource;
    this.textLabelTicketType = textLabelTicketType;
    this.textLabelTradeAmount = textLabelTradeAmount;
    this.textLabelTradeDate = textLabelTradeDate;
    this.textOrderNo = textOrderNo;
    this.textTicketContact = textTicketContact;
    this.textTicketDescription = textTicketDescription;
    this.textTicketMaintenanceNo = textTicketMaintenanceNo;
    this.textTicketMobile = textTicketMobile;
    this.textTicketNo = textTicketNo;
    this.textTicketSource = textTicketSource;
    this.textTicketType = textTicketType;
    this.textTradeAmount = textTradeAmount;
    this.textTradeDate = textTradeDate;
  }

  /**
   * Abstract; the subclass decides how the model is stored and when views are refreshed. Passing
   * null is allowed.
   */
  public abstract void setTicketViewModel(@Nullable TicketViewModel ticketViewModel);

  @Nullable
  public TicketViewModel getTicketViewModel() {
    // Returns the last stored model, or null if none has been set.
    return mTicketViewModel;
  }

  @NonNull
  public static TransitFragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding is built for the inflated view.
    return ViewDataBinding.<TransitFragmentFeedbackDetailBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is unattached and gets no parent layout
    // parameters.
    return ViewDataBinding.<TransitFragmentFeedbackDetailBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback_detail, null, false, component);
  }

  public static TransitFragmentFeedbackDetailBinding bind(@NonNull View view) {
    // Uses the default component when attaching to an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentFeedbackDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of the feedback detail layout, since that layout id
    // selects the binding.
    return (TransitFragmentFeedbackDetailBinding)bind(component, view, R.layout.transit_fragment_feedback_detail);
  }
}
