/*
 * Binds the refund screen's layout. The root includes a title layout and an error-retry layout,
 * and the binding holds four variables: showEmpower, showRefund, fragment and cardViewModel. Each
 * setter sets a bit in mDirtyFlags and schedules a rebind. executeBindings takes those bits and
 * updates only the views that depend on them. Three click listeners built in the constructor all
 * lead to _internalCallbackOnClick, which passes the click to the current RefundFragment according
 * to the listener's source id.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.generated.callback.OnClickListener;

public class TransitFragmentRefundBindingImpl extends TransitFragmentRefundBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are eleven binding slots in all. Slot 0 is the root, which includes the title layout
    // into slot 1 and the error-retry layout into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"transit_include_title", "transit_include_error_service_retry"},
        new int[] {1, 2},
        new int[] {R.layout.transit_include_title, R.layout.transit_include_error_service_retry});
    // Views found by id go to slots 3, 4, 5, 9 and 10. Slots 6 to 8 hold the id-less views kept
    // below as mboundView6 to mboundView8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivCard, 3);
    sViewsWithIds.put(R.id.tvUserName, 4);
    sViewsWithIds.put(R.id.tvAmount, 5);
    sViewsWithIds.put(R.id.tvTips, 9);
    sViewsWithIds.put(R.id.tvConfirm, 10);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding mboundView1;
  @NonNull
  private final com.elterix.transit.ui.widget.roundview.RoundLinearLayout mboundView6;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView7;
  @NonNull
  private final android.widget.TextView mboundView8;
  /**
   * Each listener carries a source id (1, 2 or 3), and _internalCallbackOnClick switches on that
   * id.
   */
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;

  /**
   * Maps the inflated tree into the eleven slots, then hands the array to the private constructor.
   */
  public TransitFragmentRefundBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  /**
   * Clears the tags on the bound views and registers both includes as contained bindings. It ends
   * with invalidateAll, so the first executeBindings is a full pass.
   */
  private TransitFragmentRefundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1];
    this.mboundView6 = (com.elterix.transit.ui.widget.roundview.RoundLinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    setContainedBinding(this.mboundView1);
    setContainedBinding(this.layoutServiceError);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit layout: 0x1 showEmpower, 0x2 showRefund, 0x4 fragment, 0x8 cardViewModel and 0x10 full
      // rebind. Assigning 0x10 replaces any pending bits, which is enough because both masks in
      // executeBindings test 0x10.
      mDirtyFlags = 0x10L;
    }
    // The includes keep their own dirty state, so they are invalidated as well.
    this.mboundView1.invalidateAll();
    this.layoutServiceError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work in this binding or in either include counts.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.mboundView1.hasPendingBindings()) {
      return true;
    }
    if (this.layoutServiceError.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // An id this layout does not declare returns false. A value of the wrong type fails the cast
    // with ClassCastException.
    boolean variableSet = true;
    if (BR.showEmpower == variableId) {
      setShowEmpower((java.lang.Boolean) variable);
    }
    else if (BR.showRefund == variableId) {
      setShowRefund((java.lang.Boolean) variable);
    }
    else if (BR.fragment == variableId) {
      setFragment((com.elterix.transit.ui.card.refund.RefundFragment) variable);
    }
    else if (BR.cardViewModel == variableId) {
      setCardViewModel((com.elterix.transit.ui.card.CardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Each setter stores its value, sets its own dirty bit, notifies property observers and
   * schedules a rebind.
   */
  public void setShowEmpower(@Nullable java.lang.Boolean ShowEmpower) {
    this.mShowEmpower = ShowEmpower;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showEmpower);
    super.requestRebind();
  }

  public void setShowRefund(@Nullable java.lang.Boolean ShowRefund) {
    this.mShowRefund = ShowRefund;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showRefund);
    super.requestRebind();
  }

  public void setFragment(@Nullable com.elterix.transit.ui.card.refund.RefundFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // The fragment bit triggers no view update, because the callbacks read mFragment when a
      // click arrives.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  public void setCardViewModel(@Nullable com.elterix.transit.ui.card.CardViewModel CardViewModel) {
    this.mCardViewModel = CardViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.cardViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarded to both includes so they observe the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.mboundView1.setLifecycleOwner(lifecycleOwner);
    this.layoutServiceError.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the count passed to super is 0), so field changes never
    // request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock. A setter that runs meanwhile sets a fresh bit
      // for the next pass, and that bit is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listeners and the title text are set only on a full rebind.
    boolean full = (dirtyFlags & 0x10L) != 0;
    if (full) {
        this.mboundView1.setFinish(mCallback1);
        this.mboundView1.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_refund));
        this.mboundView6.setOnClickListener(mCallback2);
        this.tvConfirm.setOnClickListener(mCallback3);
    }
    // 0x13 means showEmpower, showRefund or full. safeUnbox turns null into false. For example,
    // with showEmpower null and showRefund true, mboundView6 and tvTips are GONE, and tvConfirm is
    // VISIBLE with the refund_1 label.
    if ((dirtyFlags & 0x13L) != 0) {
        boolean empower = safeUnbox(mShowEmpower);
        boolean refund = safeUnbox(mShowRefund);
        this.mboundView6.setVisibility(empower ? View.VISIBLE : View.GONE);
        this.tvTips.setVisibility(empower ? View.VISIBLE : View.GONE);
        this.tvConfirm.setVisibility(refund ? View.VISIBLE : View.GONE);
        this.tvConfirm.setText(getRoot().getResources().getString(empower ? R.string.transit_sdk_label_confirm : R.string.transit_sdk_label_refund_1));
    }
    // The includes run after their title and finish listener were set, so those values apply in
    // this same pass.
    executeBindingsOn(this.mboundView1);
    executeBindingsOn(this.layoutServiceError);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // mFragment is read once, and with no fragment every click does nothing. Id 1 is the title's
    // finish action, 2 is the mboundView6 row, and 3 is the confirm button, which also passes the
    // clicked view.
    com.elterix.transit.ui.card.refund.RefundFragment fragment = mFragment;
    switch(sourceId) {
      case 1: {
        if (fragment != null) fragment.onBackPressed();
        break;
      }
      case 2: {
        if (fragment != null) fragment.empower();
        break;
      }
      case 3: {
        if (fragment != null) fragment.refund(callbackArg_0);
        break;
      }
    }
  }
}
