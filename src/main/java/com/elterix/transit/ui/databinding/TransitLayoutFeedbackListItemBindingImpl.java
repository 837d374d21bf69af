/*
 * Connects a feedback list row to a Ticket. The row shows the ticket type as a label taken from a
 * string array, the creation time, and a status label. The constructor finds the views once
 * through mapBindings. After that, setTicket and invalidateAll set bits in mDirtyFlags and ask for
 * a rebind. executeBindings later reads and clears those bits under the same lock and writes the
 * text. If no ticket has been set, a rebind leaves the text views unchanged.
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

public class TransitLayoutFeedbackListItemBindingImpl extends TransitLayoutFeedbackListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each layout id to its slot in the bindings array; slot 0 is the root, which needs no
    // id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textTicketType, 1);
    sViewsWithIds.put(R.id.textTicketTime, 2);
    sViewsWithIds.put(R.id.textLabelTicketStatus, 3);
    sViewsWithIds.put(R.id.textTicketStatus, 4);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public TransitLayoutFeedbackListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root LinearLayout at 0 and the four text views with ids at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TransitLayoutFeedbackListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[3] is textLabelTicketStatus and bindings[1] is textTicketType, following the slot
    // numbers set in sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Drops the tag that mapBindings read to find the root view.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that a later bind on the same view returns this object.
    setRootTag(root);
    // Runs last because the first bind that it schedules reads the view fields assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means "rebind everything" and bit 0x1 is raised by setTicket; executeBindings
      // tests both through the mask 0x3.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until executeBindings has copied and zeroed the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the ticket variable is handled here; any other id returns false, so the caller knows
    // the value was not applied.
    if (BR.ticket == variableId) {
      setTicket((com.elterix.transit.ticket.Ticket) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTicket(@Nullable com.elterix.transit.ticket.Ticket Ticket) {
    // The field is written before the dirty bit is raised, so the bind the bit triggers reads the
    // new ticket.
    this.mTicket = Ticket;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of BR.ticket about the change before the views are refreshed.
    notifyPropertyChanged(BR.ticket);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setTicket that arrives during a bind raises a
      // new bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Either bit causes all three views to be rewritten; a null ticket skips the whole block.
    if ((dirtyFlags & 0x3L) != 0 && mTicket != null) {
        String[] types = getRoot().getResources().getStringArray(R.array.transit_sdk_array_ticket_types);
        int type = mTicket.getTicketType();
        // A type outside the array gives null, which empties the view. For example, with three
        // entries, type 2 shows types[2], while type 3 or -1 shows nothing.
        this.textTicketType.setText(type >= 0 && type < types.length ? types[type] : null);
        this.textTicketTime.setText(mTicket.getCreateTime());
        // The status view shows one of two fixed labels, chosen by isProcessing.
        this.textTicketStatus.setText(mTicket.isProcessing() ? "处理中" : "已处理");
    }
  }
}
