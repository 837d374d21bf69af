/*
 * Loads one order, or one refund order, by number through Transit and publishes the result to
 * LiveData that the details screen observes. Each load sets loading to true, then back to false in
 * both the success and the error callback. On error the matching LiveData receives null, which
 * observers treat as a failed load. The two loads share the one loading flag.
 */
package com.elterix.transit.ui.order;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.RefundOrderDetailsInfo;

public class OrderDetailViewModel extends ViewModel {
  public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

  private final MutableLiveData<Order> order = new MutableLiveData<>();

  private final MutableLiveData<RefundOrderDetailsInfo> refundOrder = new MutableLiveData<>();


  public MutableLiveData<Order> getOrder() {
    return order;
  }
  public void setOrder(Order data) {
    order.setValue(data);
  }

  public MutableLiveData<RefundOrderDetailsInfo> getRefundOrder() {
    return refundOrder;
  }
  public void setRefundOrder(RefundOrderDetailsInfo data) {
    refundOrder.setValue(data);
  }

  public MutableLiveData<Boolean> getLoading() {
    return loading;
  }

  public void loadOrderDetails(String orderNo) {
    // setValue must run on the main thread, so this call and the callbacks below rely on being
    // invoked there.
    loading.setValue(true);
    Transit.getOrderDetail(orderNo, new TransitCallback<Order>() {
      @Override
      public void onSuccess(Order data) {
        loading.setValue(false);
        setOrder(data);
      }

      @Override
      public void onError(TransitException e) {
        loading.setValue(false);
        // Publishing null instead of keeping the previous value lets the observer switch to its
        // error layout.
        setOrder(null);
      }
    });
  }

  public void loadRefundOrderDetails(String orderNo) {
    loading.setValue(true);
    Transit.getRefundOrderDetails(orderNo, new TransitCallback<RefundOrderDetailsInfo>() {
      @Override
      public void onSuccess(RefundOrderDetailsInfo data) {
        loading.setValue(false);
        setRefundOrder(data);
      }

      @Override
      public void onError(TransitException e) {
        loading.setValue(false);
        setRefundOrder(null);
      }
    });
  }
}
