/*
 * Fills the confirm dialog layout from a ConfirmDialogConfig. Each binding pass copies the title,
 * content, confirm and cancel texts into their TextViews and shows or hides the title, the cancel
 * view and the second divider from the config's two Boolean flags. setConfig marks the config
 * dirty and schedules a pass, while setFragment only stores the reference. The dirty mask uses bit
 * 0x2 for the config and 0x4 for a full refresh; executeBindings reads and clears it under the
 * object lock, then reapplies every view when either bit is set. This binding installs no click
 * listeners.
 */
package com.elterix.transit.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;

public class TransitFragmentDialogConfirmBindingImpl extends TransitFragmentDialogConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only viewDivider1 needs an id entry; the other bound views are found through their
        // layout tags at slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewDivider1, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TransitFragmentDialogConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order: 0 root, 1 tvTitle, 2 tvContent, 3 viewDivider2, 4 tvCancel, 5 tvConfirm, 6
        // viewDivider1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TransitFragmentDialogConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the layout tags that served only to find these views while mapping.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        this.viewDivider2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views show the config, or the null-config defaults,
        // before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; executeBindings tests it together with the config
                // bit through the mask 0x6.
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
        // Two variables are known; any other id returns false and changes nothing, and a value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.fragment == variableId) {
            setFragment((com.elterix.transit.ui.card.dialog.ConfirmDialogFragment) variable);
        }
        else if (BR.config == variableId) {
            setConfig((com.elterix.transit.ui.card.dialog.ConfirmDialogFragment.ConfirmDialogConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.elterix.transit.ui.card.dialog.ConfirmDialogFragment Fragment) {
        // Sets no dirty bit and schedules no pass; no view reads the fragment, so nothing needs
        // rebinding.
        this.mFragment = Fragment;
    }

    @Override
    public void setConfig(@Nullable com.elterix.transit.ui.card.dialog.ConfirmDialogFragment.ConfirmDialogConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Marks the config so the next pass rewrites every text and visibility, not only the
            // fields that differ.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.config);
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
            // Reading and zeroing the mask under one lock means a change made during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elterix.transit.ui.card.dialog.ConfirmDialogFragment.ConfirmDialogConfig config = mConfig;
        java.lang.Boolean configShowTitle = null;
        int viewDivider2TvCancelAndroidBooleanConfigShowCancelAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        java.lang.String configCancelText = null;
        int tvTitleAndroidBooleanConfigShowTitleAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        java.lang.String configConfirmText = null;
        java.lang.String configTitle = null;
        java.lang.String configContent = null;
        boolean configShowTitleJavaLangBooleanFalse = false;
        java.lang.Boolean configShowCancel = null;
        boolean configShowCancelJavaLangBooleanFalse = false;

        // Either a new config or a full refresh rereads all six config values; safeUnbox turns a
        // null show flag into false, so a missing showTitle or showCancel hides its views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (config != null) {
                    // read config.showTitle
                    configShowTitle = config.getShowTitle();
                    // read config.showCancel
                    configShowCancel = config.getShowCancel();
                    // read config.confirmText
                    configConfirmText = config.getConfirmText();
                    // read config.title
                    configTitle = config.getTitle();
                    // read config.content
                    configContent = config.getContent();
                    // read config.cancelText
                    configCancelText = config.getCancelText();
                }


                // read config.showTitle == true
                configShowTitleJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(configShowTitle);
            if((dirtyFlags & 0x6L) != 0) {
                if(configShowTitleJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read config.showCancel == true
                configShowCancelJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(configShowCancel);
            if((dirtyFlags & 0x6L) != 0) {
                if(configShowCancelJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read config.showTitle == true ? View.VISIBLE : View.GONE
                tvTitleAndroidBooleanConfigShowTitleAndroidViewViewVISIBLEAndroidViewViewGONE = ((configShowTitleJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read config.showCancel == true ? View.VISIBLE : View.GONE
                viewDivider2TvCancelAndroidBooleanConfigShowCancelAndroidViewViewVISIBLEAndroidViewViewGONE = ((configShowCancelJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: showTitle true, showCancel null and cancelText set gives tvTitle VISIBLE, while
        // tvCancel gets the text but is GONE along with viewDivider2, because null unboxes to
        // false.
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText leaves a view whose text is unchanged alone, so
            // reapplying every text on each pass does not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, configCancelText);
            this.tvCancel.setVisibility(viewDivider2TvCancelAndroidBooleanConfigShowCancelAndroidViewViewVISIBLEAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, configConfirmText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, configContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, configTitle);
            this.tvTitle.setVisibility(tvTitleAndroidBooleanConfigShowTitleAndroidViewViewVISIBLEAndroidViewViewGONE);
            // Reuses the cancel visibility, keeping the divider and tvCancel in step.
            this.viewDivider2.setVisibility(viewDivider2TvCancelAndroidBooleanConfigShowCancelAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): config
        flag 2 (0x4L): null
        flag 3 (0x8L): config.showTitle == true ? View.VISIBLE : View.GONE (false)
        flag 4 (0x10L): config.showTitle == true ? View.VISIBLE : View.GONE (true)
        flag 5 (0x20L): config.showCancel == true ? View.VISIBLE : View.GONE (false)
        flag 6 (0x40L): config.showCancel == true ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
