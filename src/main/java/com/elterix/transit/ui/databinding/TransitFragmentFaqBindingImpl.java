/*
 * Binds the FAQ screen and drives its included title bar. On a full invalidate it sets the title
 * text from a string resource and hooks the bar's finish action to the fragment's back handling.
 * Dirty bits in mDirtyFlags mean 0x1 for an include change, 0x2 for the fragment and 0x4 for a
 * full invalidate. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also reach the included binding, so the two stay in step. The back callback reads the current
 * fragment when clicked and does nothing if none is set.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.FaqFragment;
import com.elterix.transit.ui.generated.callback.OnClickListener;

public class TransitFragmentFaqBindingImpl extends TransitFragmentFaqBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sizes the include table for the five slots. Slot 0, the root, holds one include of the title
    // layout, and its binding is stored in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"transit_include_title"},
            new int[] {1},
            new int[] {R.layout.transit_include_title});
    sViewsWithIds = new SparseIntArray();
    // Views without bound expressions are located by id: the empty container in slot 2, its text
    // in slot 3 and the recycler in slot 4.
    sViewsWithIds.put(R.id.layoutEmpty, 2);
    sViewsWithIds.put(R.id.tvEmpty, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback40;

  public TransitFragmentFaqBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the slot count: the root, the include and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TransitFragmentFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one observed local field, the included binding, as field 0, so its changes arrive
    // in onFieldChange.
    super(bindingComponent, root, 1
        , (TransitIncludeTitleBinding) bindings[1]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding as the include's container, which ties the include's rebinds to this
    // binding's passes.
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    // listeners
    mCallback40 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Invalidates the include as well, so both redo every binding on the next pass.
    includeTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Reports pending work if either this binding or its include still has unapplied changes.
    if (includeTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.fragment == variableId) {
      setFragment((FaqFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable FaqFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to the include, so anything it observes follows the same lifecycle.
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludeTitle((TransitIncludeTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeTitle(TransitIncludeTitleBinding IncludeTitle, int fieldId) {
    // Only a whole-object change of the include sets bit 0x1 and returns true, which makes the
    // base class schedule a rebind. A change to a single property returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String includeTitleTitleAndroidStringTransitSdkLabelFaqString = null;
    FaqFragment fragment = mFragment;

    // The title and finish listener are set only on a full invalidate. For example, setFragment
    // leaves flags 0x2, and 0x2 & 0x4 is 0, so neither is set again.
    if ((dirtyFlags & 0x4L) != 0) {
      // read android.view.View.getResources()
      includeTitleTitleAndroidStringTransitSdkLabelFaqString = getRoot().getResources().getString(R.string.transit_sdk_label_faq);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.includeTitle.setFinish(mCallback40);
      this.includeTitle.setTitle(includeTitleTitleAndroidStringTransitSdkLabelFaqString);
    }
    // Applies the include's pending bindings in this same pass, after its title and listener were
    // assigned above.
    executeBindingsOn(includeTitle);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    FaqFragment fragment = mFragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;



    // Reads a local copy of the fragment, so a concurrent setFragment(null) cannot null it between
    // this check and the back call.
    fragmentJavaLangObjectNull = (((fragment) != (null)));
    if (fragmentJavaLangObjectNull) {



      // When no fragment is set, the click does nothing.
      fragment.onBackPressed();
    }
  }

}
