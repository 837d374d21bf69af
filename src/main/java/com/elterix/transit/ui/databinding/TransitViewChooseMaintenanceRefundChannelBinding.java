/*
 * Holds direct references to the views of the refund channel picker: a next-step button, an Alipay
 * checkbox, a dismiss image, a channel label and a title. inflate creates the layout and hands it
 * to bind. bind looks up each required child by id and builds the holder only when all five are
 * found. At the first absent id it stops and throws a NullPointerException naming that resource,
 * so a layout edit that drops or renames one of these ids fails as soon as the view is bound.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elterix.transit.ui.R;

public final class TransitViewChooseMaintenanceRefundChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final CheckBox checkBoxAliPay;

  @NonNull
  public final AppCompatImageView imageViewDismiss;

  @NonNull
  public final AppCompatTextView textViewChannel;

  @NonNull
  public final TextView textViewTitle;

  private TransitViewChooseMaintenanceRefundChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextStep, @NonNull CheckBox checkBoxAliPay,
      @NonNull AppCompatImageView imageViewDismiss, @NonNull AppCompatTextView textViewChannel,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.checkBoxAliPay = checkBoxAliPay;
    this.imageViewDismiss = imageViewDismiss;
    this.textViewChannel = textViewChannel;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitViewChooseMaintenanceRefundChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitViewChooseMaintenanceRefundChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when it attaches, so inflating detached and adding
    // afterwards keeps the inflated root for bind; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.transit_view_choose_maintenance_refund_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitViewChooseMaintenanceRefundChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so breaking out of the labelled block
    // leaves the first missing id for the error message.
    missingId: {
      id = R.id.btnNextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.checkBoxAliPay;
      CheckBox checkBoxAliPay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAliPay == null) {
        break missingId;
      }

      id = R.id.imageViewDismiss;
      AppCompatImageView imageViewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDismiss == null) {
        break missingId;
      }

      id = R.id.textViewChannel;
      AppCompatTextView textViewChannel = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannel == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new TransitViewChooseMaintenanceRefundChannelBinding((ConstraintLayout) rootView,
          btnNextStep, checkBoxAliPay, imageViewDismiss, textViewChannel, textViewTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
