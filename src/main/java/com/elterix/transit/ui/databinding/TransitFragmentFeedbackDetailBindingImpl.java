/*
 * Binds a ticket detail layout to a TicketViewModel and to an included toolbar binding. The
 * constructor collects the inflated views into a 41-slot array, passes them to the parent binding
 * and schedules a full bind. setTicketViewModel and changes to the view model's ticket LiveData
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes those bits, reads the
 * current Ticket once, and writes text and visibility into the views, with every read and write of
 * mDirtyFlags synchronized on this. Invalidation, pending-state checks, lifecycle owner and
 * execution are all passed on to the toolbar binding so that it stays in step.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitFragmentFeedbackDetailBindingImpl extends TransitFragmentFeedbackDetailBinding  {

    /**
     * Tells mapBindings that the view in slot 0 (the root) holds one include, the toolbar layout,
     * whose binding goes into slot 18.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 19 to 40 for the views that mapBindings finds by id rather than by
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 41 must match the slot count passed to mapBindings in the public constructor, or the
        // include and id slots would fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0
            , new String[] {"transit_layout_transit_toolbar"}
            , new int[] {18}
            , new int[] {R.layout.transit_layout_transit_toolbar});
        // Slots 1 to 17 are filled by tag and slots 19 to 40 by the ids below, so together with
        // the root (0) and the include (18) all 41 slots are covered.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 19);
        sViewsWithIds.put(R.id.scrollView, 20);
        sViewsWithIds.put(R.id.textLabelTicketNo, 21);
        sViewsWithIds.put(R.id.textLabelTicketType, 22);
        sViewsWithIds.put(R.id.textTicketType, 23);
        sViewsWithIds.put(R.id.textLabelTicketSource, 24);
        sViewsWithIds.put(R.id.textTicketSource, 25);
        sViewsWithIds.put(R.id.textLabelTicketMaintenanceNo, 26);
        sViewsWithIds.put(R.id.textLabelCardNo, 27);
        sViewsWithIds.put(R.id.textLabelOrderNo, 28);
        sViewsWithIds.put(R.id.textLabelTradeDate, 29);
        sViewsWithIds.put(R.id.textLabelTradeAmount, 30);
        sViewsWithIds.put(R.id.textLabelTicketDescription, 31);
        sViewsWithIds.put(R.id.textLabelTicketContact, 32);
        sViewsWithIds.put(R.id.textLabelTicketMobile, 33);
        sViewsWithIds.put(R.id.textLabelExtras, 34);
        sViewsWithIds.put(R.id.imageExtra0, 35);
        sViewsWithIds.put(R.id.imageExtra1, 36);
        sViewsWithIds.put(R.id.imageExtra2, 37);
        sViewsWithIds.put(R.id.imageExtra3, 38);
        sViewsWithIds.put(R.id.imageExtra4, 39);
        sViewsWithIds.put(R.id.imageExtra5, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the root view once and returns the 41-element array that the private
     * constructor casts into typed fields.
     */
    public TransitFragmentFeedbackDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the parent constructor's parameter order exactly, because a mismatched
     * slot fails with a ClassCastException at inflation. The 2 is the local field count, used for
     * the toolbar (field 0) and the ticket LiveData (field 1) that onFieldChange handles.
     */
    private TransitFragmentFeedbackDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding) bindings[18]
            , (android.widget.ScrollView) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag on each view that mapBindings found by its binding tag, so the view's tag
        // slot no longer holds the mapping marker once the fields are assigned.
        this.btnSolved.setTag(null);
        this.groupCardNo.setTag(null);
        this.groupExtras.setTag(null);
        this.groupMaintenanceNo.setTag(null);
        this.groupOrderDate.setTag(null);
        this.groupOrderNo.setTag(null);
        this.groupSource.setTag(null);
        this.groupTradeAmount.setTag(null);
        // Registers the toolbar binding as a child so that its changes arrive as local field 0 in
        // onFieldChange.
        setContainedBinding(this.includeActionBar);
        // Slot 0 is always the root view of the mapped tree.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textCardNo.setTag(null);
        this.textOrderNo.setTag(null);
        this.textTicketContact.setTag(null);
        this.textTicketDescription.setTag(null);
        this.textTicketMaintenanceNo.setTag(null);
        this.textTicketMobile.setTag(null);
        this.textTicketNo.setTag(null);
        this.textTradeAmount.setTag(null);
        this.textTradeDate.setTag(null);
        // Links this binding to the root view so that the library's bind lookups for this root
        // return this instance.
        setRootTag(root);
        // Makes the first executeBindings run every section, including the toolbar title.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x8 (flag 3). Because 0x8 lies inside the 0xe mask
     * used in executeBindings, this one bit reruns both the ticket section and the title section.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Without this, the toolbar would keep its old bindings after a full invalidation of the
        // parent.
        includeActionBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while this binding has marked flags or the included toolbar still has work of
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.ticketViewModel is accepted, and the value is cast, so an object of another type
     * throws ClassCastException. Any other id returns false, which lets the caller tell that the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ticketViewModel == variableId) {
            setTicketViewModel((com.elterix.transit.ui.feedback.TicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before flag 0x4 is set, so the next executeBindings reads the new model.
     * Because 0x4 is in the 0xe mask, that pass also moves the LiveData observation to the new
     * model's ticket.
     */
    public void setTicketViewModel(@Nullable com.elterix.transit.ui.feedback.TicketViewModel TicketViewModel) {
        this.mTicketViewModel = TicketViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ticketViewModel);
        super.requestRebind();
    }

    /**
     * The LiveData registration in executeBindings only receives updates while a lifecycle owner
     * is set, and the toolbar needs the same owner for its own observers.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeActionBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids follow the registration order: 0 is the contained toolbar and 1 is the
     * ticket LiveData. Returning true makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeActionBar((com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding) object, fieldId);
            case 1 :
                return onChangeTicketViewModelTicket((androidx.lifecycle.MutableLiveData<com.elterix.transit.ticket.Ticket>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the toolbar as changed. Bit 0x1 lies outside the 0xe mask, so a toolbar
     * change leaves the ticket views alone and is handled by executeBindingsOn at the end of
     * executeBindings.
     */
    private boolean onChangeIncludeActionBar(com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding IncludeActionBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies inside the 0xe mask, so any new ticket value rereads every ticket field and
     * refreshes all text and visibility.
     */
    private boolean onChangeTicketViewModelTicket(androidx.lifecycle.MutableLiveData<com.elterix.transit.ticket.Ticket> TicketViewModelTicket, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the flags and clears them, derives every value from the current ticket, then
     * applies text, visibility and title only for the sections whose bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means that a change marked while this method
        // runs is not lost; it leaves a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below decide what is shown when the model, its LiveData or its ticket is
        // null. For example, with a null ticket, processing is false so btnSolved is GONE,
        // bizTicket is false so four groups are GONE, and ticketType is 0 so the extras and source
        // groups are VISIBLE.
        java.lang.String ticketContactMobile = null;
        java.lang.String ticketTicketId = null;
        boolean ticketTypeEqualsInt5 = false;
        boolean ticketTypeNotEqualsInt5 = false;
        java.lang.String ticketOrderTime = null;
        java.lang.String ticketContactMobileJavaLangStringEmpty = null;
        int ticketProcessingViewVISIBLEViewGONE = 0;
        boolean ticketOrderNumberNull = false;
        androidx.lifecycle.MutableLiveData<com.elterix.transit.ticket.Ticket> ticketViewModelTicket = null;
        boolean ticketProcessing = false;
        int ticketBizTicketViewVISIBLEViewGONE = 0;
        java.lang.String ticketCardNumber = null;
        java.lang.String ticketOrderAmount = null;
        boolean ticketOrderAmountNull = false;
        boolean ticketContactPersonNull = false;
        boolean ticketBizTicket = false;
        java.lang.String ticketOrderNumber = null;
        java.lang.String ticketCardNumberJavaLangStringEmpty = null;
        boolean ticketContactMobileNull = false;
        java.lang.String ticketContactPerson = null;
        boolean ticketCardNumberNull = false;
        java.lang.String ticketContactPersonJavaLangStringEmpty = null;
        int ticketTypeNotEqualsInt5ViewGONEViewVISIBLE = 0;
        int ticketTypeNotEqualsInt5ViewVISIBLEViewGONE = 0;
        boolean ticketContentNull = false;
        com.elterix.transit.ui.feedback.TicketViewModel TicketViewModel = mTicketViewModel;
        boolean ticketOrderTimeNull = false;
        java.lang.String ticketContent = null;
        java.lang.String ticketOrderNumberJavaLangStringEmpty = null;
        java.lang.String ticketOrderAmountJavaLangStringEmpty = null;
        int ticketTypeEqualsInt5ViewGONEViewVISIBLE = 0;
        com.elterix.transit.ticket.Ticket ticket = null;
        java.lang.String ticketRepairNumber = null;
        int ticketType = 0;

        // 0xe combines flag 1 (ticket LiveData), flag 2 (view model) and flag 3 (full
        // invalidation), so any of these three rebuilds the whole ticket section.
        if ((dirtyFlags & 0xeL) != 0) {



                if (TicketViewModel != null) {
                    // read TicketViewModel.ticket
                    ticketViewModelTicket = TicketViewModel.getTicket();
                }
            // Moves the field-1 observation to the current LiveData, or drops it when that
            // LiveData is null, so that later values reach onChangeTicketViewModelTicket.
            updateLiveDataRegistration(1, ticketViewModelTicket);


                // getValue is null until a ticket is posted, and then every field below keeps its
                // default.
                if (ticketViewModelTicket != null) {
                    // read TicketViewModel.ticket.getValue()
                    ticket = ticketViewModelTicket.getValue();
                }


                // Each ticket getter is called once here, and all later steps work only on these
                // locals.
                if (ticket != null) {
                    // read TicketViewModel.ticket.getValue().contactMobile
                    ticketContactMobile = ticket.getContactMobile();
                    // read TicketViewModel.ticket.getValue().isProcessing()
                    ticketProcessing = ticket.isProcessing();
                    // read TicketViewModel.ticket.getValue().orderTime
                    ticketOrderTime = ticket.getOrderTime();
                    // read TicketViewModel.ticket.getValue().ticketType
                    ticketType = ticket.getTicketType();
                    // read TicketViewModel.ticket.getValue().cardNumber
                    ticketCardNumber = ticket.getCardNumber();
                    // read TicketViewModel.ticket.getValue().orderAmount
                    ticketOrderAmount = ticket.getOrderAmount();
                    // read TicketViewModel.ticket.getValue().repairNumber
                    ticketRepairNumber = ticket.getRepairNumber();
                    // read TicketViewModel.ticket.getValue().orderNumber
                    ticketOrderNumber = ticket.getOrderNumber();
                    // read TicketViewModel.ticket.getValue().isBizTicket()
                    ticketBizTicket = ticket.isBizTicket();
                    // read TicketViewModel.ticket.getValue().contactPerson
                    ticketContactPerson = ticket.getContactPerson();
                    // read TicketViewModel.ticket.getValue().id
                    ticketTicketId = ticket.getId();
                    // read TicketViewModel.ticket.getValue().content
                    ticketContent = ticket.getContent();
                }

            // Each pair of bits records, in the local copy only, which side of a condition holds,
            // for example 0x200 when the ticket is processing and 0x100 when it is not;
            // mDirtyFlags never receives them.
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketProcessing) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketBizTicket) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read ticket.contactMobile == null
                ticketContactMobileNull = (ticketContactMobile) == (null);
                // read ticket.processing ? View.VISIBLE : View.GONE
                ticketProcessingViewVISIBLEViewGONE = ((ticketProcessing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ticket.orderTime == null
                ticketOrderTimeNull = (ticketOrderTime) == (null);
                // read ticket.cardNumber == null
                ticketCardNumberNull = (ticketCardNumber) == (null);
                // read ticket.orderAmount == null
                ticketOrderAmountNull = (ticketOrderAmount) == (null);
                // read ticket.orderNumber == null
                ticketOrderNumberNull = (ticketOrderNumber) == (null);
                // read ticket.ticketType == 5
                ticketTypeEqualsInt5 = (ticketType) == (5);
                // read ticket.ticketType != 5
                ticketTypeNotEqualsInt5 = (ticketType) != (5);
                // read ticket.bizTicket ? View.VISIBLE : View.GONE
                ticketBizTicketViewVISIBLEViewGONE = ((ticketBizTicket) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ticket.contactPerson == null
                ticketContactPersonNull = (ticketContactPerson) == (null);
                // read ticket.content == null
                ticketContentNull = (ticketContent) == (null);
            // The null checks for each text field follow, each marking its own pair of bits; the
            // results choose between the field's value and the placeholder string.
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketContactMobileNull) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketOrderTimeNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketCardNumberNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketOrderAmountNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketOrderNumberNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // A ticketType of 5 hides the source group. Any other value, including the default 0
            // for a null ticket, shows it.
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketTypeEqualsInt5) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // The != 5 result drives two opposite visibilities: the extras group is VISIBLE and
            // the maintenance-number group is GONE for types other than 5, and the reverse holds
            // for type 5.
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketTypeNotEqualsInt5) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // Both the contact person and the ticket content fall back to the placeholder when
            // they are null.
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketContactPersonNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xeL) != 0) {
                if(ticketContentNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                // read ticket.ticketType == 5 ? View.GONE : View.VISIBLE
                ticketTypeEqualsInt5ViewGONEViewVISIBLE = ((ticketTypeEqualsInt5) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ticket.ticketType != 5 ? View.VISIBLE : View.GONE
                ticketTypeNotEqualsInt5ViewVISIBLEViewGONE = ((ticketTypeNotEqualsInt5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ticket.ticketType != 5 ? View.GONE : View.VISIBLE
                ticketTypeNotEqualsInt5ViewGONEViewVISIBLE = ((ticketTypeNotEqualsInt5) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // missing values are shown as "无"
                // read ticket.contactMobile == null ? "无" : ticket.contactMobile
                ticketContactMobileJavaLangStringEmpty = ((ticketContactMobileNull) ? ("无") : (ticketContactMobile));
                // read ticket.orderTime == null ? "无" : ticket.orderTime
                ticketOrderTime = ((ticketOrderTimeNull) ? ("无") : (ticketOrderTime));
                // read ticket.cardNumber == null ? "无" : ticket.cardNumber
                ticketCardNumberJavaLangStringEmpty = ((ticketCardNumberNull) ? ("无") : (ticketCardNumber));
                // read ticket.orderAmount == null ? "无" : ticket.orderAmount
                ticketOrderAmountJavaLangStringEmpty = ((ticketOrderAmountNull) ? ("无") : (ticketOrderAmount));
                // read ticket.orderNumber == null ? "无" : ticket.orderNumber
                ticketOrderNumberJavaLangStringEmpty = ((ticketOrderNumberNull) ? ("无") : (ticketOrderNumber));
                // read ticket.contactPerson == null ? "无" : ticket.contactPerson
                ticketContactPersonJavaLangStringEmpty = ((ticketContactPersonNull) ? ("无") : (ticketContactPerson));
                // read ticket.content == null ? "无" : ticket.content
                ticketContent = ((ticketContentNull) ? ("无") : (ticketContent));
        }
        // Three conditions drive the visibilities. processing shows btnSolved; bizTicket shows the
        // card, order-date, order-number and trade-amount groups together; ticketType 5 shows only
        // the maintenance-number group, while any other type shows the extras and source groups
        // instead.
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnSolved.setVisibility(ticketProcessingViewVISIBLEViewGONE);
            // These four groups share one computed visibility, so they always appear or disappear
            // together.
            this.groupCardNo.setVisibility(ticketBizTicketViewVISIBLEViewGONE);
            this.groupExtras.setVisibility(ticketTypeNotEqualsInt5ViewVISIBLEViewGONE);
            this.groupMaintenanceNo.setVisibility(ticketTypeNotEqualsInt5ViewGONEViewVISIBLE);
            this.groupOrderDate.setVisibility(ticketBizTicketViewVISIBLEViewGONE);
            this.groupOrderNo.setVisibility(ticketBizTicketViewVISIBLEViewGONE);
            this.groupSource.setVisibility(ticketTypeEqualsInt5ViewGONEViewVISIBLE);
            this.groupTradeAmount.setVisibility(ticketBizTicketViewVISIBLEViewGONE);
        }
        // Seven of these texts use the placeholder when their field is null. The ticket id and
        // repair number have no fallback, so a null value reaches setText as null.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCardNo, ticketCardNumberJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOrderNo, ticketOrderNumberJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTicketContact, ticketContactPersonJavaLangStringEmpty);
            // ticketContent was overwritten with its fallback above, so it already holds either
            // the content or the placeholder.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTicketDescription, ticketContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTicketMaintenanceNo, ticketRepairNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTicketMobile, ticketContactMobileJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTicketNo, ticketTicketId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTradeAmount, ticketOrderAmountJavaLangStringEmpty);
            // ticketOrderTime was likewise overwritten with its fallback value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTradeDate, ticketOrderTime);
        }
        // Bit 0x8 is set only by invalidateAll, so the title is written once per full invalidation
        // and not on each ticket change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.includeActionBar.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_feedback_detail));
        }
            // Runs on every pass whatever the flags say, so the toolbar's own pending bindings,
            // such as the title just set, are applied in the same frame.
            executeBindingsOn(includeActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeActionBar
        flag 1 (0x2L): ticketViewModel.ticket
        flag 2 (0x4L): ticketViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
