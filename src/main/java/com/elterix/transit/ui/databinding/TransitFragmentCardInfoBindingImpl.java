/*
 * Binds the card info screen. Card details, validity period, card config and the card itself fill
 * a set of text views; the included title bar gets a fixed title and a back action; and tvCopy
 * gets a copy action. Each setter ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock, calls getters only on sources whose
 * bits are set, and then writes the matching views. Both click listeners dispatch by source id to
 * _internalCallbackOnClick, which looks up mFragment at click time.
 */
package com.elterix.transit.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;

public class TransitFragmentCardInfoBindingImpl extends TransitFragmentCardInfoBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: 0 is the root LinearLayout, 1 to 9 are tagged views, 10 is the included
        // title, and 11 to 18 are the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"transit_include_title"},
            new int[] {10},
            new int[] {com.elterix.transit.ui.R.layout.transit_include_title});
        // These eight views get slots only so they can be passed to the base constructor;
        // executeBindings writes nothing to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvCardSubTypeHint, 11);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvCardNumberHint, 12);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvStartDate, 13);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvEndDate, 14);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvScenet, 15);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvPreferentialHint, 16);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvRangeHint, 17);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvIssuer, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding mboundView0;
    /**
     * mboundView4, 5, 6 and 9 have no ids; executeBindings fills them with the issue time, the
     * validity period, the use scene and the tenant name.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public TransitFragmentCardInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private TransitFragmentCardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, so each index must match its
        // field: for example, slot 2 becomes tvCardNumber and slot 1 becomes tvCardSubType.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[10];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCardNumber.setTag(null);
        this.tvCardSubType.setTag(null);
        this.tvCopy.setTag(null);
        this.tvPreferential.setTag(null);
        this.tvRange.setTag(null);
        setRootTag(root);
        // Source id 2 selects the copy branch and id 1 the back branch in
        // _internalCallbackOnClick.
        mCallback23 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone matches every mask in executeBindings (0x20, 0x21, 0x24, 0x28, 0x30),
                // so the first pass writes all views, listeners and the title.
                mDirtyFlags = 0x20L;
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.cardDetailsInfo == variableId) {
            setCardDetailsInfo((com.elterix.transit.model.CardDetailsInfo) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.CardInfoFragment) variable);
        }
        else if (BR.cardValidityPeriod == variableId) {
            setCardValidityPeriod((java.lang.String) variable);
        }
        else if (BR.cardInfo == variableId) {
            setCardInfo((com.elterix.transit.oem.card.Card) variable);
        }
        else if (BR.cardConfigInfo == variableId) {
            setCardConfigInfo((com.elterix.transit.model.CardConfigInfo) variable);
        }
        else {
            // Unknown ids return false so the caller knows the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardDetailsInfo(@Nullable com.elterix.transit.model.CardDetailsInfo CardDetailsInfo) {
        this.mCardDetailsInfo = CardDetailsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardDetailsInfo);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.elterix.transit.ui.card.CardInfoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x2 appears in no mask in executeBindings, so a new fragment changes no view and is
            // used only when a click reads mFragment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setCardValidityPeriod(@Nullable java.lang.String CardValidityPeriod) {
        this.mCardValidityPeriod = CardValidityPeriod;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cardValidityPeriod);
        super.requestRebind();
    }
    @Override
    public void setCardInfo(@Nullable com.elterix.transit.oem.card.Card CardInfo) {
        this.mCardInfo = CardInfo;
        synchronized(this) {
            // For example, setCardInfo(null) sets 0x8, and 0x8 & 0x28 is non-zero, so the next
            // pass gives tvCardNumber null text and hides tvCopy.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cardInfo);
        super.requestRebind();
    }
    @Override
    public void setCardConfigInfo(@Nullable com.elterix.transit.model.CardConfigInfo CardConfigInfo) {
        this.mCardConfigInfo = CardConfigInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cardConfigInfo);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding observes the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are tracked, so changes arrive only through the
        // setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a bit set by a setter on another thread from
        // being lost between the read and the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so every branch of this pass uses the same values
        // even if a setter runs meanwhile.
        com.elterix.transit.model.CardDetailsInfo cardDetailsInfo = mCardDetailsInfo;
        com.elterix.transit.ui.card.CardInfoFragment fragment = mFragment;
        java.lang.String cardValidityPeriod = mCardValidityPeriod;
        com.elterix.transit.oem.card.Card cardInfo = mCardInfo;
        java.lang.String cardInfoCardNumberIntValue = null;
        java.lang.String cardDetailsInfoGetCardTypeDesc = null;
        int cardInfoGetCardNoEmptyTransitVISIBLETransitGONE = 0;
        java.lang.String usedScopeJavaLangStringEmpty = null;
        com.elterix.transit.model.CardConfigInfo cardConfigInfo = mCardConfigInfo;
        java.lang.String tenantName = null;
        boolean cardInfoGetCardNoEmptyTransit = false;
        java.lang.String cardDetailsInfoIssuer = null;
        java.lang.String useSceneJavaLangStringEmpty = null;
        java.lang.String cardDiscount = null;

        // 0x21 is the details bit or the rebind-all bit; with null details both strings stay null,
        // and mboundView4 and tvCardSubType receive null text.
        if ((dirtyFlags & 0x21L) != 0) {
            if (cardDetailsInfo != null) {
                // read cardDetailsInfo.cardTypeDesc
                cardDetailsInfoGetCardTypeDesc = cardDetailsInfo.getCardTypeDesc();
                // read cardDetailsInfo.issueTime
                cardDetailsInfoIssuer = cardDetailsInfo.getIssueTime();
            }
        }
        // 0x28 is the card bit or the rebind-all bit.
        if ((dirtyFlags & 0x28L) != 0) {
                if (cardInfo != null) {
                    // read cardInfo.cardNo
                    cardInfoCardNumberIntValue = cardInfo.getCardNo();
                }

                    // read cardInfo == null
                    cardInfoGetCardNoEmptyTransit = (cardInfo) == (null);
                if((dirtyFlags & 0x28L) != 0) {
                    if(cardInfoGetCardNoEmptyTransit) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read cardInfo == null ? View.GONE : View.VISIBLE
                    cardInfoGetCardNoEmptyTransitVISIBLETransitGONE = ((cardInfoGetCardNoEmptyTransit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x30 is the config bit or the rebind-all bit; all four strings come from one object, so
        // a null config gives all four views null text.
        if ((dirtyFlags & 0x30L) != 0) {
                if (cardConfigInfo != null) {
                    // read cardConfigInfo.usedScope
                    usedScopeJavaLangStringEmpty = cardConfigInfo.getUsedScope();
                    // read cardConfigInfo.tenantName
                    tenantName = cardConfigInfo.getTenantName();
                    // read cardConfigInfo.cardDiscount
                    cardDiscount = cardConfigInfo.getCardDiscount();
                    // read cardConfigInfo.useScene
                    useSceneJavaLangStringEmpty = cardConfigInfo.getUseScene();
                }
        }
        // The listeners and the title depend on no variable, so they are set only on a full
        // rebind, and the title text is read from string resources at that time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setFinish(mCallback22);
            this.mboundView0.setTitle(getRoot().getResources().getString(com.elterix.transit.ui.R.string.transit_sdk_card_info));
            this.tvCopy.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, cardDetailsInfoIssuer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardSubType, cardDetailsInfoGetCardTypeDesc);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The validity period string is shown exactly as it was set, with no formatting here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, cardValidityPeriod);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, useSceneJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, tenantName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPreferential, cardDiscount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRange, usedScopeJavaLangStringEmpty);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardNumber, cardInfoCardNumberIntValue);
            this.tvCopy.setVisibility(cardInfoGetCardNoEmptyTransitVISIBLETransitGONE);
        }
        // The included title runs its own bindings last, after setFinish and setTitle above.
        executeBindingsOn(mboundView0);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any other source id does nothing, since the switch has no default branch.
        switch(sourceId) {
            case 1: {
                com.elterix.transit.ui.card.CardInfoFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;

                // With no fragment set at click time, the back click is ignored.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onBackPressed();
                }
                break;
            }
            case 2: {
                com.elterix.transit.ui.card.CardInfoFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;

                // With no fragment set at click time, the copy click is ignored.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.copy();
                }
                break;
            }
        }
    }
    // Bits: 0x1 cardDetailsInfo, 0x2 fragment, 0x4 cardValidityPeriod, 0x8 cardInfo,
    // 0x10 cardConfigInfo, 0x20 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
