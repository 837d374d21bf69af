/*
 * Binds the loading layout, which declares no variables or expressions. The constructor locates
 * the root, the progress bar and the title, and a rebind only clears the dirty flag. A new
 * instance starts dirty, so hasPendingBindings reports true until the first executeBindings runs.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.widget.roundview.RoundLinearLayout;

public class TransitFragmentDialogLoadingBindingImpl extends TransitFragmentDialogLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.textTitle, 2);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final RoundLinearLayout mboundView0;

  public TransitFragmentDialogLoadingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the array length: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TransitFragmentDialogLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero observed local fields, since nothing in this layout is observable.
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (RoundLinearLayout) bindings[0];
    // Clears the tag the root view carried for binding lookup once it has been found.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding uses, and any non-zero value reads as pending.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, a pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
