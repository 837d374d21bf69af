/*
 * Connects the order-details screen's views to its data: eight variables, set through setVariable
 * or the typed setters, are pushed into text views, visibilities, click listeners and included
 * sub-layouts. Each setter stores its value, ORs one bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the same lock and touches only the views
 * whose inputs changed. The isRefund flag and the order together decide which of the refund,
 * renewal and pay info sections is visible. Clicks come back through _internalCallbackOnClick,
 * which forwards them to the fragment variable when one is set.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

/**
 * Implements Listener so that the four click wrappers built in the constructor can route each
 * click, tagged with an id from 1 to 4, back to _internalCallbackOnClick.
 */
public class TransitFragmentOrderDetailsBindingImpl extends TransitFragmentOrderDetailsBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root LinearLayout, holds the title and service-error includes, stored at binding
     * slots 6 and 7. Slot 1 holds the renewal, pay and refund includes at slots 8 to 10. The 16
     * matches the size of the bindings array built in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 11 to 15 so mapBindings can place those views; together with
     * slots 0 to 10 above, this accounts for all 16 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"transit_include_title", "transit_include_error_service_retry"},
            new int[] {6, 7},
            new int[] {R.layout.transit_include_title, R.layout.transit_include_error_service_retry});
        sIncludes.setIncludes(1, 
            new String[] {"transit_include_order_details_renewal_info", "transit_include_order_details_pay_info", "transit_include_order_details_refund_info"},
            new int[] {8, 9, 10},
            new int[] {R.layout.transit_include_order_details_renewal_info,
                R.layout.transit_include_order_details_pay_info,
                R.layout.transit_include_order_details_refund_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivState, 11);
        sViewsWithIds.put(R.id.tvAmount, 12);
        sViewsWithIds.put(R.id.tvNoHint, 13);
        sViewsWithIds.put(R.id.tvRefundTitle, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
    }
    // views
    @NonNull
    private final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding mboundView0;
    /**
     * Root LinearLayout from slot 0, which hosts the title and service-error includes.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * LinearLayout from slot 1, which holds the renewal, pay and refund includes.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows orderStatusDescribe.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows orderNo; a click on it also triggers the copy action through callback id 2.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * mCallback21 above is id 4 and retries the order from tvRetry; this one is id 2 and copies
     * from a click on the order number text.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Id 3 runs the same copy action, attached to tvCopy.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    /**
     * Id 1 is the back action, handed to the title include as its finish listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the root view and fills a 16-slot array, using sIncludes and sViewsWithIds
     * to decide which slot each view or included binding goes in; the private constructor then
     * unpacks that array.
     */
    public TransitFragmentOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TransitFragmentOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange; the
        // slots passed here become base-class fields used below.
        super(bindingComponent, root, 4
            , (com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsPayInfoBinding) bindings[9]
            , (com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsRefundInfoBinding) bindings[10]
            , (com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsRenewalInfoBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[5]
            );
        // Registers each included binding as a child of this one; the title include gets the same
        // treatment once its slot is read below.
        setContainedBinding(this.includePayInfo);
        setContainedBinding(this.includeRefundInfo);
        setContainedBinding(this.includeRenewalInfo);
        setContainedBinding(this.layoutServiceError);
        // The title include is kept in a private field, and it must be assigned before the
        // invalidateAll call at the end, which calls mboundView0.invalidateAll().
        this.mboundView0 = (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, now that the reference is held in a
        // field.
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvCopy.setTag(null);
        this.tvRetry.setTag(null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback21 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 4);
        // Each wrapper carries a fixed id that _internalCallbackOnClick switches on: 1 is back, 2
        // and 3 are copy, and 4 is retry.
        mCallback19 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass sets every view and listener.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1000 rather than ORing them in. Every mask that guards a view
     * update in executeBindings includes that bit, so the next pass rewrites every view. Each
     * include is invalidated as well, and then a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        mboundView0.invalidateAll();
        layoutServiceError.invalidateAll();
        includeRenewalInfo.invalidateAll();
        includePayInfo.invalidateAll();
        includeRefundInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding has any dirty bit or any of the five includes reports
     * pending work, checked in order; it returns false only when all of them are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutServiceError.hasPendingBindings()) {
            return true;
        }
        if (includeRenewalInfo.hasPendingBindings()) {
            return true;
        }
        if (includePayInfo.hasPendingBindings()) {
            return true;
        }
        if (includeRefundInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a variable id from BR to its typed setter. An id this layout does not declare
     * returns false and leaves state unchanged. A value of the wrong type fails with
     * ClassCastException at the cast, and null is accepted for every variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.refundAmount == variableId) {
            setRefundAmount((java.lang.Integer) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.order.OrderDetailsFragment) variable);
        }
        else if (BR.orderStatusDescribe == variableId) {
            setOrderStatusDescribe((java.lang.String) variable);
        }
        else if (BR.isRefund == variableId) {
            setIsRefund((java.lang.Boolean) variable);
        }
        else if (BR.isShowRetry == variableId) {
            setIsShowRetry((java.lang.Boolean) variable);
        }
        else if (BR.orderNo == variableId) {
            setOrderNo((java.lang.String) variable);
        }
        else if (BR.order == variableId) {
            setOrder((com.elterix.transit.model.Order) variable);
        }
        else if (BR.refundOrder == variableId) {
            setRefundOrder((com.elterix.transit.model.RefundOrderDetailsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its field, ORs one bit into mDirtyFlags under the lock executeBindings
     * uses to take and clear the flags, notifies observers, then schedules a rebind. Because of
     * the shared lock, a change made during a pass is kept for the next one. Here bit 0x10 is
     * tested only by mask 0x1010, which sets the refund include's amount.
     */
    public void setRefundAmount(@Nullable java.lang.Integer RefundAmount) {
        this.mRefundAmount = RefundAmount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.refundAmount);
        super.requestRebind();
    }
    /**
     * Bit 0x20 appears in no mask in executeBindings, so setting the fragment changes nothing on
     * screen; mFragment is read only when a click arrives.
     */
    public void setFragment(@Nullable com.elterix.transit.ui.order.OrderDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Bit 0x40 drives only the status text in mboundView2.
     */
    public void setOrderStatusDescribe(@Nullable java.lang.String OrderStatusDescribe) {
        this.mOrderStatusDescribe = OrderStatusDescribe;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.orderStatusDescribe);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is part of masks 0x1480 and 0x1080, so changing isRefund recomputes the visibility
     * of the refund, pay and renewal sections.
     */
    public void setIsRefund(@Nullable java.lang.Boolean IsRefund) {
        this.mIsRefund = IsRefund;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isRefund);
        super.requestRebind();
    }
    /**
     * Bit 0x100 drives only tvRetry's visibility.
     */
    public void setIsShowRetry(@Nullable java.lang.Boolean IsShowRetry) {
        this.mIsShowRetry = IsShowRetry;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isShowRetry);
        super.requestRebind();
    }
    /**
     * Bit 0x200 drives only the order number text in mboundView3.
     */
    public void setOrderNo(@Nullable java.lang.String OrderNo) {
        this.mOrderNo = OrderNo;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.orderNo);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is in masks 0x1480 and 0x1400. A new order updates the visibility of the pay and
     * renewal sections, their order variable, and the retry button's label.
     */
    public void setOrder(@Nullable com.elterix.transit.model.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }
    /**
     * Bit 0x800 forwards the refund order to the refund include.
     */
    public void setRefundOrder(@Nullable com.elterix.transit.model.RefundOrderDetailsInfo RefundOrder) {
        this.mRefundOrder = RefundOrder;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.refundOrder);
        super.requestRebind();
    }

    /**
     * Passes the same owner on to all five includes so they follow the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutServiceError.setLifecycleOwner(lifecycleOwner);
        includeRenewalInfo.setLifecycleOwner(lifecycleOwner);
        includePayInfo.setLifecycleOwner(lifecycleOwner);
        includeRefundInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change reported by one of the four observed includes by its local field id, 0 to 3.
     * The title include has no id here, so its changes never mark this binding dirty, and any
     * other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutServiceError((com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding) object, fieldId);
            case 1 :
                return onChangeIncludePayInfo((com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsPayInfoBinding) object, fieldId);
            case 2 :
                return onChangeIncludeRenewalInfo((com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsRenewalInfoBinding) object, fieldId);
            case 3 :
                return onChangeIncludeRefundInfo((com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsRefundInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) sets this include's bit and returns true to ask for a
     * rebind; a change to one specific field is ignored. Bits 0x1 to 0x8 are tested by no mask in
     * executeBindings, so their only effect is to make hasPendingBindings report true.
     */
    private boolean onChangeLayoutServiceError(com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding LayoutServiceError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePayInfo(com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsPayInfoBinding IncludePayInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeRenewalInfo(com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsRenewalInfoBinding IncludeRenewalInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeRefundInfo(com.elterix.transit.ui.databinding.TransitIncludeOrderDetailsRefundInfoBinding IncludeRefundInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and zeroes them under the lock, so a setter that runs during
     * this pass marks work for the next pass instead of being lost. Each variable field is read
     * once into a local so the whole pass sees one consistent set of values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isIssueCardOrderOrder = false;
        boolean safeUnboxIsRefund = false;
        boolean isRenewalOrderOrder = false;
        boolean notRenewalOrder = false;
        java.lang.Integer refundAmount = mRefundAmount;
        java.lang.String orderStatusDescribe = mOrderStatusDescribe;
        boolean isShowRetrySafeUnbox = false;
        java.lang.Boolean isRefund = mIsRefund;
        java.lang.Boolean isShowRetry = mIsShowRetry;
        java.lang.String orderNo = mOrderNo;
        java.lang.String osTvRetryActivateCardRe = null;
        com.elterix.transit.model.Order order = mOrder;
        com.elterix.transit.model.RefundOrderDetailsInfo refundOrder = mRefundOrder;
        int includePayInfoRootVisibility = 0;
        int includeRenewalInfoRootVisibility = 0;
        int includeRefundInfoRootVisibility = 0;
        int tvRetryVisibility = 0;

        // Runs when isRefund, order or a full rebind is dirty, and a null isRefund is never
        // unboxed, so it counts as false. The higher bits ORed into the local dirtyFlags record
        // which branch was taken. Of these, only 0x20000 (not a refund) is tested again, to decide
        // whether order.isRenewalOrder() must be read.
        if ((dirtyFlags & 0x1480L) != 0) {
                if (isRefund != null) {
                    // read isRefund.booleanValue()
                    safeUnboxIsRefund = androidx.databinding.ViewDataBinding.safeUnbox(isRefund);
                }
            if ((dirtyFlags & 0x1480L) != 0) {
                if(safeUnboxIsRefund) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x1080L) != 0) {
                if(safeUnboxIsRefund) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // The refund section is shown exactly when isRefund is true; it depends on isRefund
            // alone, hence the narrower 0x1080 mask.
            if ((dirtyFlags & 0x1080L) != 0) {
                // read safeUnboxIsRefund ? View.VISIBLE : View.GONE
                includeRefundInfoRootVisibility = ((safeUnboxIsRefund) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // A null isShowRetry stays false, so the retry button is hidden until the flag is set to
        // true.
        if ((dirtyFlags & 0x1100L) != 0) {
                if (isShowRetry != null) {
                    // read isShowRetry.booleanValue()
                    isShowRetrySafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isShowRetry);
                }
            if ((dirtyFlags & 0x1100L) != 0) {
                if(isShowRetrySafeUnbox) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read isShowRetry ? View.VISIBLE : View.GONE
                tvRetryVisibility = ((isShowRetrySafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // With a null order isIssueCardOrderOrder stays false, so the button shows the retry
        // label; an issue-card order shows the activate-card label instead. The strings are looked
        // up only when the order or everything is dirty.
        if ((dirtyFlags & 0x1400L) != 0) {
                if (order != null) {
                    // read order.isIssueCardOrder()
                    isIssueCardOrderOrder = order.isIssueCardOrder();
                }
            if((dirtyFlags & 0x1400L) != 0) {
                if(isIssueCardOrderOrder) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // read isIssueCardOrder() ? @string/transit_sdk_label_activate_card : @string/transit_sdk_label_retry
                osTvRetryActivateCardRe = ((isIssueCardOrderOrder) ? (tvRetry.getResources().getString(R.string.transit_sdk_label_activate_card)) : (tvRetry.getResources().getString(R.string.transit_sdk_label_retry)));
        }
        // The order is asked whether it is a renewal only when the not-refund branch was taken
        // above; a null order counts as not a renewal.
        if ((dirtyFlags & 0x2020000L) != 0) {
                if (order != null) {
                    // read order.isRenewalOrder()
                    isRenewalOrderOrder = order.isRenewalOrder();
                }
            if ((dirtyFlags & 0x20000L) != 0) {
                // read !isRenewalOrder()
                notRenewalOrder = !isRenewalOrderOrder;
            }
        }
        // For a non-refund pass the two flags are complements. A renewal order gives
        // notRenewalOrder false and isRenewalOrderOrder true, so renewal info is VISIBLE and pay
        // info is GONE. Any other order, or a null one, gives pay info VISIBLE and renewal info
        // GONE.
        if ((dirtyFlags & 0x1480L) != 0) {
                // a refund hides both the renewal and the pay info
                if (safeUnboxIsRefund) {
                    notRenewalOrder = true;
                }
                if (safeUnboxIsRefund) {
                    isRenewalOrderOrder = true;
                }
            if ((dirtyFlags & 0x1480L) != 0) {
                if(notRenewalOrder) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                if(isRenewalOrderOrder) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                // read (isRefund || !isRenewalOrder()) ? View.GONE : View.VISIBLE
                includeRenewalInfoRootVisibility = ((notRenewalOrder) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (isRefund || isRenewalOrder()) ? View.GONE : View.VISIBLE
                includePayInfoRootVisibility = ((isRenewalOrderOrder) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // View updates follow, each under the mask of the inputs it depends on, so an unrelated
        // change such as a new orderNo leaves these sections untouched.
        if ((dirtyFlags & 0x1480L) != 0) {
            this.includePayInfo.getRoot().setVisibility(includePayInfoRootVisibility);
            this.includeRenewalInfo.getRoot().setVisibility(includeRenewalInfoRootVisibility);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // The order is handed to both the pay and renewal includes whichever of them is
            // visible.
            this.includePayInfo.setOrder(order);
            this.includeRenewalInfo.setOrder(order);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRetry, osTvRetryActivateCardRe);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            this.includeRefundInfo.getRoot().setVisibility(includeRefundInfoRootVisibility);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            this.includeRefundInfo.setAmount(refundAmount);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.includeRefundInfo.setRefundOrder(refundOrder);
        }
        // Listeners and the title are set only on a full rebind, since the listener fields are
        // final and the title comes from a fixed string resource.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.mboundView0.setFinish(mCallback18);
            this.mboundView0.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_order_details));
            // mboundView3 and tvCopy both lead to the copy action.
            this.mboundView3.setOnClickListener(mCallback19);
            this.tvCopy.setOnClickListener(mCallback20);
            this.tvRetry.setOnClickListener(mCallback21);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, orderStatusDescribe);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderNo);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            this.tvRetry.setVisibility(tvRetryVisibility);
        }
        // Each include then runs its own pending bindings in this same pass, after it has received
        // new values such as setOrder, so parent and children update together.
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutServiceError);
        executeBindingsOn(includeRenewalInfo);
        executeBindingsOn(includePayInfo);
        executeBindingsOn(includeRefundInfo);
    }

    /**
     * Dispatches on the id each listener wrapper was built with. The fragment is read at click
     * time, so a click that arrives while fragment is null does nothing. The retry case passes the
     * current order, which may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // order
                com.elterix.transit.model.Order order = mOrder;
                // fragment
                com.elterix.transit.ui.order.OrderDetailsFragment fragment = mFragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.retryOrder(order);
                }
                break;
            }
            case 2: {
                // fragment
                com.elterix.transit.ui.order.OrderDetailsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.copy();
                }
                break;
            }
            // Id 3 behaves exactly like id 2.
            case 3: {
                // fragment
                com.elterix.transit.ui.order.OrderDetailsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.copy();
                }
                break;
            }
            case 1: {
                // fragment
                com.elterix.transit.ui.order.OrderDetailsFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    // Id 1 comes from the title include's finish listener.
                    fragment.onBackPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    /* bits 0x1-0x8: included bindings, 0x10-0x800: variables,
       0x1000: rebind everything, higher bits: branches taken in executeBindings */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
