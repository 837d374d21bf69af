/*
 * Writes the title string and the back-button listener into a title bar. Each setter ORs its own
 * bit into mDirtyFlags (title 0x1, listener 0x2) and requests a rebind. invalidateAll sets 0x4.
 * executeBindings copies and clears the flags under the lock, then writes both values whenever any
 * of the three bits is set. The menu icon is located but given no data.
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

public class TransitIncludeTitleBindingImpl extends TransitIncludeTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 hold the back icon, title and menu icon; slot 0 is the root.
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.ivMenu1, 3);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public TransitIncludeTitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TransitIncludeTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes back, menu and title in that order, so slot 3 comes before slot 2.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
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
      // 0x4 is above the title and listener bits, so the 0x7 mask in executeBindings includes it.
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
    // Unknown ids fall through to false so the caller knows the value was not used.
    if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (BR.finish == variableId) {
      setFinish((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      // Only this variable's bit is added, and bits left by a pass not yet run are kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  public void setFinish(@Nullable android.view.View.OnClickListener Finish) {
    this.mFinish = Finish;
    synchronized(this) {
      // Like the title bit, this stays set until executeBindings swaps the flags back to zero.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.finish);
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
      mDirtyFlags = 0;
    }
    // Example: after only setTitle the flags are 0x1, 0x1 & 0x7 is non-zero, and both the title
    // and the listener are written again from the stored fields.
    if ((dirtyFlags & 0x7L) != 0) {
        this.tvTitle.setText(mTitle);
        // A null mFinish leaves the back button with no click listener.
        this.ivBack.setOnClickListener(mFinish);
    }
  }
}
