/*
 * Declares the typed handle for the feedback form layout. It holds seven EditTexts and a date
 * TextView, two spinners, five imageExtra and five imageRemove views, the image row, the submit
 * button and the included toolbar binding, along with the FeedbackViewModel variable. This class
 * only stores the views; the concrete subclass implements setFeedbackViewModel and wires the text
 * inputs to the view model. The static inflate and bind methods resolve against
 * R.layout.transit_fragment_feedback, using the default DataBindingUtil component unless one is
 * passed.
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

public abstract class TransitFragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.EditText editCardNumber;

  @NonNull
  public final android.widget.EditText editContactMobile;

  @NonNull
  public final android.widget.EditText editContactPerson;

  @NonNull
  public final android.widget.EditText editContent;

  /**
   * Typed as a TextView, unlike the other edit fields; the subclass still watches its text
   * changes.
   */
  @NonNull
  public final android.widget.TextView editDate;

  @NonNull
  public final android.widget.EditText editOrderNumber;

  @NonNull
  public final android.widget.EditText editRepairNumber;

  @NonNull
  public final android.widget.EditText editTradeAmount;

  /**
   * The imageExtra and imageRemove views are separate fields. The subclass passes each by slot
   * index, so the argument order there must match the parameter order here.
   */
  @NonNull
  public final android.widget.ImageView imageExtra0;

  @NonNull
  public final android.widget.ImageView imageExtra1;

  @NonNull
  public final android.widget.ImageView imageExtra2;

  @NonNull
  public final android.widget.ImageView imageExtra3;

  @NonNull
  public final android.widget.ImageView imageExtra4;

  @NonNull
  public final android.widget.ImageView imageRemove0;

  @NonNull
  public final android.widget.ImageView imageRemove1;

  @NonNull
  public final android.widget.ImageView imageRemove2;

  @NonNull
  public final android.widget.ImageView imageRemove3;

  @NonNull
  public final android.widget.ImageView imageRemove4;

  /**
   * A binding for the included toolbar layout, not a view. Its bindings run as part of this
   * binding's passes.
   */
  @NonNull
  public final com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding includeActionBar;

  @NonNull
  public final android.widget.LinearLayout layoutImages;

  @NonNull
  public final android.widget.Spinner spinnerTicketSource;

  @NonNull
  public final android.widget.Spinner spinnerTicketType;

  /**
   * Null until setFeedbackViewModel runs. The subclass's text watchers read it on every edit and
   * skip the edit while it is null.
   */
  @Bindable
  protected com.elterix.transit.ui.feedback.FeedbackViewModel mFeedbackViewModel;

  /**
   * Parameters are in name order, and many share a type. A swapped argument in the subclass still
   * compiles and silently stores the wrong view, for example exchanging two of the ImageViews.
   */
  protected TransitFragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSubmit,
      android.widget.EditText editCardNumber,
      android.widget.EditText editContactMobile,
      android.widget.EditText editContactPerson,
      android.widget.EditText editContent,
      android.widget.TextView editDate,
      android.widget.EditText editOrderNumber,
      android.widget.EditText editRepairNumber,
      android.widget.EditText editTradeAmount,
      android.widget.ImageView imageExtra0,
      android.widget.ImageView imageExtra1,
      android.widget.ImageView imageExtra2,
      android.widget.ImageView imageExtra3,
      android.widget.ImageView imageExtra4,
      android.widget.ImageView imageRemove0,
      android.widget.ImageView imageRemove1,
      android.widget.ImageView imageRemove2,
      android.widget.ImageView imageRemove3,
      android.widget.ImageView imageRemove4,
      com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding includeActionBar,
      android.widget.LinearLayout layoutImages,
      android.widget.Spinner spinnerTicketSource,
      android.widget.Spinner spinnerTicketType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editCardNumber = editCardNumber;
    this.editContactMobile = editContactMobile;
    this.editContactPerson = editContactPerson;
    this.editContent = editContent;
    this.editDate = editDate;
    this.editOrderNumber = editOrderNumber;
    this.editRepairNumber = editRepairNumber;
    this.editTradeAmount = editTradeAmount;
    this.imageExtra0 = imageExtra0;
    this.imageExtra1 = imageExtra1;
    this.imageExtra2 = imageExtra2;
    this.imageExtra3 = imageExtra3;
    this.imageExtra4 = imageExtra4;
    this.imageRemove0 = imageRemove0;
    this.imageRemove1 = imageRemove1;
    this.imageRemove2 = imageRemove2;
    this.imageRemove3 = imageRemove3;
    this.imageRemove4 = imageRemove4;
    this.includeActionBar = includeActionBar;
    this.layoutImages = layoutImages;
    this.spinnerTicketSource = spinnerTicketSource;
    this.spinnerTicketType = spinnerTicketType;
  }

  public abstract void setFeedbackViewModel(@Nullable com.elterix.transit.ui.feedback.FeedbackViewModel feedbackViewModel);

  @Nullable
  public com.elterix.transit.ui.feedback.FeedbackViewModel getFeedbackViewModel() {
    return mFeedbackViewModel;
  }

  /**
   * The parent root supplies layout parameters, and attachToRoot decides whether the form is added
   * to it.
   */
  @NonNull
  public static TransitFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentFeedbackBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static TransitFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentFeedbackBinding>inflateInternal(inflater, R.layout.transit_fragment_feedback, null, false, component);
  }

  /**
   * Wraps a view already inflated from the feedback layout, using the default component.
   */
  public static TransitFragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from transit_fragment_feedback.
    return (TransitFragmentFeedbackBinding)bind(component, view, R.layout.transit_fragment_feedback);
  }
}
