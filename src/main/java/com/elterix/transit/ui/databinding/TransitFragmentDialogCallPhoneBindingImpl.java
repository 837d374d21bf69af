/*
 * Fills the call-phone dialog binding. The root, mboundView1 and tvPhoneNumber are located once in
 * the constructor. A full refresh (bit 0x4) attaches a single click listener to mboundView1. That
 * listener, through _internalCallbackOnClick, dismisses whichever fragment is set when the click
 * arrives. The fragment setter marks bit 0x2, which executeBindings does not test, and setInfo
 * only stores its value.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;

public class TransitFragmentDialogCallPhoneBindingImpl extends TransitFragmentDialogCallPhoneBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvPhoneNumber has an id but no expression, so it gets fixed slot 2 after the root (0)
        // and mboundView1 (1).
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvPhoneNumber, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public TransitFragmentDialogCallPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TransitFragmentDialogCallPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because no observable input is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and the only one that executeBindings tests.
                mDirtyFlags = 0x4L;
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
        if (BR.info == variableId) {
            setInfo((com.elterix.transit.ui.card.pay.PayChannel) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.dialog.CallPhoneDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.elterix.transit.ui.card.pay.PayChannel Info) {
        // Only stores the value: no dirty bit is set and executeBindings never reads mInfo, so
        // nothing on screen changes from it.
        this.mInfo = Info;
    }
    public void setFragment(@Nullable com.elterix.transit.ui.card.dialog.CallPhoneDialogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The listener reads mFragment at click time, so setting it needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elterix.transit.ui.card.dialog.CallPhoneDialogFragment fragment = mFragment;

        // The listener is attached only on a full refresh, since it does not depend on any input.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean fragmentJavaLangObjectNull = false;
        com.elterix.transit.ui.card.dialog.CallPhoneDialogFragment fragment = mFragment;

        // A click made while no fragment is set does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
