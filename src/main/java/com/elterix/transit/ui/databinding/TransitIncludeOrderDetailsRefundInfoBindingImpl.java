/*
 * Binds a refund-details row made of three text views inside a LinearLayout to two variables, a
 * refund order and an amount. Setters store the value, set a dirty bit under the object lock and
 * ask for a rebind. executeBindings later takes all the bits at once and writes the amount and
 * service-fee texts. The constructor marks everything dirty, so the first pass fills the views
 * even when no setter was called.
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

public class TransitIncludeOrderDetailsRefundInfoBindingImpl extends TransitIncludeOrderDetailsRefundInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is left for the root
    // LinearLayout, which has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvRefundAmount, 1);
    sViewsWithIds.put(R.id.tvServiceFee, 2);
    sViewsWithIds.put(R.id.tvRefundTime, 3);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public TransitIncludeOrderDetailsRefundInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids registered in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TransitIncludeOrderDetailsRefundInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by id position: 1 is the refund amount, 3 the refund time and 2 the service
    // fee.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first binding pass so the views show the current, possibly null, variables.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the "refresh everything" bit, above 0x1 (refund order) and 0x2 (amount), so the
      // 0x7 mask in executeBindings always picks it up.
      mDirtyFlags = 0x4L;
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
    // Returns false for any id it does not own, so a caller can tell the variable was not
    // accepted.
    if (BR.refundOrder == variableId) {
      setRefundOrder((com.elterix.transit.model.RefundOrderDetailsInfo) variable);
    }
    else if (BR.amount == variableId) {
      setAmount((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRefundOrder(@Nullable com.elterix.transit.model.RefundOrderDetailsInfo RefundOrder) {
    this.mRefundOrder = RefundOrder;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.refundOrder);
    super.requestRebind();
  }

  public void setAmount(@Nullable java.lang.Integer Amount) {
    this.mAmount = Amount;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.amount);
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
      // Copies and clears the flags in one locked step, so a setter that runs during binding sets
      // fresh bits and triggers a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // safeUnbox turns a null amount into 0, so the amount view still gets a formatted figure
        // when no amount was set.
        this.tvRefundAmount.setText("退款金额：¥" + Utils.formatPointToYuan(safeUnbox(mAmount)));
        // With no refund order the text is set to null, which empties the service-fee view rather
        // than leaving old text.
        this.tvServiceFee.setText(mRefundOrder != null ? "服务费：¥" + Utils.formatPointToYuan(mRefundOrder.getServiceFee()) : null);
    }
  }
}
