/*
 * Concrete binding for the feedback category layout: it finds the root, the included toolbar and
 * seven views by id, then sets the toolbar title from a string resource. A long bitmask,
 * mDirtyFlags, records pending work. invalidateAll sets 0x2 and a whole-object change on the
 * toolbar binding sets 0x1. executeBindings clears the mask and sets the title only when 0x2 was
 * present. Invalidation, pending-state checks and the lifecycle owner are also forwarded to the
 * toolbar binding, so both rebind together.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitFragmentFeedbackCategoryBindingImpl extends TransitFragmentFeedbackCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root layout, 1 the included toolbar, and 2 to 8 the views with ids
        // mapped below. mapBindings fills an array of this size.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares the toolbar include inside the root at index 0, with its binding placed in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"transit_layout_transit_toolbar"},
            new int[] {1},
            new int[] {com.elterix.transit.ui.R.layout.transit_layout_transit_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewLabel, 2);
        sViewsWithIds.put(R.id.btnReportIssueCard, 3);
        sViewsWithIds.put(R.id.btnReportRecharge, 4);
        sViewsWithIds.put(R.id.btnReportDeleteCard, 5);
        sViewsWithIds.put(R.id.btnReportRefund, 6);
        sViewsWithIds.put(R.id.btnReportMaintenance, 7);
        sViewsWithIds.put(R.id.btnReportOther, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TransitFragmentFeedbackCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the nine-element array indexed as
        // set up in the static block. The private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TransitFragmentFeedbackCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because only the toolbar binding, field 0 in
        // onFieldChange, is observed. Arguments follow the superclass parameter order, not slot
        // order; for example, btnReportDeleteCard comes from slot 5.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the toolbar binding as contained by this one, so that its changes reach
        // onFieldChange with field id 0.
        setContainedBinding(this.includeActionBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root layout before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the toolbar title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. That costs nothing,
                // because 0x1 drives no view update in executeBindings.
                mDirtyFlags = 0x2L;
        }
        includeActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar counts as pending here even when this binding's own mask
        // is zero.
        if (includeActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are handled: any id and value are ignored and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the toolbar binding. Any other id returns false, so no rebind is
                // requested.
                return onChangeIncludeActionBar((com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeActionBar(com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding IncludeActionBar, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1; specific property ids return false.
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
            // The mask is copied and cleared under the lock, so flags set while this pass runs
            // stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the mask is 0x2, so the label is read from resources and
        // set as the title. A toolbar change alone leaves 0x1 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.includeActionBar.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_feedback));
        }
        // Runs the toolbar's pending bindings on every pass, which applies the title just set.
        executeBindingsOn(includeActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeActionBar
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
