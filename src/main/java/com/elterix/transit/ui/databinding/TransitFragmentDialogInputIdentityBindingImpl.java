/*
 * Connects the identity input dialog layout to its fragment through two click listeners: the
 * id-less RoundTextView at slot 1 dismisses the fragment and tvConfirm calls its submit method.
 * The constructor maps the views, clears their tags and requests a first pass. That pass installs
 * both listeners, and later clicks act on whatever fragment is current. Changes are tracked in a
 * dirty mask guarded by the binding's lock, with 0x1 for the fragment and 0x2 for a full refresh.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitFragmentDialogInputIdentityBindingImpl extends TransitFragmentDialogInputIdentityBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views map to slots 3 to 6; slot 1, the id-less RoundTextView, and slot 2,
        // tvConfirm, are located through layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSecure, 3);
        sViewsWithIds.put(R.id.tvSecure, 4);
        sViewsWithIds.put(R.id.etName, 5);
        sViewsWithIds.put(R.id.etId, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Held here because it carries the dismiss listener; having no id, it has no public field in
     * the base class.
     */
    @NonNull
    private final com.elterix.transit.ui.widget.roundview.RoundTextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public TransitFragmentDialogInputIdentityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 the dismiss view, 2 tvConfirm, 3 to 6 the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TransitFragmentDialogInputIdentityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[1];
        // Removes the layout tags that served only to find these views while mapping.
        this.mboundView1.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given to these listeners select dismiss or submit in
        // _internalCallbackOnClick, so renumbering one means changing that dispatch too.
        mCallback8 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 2);
        // Runs after both listeners exist, because the scheduled pass installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is the bit that makes executeBindings install the listeners.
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
        // Only the fragment variable is known; any other id returns false and changes nothing, and
        // a value of the wrong type fails the cast with ClassCastException.
        if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.dialog.InputIdentityDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.elterix.transit.ui.card.dialog.InputIdentityDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks the fragment bit, which executeBindings does not act on; clicks read mFragment
            // when they happen, so no view needs updating.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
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
            // Reading and zeroing the mask under one lock means a change made during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.elterix.transit.ui.card.dialog.InputIdentityDialogFragment fragment = mFragment;
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback7);
            // Example: after the constructor the mask is 0x2, so both listeners are set once; a
            // later setFragment leaves only 0x1 and this is skipped.
            this.tvConfirm.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.elterix.transit.ui.card.dialog.InputIdentityDialogFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Dispatch on the listener id: 1 dismisses, 2 submits, and any other id does nothing.
        if (sourceId == 1) {
            // fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            // A click before setFragment, or after it was set back to null, is ignored.
            if (fragmentJavaLangObjectNull) {



                fragment.dismiss();
            }
        }
        else if (sourceId == 2) {
            // fragment != null
            fragmentJavaLangObjectNull = (fragment) != (null);
            // Same null guard for submit, so tvConfirm does nothing without a fragment.
            if (fragmentJavaLangObjectNull) {



                fragment.submit();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
