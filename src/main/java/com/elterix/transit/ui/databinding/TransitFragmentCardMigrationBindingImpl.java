/*
 * Binds the card-migration screen: it wires the included title bar's back action to the fragment's
 * onBackPressed and sets the title from a string resource. Dirty bits track what must rebind, 0x1
 * for the fragment variable and 0x2 for a full rebind. executeBindings takes and clears these bits
 * under the object lock. Only the full bit applies the title and the listener, because neither
 * depends on the fragment. The click goes through one OnClickListener with source id 1, which
 * reads mFragment at tap time, so a fragment set later still gets the call.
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

public class TransitFragmentCardMigrationBindingImpl extends TransitFragmentCardMigrationBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four bound views: the root at 0, the included title at 1, a text view at 2 and tvMigration
    // at 3. The include at index 1 sits under root 0 and uses the transit_include_title layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"transit_include_title"},
        new int[] {1},
        new int[] {R.layout.transit_include_title});
    sViewsWithIds = new SparseIntArray();
    // tvMigration has an id but no bindings; it only becomes the base class's field through
    // bindings[3].
    sViewsWithIds.put(R.id.tvMigration, 3);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @Nullable
  private final View.OnClickListener mCallback1;

  public TransitFragmentCardMigrationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TransitFragmentCardMigrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1];
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setContainedBinding(this.mboundView1);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // Sets the full bit, so the first executeBindings installs the title and the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags instead of adding to them; 0x2 alone takes the full path.
      mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so its own views rebind.
    this.mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending for this binding.
    if (this.mboundView1.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.fragment (13) is accepted; any other id returns false.
    if (BR.fragment == variableId) {
      setFragment((com.elterix.transit.ui.card.migration.CardMigrationFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable com.elterix.transit.ui.card.migration.CardMigrationFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // executeBindings never tests bit 0x1, so setting the fragment alone changes no views.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound here, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean full = (dirtyFlags & 0x2L) != 0;
    if (full) {
        this.mboundView1.setFinish(mCallback1);
        this.mboundView1.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_migration));
    }
    // Runs the include's bindings after its variables have been set.
    executeBindingsOn(this.mboundView1);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    com.elterix.transit.ui.card.migration.CardMigrationFragment fragment = mFragment;
    switch(sourceId) {
      case 1: {
        // A null fragment, such as before setFragment, makes the tap do nothing.
        if (fragment != null) fragment.onBackPressed();
        break;
      }
    }
  }
}
