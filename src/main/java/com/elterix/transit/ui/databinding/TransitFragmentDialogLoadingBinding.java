/*
 * Exposes the views of the loading-dialog layout, a progress bar and a title text, and builds the
 * binding in one of two ways: by inflating that layout, or by attaching to a view already inflated
 * from it. Every factory resolves to the same layout resource. A layout change must therefore keep
 * views with the ids these fields are filled from.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;

public abstract class TransitFragmentDialogLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTitle;

  /**
   * Called by the implementing subclass once it has located the views, which it passes in the
   * order its lookup table assigns them.
   */
  protected TransitFragmentDialogLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.textTitle = textTitle;
  }

  @NonNull
  public static TransitFragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentDialogLoadingBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_loading, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<TransitFragmentDialogLoadingBinding>inflateInternal(inflater, R.layout.transit_fragment_dialog_loading, null, false, component);
  }

  public static TransitFragmentDialogLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentDialogLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base lookup returns a general binding for this layout id, and the cast narrows it. This
    // works only for a view inflated from this layout.
    return (TransitFragmentDialogLoadingBinding)bind(component, view, R.layout.transit_fragment_dialog_loading);
  }
}
