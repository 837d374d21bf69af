/*
 * Implements the in-process screen binding. It maps the layout's views and keeps the fragment and
 * three strings behind dirty bits. On rebind it sends the title and a back-click listener to the
 * included title binding and writes the two process strings into their TextViews. Each setter sets
 * one bit and requests a rebind; executeBindings clears the flags under a lock and runs each step
 * whose bit, or the full-invalidation bit, is set. Title clicks return through
 * _internalCallbackOnClick to the current fragment's onBackPressed.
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
import com.elterix.transit.ui.generated.callback.OnClickListener;

public class TransitFragmentInProcessBindingImpl extends TransitFragmentInProcessBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: root, included title, two image views and two text views.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"transit_include_title"},
        new int[] {1},
        new int[] {R.layout.transit_include_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCard, 2);
    sViewsWithIds.put(R.id.ivLoading, 3);
    sViewsWithIds.put(R.id.tvProcessTitle, 4);
    sViewsWithIds.put(R.id.tvProcessDescribe, 5);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback1;

  public TransitFragmentInProcessBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TransitFragmentInProcessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // tvProcessDescribe takes slot 5 and tvProcessTitle takes slot 4, matching the id table above;
    // swapping them would show each string in the other view.
    super(bindingComponent, root, 0
        , (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit layout: 0x1 fragment, 0x2 title, 0x4 process title, 0x8 process description, 0x10 full
      // invalidation.
      mDirtyFlags = 0x10L;
    }
    this.includeTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included title counts too, because its own flags are separate from
    // these.
    if (this.includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true only for the four declared ids; a value of the wrong type throws
    // ClassCastException at the matching cast.
    if (BR.fragment == variableId) {
      setFragment((com.elterix.transit.ui.card.InProcessFragment) variable);
    }
    else if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (BR.processTitle == variableId) {
      setProcessTitle((java.lang.String) variable);
    }
    else if (BR.processDescribe == variableId) {
      setProcessDescribe((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable com.elterix.transit.ui.card.InProcessFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // No mask below includes 0x1, so this setter alone changes no view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  public void setProcessTitle(@Nullable java.lang.String ProcessTitle) {
    this.mProcessTitle = ProcessTitle;
    synchronized(this) {
      // Selects only the tvProcessTitle step through mask 0x14.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.processTitle);
    super.requestRebind();
  }

  public void setProcessDescribe(@Nullable java.lang.String ProcessDescribe) {
    this.mProcessDescribe = ProcessDescribe;
    synchronized(this) {
      // Selects only the tvProcessDescribe step through mask 0x18.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.processDescribe);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included title binding gets the same lifecycle owner so that it follows this screen's
    // lifecycle.
    this.includeTitle.setLifecycleOwner(lifecycleOwner);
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
      mDirtyFlags = 0;
    }
    // Each mask pairs a field's own bit with the full bit 0x10. Example: setProcessTitle followed
    // by setProcessDescribe gives 0x4 | 0x8 = 0xC. Both 0xC & 0x14 and 0xC & 0x18 are nonzero, so
    // both texts update, while 0xC & 0x12 is zero and the title is left alone.
    boolean full = (dirtyFlags & 0x10L) != 0;
    if (full) this.includeTitle.setFinish(mCallback1);
    if ((dirtyFlags & 0x12L) != 0) this.includeTitle.setTitle(mTitle);
    if ((dirtyFlags & 0x14L) != 0) this.tvProcessTitle.setText(mProcessTitle);
    if ((dirtyFlags & 0x18L) != 0) this.tvProcessDescribe.setText(mProcessDescribe);
    // This runs last so the title binding applies the values set just above within this pass.
    executeBindingsOn(this.includeTitle);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Read at click time, so a click with no fragment set has no effect.
    com.elterix.transit.ui.card.InProcessFragment fragment = mFragment;
    switch(sourceId) {
      case 1: {
        if (fragment != null) fragment.onBackPressed();
        break;
      }
    }
  }
}
