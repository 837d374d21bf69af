/*
 * Declares the typed handle for the call-phone dialog layout. It exposes the tvPhoneNumber view
 * and two bindable inputs, the owning CallPhoneDialogFragment and a PayChannel. The inputs are
 * written only through the abstract setters, and the getters return the stored fields. Every
 * inflate and bind overload ends in the library's inflateInternal or bind with
 * transit_fragment_dialog_call_phone, using the default binding component when none is passed.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.dialog.CallPhoneDialogFragment;
import com.elterix.transit.ui.card.pay.PayChannel;

public abstract class TransitFragmentDialogCallPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Held so the subclass's click listener can reach the dialog when a click arrives.
   */
  @Bindable
  protected CallPhoneDialogFragment mFragment;

  /**
   * May be null; the getter returns whatever setInfo last stored.
   */
  @Bindable
  protected PayChannel mInfo;

  /**
   * Stores the view the subclass found by id; _localFieldCount is passed on to the base class
   * unchanged.
   */
  protected TransitFragmentDialogCallPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPhoneNumber = tvPhoneNumber;
  }

  public abstract void setFragment(@Nullable CallPhoneDialogFragment fragment);

  @Nullable
  public CallPhoneDialogFragment getFragment() {
    return mFragment;
  }

  public abstract void setInfo(@Nullable PayChannel info);

  @Nullable
  public PayChannel getInfo() {
    return mInfo;
  }

  @NonNull
  public static TransitFragmentDialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitFragmentDialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentDialogCallPhoneBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_call_phone, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentDialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitFragmentDialogCallPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself.
    return ViewDataBinding.<TransitFragmentDialogCallPhoneBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_call_phone, null, false, component);
  }

  public static TransitFragmentDialogCallPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentDialogCallPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout.
    return (TransitFragmentDialogCallPhoneBinding)bind(component, view, R.layout.transit_fragment_dialog_call_phone);
  }
}
