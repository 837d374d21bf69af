/*
 * Implements the card screen binding. It maps the inflated layout into 22 slots, wires the
 * included title's finish click to the fragment's onBackPressed, and pushes the title string into
 * the include. Setters set bits in mDirtyFlags and request a rebind. executeBindings then reads
 * and clears those bits under the lock, updates only what they cover, and runs the include's own
 * bindings. The flag mapping at the end of the class names each bit.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;

public class TransitFragmentCardBindingImpl extends TransitFragmentCardBinding implements com.elterix.transit.ui.generated.callback.OnClickListener.Listener {

    /**
     * Slot 1 of the 22-slot bindings array holds the included transit_include_title, which sits
     * under the root in slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"transit_include_title"},
            new int[] {1},
            new int[] {com.elterix.transit.ui.R.layout.transit_include_title});
        // Maps each view id to its slot, 2 to 21, which the constructor casts into the named view
        // fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elterix.transit.ui.R.id.layoutLoading, 2);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.ivLoading, 3);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.layoutError, 4);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvError, 5);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.layoutNotify, 6);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvNotify, 7);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.swipeRefreshLayout, 8);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.ivCard, 9);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.layoutCardError, 10);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvBalanceHint, 11);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvBalance, 12);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvRecharge, 13);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.layoutSpecialCardInfo, 14);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.ivCardSubIcon, 15);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvCardSubType, 16);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.tvCardValidity, 17);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.layoutFunction, 18);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.recyclerView, 19);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.pagerIndicatorView, 20);
        sViewsWithIds.put(com.elterix.transit.ui.R.id.bannerView, 21);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback10;

    public TransitFragmentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 22-entry array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private TransitFragmentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Only the included title binding is observed, as local
        // field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.elterix.transit.ui.widget.banner.BannerView) bindings[21]
            , (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.elterix.transit.ui.widget.roundview.RoundLinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (com.elterix.transit.ui.widget.page.PagerIndicatorView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.elterix.transit.ui.widget.page.PageSwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[13]
            );
        // Registers the include as a child so that its changes are tracked through this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback10 = new com.elterix.transit.ui.generated.callback.OnClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x10, so the first executeBindings sets both
        // the finish callback and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because a full invalidation needs only bit
                // 0x10, which executeBindings treats as covering every expression.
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
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its BR id to the typed setter. An id this layout does not declare
        // returns false.
        if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.CardFragment) variable);
        }
        else if (BR.cardViewModel == variableId) {
            setCardViewModel((com.elterix.transit.ui.card.CardViewModel) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment and sets bit 0x2. executeBindings checks no such bit, since the click
     * handler reads mFragment only when a click happens.
     */
    public void setFragment(@Nullable com.elterix.transit.ui.card.CardFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Only stores the view model. It sets no flag, requests no rebind, and executeBindings never
     * reads it.
     */
    public void setCardViewModel(@Nullable com.elterix.transit.ui.card.CardViewModel CardViewModel) {
        this.mCardViewModel = CardViewModel;
    }
    /**
     * Sets bit 0x8, which falls inside the 0x18 mask in executeBindings, so the next pass pushes
     * the new title into the include.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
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
        // Only a whole-object change of the include marks bit 0x1. Any other field id is ignored
        // and returns false.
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
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elterix.transit.ui.card.CardFragment fragment = mFragment;
        java.lang.String title = mTitle;

        // Only invalidateAll sets bit 0x10, so the finish callback is reattached only on a full
        // refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.includeTitle.setFinish(mCallback10);
        }
        // Mask 0x18 joins title (0x8) and full refresh (0x10). For example, after setTitle the
        // flags are 0x8, and 0x8 & 0x18 = 0x8, so the title is pushed but the finish callback is
        // not.
        if ((dirtyFlags & 0x18L) != 0) {
            this.includeTitle.setTitle(title);
        }
        // The include's pending bindings run within this same pass.
        executeBindingsOn(includeTitle);
    }
    /**
     * Handles clicks from the listener handed to the title as finish, source id 1. mFragment is
     * read at click time, and with no fragment set the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.elterix.transit.ui.card.CardFragment fragment = mFragment;
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onBackPressed();
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll overwrites this with 0x10 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): fragment
        flag 2 (0x4L): cardViewModel
        flag 3 (0x8L): title
        flag 4 (0x10L): null
    flag mapping end*/
}
