/*
 * Concrete binding for an order row that locates six views and copies the order's time and name
 * into tvOrderDate and tvOrderTitle. setOrder and invalidateAll record bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and, if either bit
 * is set, writes both texts, using null when no order is set.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitLayoutOrderListItemBindingImpl extends TransitLayoutOrderListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvOrderAmount, 3);
        sViewsWithIds.put(R.id.tvOrderDescribe, 4);
        sViewsWithIds.put(R.id.tvRetry, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TransitLayoutOrderListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for six slots, 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TransitLayoutOrderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's order: amount is slot 3, date 2, describe 4,
        // title 1 and retry 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two views with expressions carry binding tags to clear.
        this.tvOrderDate.setTag(null);
        this.tvOrderTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so both texts are set even if no order ever arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and replaces whatever was pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.order is handled, and the value is cast to Order; any other id returns false.
        if (BR.order == variableId) {
            setOrder((com.elterix.transit.model.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@Nullable com.elterix.transit.model.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            // Sets bit 0 without clearing bit 1, so a pending invalidate survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask together means a setOrder that runs after this point leaves
        // its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderTime = null;
        com.elterix.transit.model.Order order = mOrder;
        java.lang.String orderOrderName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null order leaves both strings null, which clears the two texts.
                if (order != null) {
                    // read order.time
                    orderTime = order.getTime();
                    // read order.orderName
                    orderOrderName = order.getOrderName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderDate, orderTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderTitle, orderOrderName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
