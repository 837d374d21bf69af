/*
 * Binds the recharge result layout, whose only dynamic content is a title passed on to an included
 * title layout. setTitle stores the value, sets bit 0x1 and requests a rebind. executeBindings
 * snapshots and clears the bits, pushes the title into the include when bit 0x1 or the full-rebind
 * bit 0x2 is set, and then flushes the include. No objects are observed, so onFieldChange never
 * marks anything dirty.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;

public class TransitFragmentRechargeResultBindingImpl extends TransitFragmentRechargeResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // View 0, the root LinearLayout, holds one included title layout in binding slot 1, out of
        // two slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"transit_include_title"}, new int[]{1}, new int[]{com.elterix.transit.ui.R.layout.transit_include_title});
        // No views are mapped by id alone.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding mboundView01;
    private long mDirtyFlags = -1L;

    public TransitFragmentRechargeResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TransitFragmentRechargeResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; with 0x1 it forms the 0x3 mask tested in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it is invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the include has changes still to apply.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.title is accepted; a non-String value fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        // Example: after setTitle alone, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so the
        // include receives the title, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {

            mboundView01.setTitle(
                    Title);
        }
        // Runs the include's pending bindings now, so the new title shows in this same pass.
        executeBindingsOn(mboundView01);
    }
}
