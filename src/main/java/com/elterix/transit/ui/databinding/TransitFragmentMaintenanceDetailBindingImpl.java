/*
 * Copies the fields of a TicketRepair into five text views and sets the included toolbar's title
 * from a string resource. Construction maps the inflated hierarchy into a 16-slot array using
 * sIncludes and sViewsWithIds, hands the slots to the parent constructor, then calls
 * invalidateAll. setTicket and the toolbar change callback raise bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views that depend on them. The toolbar binding is a child: invalidation,
 * pending checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;

public class TransitFragmentMaintenanceDetailBindingImpl extends TransitFragmentMaintenanceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array size is 16 because the highest slot used is 15. The root, slot 0, includes the
        // toolbar layout, whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"transit_layout_transit_toolbar"},
            new int[] {6},
            new int[] {R.layout.transit_layout_transit_toolbar});
        // Views that have ids but no expressions get slots 7 to 15. Slots 1 to 5 are the bound
        // text views and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 7);
        sViewsWithIds.put(R.id.layoutDetails, 8);
        sViewsWithIds.put(R.id.textViewMaintenanceNoLabel, 9);
        sViewsWithIds.put(R.id.textViewCardNoLabel, 10);
        sViewsWithIds.put(R.id.textViewProceedTimeLabel, 11);
        sViewsWithIds.put(R.id.textViewRefundStatusLabel, 12);
        sViewsWithIds.put(R.id.groupExpectedRefundAmount, 13);
        sViewsWithIds.put(R.id.textViewExpectedRefundAmountLabel, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view and fills an array of 16 entries, each at the slot given by
     * the tables above.
     */
    public TransitFragmentMaintenanceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TransitFragmentMaintenanceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order. For example, slot 2 is
        // the card number view and slot 1 the maintenance number view. The count 1 is the toolbar,
        // which onFieldChange sees as field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            );
        // Registering the child lets its property changes reach onFieldChange.
        setContainedBinding(this.includeActionBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on bound views were only needed to find them during mapping. Clearing them
        // returns the tags to ordinary use.
        this.mboundView0.setTag(null);
        this.textViewCardNo.setTag(null);
        this.textViewExpectedRefundAmount.setTag(null);
        this.textViewMaintenanceNo.setTag(null);
        this.textViewProceedTime.setTag(null);
        this.textViewRefundStatus.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the title is set and the ticket views are written even
        // before any setTicket call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing every pending bit with 0x4. Because 0x4
                // & 0x6 is nonzero, the ticket block in executeBindings runs as well as the title
                // block.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so it also rebinds all of its own expressions.
        includeActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if either this binding has a dirty bit or the toolbar child still has
            // work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ticket is accepted. Any other id returns false so the caller knows the variable
        // is not in this layout. A value of the wrong type fails at the cast.
        if (BR.ticket == variableId) {
            setTicket((com.elterix.transit.ticket.TicketRepair) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(@Nullable com.elterix.transit.ticket.TicketRepair Ticket) {
        // The flag is raised under the same lock that executeBindings uses to read and clear
        // mDirtyFlags, so this change cannot be lost between the two steps.
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ticket);
        // Several setter calls before the pass runs collapse into one executeBindings call.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the toolbar, is observed. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeActionBar((com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeActionBar(com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding IncludeActionBar, int fieldId) {
        // Only a whole-object change (BR._all) raises 0x1. In executeBindings, 0x1 matches neither
        // 0x6 nor 0x4, so only the child's own pass runs.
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
            // The bits are snapshotted and zeroed together. A setter that runs during the pass
            // raises fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringFormatTransitUiLabelRefundAmountMTicketGetRefundAmt = null;
        com.elterix.transit.ticket.TicketRepair ticket = mTicket;
        java.lang.String ticketRepairNo = null;
        java.lang.String ticketCardNo = null;
        int ticketRefundAmt = 0;
        java.lang.String ticketCreateTime = null;
        java.lang.String ticketStatusDesc = null;

        // 0x6 means either the ticket bit (0x2) or the full-invalidation bit (0x4) is set, so the
        // values are recomputed after setTicket or invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null ticket, the strings stay null and refundAmt stays 0. The text views
                // then get null, and the refund text becomes "￥" followed by
                // Utils.formatPointToYuan(0).
                if (ticket != null) {
                    // read ticket.refundAmt
                    ticketRefundAmt = ticket.getRefundAmt();
                    // read ticket.repairNo
                    ticketRepairNo = ticket.getRepairNo();
                    // read ticket.cardNo
                    ticketCardNo = ticket.getCardNo();
                    // read ticket.createTime
                    ticketCreateTime = ticket.getCreateTime();
                    // read ticket.statusDesc
                    ticketStatusDesc = ticket.getStatusDesc();
                }


                // read Utils.formatPointToYuan(ticket.refundAmt)
                javaLangStringFormatTransitUiLabelRefundAmountMTicketGetRefundAmt = "￥" + Utils.formatPointToYuan(ticketRefundAmt);
        }
        // 0x4 is set only by invalidateAll, so a ticket change does not reset the title.
        if ((dirtyFlags & 0x4L) != 0) {

            this.includeActionBar.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_refund_detail_title));
        }
        // This uses the same mask as the computation block, so the values written here have just
        // been read.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCardNo, ticketCardNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewExpectedRefundAmount, javaLangStringFormatTransitUiLabelRefundAmountMTicketGetRefundAmt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMaintenanceNo, ticketRepairNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewProceedTime, ticketCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRefundStatus, ticketStatusDesc);
        }
        // Runs the child's pending pass after its title was set above, so the new title is applied
        // in the same frame.
        executeBindingsOn(includeActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeActionBar
        flag 1 (0x2L): ticket
        flag 2 (0x4L): null
    flag mapping end*/
}
