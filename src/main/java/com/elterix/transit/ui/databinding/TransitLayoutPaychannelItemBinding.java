/*
 * Typed holder for a payment-channel row with seven public view fields and no bindable variables,
 * so callers set each view's content themselves. The static inflate and bind methods give
 * R.layout.transit_layout_paychannel_item to ViewDataBinding. ViewDataBinding returns the concrete
 * subclass, which fills the fields through the protected constructor.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.widget.roundview.RoundLinearLayout;

public abstract class TransitLayoutPaychannelItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountLabel;

  /**
   * isSelect, payIcon and suffixIcon1 are AppCompatImageView, while suffixIcon2 is a plain
   * ImageView; each field type must match the view class in the layout for the subclass cast to
   * succeed.
   */
  @NonNull
  public final AppCompatImageView isSelect;

  @NonNull
  public final RoundLinearLayout layoutPreferential;

  @NonNull
  public final AppCompatImageView payIcon;

  @NonNull
  public final TextView payLabel;

  @NonNull
  public final AppCompatImageView suffixIcon1;

  @NonNull
  public final ImageView suffixIcon2;

  /**
   * The subclass passes 0 for _localFieldCount because nothing here is observed.
   */
  protected TransitLayoutPaychannelItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView discountLabel, AppCompatImageView isSelect,
      RoundLinearLayout layoutPreferential, AppCompatImageView payIcon, TextView payLabel,
      AppCompatImageView suffixIcon1, ImageView suffixIcon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountLabel = discountLabel;
    this.isSelect = isSelect;
    this.layoutPreferential = layoutPreferential;
    this.payIcon = payIcon;
    this.payLabel = payLabel;
    this.suffixIcon1 = suffixIcon1;
    this.suffixIcon2 = suffixIcon2;
  }

  @NonNull
  public static TransitLayoutPaychannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitLayoutPaychannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, and the binding, not root, is returned.
    return ViewDataBinding.<TransitLayoutPaychannelItemBinding>inflateInternal(inflater, R.layout.transit_layout_paychannel_item, root, attachToRoot, component);
  }

  @NonNull
  public static TransitLayoutPaychannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransitLayoutPaychannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row comes back detached.
    return ViewDataBinding.<TransitLayoutPaychannelItemBinding>inflateInternal(inflater, R.layout.transit_layout_paychannel_item, null, false, component);
  }

  public static TransitLayoutPaychannelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitLayoutPaychannelItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses or creates the binding on a row that is already inflated; the layout id makes the
    // cast hold.
    return (TransitLayoutPaychannelItemBinding)bind(component, view, R.layout.transit_layout_paychannel_item);
  }
}
