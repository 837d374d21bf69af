/*
 * Declares the abstract binding for the feedback result layout, holding the confirm button, the
 * included toolbar binding and the result and tip labels as public final fields. The static
 * inflate and bind overloads all end in ViewDataBinding with
 * R.layout.transit_fragment_feedback_result, and the overloads that take no component use
 * DataBindingUtil's default component.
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

public abstract class TransitFragmentFeedbackResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TransitLayoutTransitToolbarBinding includeActionBar;

  @NonNull
  public final TextView resultLabel;

  @NonNull
  public final TextView tipLabel;

  /**
   * The subclass that maps the layout must pass the views in this parameter order, and
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected TransitFragmentFeedbackResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, TransitLayoutTransitToolbarBinding includeActionBar,
      TextView resultLabel, TextView tipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.includeActionBar = includeActionBar;
    this.resultLabel = resultLabel;
    this.tipLabel = tipLabel;
  }

  /**
   * Delegates to the component overload using the default binding component.
   */
  @NonNull
  public static TransitFragmentFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<TransitFragmentFeedbackResultBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback_result, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentFeedbackResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root view itself.
    return ViewDataBinding.<TransitFragmentFeedbackResultBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback_result, null, false, component);
  }

  public static TransitFragmentFeedbackResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentFeedbackResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from the feedback result layout.
    return (TransitFragmentFeedbackResultBinding)bind(component, view, R.layout.transit_fragment_feedback_result);
  }
}
