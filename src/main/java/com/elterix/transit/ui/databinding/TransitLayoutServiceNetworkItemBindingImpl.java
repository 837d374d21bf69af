/*
 * Binds one row of the service-network list: it maps the row's views by slot, holds a
 * ServiceNetworkInfo, and copies its name, address and phone into three text views. setInfo and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings then reads and
 * clears those flags under the object's lock. It writes the texts when either bit is set and the
 * info is not null. The row's two LinearLayouts stay here, while the icons and text views go to
 * the parent class.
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

public class TransitLayoutServiceNetworkItemBindingImpl extends TransitLayoutServiceNetworkItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to a slot in the bindings array. Slots 0 and 4 are the untagged LinearLayouts
    // held below, so slots 0 to 6 are all used.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvName, 1);
    sViewsWithIds.put(R.id.tvAddress, 2);
    sViewsWithIds.put(R.id.tvPhone, 3);
    sViewsWithIds.put(R.id.ivCall, 5);
    sViewsWithIds.put(R.id.ivCopy, 6);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView4;

  public TransitLayoutServiceNetworkItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array is sized 7 to cover slots 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private TransitLayoutServiceNetworkItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 0 means no observable fields are watched, which is why onFieldChange always
    // returns false. Slots 5 and 6 are the call and copy icons, and slots 2, 1 and 3 are the
    // address, name and phone views.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // This schedules the first bind, so a row shows its info without a later call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for everything. executeBindings tests 0x3, so this bit and the info bit 0x1
      // both lead to the texts being written.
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
    // Only the info variable belongs to this layout. Any other id returns false so the caller
    // knows it was not set.
    if (BR.info == variableId) {
      setInfo((com.elterix.transit.model.ServiceNetworkInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setInfo(@Nullable com.elterix.transit.model.ServiceNetworkInfo Info) {
    this.mInfo = Info;
    synchronized(this) {
      // OR keeps any bits that are already pending, such as 0x2 from the constructor.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.info);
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
    // A null info writes nothing, so the three views keep whatever text they already show.
    if ((dirtyFlags & 0x3L) != 0 && mInfo != null) {
        this.tvName.setText(mInfo.getNetworkName());
        this.tvAddress.setText(mInfo.getDetailAddress());
        this.tvPhone.setText(mInfo.getNetworkPhone());
    }
  }
}
