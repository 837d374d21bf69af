/*
 * Implements the HTML screen binding. It maps the layout's views, tracks the fragment and title in
 * a set of dirty bits, and on each rebind pushes the title and a back-click listener into the
 * included title binding. Setters only mark a bit and request a rebind. executeBindings takes a
 * snapshot of the flags, clears them under a lock and applies only the steps those bits select. A
 * click on the title's finish control comes back through _internalCallbackOnClick, which calls the
 * current fragment's onBackPressed.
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

public class TransitFragmentHtmlBindingImpl extends TransitFragmentHtmlBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: root, included title, progress bar and web view.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"transit_include_title"},
        new int[] {1},
        new int[] {R.layout.transit_include_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.webView, 3);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Created once in the constructor and handed to the title binding only during a full rebind.
   */
  @Nullable
  private final View.OnClickListener mCallback1;

  public TransitFragmentHtmlBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TransitFragmentHtmlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.elterix.transit.ui.databinding.TransitIncludeTitleBinding) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.webkit.WebView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.includeTitle);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 marks everything as stale; 0x1 and 0x2 are set by setFragment and setTitle.
      mDirtyFlags = 0x4L;
    }
    this.includeTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    boolean variableSet = true;
    // Returns true only for the fragment and title ids; a value of the wrong type throws
    // ClassCastException at the cast.
    if (BR.fragment == variableId) {
      setFragment((com.elterix.transit.ui.card.HtmlFragment) variable);
    }
    else if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable com.elterix.transit.ui.card.HtmlFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // This bit matches neither mask in executeBindings, so setting only the fragment updates no
      // view; the fragment is used only when a click arrives.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    // requestRebind schedules a pass rather than binding at once, so several setter calls in a row
    // are applied together.
    super.requestRebind();
  }

  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includeTitle.setLifecycleOwner(lifecycleOwner);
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
    // Example: after setTitle alone the flags are 0x2, so full is false and the listener is not
    // reassigned, but 0x2 & 0x6 is nonzero and the title is pushed. After invalidateAll the flags
    // are 0x4, and both steps run.
    boolean full = (dirtyFlags & 0x4L) != 0;
    if (full) this.includeTitle.setFinish(mCallback1);
    if ((dirtyFlags & 0x6L) != 0) this.includeTitle.setTitle(mTitle);
    // This runs after the title binding's variables are set, so the child binds the new values
    // within this same pass.
    executeBindingsOn(this.includeTitle);
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // The fragment is read at click time, so a click before setFragment, or after it has been set
    // to null, does nothing.
    com.elterix.transit.ui.card.HtmlFragment fragment = mFragment;
    switch(sourceId) {
      case 1: {
        if (fragment != null) fragment.onBackPressed();
        break;
      }
    }
  }
}
