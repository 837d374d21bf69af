/*
 * Declares the views of the FAQ screen: an included title-bar binding, an empty-state container
 * with its text, a recycler view, and the bindable fragment variable. Static factories either
 * inflate that layout or attach to a view already inflated from it. The subclass implements the
 * setter, which stores the fragment, sets a dirty bit and requests a rebind. The title bar is a
 * nested binding rather than a plain view, so its own variables are set through includeTitle.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.FaqFragment;

public abstract class TransitFragmentFaqBinding extends ViewDataBinding {
  /**
   * A nested binding for the included title layout. The subclass keeps its invalidation, pending
   * state and lifecycle owner in step with this binding.
   */
  @NonNull
  public final TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The title bar's back callback reads this at click time.
   */
  @Bindable
  protected FaqFragment mFragment;

  /**
   * Receives the views in the subclass's slot order: the include from slot 1, the empty container
   * from slot 2, the recycler from slot 4 and the empty text from slot 3.
   */
  protected TransitFragmentFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TransitIncludeTitleBinding includeTitle, LinearLayout layoutEmpty, RecyclerView recyclerView,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Implementations mark the fragment dirty and request a rebind. Assigning mFragment directly
   * skips both steps.
   */
  public abstract void setFragment(@Nullable FaqFragment fragment);

  @Nullable
  public FaqFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static TransitFragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentFaqBinding>inflateInternal(inflater, R.layout.transit_fragment_faq, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller adds the root view.
    return ViewDataBinding.<TransitFragmentFaqBinding>inflateInternal(inflater, R.layout.transit_fragment_faq, null, false, component);
  }

  public static TransitFragmentFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from this layout; the cast narrows the base result.
    return (TransitFragmentFaqBinding)bind(component, view, R.layout.transit_fragment_faq);
  }
}
