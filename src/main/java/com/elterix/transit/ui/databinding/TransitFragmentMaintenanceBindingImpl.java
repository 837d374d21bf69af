/*
 * Binds the maintenance form. Three EditTexts, two buttons, two containers, an included toolbar
 * and one more TextView are mapped from the layout, and one view model variable is held. Data
 * moves both ways: text watchers added in the constructor send each edit into the view model, and
 * executeBindings copies the view model's repair number, mobile and validate code back into the
 * fields whenever the model is replaced or everything is invalidated. setIfChanged stands between
 * the two, so a value that already matches the text does not make the watchers fire again.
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

public class TransitFragmentMaintenanceBindingImpl extends TransitFragmentMaintenanceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: 0 is the root, 1 the toolbar, 2 to 8 the views with ids listed below, and 9 a
    // TextView without an id.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0,
        new String[] {"transit_layout_transit_toolbar"},
        new int[] {1},
        new int[] {R.layout.transit_layout_transit_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.editRepairNumber, 2);
    sViewsWithIds.put(R.id.editMobile, 3);
    sViewsWithIds.put(R.id.layoutValidateCode, 4);
    sViewsWithIds.put(R.id.editValidateCode, 5);
    sViewsWithIds.put(R.id.btnGetValidateCode, 6);
    sViewsWithIds.put(R.id.btnRefundProgress, 7);
    sViewsWithIds.put(R.id.layoutMaintenanceRecords, 8);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Slot 9 has no entry in sViewsWithIds, so mapBindings finds it only through its binding tag.
   */
  @NonNull
  private final android.widget.TextView mboundView9;

  public TransitFragmentMaintenanceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private TransitFragmentMaintenanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, so, for example, btnGetValidateCode comes
    // from slot 6 and editRepairNumber from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[7]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[5]
        , (com.elterix.transit.ui.databinding.TransitLayoutTransitToolbarBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView9 = (android.widget.TextView) bindings[9];
    // Clears the view's tag once it has been mapped.
    this.mboundView9.setTag(null);
    setContainedBinding(this.includeActionBar);
    setRootTag(root);
        // Each watcher reads the view model at the moment of the edit, so text typed while none is
        // set is dropped, not queued.
        editRepairNumber.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.MaintenanceViewModel viewModel = mMaintenanceViewModel;
                if (viewModel != null) viewModel.setRepairNumberValue(s.toString());
            }
        });
        // Sends the full current text, not just the changed range, to setMobileValue after every
        // change.
        editMobile.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.MaintenanceViewModel viewModel = mMaintenanceViewModel;
                if (viewModel != null) viewModel.setMobileValue(s.toString());
            }
        });
        // Same pattern for the validate code field; each keystroke produces one setter call.
        editValidateCode.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                com.elterix.transit.ui.feedback.MaintenanceViewModel viewModel = mMaintenanceViewModel;
                if (viewModel != null) viewModel.setValidateCodeValue(s.toString());
            }
        });
    // Runs after the watchers are attached, so the first pass that fills the fields also sends any
    // changed text into the view model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-invalidation bit and 0x1 the view model bit, so the mask 0x3 in
      // executeBindings matches either one.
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
    // The toolbar can have pending work even when these flags are clear.
    if (this.includeActionBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true only for the view model id; a value of the wrong type throws ClassCastException
    // at the cast.
    if (BR.maintenanceViewModel == variableId) {
      setMaintenanceViewModel((com.elterix.transit.ui.feedback.MaintenanceViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMaintenanceViewModel(@Nullable com.elterix.transit.ui.feedback.MaintenanceViewModel MaintenanceViewModel) {
    this.mMaintenanceViewModel = MaintenanceViewModel;
    synchronized(this) {
      // Replacing the model, even with the same instance, sets 0x1, so the next pass refills all
      // three fields.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.maintenanceViewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar gets the same lifecycle owner so that it follows this screen.
    this.includeActionBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags under one lock so that updates from other threads are not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // With no view model set, the fields keep their current text. Example:
    // setMaintenanceViewModel(vm) leaves the flags at 0x1; 0x1 & 0x3 is nonzero, so all three
    // fields are compared against vm's values.
    if ((dirtyFlags & 0x3L) != 0 && mMaintenanceViewModel != null) {
        setIfChanged(this.editRepairNumber, mMaintenanceViewModel.getRepairNumber().getValue());
        setIfChanged(this.editMobile, mMaintenanceViewModel.getMobile().getValue());
        setIfChanged(this.editValidateCode, mMaintenanceViewModel.getValidateCode().getValue());
    }
    // The toolbar's bindings run after the form fields are filled, within the same pass.
    executeBindingsOn(this.includeActionBar);
  }

  /**
   * A null value leaves the text unchanged, and text that is already equal skips setText, because
   * setText would call afterTextChanged and send the same string back into the view model.
   * Example: if the field shows "123" and the value is "123", nothing happens; if the value is
   * "124", the text is replaced and the field's watcher fires once with "124".
   */
  private static void setIfChanged(android.widget.TextView view, String value) {
    if (value != null && !value.equals(view.getText().toString())) {
      view.setText(value);
    }
  }
}
