/*
 * Declares the order-details screen binding: final fields for its views and four included layouts,
 * plus eight bindable variables covering the order, its refund details, the hosting fragment and
 * display values such as status text, refund amount, order number and retry visibility. Each
 * getter returns the protected field that the concrete setter writes. Static inflate and bind
 * methods produce an instance from the order-details layout resource or from a view already
 * inflated from it.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.model.Order;
import com.elterix.transit.model.RefundOrderDetailsInfo;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.order.OrderDetailsFragment;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

/**
 * Views are handed in once by the subclass constructor and stay fixed; only the bindable variables
 * change over the binding's life.
 */
public abstract class TransitFragmentOrderDetailsBinding extends ViewDataBinding {
  /**
   * One of three included layouts for payment, refund and renewal details, each a binding with its
   * own variables.
   */
  @NonNull
  public final TransitIncludeOrderDetailsPayInfoBinding includePayInfo;

  @NonNull
  public final TransitIncludeOrderDetailsRefundInfoBinding includeRefundInfo;

  @NonNull
  public final TransitIncludeOrderDetailsRenewalInfoBinding includeRenewalInfo;

  @NonNull
  public final AppCompatImageView ivState;

  /**
   * The same include type the card-issue binding uses for its service-error area.
   */
  @NonNull
  public final TransitIncludeErrorServiceRetryBinding layoutServiceError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvNoHint;

  @NonNull
  public final TextView tvRefundTitle;

  @NonNull
  public final RoundTextView tvRetry;

  /**
   * Null until the subclass's setOrder stores a value.
   */
  @Bindable
  protected Order mOrder;

  @Bindable
  protected RefundOrderDetailsInfo mRefundOrder;

  @Bindable
  protected OrderDetailsFragment mFragment;

  /**
   * Boxed, so null is a third state besides true and false, and readers must handle it.
   */
  @Bindable
  protected Boolean mIsRefund;

  @Bindable
  protected String mOrderStatusDescribe;

  /**
   * Integer rather than int, so an unset amount reads back as null instead of 0.
   */
  @Bindable
  protected Integer mRefundAmount;

  @Bindable
  protected String mOrderNo;

  @Bindable
  protected Boolean mIsShowRetry;

  /**
   * The argument order must match the subclass's call; swapping two TextView arguments still
   * compiles but puts the wrong view in each field.
   */
  protected TransitFragmentOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TransitIncludeOrderDetailsPayInfoBinding includePayInfo,
      TransitIncludeOrderDetailsRefundInfoBinding includeRefundInfo,
      TransitIncludeOrderDetailsRenewalInfoBinding includeRenewalInfo, AppCompatImageView ivState,
      TransitIncludeErrorServiceRetryBinding layoutServiceError, RecyclerView recyclerView,
      TextView tvAmount, TextView tvCopy, TextView tvNoHint, TextView tvRefundTitle,
      RoundTextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePayInfo = includePayInfo;
    this.includeRefundInfo = includeRefundInfo;
    this.includeRenewalInfo = includeRenewalInfo;
    this.ivState = ivState;
    this.layoutServiceError = layoutServiceError;
    this.recyclerView = recyclerView;
    this.tvAmount = tvAmount;
    this.tvCopy = tvCopy;
    this.tvNoHint = tvNoHint;
    this.tvRefundTitle = tvRefundTitle;
    this.tvRetry = tvRetry;
  }

  /**
   * getOrder returns mOrder, so it reflects this call only when the implementation assigns that
   * field.
   */
  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  public abstract void setRefundOrder(@Nullable RefundOrderDetailsInfo refundOrder);

  @Nullable
  public RefundOrderDetailsInfo getRefundOrder() {
    return mRefundOrder;
  }

  public abstract void setFragment(@Nullable OrderDetailsFragment fragment);

  @Nullable
  public OrderDetailsFragment getFragment() {
    return mFragment;
  }

  public abstract void setIsRefund(@Nullable Boolean isRefund);

  @Nullable
  public Boolean getIsRefund() {
    return mIsRefund;
  }

  public abstract void setOrderStatusDescribe(@Nullable String orderStatusDescribe);

  @Nullable
  public String getOrderStatusDescribe() {
    return mOrderStatusDescribe;
  }

  public abstract void setRefundAmount(@Nullable Integer refundAmount);

  @Nullable
  public Integer getRefundAmount() {
    return mRefundAmount;
  }

  public abstract void setOrderNo(@Nullable String orderNo);

  @Nullable
  public String getOrderNo() {
    return mOrderNo;
  }

  public abstract void setIsShowRetry(@Nullable Boolean isShowRetry);

  @Nullable
  public Boolean getIsShowRetry() {
    return mIsShowRetry;
  }

  /**
   * Delegates with the default binding component; with attachToRoot true the tree joins root at
   * once.
   */
  @NonNull
  public static TransitFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.transit_fragment_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the root view to
    // a container itself.
    return ViewDataBinding.<TransitFragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.transit_fragment_order_details, null, false, component);
  }

  /**
   * For a view already inflated from the order-details layout; its existing views are reused.
   */
  public static TransitFragmentOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentOrderDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning this layout's binding for the given layout id.
    return (TransitFragmentOrderDetailsBinding)bind(component, view, R.layout.transit_fragment_order_details);
  }
}
