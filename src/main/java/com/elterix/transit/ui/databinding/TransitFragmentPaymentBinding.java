/*
 * Declares the typed view fields and bindable variables of the payment screen layout, plus the
 * static ways to get a binding for it. Each constructor argument is stored in a final field. The
 * three variables are exposed through abstract setters, each paired with a getter that returns the
 * last stored value. Every inflate and bind overload ends in the library's inflate or bind call
 * with this layout's resource id.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.pay.PaymentFragment;
import com.elterix.transit.ui.order.OrderViewModel;
import com.elterix.transit.ui.widget.banner.BannerView;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public abstract class TransitFragmentPaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount2;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final RoundTextView btnPay;

  @NonNull
  public final TextView discount2;

  @NonNull
  public final TextView discountLabel2;

  /**
   * Holds the binding of an included title layout rather than a plain view; it has its own
   * variables and pending bindings.
   */
  @NonNull
  public final TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final ConstraintLayout layoutPayInfo;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView serviceFee2;

  @NonNull
  public final TextView serviceFeeLabel2;

  @NonNull
  public final TextView topUpAmountLabel2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPayable;

  @NonNull
  public final View viewDivider;

  /**
   * Held as a primitive, so it is 0 until a setter is called.
   */
  @Bindable
  protected int mTradeType;

  @Bindable
  protected PaymentFragment mFragment;

  @Bindable
  protected OrderViewModel mOrderViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
   * come from the mapped bindings array, in the order the subclass casts them.
   */
  protected TransitFragmentPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount2, BannerView bannerView, RoundTextView btnPay, TextView discount2,
      TextView discountLabel2, TransitIncludeTitleBinding includeTitle,
      ConstraintLayout layoutPayInfo, RecyclerView recyclerview, TextView serviceFee2,
      TextView serviceFeeLabel2, TextView topUpAmountLabel2, TextView tvAmount, TextView tvPayable,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount2 = amount2;
    this.bannerView = bannerView;
    this.btnPay = btnPay;
    this.discount2 = discount2;
    this.discountLabel2 = discountLabel2;
    this.includeTitle = includeTitle;
    this.layoutPayInfo = layoutPayInfo;
    this.recyclerview = recyclerview;
    this.serviceFee2 = serviceFee2;
    this.serviceFeeLabel2 = serviceFeeLabel2;
    this.topUpAmountLabel2 = topUpAmountLabel2;
    this.tvAmount = tvAmount;
    this.tvPayable = tvPayable;
    this.viewDivider = viewDivider;
  }

  /**
   * Implemented in TransitFragmentPaymentBindingImpl, where storing the value also marks a dirty
   * bit and requests a rebind; writing the protected field directly would do neither.
   */
  public abstract void setTradeType(int tradeType);

  /**
   * Returns the stored value, with no rebinding or notification.
   */
  public int getTradeType() {
    return mTradeType;
  }

  public abstract void setFragment(PaymentFragment fragment);

  public PaymentFragment getFragment() {
    return mFragment;
  }

  public abstract void setOrderViewModel(OrderViewModel orderViewModel);

  public OrderViewModel getOrderViewModel() {
    return mOrderViewModel;
  }

  @NonNull
  public static TransitFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned root view
    // is not added to it.
    return (TransitFragmentPaymentBinding)inflateInternal(inflater, R.layout.transit_fragment_payment, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach flag, so the root view gets no layout parameters from a
    // parent.
    return (TransitFragmentPaymentBinding)inflateInternal(inflater, R.layout.transit_fragment_payment, null, false, component);
  }

  public static TransitFragmentPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one; the cast requires that
    // the view came from transit_fragment_payment.
    return (TransitFragmentPaymentBinding)bind(component, view, R.layout.transit_fragment_payment);
  }
}
