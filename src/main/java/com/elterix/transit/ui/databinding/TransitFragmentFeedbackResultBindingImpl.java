/*
 * Binds the feedback result screen to its views. It maps a root LinearLayout, an included toolbar
 * binding, two labels and a confirm button into fields, and declares no variables of its own. Its
 * dirty flags only ever hold the full-invalidation bit, so each rebind pass clears them and then
 * runs the toolbar's pending bindings.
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

public class TransitFragmentFeedbackResultBindingImpl extends TransitFragmentFeedbackResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five binding slots: 0 is the root, 1 is the included toolbar, and 2 to 4 are the views with
    // ids mapped below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The three arrays are read in parallel: the include named here sits inside slot 0, and its
    // binding is placed in slot 1.
    sIncludes.setIncludes(0,
        new String[] {"transit_layout_transit_toolbar"},
        new int[] {1},
        new int[] {R.layout.transit_layout_transit_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.resultLabel, 2);
    sViewsWithIds.put(R.id.tipLabel, 3);
    sViewsWithIds.put(R.id.btnConfirm, 4);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * mapBindings walks the root view and fills a five-element array using the two tables above; the
   * private constructor then casts each entry to its field type.
   */
  public TransitFragmentFeedbackResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TransitFragmentFeedbackResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, so the button comes
    // from slot 4 while the labels come from slots 2 and 3.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the toolbar as a contained binding ties its rebinds and lifecycle to this
    // binding.
    setContainedBinding(this.includeActionBar);
    setRootTag(root);
    // Replaces the all-bits-set starting value with the single full-invalidation bit and schedules
    // the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated as well, so a full rebind here also refreshes the toolbar.
    this.includeActionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work can be pending in the toolbar even when this binding's own flags are clear, so both are
    // checked.
    if (this.includeActionBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This layout has no variables, so every id is rejected and the method returns false.
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includeActionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and reset under the lock so that a setter or invalidateAll running on another
    // thread is not lost between the read and the reset.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings synchronously as part of this pass.
    executeBindingsOn(this.includeActionBar);
  }
}
