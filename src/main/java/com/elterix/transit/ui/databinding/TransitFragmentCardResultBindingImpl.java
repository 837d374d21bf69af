/*
 * Binds the card result layout to four variables: a CardResultsFragment and three strings. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes the bits and clears them under the lock, then pushes only the marked values into the
 * included title binding and the two result TextViews. Bit 0x10 is the full-refresh bit set by
 * invalidateAll, and a full refresh also attaches the two click listeners. Clicks return through
 * _internalCallbackOnClick, which reads the fragment at click time and calls onBackPressed or
 * complete on it.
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

public class TransitFragmentCardResultBindingImpl extends TransitFragmentCardResultBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots: 0 is the top LinearLayout, 1 is the included title layout, and 2 to 10 are the
    // id views listed below. mapBindings fills the array in this numbering, and the private
    // constructor reads it back by the same indexes.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"transit_include_title"},
        new int[] {1},
        new int[] {R.layout.transit_include_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivResult, 2);
    sViewsWithIds.put(R.id.tvResultTitle, 3);
    sViewsWithIds.put(R.id.tvResultDescribe, 4);
    sViewsWithIds.put(R.id.layoutCard, 5);
    sViewsWithIds.put(R.id.ivCard, 6);
    sViewsWithIds.put(R.id.layoutCardError, 7);
    sViewsWithIds.put(R.id.tvBalance, 8);
    sViewsWithIds.put(R.id.tvComplete, 9);
    sViewsWithIds.put(R.id.bannerView, 10);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Back listener for the included title; it reaches _internalCallbackOnClick as source id 1.
   */
  @Nullable
  private final View.OnClickListener mCallback1;
  /**
   * Listener for tvComplete; it arrives as source id 2.
   */
  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Maps the inflated tree into the 11-slot array and hands it to the private constructor.
   */
  public TransitFragmentCardResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private TransitFragmentCardResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the abstract constructor's order, and each cast picks the slot set in the
    // static block; for example, bindings[10] is the view registered for R.id.bannerView. A local
    // field count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (com.elterix.transit.ui.widget.banner.BannerView) bindings[10]
        , (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (com.elterix.transit.ui.widget.roundview.RoundLinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.elterix.transit.ui.widget.roundview.RoundTextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the included title as a child, so its rebind requests go through this binding.
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    // The listeners exist before invalidateAll schedules the first full bind that attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags with the full-refresh bit instead of ORing it in. Every mask in
      // executeBindings includes 0x10, so all bound views are rewritten.
      mDirtyFlags = 0x10L;
    }
    this.includeTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means a bind is owed; otherwise the included title decides.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for an id this layout does not declare. A value of the wrong type fails its
    // cast with ClassCastException.
    boolean variableSet = true;
    if (BR.fragment == variableId) {
      setFragment((com.elterix.transit.ui.card.CardResultsFragment) variable);
    }
    else if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (BR.resultTitle == variableId) {
      setResultTitle((java.lang.String) variable);
    }
    else if (BR.resultDescribe == variableId) {
      setResultDescribe((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable com.elterix.transit.ui.card.CardResultsFragment Fragment) {
    // Sets bit 0x1 only. No mask in executeBindings writes anything for it, because the fragment
    // is read when a click arrives.
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  public void setTitle(@Nullable java.lang.String Title) {
    // Bit 0x2 is matched by the 0x12 mask, which forwards the title to the included layout.
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  public void setResultTitle(@Nullable java.lang.String ResultTitle) {
    // Bit 0x4. If only this setter ran, dirty is 0x4, so the 0x14 check matches and tvResultTitle
    // is updated. The 0x12 and 0x18 checks fail, and the listeners are not reattached.
    this.mResultTitle = ResultTitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.resultTitle);
    super.requestRebind();
  }

  public void setResultDescribe(@Nullable java.lang.String ResultDescribe) {
    // Bit 0x8 is read by the 0x18 mask for tvResultDescribe.
    this.mResultDescribe = ResultDescribe;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.resultDescribe);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included title gets the same owner, so it follows the same lifecycle.
    this.includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear in one locked step. A setter that runs during the pass sets fresh bits
    // and triggers another pass, so its change is not wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean full = (dirtyFlags & 0x10L) != 0;
    // Listeners are attached only on a full refresh; the callbacks are final, so they never need
    // replacing.
    if (full) {
        this.includeTitle.setFinish(mCallback1);
        this.tvComplete.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x12L) != 0) this.includeTitle.setTitle(mTitle);
    if ((dirtyFlags & 0x14L) != 0) this.tvResultTitle.setText(mResultTitle);
    if ((dirtyFlags & 0x18L) != 0) this.tvResultDescribe.setText(mResultDescribe);
    // Runs the included title's pending bindings now, after its title and finish listener were
    // passed in.
    executeBindingsOn(this.includeTitle);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // The local copy keeps one fragment for the whole click. A null fragment or an unknown source
    // id makes the click do nothing.
    com.elterix.transit.ui.card.CardResultsFragment fragment = mFragment;
    switch(sourceId) {
      case 1: {
        if (fragment != null) fragment.onBackPressed();
        break;
      }
      case 2: {
        if (fragment != null) fragment.complete();
        break;
      }
    }
  }
}
