/*
 * Binds a pay-channel record and its dialog fragment to the discount dialog. The record supplies
 * the payment text, discount title and explanation, and the confirm button dismisses the fragment.
 * Setters record changes as bits in mDirtyFlags (0x1 for info, 0x2 for fragment, 0x4 for a full
 * invalidate) and request a rebind. executeBindings takes and clears those bits under the lock,
 * then rewrites only the views the set bits cover. The click listener is built once, attached on a
 * full invalidate, and reads the current fragment when the button is clicked.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elterix.transit.model.PayChannelDiscountInfo;
import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.dialog.PayChannelDiscountDialogFragment;
import com.elterix.transit.ui.card.pay.PayChannel;
import com.elterix.transit.ui.generated.callback.OnClickListener;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

public class TransitFragmentDialogPayDiscountBindingImpl extends TransitFragmentDialogPayDiscountBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the image has an id entry. Slots 1 to 4 are found through binding tags on the views,
    // and slot 5 makes the array six entries long.
    sViewsWithIds.put(R.id.ivPay, 5);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView3;
  /**
   * Built once in the constructor with source id 1, and routed to _internalCallbackOnClick.
   */
  @Nullable
  private final View.OnClickListener mCallback17;

  public TransitFragmentDialogPayDiscountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TransitFragmentDialogPayDiscountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[5]
        , (RoundTextView) bindings[2]
        , (RoundTextView) bindings[4]
        );
    // Clears the lookup tags on every located view once it has been found.
    this.layoutPreferential.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvConfirm.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new OnClickListener(this, 1);
    // Leaves the flags at 0x4, so the first pass sets all three texts and attaches the confirm
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Ids this layout does not declare return false, so the caller can tell the value was ignored.
    // A value of the wrong type for a known id fails in the cast.
    if (BR.info == variableId) {
      setInfo((PayChannel) variable);
    }
    else if (BR.fragment == variableId) {
      setFragment((PayChannelDiscountDialogFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setInfo(@Nullable PayChannel Info) {
    this.mInfo = Info;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks registered on this binding that the info property changed, before the
    // views are rebound.
    notifyPropertyChanged(BR.info);
    super.requestRebind();
  }
  public void setFragment(@Nullable PayChannelDiscountDialogFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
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
    // The flags are copied and zeroed together under the lock. A setter that runs during the pass
    // then sets fresh bits and triggers another pass, instead of having its bit wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String infoPayChannelDiscountInfoDiscountTitle = null;
    PayChannel info = mInfo;
    String infoPayChannelDiscountInfoDiscountExplain = null;
    String infoPayText = null;
    PayChannelDiscountDialogFragment fragment = mFragment;
    PayChannelDiscountInfo infoPayChannelDiscountInfo = null;

    // The mask 0x5 covers an info change and a full invalidate. For example, setFragment alone
    // leaves 0x2, and 0x2 & 0x5 is 0, so no text is read or rewritten.
    if ((dirtyFlags & 0x5L) != 0) {

        if (info != null) {
          // read info.payText
          infoPayText = info.getPayText();
          // read info.payChannelDiscountInfo
          infoPayChannelDiscountInfo = info.getPayChannelDiscountInfo();
        }


        // Each level is checked for null, so a missing record or missing discount info gives null
        // texts rather than an exception.
        if (infoPayChannelDiscountInfo != null) {
          // read info.payChannelDiscountInfo.discountTitle
          infoPayChannelDiscountInfoDiscountTitle = infoPayChannelDiscountInfo.getDiscountTitle();
          // read info.payChannelDiscountInfo.discountExplain
          infoPayChannelDiscountInfoDiscountExplain = infoPayChannelDiscountInfo.getDiscountExplain();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.layoutPreferential, infoPayChannelDiscountInfoDiscountTitle);
      TextViewBindingAdapter.setText(this.mboundView1, infoPayText);
      TextViewBindingAdapter.setText(this.mboundView3, infoPayChannelDiscountInfoDiscountExplain);
    }
    // The listener is attached only on a full invalidate. A later setFragment needs no reattach
    // because the callback reads mFragment itself.
    if ((dirtyFlags & 0x4L) != 0) {

      this.tvConfirm.setOnClickListener(mCallback17);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    PayChannelDiscountDialogFragment fragment = mFragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;



    // Reads a local copy of mFragment, so a setFragment(null) on another thread cannot null it
    // between this check and the dismiss call.
    fragmentJavaLangObjectNull = (((fragment) != (null)));
    if (fragmentJavaLangObjectNull) {



      // When no fragment is set, the click does nothing.
      fragment.dismiss();
    }
  }

}
