/*
 * Concrete binding for the payment-channel row: it locates the root and seven id-bearing views in
 * one pass and has no expressions, so its rebind pass only clears the pending flag. It keeps the
 * same dirty-flag protocol as the other bindings, with a single bit, 0x1, set by invalidateAll.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;

public class TransitLayoutPaychannelItemBindingImpl extends TransitLayoutPaychannelItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All seven views are found by id in slots 1 to 7; no view carries a binding expression.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payIcon, 1);
        sViewsWithIds.put(R.id.payLabel, 2);
        sViewsWithIds.put(R.id.suffixIcon1, 3);
        sViewsWithIds.put(R.id.suffixIcon2, 4);
        sViewsWithIds.put(R.id.isSelect, 5);
        sViewsWithIds.put(R.id.layoutPreferential, 6);
        sViewsWithIds.put(R.id.discountLabel, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TransitLayoutPaychannelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root and 1 to 7 for the views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TransitLayoutPaychannelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the abstract constructor: discountLabel is slot 7, isSelect 5,
        // layoutPreferential 6, payIcon 1, payLabel 2, suffixIcon1 3 and suffixIcon2 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.elterix.transit.ui.widget.roundview.RoundLinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only tag cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; with nothing bound it only keeps hasPendingBindings true
                // until the next pass.
                mDirtyFlags = 0x1L;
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
        // There are no variables; every id yields true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so the pass only resets the mask, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
