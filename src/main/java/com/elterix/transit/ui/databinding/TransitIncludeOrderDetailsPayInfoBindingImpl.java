/*
 * Binds an Order to six TextViews in a payment-details block: recharge amount, service charge,
 * discount, amount paid, payment channel and creation time. setOrder stores the order and sets bit
 * 0x1, and invalidateAll sets 0x2. executeBindings copies and clears both bits under the lock,
 * then rewrites all six texts when either bit is set.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;

public class TransitIncludeOrderDetailsPayInfoBindingImpl extends TransitIncludeOrderDetailsPayInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no includes. The six id-bearing TextViews take slots 1 to 6, and the root
    // LinearLayout takes slot 0.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvRechargeAmount, 1);
    sViewsWithIds.put(R.id.tvServiceCharge, 2);
    sViewsWithIds.put(R.id.tvDiscountAmount, 3);
    sViewsWithIds.put(R.id.tvActualPayment, 4);
    sViewsWithIds.put(R.id.tvPayChannel, 5);
    sViewsWithIds.put(R.id.tvCreateDate, 6);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public TransitIncludeOrderDetailsPayInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private TransitIncludeOrderDetailsPayInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the order id is known. Other ids return false, and a value of the wrong type fails the
    // cast.
    if (BR.order == variableId) {
      setOrder((com.elterix.transit.model.Order) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x1 and schedules a rebind. Nothing changes on screen until executeBindings runs.
   */
  public void setOrder(@Nullable com.elterix.transit.model.Order Order) {
    this.mOrder = Order;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.order);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copy and clear under the lock, so a setter running meanwhile marks the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x3 covers both the order bit and the full bit. When mOrder is null, the block is skipped
    // and the TextViews are not touched. The four money values go through Utils.formatPointToYuan
    // after a fixed label and a ¥ sign. The channel name and the time are appended as returned.
    if ((dirtyFlags & 0x3L) != 0 && mOrder != null) {
        this.tvRechargeAmount.setText("充值金额：¥" + Utils.formatPointToYuan(mOrder.getRechargeAmount()));
        this.tvServiceCharge.setText("服务费：¥" + Utils.formatPointToYuan(mOrder.getIssueCardFee()));
        this.tvDiscountAmount.setText("优惠金额：¥" + Utils.formatPointToYuan(mOrder.getDiscountAmount()));
        this.tvActualPayment.setText("实付金额：¥" + Utils.formatPointToYuan(mOrder.getAmount()));
        this.tvPayChannel.setText("支付方式：" + mOrder.getPaymentChannelName());
        this.tvCreateDate.setText("创建时间：" + mOrder.getTime());
    }
  }
}
