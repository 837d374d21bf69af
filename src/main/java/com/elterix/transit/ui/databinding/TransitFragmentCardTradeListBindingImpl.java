/*
 * Binds the card trade list layout to one CardTradeListFragment variable. Only a full refresh (bit
 * 0x2, set by invalidateAll) writes anything: it gives the included title a back listener and the
 * trade record label. Setting the fragment only marks bit 0x1, because the fragment is read when
 * the back click arrives. Each pass then runs the pending bindings of both included layouts, the
 * title and the service-error retry, which also receive invalidation and the lifecycle owner from
 * this binding.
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

public class TransitFragmentCardTradeListBindingImpl extends TransitFragmentCardTradeListBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: 0 is the top LinearLayout, 1 and 2 are the two included layouts, 3 and 4 are the
    // id views below, and 5 is a TextView without an id.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"transit_include_title", "transit_include_error_service_retry"},
        new int[] {1, 2},
        new int[] {R.layout.transit_include_title, R.layout.transit_include_error_service_retry});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.layoutEmpty, 4);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView5;
  @Nullable
  private final View.OnClickListener mCallback1;

  public TransitFragmentCardTradeListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the view tree into six slots before the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TransitFragmentCardTradeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the abstract constructor's order: title, empty layout, error layout,
    // recycler.
    super(bindingComponent, root, 0
        , (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    // Both included bindings become children, so their rebind requests go through this binding.
    setContainedBinding(this.includeTitle);
    setContainedBinding(this.layoutServiceError);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    // The back listener exists before the first full bind that attaches it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-refresh bit replaces any earlier bits, and both included bindings are invalidated
      // as well.
      mDirtyFlags = 0x2L;
    }
    this.includeTitle.invalidateAll();
    this.layoutServiceError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending if this binding still has bits or either included binding still owes a bind.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.includeTitle.hasPendingBindings()) {
      return true;
    }
    if (this.layoutServiceError.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.fragment == variableId) {
      setFragment((com.elterix.transit.ui.card.trade.CardTradeListFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable com.elterix.transit.ui.card.trade.CardTradeListFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Bit 0x1 is never tested in executeBindings. A new fragment changes what the back click
      // reaches, not what is shown.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includeTitle.setLifecycleOwner(lifecycleOwner);
    this.layoutServiceError.setLifecycleOwner(lifecycleOwner);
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
      // Flags are read and cleared in one locked step, so bits set during the pass start another
      // pass.
      mDirtyFlags = 0;
    }
    boolean full = (dirtyFlags & 0x2L) != 0;
    if (full) {
        this.includeTitle.setFinish(mCallback1);
        // The label is looked up through the root view's resources on each full refresh.
        this.includeTitle.setTitle(getRoot().getResources().getString(R.string.transit_sdk_label_trade_record));
    }
    // The included bindings run after their inputs are set: the title first, then the error
    // layout.
    executeBindingsOn(this.includeTitle);
    executeBindingsOn(this.layoutServiceError);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // The fragment is read at click time. With no fragment set, or a source id other than 1, the
    // click does nothing.
    com.elterix.transit.ui.card.trade.CardTradeListFragment fragment = mFragment;
    switch(sourceId) {
      case 1: {
        if (fragment != null) fragment.onBackPressed();
        break;
      }
    }
  }
}
