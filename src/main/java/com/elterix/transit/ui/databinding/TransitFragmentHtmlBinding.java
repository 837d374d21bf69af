/*
 * Declares the binding type for the HTML screen. It exposes the included title binding, a progress
 * bar and a web view as final fields, and holds two bindable variables, the fragment and the title
 * string, whose setters the concrete subclass supplies. Every static inflate and bind overload
 * ends in a ViewDataBinding call for transit_fragment_html, and the shorter overloads fill in the
 * default binding component.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;

public abstract class TransitFragmentHtmlBinding extends ViewDataBinding {
  @NonNull
  public final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.webkit.WebView webView;

  /**
   * The getter returns whatever was last stored here, including null; the subclass reads this
   * field when a back click arrives.
   */
  @Bindable
  protected com.elterix.transit.ui.card.HtmlFragment mFragment;

  /**
   * The subclass pushes this into the included title binding on rebind.
   */
  @Bindable
  protected java.lang.String mTitle;

  /**
   * Only subclasses call this, passing views already mapped from the inflated layout;
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected TransitFragmentHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle,
      android.widget.ProgressBar progressBar,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind instead of updating views
   * right away.
   */
  public abstract void setFragment(@Nullable com.elterix.transit.ui.card.HtmlFragment fragment);

  @Nullable
  public com.elterix.transit.ui.card.HtmlFragment getFragment() {
    return mFragment;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static TransitFragmentHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is true, the inflated views are added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is the only thing that ties this binding type to its XML.
    return ViewDataBinding.<TransitFragmentHtmlBinding>inflateInternal(inflater, R.layout.transit_fragment_html, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root view is not attached to any container.
    return ViewDataBinding.<TransitFragmentHtmlBinding>inflateInternal(inflater, R.layout.transit_fragment_html, null, false, component);
  }

  public static TransitFragmentHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from transit_fragment_html.
    return (TransitFragmentHtmlBinding)bind(component, view, R.layout.transit_fragment_html);
  }
}
