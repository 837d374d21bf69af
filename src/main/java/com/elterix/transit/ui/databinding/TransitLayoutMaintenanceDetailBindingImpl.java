/*
 * Concrete binding for the refund detail layout. It writes the time, amount, refund type, refund
 * channel and status description of a TicketRefundDetail into five text views. Three of those
 * views come from the parent. The refund type and channel views have no id and are kept here as
 * mboundView4 and mboundView5. setDetail and invalidateAll raise dirty bits under a lock, and
 * executeBindings clears them and, if a detail is present, rewrites all five views.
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

public class TransitLayoutMaintenanceDetailBindingImpl extends TransitLayoutMaintenanceDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 have ids. Slots 4 and 5 are text views without ids that are still bound to
    // data. Slot 0 is the root.
    sViewsWithIds.put(R.id.textViewRefundTime, 1);
    sViewsWithIds.put(R.id.textViewRefundAmount, 2);
    sViewsWithIds.put(R.id.textViewRefundStatus, 3);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;

  public TransitLayoutMaintenanceDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, 0 to 5, covering the root and five text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TransitLayoutMaintenanceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order: amount (slot 2), status (slot 3), then time
    // (slot 1).
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // These two views have no public field, so only executeBindings ever writes to them.
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // Schedules the first bind after every view field has been assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means "rebind everything"; setDetail adds 0x1, and executeBindings tests both with
      // 0x3.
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
    // Only BR.detail is accepted; any other id returns false.
    if (BR.detail == variableId) {
      setDetail((com.elterix.transit.ticket.TicketRefundDetail) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDetail(@Nullable com.elterix.transit.ticket.TicketRefundDetail Detail) {
    // The field is set before the bit is raised, so the pending bind reads the new detail.
    this.mDetail = Detail;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of BR.detail, then schedules the view refresh.
    notifyPropertyChanged(BR.detail);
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
      dirtyFlags = mDirtyFlags;
      // Reading and zeroing together under the lock means a setDetail that arrives during the bind
      // is picked up by the next pass.
      mDirtyFlags = 0;
    }
    // When the detail is null, the views keep their previous text.
    if ((dirtyFlags & 0x3L) != 0 && mDetail != null) {
        this.textViewRefundTime.setText(mDetail.getRefundTime());
        // The amount is shown as "¥" followed by whatever Utils.formatPointToYuan returns for
        // getRefundAmt.
        this.textViewRefundAmount.setText("¥" + Utils.formatPointToYuan(mDetail.getRefundAmt()));
        this.mboundView4.setText(mDetail.getRefundType());
        this.mboundView5.setText(mDetail.getRefundChannel());
        // The status text comes straight from getStatusDesc, with no mapping in this class.
        this.textViewRefundStatus.setText(mDetail.getStatusDesc());
    }
  }
}
