/*
 * Keeps the toolbar title in sync through a dirty-flag bitmask. setTitle and invalidateAll set
 * bits and request a rebind. executeBindings later takes and clears the flags under the object
 * lock and applies the title when either bit is set. The constructor maps the two views out of the
 * layout and forces a first full bind.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elterix.transit.ui.BR;

public class TransitLayoutTransitToolbarBindingImpl extends TransitLayoutTransitToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 marks a changed title and bit 0x2 a full invalidation; starting at -1 (all bits set)
   * keeps hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;
  public TransitLayoutTransitToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 views in layout order: index 0 is the app bar and index 1 the
    // toolbar, as the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TransitLayoutTransitToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[0]
        , (Toolbar) bindings[1]
        );
    // Clears the tags used while mapping; setRootTag then links root to this binding so a later
    // bind on that view can find it.
    this.appBarLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because a full invalidation covers any pending title change.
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
    // Only the title variable is known; any other id returns false so the caller can tell it was
    // not applied.
    if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock means a setTitle that arrives afterwards sets 0x1 again
    // and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;

    // 0x3 covers both bits: flags of 0x2 from the constructor or 0x1 from setTitle both push the
    // current title, even a null one.
    if ((dirtyFlags & 0x3L) != 0) {
        this.toolbar.setTitle(title);
    }
  }
}
