/*
 * Concrete binding for a recharge amount row. It locates the root LinearLayout, a
 * RoundLinearLayout and a money TextView, and passes the last two to the parent. No variable is
 * accepted, so the constructor's invalidateAll only sets one dirty bit. executeBindings clears
 * that bit without writing to any view, leaving the amount text and styling to outside code.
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

public class TransitLayoutRechargeAmountItemBindingImpl extends TransitLayoutRechargeAmountItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The round layout takes slot 1 and the money text slot 2; slot 0 is the root.
    sViewsWithIds.put(R.id.layoutMoney, 1);
    sViewsWithIds.put(R.id.tvMoney, 2);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public TransitLayoutRechargeAmountItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the round layout and the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TransitLayoutRechargeAmountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to RoundLinearLayout, so the view with id layoutMoney must be that widget
    // type or the cast fails.
    super(bindingComponent, root, 0
        , (com.elterix.transit.ui.widget.roundview.RoundLinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the lookup tag that mapBindings read on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules one bind once the view references are in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit 0x1 is the only dirty state this binding keeps.
      mDirtyFlags = 0x1L;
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
    // The layout has no variables, so false is returned for every id.
    variableSet = false;
    return variableSet;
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
      // Clearing the flag is all this bind does; hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
}
