/*
 * Binds the card error tips layout: a tips string goes into tvErrorTips, and the included title
 * bar's finish action calls back into the fragment's onBackPressed. Setters record changes as bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, updates only the views whose bits are set, and then runs the included title
 * binding. The fragment is never written into a view; mFragment is read only when a click arrives.
 */
package com.elterix.transit.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;

public class TransitFragmentCardErrorTipsBindingImpl extends TransitFragmentCardErrorTipsBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root LinearLayout, 1 is the tips TextView and 2 is the included
        // title layout, matching the indices read in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"transit_include_title"},
            new int[] {2},
            new int[] {com.elterix.transit.ui.R.layout.transit_include_title});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public TransitFragmentCardErrorTipsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TransitFragmentCardErrorTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.tvErrorTips.setTag(null);
        setRootTag(root);
        // Source id 1 is the value later passed to _internalCallbackOnClick; executeBindings hands
        // this listener to the title's finish action.
        mCallback4 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough because 0x8 alone matches both masks in
                // executeBindings (0x8 and 0x9), so the first pass writes the tips text and the
                // title callback.
                mDirtyFlags = 0x8L;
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
        // Pending work in the included title also counts, since executeBindings forwards to it.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tips == variableId) {
            setTips((java.lang.String) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.CardErrorTipsFragment) variable);
        }
        else if (BR.errorType == variableId) {
            setErrorType((java.lang.Integer) variable);
        }
        else {
            // Unknown ids return false so the caller can tell that the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTips(@Nullable java.lang.String Tips) {
        this.mTips = Tips;
        synchronized(this) {
            // 0x1 & 0x9 is non-zero, so the next executeBindings rewrites the tips text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tips);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.elterix.transit.ui.card.CardErrorTipsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x2 matches neither mask in executeBindings, so setting the fragment changes no
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setErrorType(@Nullable java.lang.Integer ErrorType) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mErrorType = ErrorType;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding follows the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a setter on another thread
        // cannot add a bit that the clear then drops.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tips = mTips;
        com.elterix.transit.ui.card.CardErrorTipsFragment fragment = mFragment;

        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setFinish(mCallback4);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvErrorTips, tips);
        }
        // Runs the included title's pending bindings after its finish callback has been set above.
        executeBindingsOn(mboundView0);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean fragmentJavaLangObjectNull = false;
        com.elterix.transit.ui.card.CardErrorTipsFragment fragment = mFragment;

        // A click before setFragment, or after the fragment was set to null, does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onBackPressed();
        }
    }
    // Bits: 0x1 tips, 0x2 fragment, 0x8 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
