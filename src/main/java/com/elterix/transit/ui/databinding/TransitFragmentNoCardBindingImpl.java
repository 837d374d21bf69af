/*
 * Binds the card-issue screen: it maps the inflated views into the parent's fields, writes card
 * details and a refund label into text views, wires five click listeners back to the fragment, and
 * forwards the fragment and decimal switch to the included input-number layout. Setters record a
 * bit in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under
 * the object lock and updates only the views each set bit affects, then runs the three included
 * bindings. Clicks arrive through _internalCallbackOnClick with an id from 1 to 5, and each one
 * calls the fragment only when a fragment is set.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitFragmentNoCardBindingImpl extends TransitFragmentNoCardBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0 (the root) holds the title and error-retry includes at slots 10 and 11; slot 1 holds
     * the input-number include at slot 12.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slot indexes 13 to 23 for views found by id; slots 2 to 9 are views
     * found through binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 is the total slot count and must match the array size passed to mapBindings in the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"transit_include_title", "transit_include_error_service_retry"},
            new int[] {10, 11},
            new int[] {com.elterix.transit.ui.R.layout.transit_include_title,
                com.elterix.transit.ui.R.layout.transit_include_error_service_retry});
        sIncludes.setIncludes(1, 
            new String[] {"transit_include_input_number"},
            new int[] {12},
            new int[] {com.elterix.transit.ui.R.layout.transit_include_input_number});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elterix.transit.ui.R.id.ivCard, 13);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.llRecharge, 14);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.recyclerView, 15);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.llCost, 16);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvServiceCharge, 17);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvServiceChargePromotion, 18);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.llDescribe, 19);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvRiding, 20);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvRange, 21);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.clSubmit, 22);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvSubmit, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Shows the refund permission label chosen in executeBindings from the card info.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Clicking this image opens the service charge dialog through callback id 2.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener carries the numeric id that _internalCallbackOnClick switches on; the name
     * suffix is not that id, for example mCallback13 carries 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    /**
     * mapBindings walks the view tree once and fills a 24-slot array using sIncludes and
     * sViewsWithIds; the private constructor then casts each slot to its field type.
     */
    public TransitFragmentNoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private TransitFragmentNoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the three included bindings, reported as ids 0 to 2 to
        // onFieldChange; the slot numbers passed here must line up with the indexes in sIncludes
        // and sViewsWithIds.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.elterix.transit.ui.databinding.TransitIncludeInputNumberBinding) bindings[12]
            , (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[23]
            );
        // Registers each include as a child so its rebind requests go through this binding rather
        // than being scheduled separately.
        setContainedBinding(this.includeInputNumber);
        setContainedBinding(this.includeTitle);
        // Clears the lookup tags now that mapping is done, freeing each bound view's tag.
        this.ivCheck.setTag(null);
        setContainedBinding(this.layoutServiceError);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvAgreement.setTag(null);
        this.tvCardTitle.setTag(null);
        this.tvRangeDescribe.setTag(null);
        this.tvRead.setTag(null);
        this.tvRidingDescribe.setTag(null);
        // Tags the root with this binding so a later bind on the same root finds this instance.
        setRootTag(root);
        // listeners
        mCallback15 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 4);
        mCallback13 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 5);
        mCallback14 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first pass wires the listeners and fills every text.
        invalidateAll();
    }

    /**
     * Forces a full refresh of this binding and all three includes on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask tested in executeBindings contains 0x80, so
                // this single bit selects all branches.
                mDirtyFlags = 0x80L;
        }
        includeTitle.invalidateAll();
        layoutServiceError.invalidateAll();
        includeInputNumber.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any include still has an unexecuted change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (layoutServiceError.hasPendingBindings()) {
            return true;
        }
        if (includeInputNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the four variables, letting the caller tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((com.elterix.transit.model.CardConfigInfo) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.issue.NoCardFragment) variable);
        }
        else if (BR.showDecimal == variableId) {
            setShowDecimal((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.elterix.transit.ui.card.issue.NoCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 selects the text and refund-label branch, mask 0x88. Example: after setInfo alone
     * the flags are 0x8; 0x8 & 0x88 is non-zero so the texts update, while 0x8 & 0x80 is zero so
     * the listeners are not re-attached.
     */
    public void setInfo(@Nullable com.elterix.transit.model.CardConfigInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding learn of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches mask 0x90, which forwards the fragment to the input-number include; the
     * click handlers read mFragment at click time, so they use the new value at once.
     */
    public void setFragment(@Nullable com.elterix.transit.ui.card.issue.NoCardFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Bit 0x20 matches mask 0xa0, which only forwards the value to the input-number include.
     */
    public void setShowDecimal(@Nullable Boolean ShowDecimal) {
        this.mShowDecimal = ShowDecimal;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showDecimal);
        super.requestRebind();
    }
    /**
     * Stores the model without setting a dirty bit or requesting a rebind; executeBindings does
     * not read it.
     */
    public void setViewModel(@Nullable com.elterix.transit.ui.card.issue.NoCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Passes the owner on so the three includes observe with the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        layoutServiceError.setLifecycleOwner(lifecycleOwner);
        includeInputNumber.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 0, 1 and 2 are the three includes; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutServiceError((com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) object, fieldId);
            case 2 :
                return onChangeIncludeInputNumber((com.elterix.transit.ui.databinding.TransitIncludeInputNumberBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change sets a bit and returns true; any other field id returns false.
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
    private boolean onChangeIncludeTitle(com.elterix.transit.ui.databinding.TransitIncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeInputNumber(com.elterix.transit.ui.databinding.TransitIncludeInputNumberBinding IncludeInputNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked block means a setter that runs during this pass
            // sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once so every view in this pass sees the same values.
        com.elterix.transit.model.CardConfigInfo info = mInfo;
        com.elterix.transit.ui.card.issue.NoCardFragment fragment = mFragment;
        java.lang.Boolean showDecimal = mShowDecimal;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxInfoIsRefundServiceCharge = null;
        java.lang.String infoUsedScope = null;
        java.lang.String infoAppCodeName = null;
        java.lang.String infoCardDiscount = null;
        boolean infoIsRefundServiceCharge = false;
        java.lang.String javaLangStringMboundView3AndroidStringTransitSdkLabelTransactionAllowRefundAndInfoIsRefundServiceChargeMboundView3AndroidStringTransitSdkLabelTransactionAllowRefundNo = null;

        if ((dirtyFlags & 0x88L) != 0) {



                // With info null the four values stay null, so the three texts are cleared and the
                // refund flag becomes false.
                if (info != null) {
                    // read info.isRefundServiceCharge
                    androidxDatabindingViewDataBindingSafeUnboxInfoIsRefundServiceCharge = info.getIsRefundServiceCharge();
                    // read info.cardDiscount
                    infoCardDiscount = info.getCardDiscount();
                    // read info.usedScope
                    infoUsedScope = info.getUsedScope();
                    // read info.appCodeName
                    infoAppCodeName = info.getAppCodeName();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(info.isRefundServiceCharge)
                infoIsRefundServiceCharge = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxInfoIsRefundServiceCharge);
            // safeUnbox turns a null flag into false, so a missing flag shows the
            // refund-not-allowed label; bits 0x200 and 0x100 mark the chosen branch in the local
            // copy only.
            if((dirtyFlags & 0x88L) != 0) {
                if(infoIsRefundServiceCharge) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read info.isRefundServiceCharge ? @string/transit_sdk_label_transaction_allow_refund : @string/transit_sdk_label_transaction_allow_refund_no
                javaLangStringMboundView3AndroidStringTransitSdkLabelTransactionAllowRefundAndInfoIsRefundServiceChargeMboundView3AndroidStringTransitSdkLabelTransactionAllowRefundNo = ((infoIsRefundServiceCharge) ? (mboundView3.getResources().getString(R.string.transit_sdk_label_transaction_allow_refund)) : (mboundView3.getResources().getString(R.string.transit_sdk_label_transaction_allow_refund_no)));
        }
        // Runs only on a full refresh: constant values and click listeners are set once here
        // rather than on every variable change.
        if ((dirtyFlags & 0x80L) != 0) {

            // The flag 0 and the title text are constants; the title string resolves through the
            // root's current resources.
            this.includeInputNumber.setFlag(0);
            // The title's finish action is callback id 1, which calls onBackPressed on the
            // fragment.
            this.includeTitle.setFinish(mCallback12);
            this.includeTitle.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_issue_card));
            this.ivCheck.setOnClickListener(mCallback14);
            this.mboundView4.setOnClickListener(mCallback13);
            this.tvAgreement.setOnClickListener(mCallback16);
            this.tvRead.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.includeInputNumber.setFragmentNoCard(fragment);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.includeInputNumber.setShowDecimal(showDecimal);
        }
        // Applies the values computed above under the same mask, so these views change only when
        // info changed or on a full refresh.
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringMboundView3AndroidStringTransitSdkLabelTransactionAllowRefundAndInfoIsRefundServiceChargeMboundView3AndroidStringTransitSdkLabelTransactionAllowRefundNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, infoAppCodeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRangeDescribe, infoUsedScope);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRidingDescribe, infoCardDiscount);
        }
        // Each include then runs its own pending bindings, whichever bits were set here.
        executeBindingsOn(includeTitle);
        executeBindingsOn(layoutServiceError);
        executeBindingsOn(includeInputNumber);
    }
    /**
     * The fragment is read at click time, so a click while no fragment is set does nothing. Ids 3
     * and 4, from ivCheck and tvRead, both call changeCheckAgreement.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.elterix.transit.ui.card.issue.NoCardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onBackPressed();
                }
                break;
            }
            // Id 2 comes from mboundView4.
            case 2: {
                com.elterix.transit.ui.card.issue.NoCardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.showServiceChargeDialog();
                }
                break;
            }
            case 3: {
                com.elterix.transit.ui.card.issue.NoCardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.changeCheckAgreement();
                }
                break;
            }
            case 4: {
                com.elterix.transit.ui.card.issue.NoCardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.changeCheckAgreement();
                }
                break;
            }
            // Id 5 comes from tvAgreement.
            case 5: {
                com.elterix.transit.ui.card.issue.NoCardFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.toAgreement();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
