/*
 * Declares four text views for a feedback list row and a bindable ticket that supplies their
 * content. Callers set the ticket through the abstract setTicket, and an implementation writes it
 * into the views on a later binding pass. The static inflate and bind methods create or attach the
 * row layout, passing the default DataBindingUtil component when none is given.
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

public abstract class TransitLayoutFeedbackListItemBinding extends ViewDataBinding {
  /**
   * Label shown next to the status value; located once when the layout is mapped.
   */
  @NonNull
  public final android.widget.TextView textLabelTicketStatus;

  /**
   * Each of these four views is found once when the layout is mapped and stays fixed for the life
   * of the binding.
   */
  @NonNull
  public final android.widget.TextView textTicketStatus;

  @NonNull
  public final android.widget.TextView textTicketTime;

  @NonNull
  public final android.widget.TextView textTicketType;

  /**
   * Ticket read during the binding pass; it may be null before setTicket is called.
   */
  @Bindable
  protected com.elterix.transit.ticket.Ticket mTicket;

  /**
   * The four views must be passed in this order: status label, status, time, type.
   */
  protected TransitLayoutFeedbackListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textLabelTicketStatus,
      android.widget.TextView textTicketStatus,
      android.widget.TextView textTicketTime,
      android.widget.TextView textTicketType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLabelTicketStatus = textLabelTicketStatus;
    this.textTicketStatus = textTicketStatus;
    this.textTicketTime = textTicketTime;
    this.textTicketType = textTicketType;
  }

  /**
   * Implementations store the ticket and schedule a rebind rather than writing the views at once.
   */
  public abstract void setTicket(@Nullable com.elterix.transit.ticket.Ticket ticket);

  @Nullable
  public com.elterix.transit.ticket.Ticket getTicket() {
    // Returns the last value given to setTicket, or null if none was set.
    return mTicket;
  }

  @NonNull
  public static TransitLayoutFeedbackListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutFeedbackListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; the new views are added to root only when attachToRoot is true.
    return ViewDataBinding.<TransitLayoutFeedbackListItemBinding>inflateInternal(inflater, R.layout.transit_layout_feedback_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutFeedbackListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitLayoutFeedbackListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return ViewDataBinding.<TransitLayoutFeedbackListItemBinding>inflateInternal(inflater, R.layout.transit_layout_feedback_list_item, null, false, component);
  }

  public static TransitLayoutFeedbackListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutFeedbackListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, or the cast to this binding type fails.
    return (TransitLayoutFeedbackListItemBinding)bind(component, view, R.layout.transit_layout_feedback_list_item);
  }
}
