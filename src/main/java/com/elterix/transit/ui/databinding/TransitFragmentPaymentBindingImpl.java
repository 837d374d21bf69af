/*
 * Binds the payment screen and fills the typed view fields from the mapped layout. It shows the
 * base amount, the payable total and the pay button text from an order view model, shows or hides
 * the service fee row by trade type, and gives the included title a fixed label and a back-click
 * callback. Setters for trade type, fragment and view model store the value, set one dirty bit
 * under the instance lock and request a rebind. executeBindings then takes and clears the bits and
 * recomputes only the texts and visibilities whose input bits are set, before running the included
 * title binding.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitFragmentPaymentBindingImpl extends TransitFragmentPaymentBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots; the root in slot 0 contains the title layout, whose binding is placed in
        // slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"transit_include_title"},
            new int[] {6},
            new int[] {R.layout.transit_include_title});
        // Views found by id fill slots 7 to 14; slots 1 to 5 hold the views that have bound
        // expressions, located by their tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutPayInfo, 7);
        sViewsWithIds.put(R.id.tvPayable, 8);
        sViewsWithIds.put(R.id.viewDivider, 9);
        sViewsWithIds.put(R.id.topUpAmountLabel2, 10);
        sViewsWithIds.put(R.id.discountLabel2, 11);
        sViewsWithIds.put(R.id.discount2, 12);
        sViewsWithIds.put(R.id.recyclerview, 13);
        sViewsWithIds.put(R.id.bannerView, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public TransitFragmentPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TransitFragmentPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (com.elterix.transit.ui.widget.banner.BannerView) bindings[14]
            , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        // Clears the tag on each view that has expressions, now that mapping no longer needs it.
        this.amount2.setTag(null);
        this.btnPay.setTag(null);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serviceFee2.setTag(null);
        this.serviceFeeLabel2.setTag(null);
        this.tvAmount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags, so the first pass starts from the 0x10 state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask that executeBindings tests (0x1a, 0x12, 0x18, 0x10), so
                // this value alone refills every bound view.
                mDirtyFlags = 0x10L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts the title binding's pending work too.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tradeType == variableId) {
            // The cast unboxes an Integer; a null value throws NullPointerException, and a value
            // that is not an Integer throws ClassCastException.
            setTradeType((int) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.pay.PaymentFragment) variable);
        }
        else if (BR.orderViewModel == variableId) {
            setOrderViewModel((com.elterix.transit.ui.order.OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTradeType(int tradeType) {
        this.mTradeType = tradeType;
        synchronized(this) {
            // Bit 0x2 is in masks 0x12 and 0x1a, so changing the trade type redoes the fee
            // visibility and the total texts but not the base amount.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tradeType);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.elterix.transit.ui.card.pay.PaymentFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No bound view reads bit 0x4; only the click handler uses the fragment.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setOrderViewModel(@Nullable com.elterix.transit.ui.order.OrderViewModel OrderViewModel) {
        this.mOrderViewModel = OrderViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x18 and 0x1a, so a new view model refreshes the base amount and
            // the totals but leaves the fee visibility alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.orderViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.elterix.transit.ui.databinding.TransitIncludeTitleBinding IncludeTitle, int fieldId) {
        // Only a whole-object change of the included title binding marks bit 0x1; other field ids
        // return false.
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
            // Taking and clearing the flags under the lock means a setter that runs during the
            // pass sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tradeType = mTradeType;
        java.lang.String amount2String = null;
        java.lang.String tvPayString = null;
        com.elterix.transit.ui.card.pay.PaymentFragment fragment = mFragment;
        java.lang.String tempAmountServiceFee = null;
        com.elterix.transit.ui.order.OrderViewModel orderViewModel = mOrderViewModel;
        java.lang.String tvAmountString = null;

        int serviceAmountVISIBLEViewVISIBLEViewGONE = 0;
        // Guards all the masks used below; when none matches, every computed value stays null or
        // 0.
        if ((dirtyFlags & 0x1aL) != 0) {



                if ((dirtyFlags & 0x12L) != 0) {
                    // read tradeType == 1
                    serviceAmountVISIBLEViewVISIBLEViewGONE = ((tradeType) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    if((dirtyFlags & 0x12L) != 0) {
                        if(serviceAmountVISIBLEViewVISIBLEViewGONE == android.view.View.VISIBLE) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    // read "￥" + orderViewModel.getAmount()
                    amount2String = ("￥") + (((orderViewModel) != null) ? (orderViewModel.getAmount()) : (null));
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read orderViewModel.getTotalAmount(tradeType)
                    tempAmountServiceFee = ((orderViewModel) != null) ? (orderViewModel.getTotalAmount(tradeType)) : (null);
                    // read orderViewModel.formatMoney(orderViewModel.getTotalAmount(tradeType))
                    tvAmountString = ((orderViewModel) != null) ? (orderViewModel.formatMoney(tempAmountServiceFee)) : (null);
                    // read "支付￥" + orderViewModel.formatMoney(orderViewModel.getTotalAmount(tradeType))
                    tvPayString = ("支付￥") + (tvAmountString);
                }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // The fee value and its label share one visibility, so the row shows or hides as a
            // unit.
            this.serviceFee2.setVisibility(serviceAmountVISIBLEViewVISIBLEViewGONE);
            this.serviceFeeLabel2.setVisibility(serviceAmountVISIBLEViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount2, amount2String);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPay, tvPayString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, tvAmountString);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only for bit 0x10, which invalidateAll sets, because the label comes from a
            // fixed string resource and the callback never changes.
            this.includeTitle.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_pay));
            this.includeTitle.setFinish(mCallback41);
        }
        // Runs the title binding's pending work after it has been given its new title and
        // callback.
        executeBindingsOn(includeTitle);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.elterix.transit.ui.card.pay.PaymentFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // A null fragment makes the click do nothing; sourceId is not checked because 1 is the
        // only callback id here.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): tradeType
        flag 2 (0x4L): fragment
        flag 3 (0x8L): orderViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): tradeType == 1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): tradeType == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
