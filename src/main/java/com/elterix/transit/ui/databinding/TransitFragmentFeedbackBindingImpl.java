/*
 * Connects the feedback form to a FeedbackViewModel in both directions. Text watchers added in the
 * constructor push every edit of eight fields into the matching view model setter, reading the
 * current view model on each edit. executeBindings goes the other way for three fields: it copies
 * the card, repair and order numbers from the view model into their inputs when a view model is
 * set or a full refresh runs. setIfChanged skips equal text, so pulling a value in does not fire
 * the watcher and write the same value back. The included toolbar binding is invalidated, rebound
 * and given the lifecycle owner together with this one.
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

public class TransitFragmentFeedbackBindingImpl extends TransitFragmentFeedbackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 24 slots: 0 is the top LinearLayout, 1 is the included toolbar, and 2 to 23 are the id views
    // below, in the numbering the private constructor casts.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(0,
        new String[] {"transit_layout_transit_toolbar"},
        new int[] {1},
        new int[] {R.layout.transit_layout_transit_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.spinnerTicketType, 2);
    sViewsWithIds.put(R.id.spinnerTicketSource, 3);
    sViewsWithIds.put(R.id.editRepairNumber, 4);
    sViewsWithIds.put(R.id.editCardNumber, 5);
    sViewsWithIds.put(R.id.editOrderNumber, 6);
    sViewsWithIds.put(R.id.editDate, 7);
    sViewsWithIds.put(R.id.editTradeAmount, 8);
    sViewsWithIds.put(R.id.editContent, 9);
    sViewsWithIds.put(R.id.editContactPerson, 10);
    sViewsWithIds.put(R.id.editContactMobile, 11);
    sViewsWithIds.put(R.id.layoutImages, 12);
    sViewsWithIds.put(R.id.imageExtra0, 13);
    sViewsWithIds.put(R.id.imageRemove0, 14);
    sViewsWithIds.put(R.id.imageExtra1, 15);
    sViewsWithIds.put(R.id.imageRemove1, 16);
    sViewsWithIds.put(R.id.imageExtra2, 17);
    sViewsWithIds.put(R.id.imageRemove2, 18);
    sViewsWithIds.put(R.id.imageExtra3, 19);
    sViewsWithIds.put(R.id.imageRemove3, 20);
    sViewsWithIds.put(R.id.imageExtra4, 21);
    sViewsWithIds.put(R.id.imageRemove4, 22);
    sViewsWithIds.put(R.id.btnSubmit, 23);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public TransitFragmentFeedbackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the inflated tree into the 24 slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private TransitFragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the abstract constructor's name order, not slot order. For example,
    // btnSubmit is slot 23 but goes first, and spinnerTicketSource (slot 3) comes before
    // spinnerTicketType (slot 2).
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[23]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[11]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[22]
        , (com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.Spinner) bindings[3]
        , (android.widget.Spinner) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the toolbar binding as a child of this one.
    setContainedBinding(this.includeActionBar);
    setRootTag(root);
        // Each watcher acts only after a change. It reads mFeedbackViewModel at that moment and
        // drops the text while no view model is set. It also fires for text set by code, including
        // text set through setIfChanged.
        editRepairNumber.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.FeedbackViewModel viewModel = mFeedbackViewModel;
                if (viewModel != null) viewModel.setRepairNumber(s.toString());
            }
        });
        editCardNumber.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.FeedbackViewModel viewModel = mFeedbackViewModel;
                if (viewModel != null) viewModel.setCardNumber(s.toString());
            }
        });
        editOrderNumber.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.FeedbackViewModel viewModel = mFeedbackViewModel;
                if (viewModel != null) viewModel.setOrderNumber(s.toString());
            }
        });
        // The date view feeds setOrderTime, and the amount field below feeds setOrderAmount; the
        // setter names differ from the view names.
        editDate.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.FeedbackViewModel viewModel = mFeedbackViewModel;
                if (viewModel != null) viewModel.setOrderTime(s.toString());
            }
        });
        editTradeAmount.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.FeedbackViewModel viewModel = mFeedbackViewModel;
                if (viewModel != null) viewModel.setOrderAmount(s.toString());
            }
        });
        editContent.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.FeedbackViewModel viewModel = mFeedbackViewModel;
                if (viewModel != null) viewModel.setContent(s.toString());
            }
        });
        editContactPerson.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.FeedbackViewModel viewModel = mFeedbackViewModel;
                if (viewModel != null) viewModel.setContactPerson(s.toString());
            }
        });
        editContactMobile.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.FeedbackViewModel viewModel = mFeedbackViewModel;
                if (viewModel != null) viewModel.setContactMobile(s.toString());
            }
        });
    // The watchers exist before the first full bind, so text copied in by that bind also passes
    // back through them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Full refresh: bit 0x2 replaces any other bits and passes the 0x3 mask in executeBindings.
      mDirtyFlags = 0x2L;
    }
    this.includeActionBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending while this binding has bits or the toolbar binding still owes a bind.
    if (this.includeActionBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only feedbackViewModel belongs to this layout; any other id returns false.
    if (BR.feedbackViewModel == variableId) {
      setFeedbackViewModel((com.elterix.transit.ui.feedback.FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFeedbackViewModel(@Nullable com.elterix.transit.ui.feedback.FeedbackViewModel FeedbackViewModel) {
    this.mFeedbackViewModel = FeedbackViewModel;
    synchronized(this) {
      // Bit 0x1 makes the next pass copy the three numbers from the new view model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.feedbackViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar binding follows the same lifecycle owner.
    this.includeActionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed here. When values held by the view model change, such as what
    // getCardNumber returns, no rebind is triggered; only setFeedbackViewModel and invalidateAll
    // trigger one.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a view model set during the pass starts another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs when either bit is set and a view model exists. With a null view model, the inputs keep
    // their current text.
    if ((dirtyFlags & 0x3L) != 0 && mFeedbackViewModel != null) {
        // The card and order numbers come through getValue on what their getters return; the
        // repair number comes straight from its getter.
        setIfChanged(this.editCardNumber, mFeedbackViewModel.getCardNumber().getValue());
        setIfChanged(this.editRepairNumber, mFeedbackViewModel.getRepairNumber());
        setIfChanged(this.editOrderNumber, mFeedbackViewModel.getOrderNumber().getValue());
    }
    // Runs the toolbar's pending bindings within this pass.
    executeBindingsOn(this.includeActionBar);
  }

  private static void setIfChanged(android.widget.TextView view, String value) {
    // A null value leaves the view alone, and equal text is not set again, so the watcher does not
    // fire. For example, if the view shows "12" and the model holds "123", setText("123") runs and
    // the card watcher calls setCardNumber("123"). On a later pass the texts match, and nothing
    // happens.
    if (value != null && !value.equals(view.getText().toString())) {
      view.setText(value);
    }
  }
}
