/*
 * Declares the views and the two bindable variables of the pay-channel discount dialog. One
 * variable is a pay-channel record that supplies the texts, and the other is the dialog fragment
 * that handles the confirm button. The static factories either inflate that layout or attach to a
 * view already inflated from it. The subclass implements the setters, which store the value, set a
 * dirty bit and request a rebind; the getters here only return the stored field, which is null
 * until a setter runs.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.dialog.PayChannelDiscountDialogFragment;
import com.elterix.transit.ui.card.pay.PayChannel;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitFragmentDialogPayDiscountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPay;

  @NonNull
  public final RoundTextView layoutPreferential;

  @NonNull
  public final RoundTextView tvConfirm;

  /**
   * The confirm click reads this at click time, so replacing it affects later clicks without
   * rebinding any view.
   */
  @Bindable
  protected PayChannelDiscountDialogFragment mFragment;

  /**
   * Supplies the payment text, discount title and discount explanation; when it is null, all three
   * texts are cleared.
   */
  @Bindable
  protected PayChannel mInfo;

  /**
   * Views arrive in the subclass's slot order: the image from slot 5, the discount title from slot
   * 2 and the confirm button from slot 4.
   */
  protected TransitFragmentDialogPayDiscountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivPay, RoundTextView layoutPreferential,
      RoundTextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPay = ivPay;
    this.layoutPreferential = layoutPreferential;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Implementations mark the value dirty and schedule a rebind. Writing mFragment directly would
   * skip both steps.
   */
  public abstract void setFragment(@Nullable PayChannelDiscountDialogFragment fragment);

  @Nullable
  public PayChannelDiscountDialogFragment getFragment() {
    return mFragment;
  }

  /**
   * Same contract as setFragment, but a change here rewrites the three texts on the next pass.
   */
  public abstract void setInfo(@Nullable PayChannel info);

  @Nullable
  public PayChannel getInfo() {
    return mInfo;
  }

  @NonNull
  public static TransitFragmentDialogPayDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentDialogPayDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentDialogPayDiscountBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_pay_discount, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentDialogPayDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentDialogPayDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller places the root view.
    return ViewDataBinding.<TransitFragmentDialogPayDiscountBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_pay_discount, null, false, component);
  }

  public static TransitFragmentDialogPayDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentDialogPayDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view inflated from this layout; the cast narrows the base result.
    return (TransitFragmentDialogPayDiscountBinding)bind(component, view, R.layout.transit_fragment_dialog_pay_discount);
  }
}
