/*
 * Binds the card recharge screen's views and its three included sub-layouts: the card balance
 * text, the card's code name, the fragment, the decimal flag and two click handlers. Setters and
 * LiveData change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the lock, recomputes only the values whose mask bits are set, and
 * then flushes the included bindings. Clicks come back through _internalCallbackOnClick, which
 * forwards them to the fragment held at click time.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;

/**
 * 卡片充值
 *
 */
public class TransitFragmentRechargeBindingImpl extends TransitFragmentRechargeBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    /**
     * Describes which included layouts sit in which parent view and which binding slot each one
     * gets; the count of 10 matches the array size passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // View index 0, the root, holds the title layout at slot 5 and an input-number layout at
        // slot 7.
        sIncludes.setIncludes(0, new String[]{"transit_include_title", "transit_include_input_number"}, new int[]{5, 7}, new int[]{com.elterix.transit.ui.R.layout.transit_include_title, com.elterix.transit.ui.R.layout.transit_include_input_number});
        // View index 1, the inner ConstraintLayout, holds a second input-number layout at slot 6.
        sIncludes.setIncludes(1, new String[]{"transit_include_input_number"}, new int[]{6}, new int[]{com.elterix.transit.ui.R.layout.transit_include_input_number});
        // Views that have ids but no binding expressions; they still get slots 8 and 9 so the
        // superclass can expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elterix.transit.ui.R.id.ivCard, 8);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.recyclerView, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback50;
    /**
     * One bit per input: 0x1 title include, 0x2 card LiveData, 0x4 card config LiveData, 0x8 and
     * 0x10 the two input-number includes, 0x20 fragment, 0x80 card view model, 0x100 showDecimal,
     * 0x200 full rebind. The initial -1 is replaced with 0x200 by invalidateAll in the
     * constructor, and all reads and writes hold the lock on this.
     */
    private long mDirtyFlags = -1L;

    public TransitFragmentRechargeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns a 10-slot array laid out as
        // declared in sIncludes and sViewsWithIds; the private constructor casts those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TransitFragmentRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4 as dispatched in onFieldChange;
        // slots 5 to 7 are includes, 8 and 9 the id-only views, 2 to 4 the bound text views.
        super(bindingComponent, root, 5
                , (com.elterix.transit.ui.databinding.TransitIncludeInputNumberBinding) bindings[7]
                , (com.elterix.transit.ui.databinding.TransitIncludeInputNumberBinding) bindings[6]
                , (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding marker tag that mapBindings matched on, now that the view is held in
        // a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each include to this binding so that its rebind requests go through here.
        setContainedBinding(this.includeInputNumber);
        setContainedBinding(this.includeInputNumberOccupy);
        setContainedBinding(this.includeTitle);
        this.tvBalance.setTag(null);
        this.tvCodeName.setTag(null);
        this.tvRecharge.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the two cases in _internalCallbackOnClick; id 1 is wired to the
        // title's finish action and id 2 to tvRecharge.
        mCallback50 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x200 is enough because every branch mask in executeBindings contains
            // that bit.
            mDirtyFlags = 0x200L;
        }
        // Includes keep their own dirty flags, so each one has to be invalidated separately.
        includeTitle.invalidateAll();
        includeInputNumberOccupy.invalidateAll();
        includeInputNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding or any of the three includes still has changes to apply.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeInputNumberOccupy.hasPendingBindings()) {
            return true;
        }
        if (includeInputNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare; a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.recharge.RechargeFragment) variable);
        } else if (BR.orderViewModel == variableId) {
            setOrderViewModel((com.elterix.transit.ui.order.OrderViewModel) variable);
        } else if (BR.cardViewModel == variableId) {
            setCardViewModel((com.elterix.transit.ui.card.CardViewModel) variable);
        } else if (BR.showDecimal == variableId) {
            setShowDecimal((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 only drives passing the fragment to both input-number includes; the click callbacks
     * read mFragment when clicked, so they see a new fragment without any rebind.
     */
    public void setFragment(@Nullable com.elterix.transit.ui.card.recharge.RechargeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * Only stores the reference: no dirty bit, property notification or rebind follows, and
     * executeBindings does not read it.
     */
    public void setOrderViewModel(@Nullable com.elterix.transit.ui.order.OrderViewModel OrderViewModel) {
        this.mOrderViewModel = OrderViewModel;
    }

    /**
     * 0x80 is in the masks for both the balance and the code-name branches, so a new view model
     * re-reads and re-registers both of its LiveData fields.
     */
    public void setCardViewModel(@Nullable com.elterix.transit.ui.card.CardViewModel CardViewModel) {
        this.mCardViewModel = CardViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.cardViewModel);
        super.requestRebind();
    }

    /**
     * Bit 0x100 sends the value, even null, to both input-number includes.
     */
    public void setShowDecimal(@Nullable java.lang.Boolean ShowDecimal) {
        this.mShowDecimal = ShowDecimal;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.showDecimal);
        super.requestRebind();
    }

    /**
     * The includes get the same owner, because LiveData in their expressions is only observed when
     * a lifecycle owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeInputNumberOccupy.setLifecycleOwner(lifecycleOwner);
        includeInputNumber.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an object observed at a local field id changes: ids 1 and 2 are registered by
     * updateLiveDataRegistration in executeBindings, and 0, 3 and 4 are the includes. Returning
     * true requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) object, fieldId);
            case 1:
                return onChangeCardViewModelCard((androidx.lifecycle.MutableLiveData<com.elterix.transit.oem.card.Card>) object, fieldId);
            case 2:
                return onChangeCardViewModelCardConfigInfo((androidx.lifecycle.MutableLiveData<com.elterix.transit.model.CardConfigInfo>) object, fieldId);
            case 3:
                return onChangeIncludeInputNumber((com.elterix.transit.ui.databinding.TransitIncludeInputNumberBinding) object, fieldId);
            case 4:
                return onChangeIncludeInputNumberOccupy((com.elterix.transit.ui.databinding.TransitIncludeInputNumberBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) sets the bit; any other property id is ignored.
     */
    private boolean onChangeIncludeTitle(com.elterix.transit.ui.databinding.TransitIncludeTitleBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData changes arrive as BR._all, so each new card value sets 0x2 and rebuilds the balance
     * text.
     */
    private boolean onChangeCardViewModelCard(androidx.lifecycle.MutableLiveData<com.elterix.transit.oem.card.Card> CardViewModelCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each new config value sets 0x4, so the code name is read again.
     */
    private boolean onChangeCardViewModelCardConfigInfo(androidx.lifecycle.MutableLiveData<com.elterix.transit.model.CardConfigInfo> CardViewModelCardConfigInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeInputNumber(com.elterix.transit.ui.databinding.TransitIncludeInputNumberBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeInputNumberOccupy(com.elterix.transit.ui.databinding.TransitIncludeInputNumberBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits, recomputes only the values whose masks match, applies
     * them, then runs the includes' pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock keeps any bits set during this pass for the next
            // one, since each setter also requests a rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AppCodeNameCardViewModelCardConfigInfoGet = null;
        com.elterix.transit.ui.card.recharge.RechargeFragment Fragment = mFragment;
        java.lang.String StringFormatStringCardViewModelBalance = null;
        java.lang.Boolean ShowDecimal = mShowDecimal;
        com.elterix.transit.ui.card.CardViewModel CardViewModel = mCardViewModel;
        com.elterix.transit.model.CardConfigInfo CardViewModelCardConfigInfoGet = null;
        int intCardViewModelBalance = 0;
        androidx.lifecycle.MutableLiveData<com.elterix.transit.oem.card.Card> CardViewModelCard = null;
        androidx.lifecycle.MutableLiveData<com.elterix.transit.model.CardConfigInfo> CardViewModelCardConfigInfo = null;
        com.elterix.transit.oem.card.Card CardViewModelCardGet = null;
        java.lang.String StringFormatFormatPointToYuanCardViewModelCardGetBalance = null;

        // 0x286 combines the card (0x2), config (0x4), view model (0x80) and full (0x200) bits, so
        // the LiveData reads are skipped unless one of them is set.
        if ((dirtyFlags & 0x286L) != 0) {


            // Example: setCardViewModel sets 0x80, and 0x80 & 0x282 is non-zero, so the card
            // LiveData is fetched again and re-registered.
            if ((dirtyFlags & 0x282L) != 0) {

                if (CardViewModel != null) {
                    // read CardViewModel.card
                    CardViewModelCard = CardViewModel.getCard();
                }
                // Registering at id 1 moves the observer to the current LiveData, or drops it when
                // the view model is null, so later card changes reach onChangeCardViewModelCard.
                updateLiveDataRegistration(1, CardViewModelCard);


                if (CardViewModelCard != null) {
                    // read CardViewModel.card.value
                    CardViewModelCardGet = CardViewModelCard.getValue();
                }


                // With no view model, no LiveData or no card yet, the balance stays 0, so the text
                // becomes the fixed prefix plus the formatting of 0, never null.
                if (CardViewModelCardGet != null) {
                    // read CardViewModel.card.value.balance
                    intCardViewModelBalance = CardViewModelCardGet.getBalance();
                }
                // read Utils.formatPointToYuan(CardViewModel.card.value.balance)
                StringFormatFormatPointToYuanCardViewModelCardGetBalance = com.elterix.transit.ui.Utils.formatPointToYuan(intCardViewModelBalance);


                // read ("余额：¥ ")+(Utils.formatPointToYuan(CardViewModel.card.value.balance))
                StringFormatStringCardViewModelBalance = ("余额：¥ ") + (StringFormatFormatPointToYuanCardViewModelCardGetBalance);
            }
            if ((dirtyFlags & 0x284L) != 0) {

                if (CardViewModel != null) {
                    // read CardViewModel.cardConfigInfo
                    CardViewModelCardConfigInfo = CardViewModel.getCardConfigInfo();
                }
                // Registered at id 2 so that later config changes reach
                // onChangeCardViewModelCardConfigInfo.
                updateLiveDataRegistration(2, CardViewModelCardConfigInfo);


                if (CardViewModelCardConfigInfo != null) {
                    // read CardViewModel.cardConfigInfo.value
                    CardViewModelCardConfigInfoGet = CardViewModelCardConfigInfo.getValue();
                }


                // When there is no config, the code name stays null and tvCodeName is given null
                // text.
                if (CardViewModelCardConfigInfoGet != null) {
                    // read CardViewModel.cardConfigInfo.value.appCodeName
                    AppCodeNameCardViewModelCardConfigInfoGet = CardViewModelCardConfigInfoGet.getAppCodeName();
                }
            }
        }
        // Fixed wiring that only changes on a full rebind: the back and recharge click handlers,
        // the recharge title string and flag 1 for both input-number includes.
        if ((dirtyFlags & 0x200L) != 0) {

            includeTitle.setFinish(
                    mCallback49);
            includeTitle.setTitle(

                    getRoot().getResources().getString(com.elterix.transit.ui.R.string.transit_sdk_label_recharge));
            tvRecharge.setOnClickListener(
                    mCallback50);
            includeInputNumberOccupy.setFlag(
                    1);
            includeInputNumber.setFlag(
                    1);
        }
        // Both input-number includes receive the same fragment, null included.
        if ((dirtyFlags & 0x220L) != 0) {

            includeInputNumberOccupy.setFragmentRecharge(
                    Fragment);
            includeInputNumber.setFragmentRecharge(
                    Fragment);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            includeInputNumberOccupy.setShowDecimal(
                    ShowDecimal);
            includeInputNumber.setShowDecimal(
                    ShowDecimal);
        }
        // Text is written only under the same mask that computed it, so the defaults left by a
        // skipped branch never overwrite a view.
        if ((dirtyFlags & 0x282L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance,
                    // read ("余额：¥ ")+(Utils.formatPointToYuan(CardViewModel.card.value.balance))
                    StringFormatStringCardViewModelBalance);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCodeName,
                    AppCodeNameCardViewModelCardConfigInfoGet);
        }
        // The includes are flushed last, so the values handed to them above take effect in this
        // same pass.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeInputNumberOccupy);
        executeBindingsOn(includeInputNumber);
    }

    /**
     * Entry point for both click listeners: sourceId 1 goes back and 2 submits; the fragment is
     * read at click time, and when it is null the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.elterix.transit.ui.card.recharge.RechargeFragment fragment = mFragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onBackPressed();
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.elterix.transit.ui.card.recharge.RechargeFragment fragment = mFragment;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.submit();
                }
                break;
            }
        }
    }
}
