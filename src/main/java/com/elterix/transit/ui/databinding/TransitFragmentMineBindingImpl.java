/*
 * Fills the included title layout with a title string and a finish click listener that calls
 * onBackPressed on the bound fragment. The listener is created once in the constructor with source
 * id 1 and routes back through _internalCallbackOnClick, which reads mFragment at click time, so
 * changing the fragment never needs the listener to be re-created. In mDirtyFlags, 0x1 marks a
 * fragment change and 0x2 a full invalidation. Only 0x2 leads to view updates.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitFragmentMineBindingImpl extends TransitFragmentMineBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 3 slots: 0 is the root, 1 is the included title binding and 2 is
        // layoutOrder.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"transit_include_title"},
            new int[] {1},
            new int[] {R.layout.transit_include_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutOrder, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * This is the private child binding that receives the title and the finish listener.
     */
    @Nullable
    private final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public TransitFragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TransitFragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable fields, changes in the title binding are not tracked, and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        // This runs after mCallback9 is assigned, so the first pass hands the child a listener
        // that is not null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces all pending bits with 0x2, the only bit that executeBindings
                // tests.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There is also pending work if the included title binding has unbound changes.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.fragment is accepted. Other ids return false, and a value of the wrong type
        // fails at the cast.
        if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.mine.MineFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.elterix.transit.ui.mine.MineFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a new fragment changes no view. The
            // click path picks it up by reading mFragment directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.elterix.transit.ui.mine.MineFragment fragment = mFragment;
        // The listener and the title are both constants, so they are set only on a full
        // invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setFinish(mCallback9);
            this.mboundView0.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_mine));
        }
        // The child's pending pass runs after it has received the listener and the title.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elterix.transit.ui.mine.MineFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // sourceId is not checked, because only one callback, id 1, is created. A null fragment
        // turns the click into a no-op.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
