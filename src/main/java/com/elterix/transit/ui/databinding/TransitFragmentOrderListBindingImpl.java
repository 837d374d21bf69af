/*
 * Binds an order-list screen layout: it pulls the layout's views into typed fields, pushes a title
 * string and a back-click callback into an included title binding, and routes that click to the
 * current fragment. Setters store a value, set a bit in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits and updates only the parts
 * whose bits are set. The included title binding is tied in as local field 0, so invalidation,
 * pending-binding checks and the lifecycle owner are passed down to it.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitFragmentOrderListBindingImpl extends TransitFragmentOrderListBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one included layout: slot 0 (the root) contains the title layout, whose
     * binding lands in slot 1 of the seven-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in that array; slots 2 to 6 are views found by id, and no
     * expressions are bound to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"transit_include_title"},
            new int[] {1},
            new int[] {R.layout.transit_include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTips, 2);
        sViewsWithIds.put(R.id.layoutEmpty, 3);
        sViewsWithIds.put(R.id.tvEmpty, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public TransitFragmentOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of seven entries, indexed
        // as sIncludes and sViewsWithIds describe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TransitFragmentOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included title binding,
        // matching the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to find the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with 0x8, so the first executeBindings sets both
        // the title and the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, because 0x8 alone is enough: both
                // masks tested in executeBindings (0xa and 0x8) include it.
                mDirtyFlags = 0x8L;
        }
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
        // Reports the included binding's pending work as well, since its bindings run here through
        // executeBindingsOn.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.order.OrderListFragment) variable);
        }
        else {
            // Unknown ids leave state untouched and return false; a value of the wrong type for a
            // known id throws ClassCastException from the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 is part of mask 0xa, so the next pass pushes only the title and leaves the
            // callback alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.elterix.transit.ui.order.OrderListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No view update reads bit 0x4; the fragment matters only when a click arrives,
            // because the handler reads mFragment at that moment.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.elterix.transit.ui.databinding.TransitIncludeTitleBinding IncludeTitle, int fieldId) {
        // Only a whole-object change of the included binding marks bit 0x1; any other field id is
        // ignored and returns false.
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
            // Copies and clears the flags under the lock, so a setter called during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.elterix.transit.ui.order.OrderListFragment fragment = mFragment;
        // Example: after setTitle alone the flags are 0x2, and 0x2 & 0xa is nonzero, so the title
        // is pushed; the 0x8 test below fails and the callback stays as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            this.includeTitle.setTitle(title);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.includeTitle.setFinish(mCallback6);
        }
        // Runs the included binding's pending work now, after this pass has handed it new values.
        executeBindingsOn(includeTitle);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.elterix.transit.ui.order.OrderListFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // A null fragment, either before setFragment or after setFragment(null), makes the click
        // do nothing; sourceId is not checked because 1 is the only callback id created here.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): title
        flag 2 (0x4L): fragment
        flag 3 (0x8L): null
    flag mapping end*/
}
