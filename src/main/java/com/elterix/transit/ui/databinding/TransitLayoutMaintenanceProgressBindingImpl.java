/*
 * Concrete binding for the maintenance-progress layout: it finds every view of the tree in one
 * pass, keeps a bit mask of pending changes, and copies five TicketRepair values into five text
 * views. setTicketRepair and invalidateAll set bits and request a rebind. The library later runs
 * executeBindings, which takes and clears the mask under the object lock and, when either bit is
 * set, reads the repair and writes all five texts. The buttons, the group and the label views get
 * no values here and are left for callers to drive directly.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitLayoutMaintenanceProgressBindingImpl extends TransitLayoutMaintenanceProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewMaintenanceNoLabel, 6);
        sViewsWithIds.put(R.id.textViewCardNoLabel, 7);
        sViewsWithIds.put(R.id.textViewProceedTimeLabel, 8);
        sViewsWithIds.put(R.id.textViewRefundStatusLabel, 9);
        sViewsWithIds.put(R.id.groupExpectedRefundAmount, 10);
        sViewsWithIds.put(R.id.textViewExpectedRefundAmountLabel, 11);
        sViewsWithIds.put(R.id.btnApplyRefund, 12);
        sViewsWithIds.put(R.id.btnRefundDetail, 13);
        sViewsWithIds.put(R.id.btnFeedback, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TransitLayoutMaintenanceProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 15 slots, 0 to 14, matching
        // the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TransitLayoutMaintenanceProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the abstract constructor declares, not in index order; for
        // example btnApplyRefund is slot 12 but comes first, and a mismatch would cast the wrong
        // view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags written into the layout on the root and on the five views with
        // expressions, leaving their tags free for app code.
        this.mboundView0.setTag(null);
        this.textViewCardNo.setTag(null);
        this.textViewExpectedRefundAmount.setTag(null);
        this.textViewMaintenanceNo.setTag(null);
        this.textViewProceedTime.setTag(null);
        this.textViewRefundStatus.setTag(null);
        // Tags the root with this binding so that a later bind call on the same view finds it.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the texts are set even if
        // setTicketRepair is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2) alone, replacing any pending bits; executeBindings tests the
                // mask 0x3, so this bit alone still rewrites all five texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ticketRepair == variableId) {
            setTicketRepair((com.elterix.transit.ticket.TicketRepair) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTicketRepair(@Nullable com.elterix.transit.ticket.TicketRepair TicketRepair) {
        this.mTicketRepair = TicketRepair;
        synchronized(this) {
            // OR keeps an earlier invalidate bit, so 0x2 becomes 0x3, and both bits lead to the
            // same full rebind.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's own property are told before the rebind is scheduled.
        notifyPropertyChanged(BR.ticketRepair);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a set call that runs after this point
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ticketRepairCardNo = null;
        java.lang.String ticketRepairRepairNo = null;
        int ticketRepairRefundAmt = 0;
        com.elterix.transit.ticket.TicketRepair ticketRepair = mTicketRepair;
        java.lang.String textViewExpectedRefundAmountTextJavaLangStringTicketRepairRefundAmtAndroidContextResourcesGetStringRidYuan = null;
        java.lang.String ticketRepairCreateTime = null;
        java.lang.String ticketRepairStatusDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null repair the four strings stay null and the amount stays 0, so those
                // texts are cleared while the amount text is still built by prefixing the currency
                // sign to formatPointToYuan(0).
                if (ticketRepair != null) {
                    // read ticketRepair.cardNo
                    ticketRepairCardNo = ticketRepair.getCardNo();
                    // read ticketRepair.repairNo
                    ticketRepairRepairNo = ticketRepair.getRepairNo();
                    // read ticketRepair.refundAmt
                    ticketRepairRefundAmt = ticketRepair.getRefundAmt();
                    // read ticketRepair.createTime
                    ticketRepairCreateTime = ticketRepair.getCreateTime();
                    // read ticketRepair.statusDesc
                    ticketRepairStatusDesc = ticketRepair.getStatusDesc();
                }


                // read ("￥")+(com.elterix.transit.ui.Utils.formatPointToYuan(ticketRepair.refundAmt))
                textViewExpectedRefundAmountTextJavaLangStringTicketRepairRefundAmtAndroidContextResourcesGetStringRidYuan = ("￥")+(com.elterix.transit.ui.Utils.formatPointToYuan(ticketRepairRefundAmt));
        }
        // Writes all five texts whenever the repair changed or everything was invalidated;
        // TextViewBindingAdapter.setText skips the write when the new text equals the current one.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCardNo, ticketRepairCardNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewExpectedRefundAmount, textViewExpectedRefundAmountTextJavaLangStringTicketRepairRefundAmtAndroidContextResourcesGetStringRidYuan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMaintenanceNo, ticketRepairRepairNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewProceedTime, ticketRepairCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRefundStatus, ticketRepairStatusDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ticketRepair
        flag 1 (0x2L): null
    flag mapping end*/
}
