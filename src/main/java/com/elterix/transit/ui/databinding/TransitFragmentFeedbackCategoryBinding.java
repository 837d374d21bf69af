/*
 * Holds typed references to the views of the feedback category layout, including a nested toolbar
 * binding, and offers static methods that either inflate that layout or attach to a view already
 * inflated from it. The overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one. Those overloads give the layout id to
 * ViewDataBinding's inflate or bind routine, which returns the binding object.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;

/**
 * Abstract, with a protected constructor, so callers get instances from the static inflate and
 * bind methods rather than by constructing one.
 */
public abstract class TransitFragmentFeedbackCategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReportDeleteCard;

  @NonNull
  public final Button btnReportIssueCard;

  @NonNull
  public final Button btnReportMaintenance;

  @NonNull
  public final Button btnReportOther;

  @NonNull
  public final Button btnReportRecharge;

  @NonNull
  public final Button btnReportRefund;

  /**
   * A nested binding for the included toolbar layout, not a plain view, so the toolbar's own views
   * and settings are reached through this object.
   */
  @NonNull
  public final TransitLayoutTransitToolbarBinding includeActionBar;

  @NonNull
  public final TextView textViewLabel;

  /**
   * Each view reference is stored once in a final field, so the binding stays tied to the views
   * passed in here. _localFieldCount goes to the superclass, which sizes its table of observed
   * fields from it.
   */
  protected TransitFragmentFeedbackCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnReportDeleteCard, Button btnReportIssueCard,
      Button btnReportMaintenance, Button btnReportOther, Button btnReportRecharge,
      Button btnReportRefund, TransitLayoutTransitToolbarBinding includeActionBar,
      TextView textViewLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReportDeleteCard = btnReportDeleteCard;
    this.btnReportIssueCard = btnReportIssueCard;
    this.btnReportMaintenance = btnReportMaintenance;
    this.btnReportOther = btnReportOther;
    this.btnReportRecharge = btnReportRecharge;
    this.btnReportRefund = btnReportRefund;
    this.includeActionBar = includeActionBar;
    this.textViewLabel = textViewLabel;
  }

  @NonNull
  public static TransitFragmentFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentFeedbackCategoryBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback_category, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is unattached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<TransitFragmentFeedbackCategoryBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback_category, null, false, component);
  }

  public static TransitFragmentFeedbackCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentFeedbackCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of the feedback category layout, since the layout id
    // given here selects which binding is built.
    return (TransitFragmentFeedbackCategoryBinding)bind(component, view, R.layout.transit_fragment_feedback_category);
  }
}
