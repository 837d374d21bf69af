/*
 * Connects the delete-card layout to its inputs. Setters and LiveData callbacks record what
 * changed as bits in mDirtyFlags; executeBindings takes and clears those bits, then updates only
 * the views whose masks match. The bits are 0x1 for the card LiveData, 0x2 for the config-info
 * LiveData, 0x4 for the fragment, 0x8 for showEmpower, 0x10 for the card view model and 0x20 for a
 * full refresh, which every tested mask includes. Clicks arrive through three numbered listeners
 * that all funnel into _internalCallbackOnClick. The included title layout has its own binding,
 * which is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;

public class TransitFragmentDeleteCardBindingImpl extends TransitFragmentDeleteCardBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots cover the root, the views bound by index 1 through 6, the included title at 7,
        // and the two id-only views at 8 and 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"transit_include_title"},
            new int[] {7},
            new int[] {com.elterix.transit.ui.R.layout.transit_include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have ids but no expressions, so they get fixed slots after the ones the
        // layout numbers itself.
        sViewsWithIds.put(com.elterix.transit.ui.R.id.ivCard, 8);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvUserName, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.elterix.transit.ui.widget.roundview.RoundLinearLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public TransitFragmentDeleteCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransitFragmentDeleteCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two LiveData watched in onFieldChange (ids 0 and 1).
        // Slot indexes here must agree with the layout numbering and sViewsWithIds, or the casts
        // fail.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is reset to null once the view has been placed in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.elterix.transit.ui.widget.roundview.RoundLinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // The include slot holds a child binding rather than a view, and setContainedBinding ties
        // it to this binding.
        this.mboundView01 = (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[7];
        setContainedBinding(this.mboundView01);
        this.tvBalance.setTag(null);
        this.tvDeleteCard.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 3);
        mCallback43 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 2);
        // Starts with a full-refresh pass so that every view is filled on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x20 alone matches every mask
                // that executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        // The title binding tracks its own flags, so it has to be invalidated separately.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title counts as pending for this binding as well.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.refund.DeleteCardFragment) variable);
        }
        else if (BR.showEmpower == variableId) {
            setShowEmpower((java.lang.Boolean) variable);
        }
        else if (BR.cardViewModel == variableId) {
            setCardViewModel((com.elterix.transit.ui.card.CardViewModel) variable);
        }
        else {
            // An unknown id leaves all state unchanged and returns false, so the caller knows the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.elterix.transit.ui.card.refund.DeleteCardFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x4 is never tested in executeBindings. The fragment is read only when a click
            // arrives, so setting it just stores it for the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setShowEmpower(@Nullable java.lang.Boolean ShowEmpower) {
        this.mShowEmpower = ShowEmpower;
        synchronized(this) {
            // Bit 0x8 drives the visibility and button-text block guarded by mask 0x28.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showEmpower);
        super.requestRebind();
    }
    public void setCardViewModel(@Nullable com.elterix.transit.ui.card.CardViewModel CardViewModel) {
        this.mCardViewModel = CardViewModel;
        synchronized(this) {
            // Bit 0x10 makes both LiveData branches (masks 0x31 and 0x32) read the new view
            // model's fields and re-register their observers.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cardViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding uses the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the card, 1 for the
        // card config info. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCardViewModelCard((androidx.lifecycle.MutableLiveData<com.elterix.transit.oem.card.Card>) object, fieldId);
            case 1 :
                return onChangeCardViewModelCardConfigInfo((androidx.lifecycle.MutableLiveData<com.elterix.transit.model.CardConfigInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardViewModelCard(androidx.lifecycle.MutableLiveData<com.elterix.transit.oem.card.Card> CardViewModelCard, int fieldId) {
        // Only a whole-value change (BR._all) marks the card bit. Returning true asks the base
        // class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardViewModelCardConfigInfo(androidx.lifecycle.MutableLiveData<com.elterix.transit.model.CardConfigInfo> CardViewModelCardConfigInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same rule for the config-info LiveData, using bit 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardViewModelCardBalanceString = null;
        java.lang.String tvDeleteCardAndroidStringLabelDeleteCardTvDeleteCardAndroidStringLabelDeleteCardConfirm = null;
        com.elterix.transit.ui.card.refund.DeleteCardFragment fragment = mFragment;
        java.lang.String cardViewModelCardAppCodeNameStringEmpty = null;
        int showEmpowerViewGONEViewVISIBLE = 0;
        boolean showEmpowerBoolean = false;
        int showEmpowerViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.elterix.transit.model.CardConfigInfo> cardViewModelCardConfigInfo = null;
        com.elterix.transit.oem.card.Card cardViewModelCardValue = null;
        com.elterix.transit.ui.card.CardViewModel cardViewModel = mCardViewModel;
        java.lang.Boolean showEmpower = mShowEmpower;
        com.elterix.transit.model.CardConfigInfo cardViewModelCardConfigInfoValue = null;
        androidx.lifecycle.MutableLiveData<com.elterix.transit.oem.card.Card> cardViewModelCard = null;

        // Example: after setShowEmpower(true) the flags are 0x8, and 0x8 & 0x28 is non-zero. So
        // the confirm text is chosen, mboundView3, mboundView5 and tvTips become VISIBLE, and
        // mboundView1 and tvBalance become GONE. Since 0x8 & 0x33 is zero, the LiveData branches
        // are skipped.
        if ((dirtyFlags & 0x28L) != 0) {



                // safeUnbox turns a null showEmpower into false, so null shows the same views as
                // false.
                showEmpowerBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showEmpower);
            if((dirtyFlags & 0x28L) != 0) {
                if(showEmpowerBoolean) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // read showEmpower ? @string/transit_sdk_label_delete_card_confirm : @string/transit_sdk_label_delete_card
            tvDeleteCardAndroidStringLabelDeleteCardTvDeleteCardAndroidStringLabelDeleteCardConfirm = ((showEmpowerBoolean) ? (tvDeleteCard.getResources().getString(com.elterix.transit.ui.R.string.transit_sdk_label_delete_card_confirm)) : (tvDeleteCard.getResources().getString(com.elterix.transit.ui.R.string.transit_sdk_label_delete_card)));
            // read showEmpower ? View.VISIBLE : View.GONE
            showEmpowerViewVISIBLEViewGONE = ((showEmpowerBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read !showEmpower ? View.VISIBLE : View.GONE
                showEmpowerViewGONEViewVISIBLE = ((!showEmpowerBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }


        // Mask 0x33 groups both LiveData bits, the view-model bit and full refresh. The inner
        // masks split it, so a change to one LiveData re-reads only that one.
        if ((dirtyFlags & 0x33L) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                        if (cardViewModel != null) {
                            // read cardViewModel.card
                            cardViewModelCard = cardViewModel.getCard();
                        }
                        // Re-registers slot 0 on whatever LiveData the current view model returns,
                        // or null when there is no model. This keeps onFieldChange case 0
                        // following the current source.
                        updateLiveDataRegistration(0, cardViewModelCard);


                        // With no view model or no card value, the balance falls back to 0 before
                        // formatting, so tvBalance still shows the prefix and the formatted zero.
                        if (cardViewModelCard != null) {
                            // read cardViewModel.card.getValue()
                            cardViewModelCardValue = cardViewModelCard.getValue();
                        }

                    // read ("余额：¥ ") + (com.elterix.transit.ui.Utils.formatPointToYuan(cardViewModel.card.getValue().getBalance()))
                    cardViewModelCardBalanceString = ("余额：¥ ") + (com.elterix.transit.ui.Utils.formatPointToYuan(cardViewModelCardValue != null ? cardViewModelCardValue.getBalance() : 0));
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (cardViewModel != null) {
                            // read cardViewModel.cardConfigInfo
                            cardViewModelCardConfigInfo = cardViewModel.getCardConfigInfo();
                        }
                        // Same re-registration for slot 1 and the config-info LiveData.
                        updateLiveDataRegistration(1, cardViewModelCardConfigInfo);


                        if (cardViewModelCardConfigInfo != null) {
                            // read cardViewModel.cardConfigInfo.getValue()
                            cardViewModelCardConfigInfoValue = cardViewModelCardConfigInfo.getValue();
                        }
                    // When the config info or its value is missing, the name stays null and
                    // mboundView1 is given null text.
                    if (cardViewModelCardConfigInfoValue != null) {
                        // read cardViewModel.cardConfigInfo.getValue().getAppCodeName()
                        cardViewModelCardAppCodeNameStringEmpty = cardViewModelCardConfigInfoValue.getAppCodeName();
                    }
                }
        }
        // Listeners and the title are set only on a full refresh, since they do not depend on any
        // input.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView01.setFinish(mCallback43);
            this.mboundView01.setTitle(getRoot().getResources().getString(com.elterix.transit.ui.R.string.transit_sdk_label_delete_card));
            this.mboundView5.setOnClickListener(mCallback44);
            this.tvDeleteCard.setOnClickListener(mCallback45);
        }
        // The text of mboundView1 follows mask 0x32, while its visibility follows 0x28 below, so
        // the two update independently.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cardViewModelCardAppCodeNameStringEmpty);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView1.setVisibility(showEmpowerViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(showEmpowerViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(showEmpowerViewVISIBLEViewGONE);
            this.tvBalance.setVisibility(showEmpowerViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeleteCard, tvDeleteCardAndroidStringLabelDeleteCardTvDeleteCardAndroidStringLabelDeleteCardConfirm);
            this.tvTips.setVisibility(showEmpowerViewVISIBLEViewGONE);
        }
        // tvBalance text follows card changes (0x31) even while showEmpower keeps the view hidden.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, cardViewModelCardBalanceString);
        }
        // Runs the included title binding after this binding's own views are updated.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean fragmentJavaLangObjectNull = false;
        // mFragment is read at click time, so a fragment set after the listeners were attached is
        // still used.
        com.elterix.transit.ui.card.refund.DeleteCardFragment fragment = mFragment;

        switch(sourceId) {
            case 3: {
                // A click made while no fragment is set does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // deleteCard receives the clicked view, which is tvDeleteCard.
                    fragment.deleteCard(callbackArg_0);
                }
                break;
            }
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Source 1 is the listener passed to the title as its finish action.
                    fragment.onBackPressed();
                }
                break;
            }
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // Source 2 is the click on the mboundView5 container.
                    fragment.empower();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
