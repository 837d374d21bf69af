/*
 * Abstract binding for the card result layout. It exposes the layout's ten views with ids as final
 * fields, plus four bindable variables: fragment, title, result title and result description. The
 * variable setters are abstract and left to a concrete subclass, while the getters return whatever
 * the protected fields hold. Every inflate and bind factory goes through
 * R.layout.transit_fragment_card_result and uses the default DataBindingComponent when none is
 * given. The forms without a root create a view with no parent.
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

public abstract class TransitFragmentCardResultBinding extends ViewDataBinding {
  @NonNull
  public final com.elterix.transit.ui.widget.banner.BannerView bannerView;

  /**
   * This is the included title layout's own binding, not a plain view.
   */
  @NonNull
  public final com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivResult;

  @NonNull
  public final android.widget.LinearLayout layoutCard;

  @NonNull
  public final com.elterix.transit.ui.widget.roundview.RoundLinearLayout layoutCardError;

  @NonNull
  public final android.widget.TextView tvBalance;

  @NonNull
  public final com.elterix.transit.ui.widget.roundview.RoundTextView tvComplete;

  @NonNull
  public final android.widget.TextView tvResultDescribe;

  @NonNull
  public final android.widget.TextView tvResultTitle;

  @Bindable
  protected com.elterix.transit.ui.card.CardResultsFragment mFragment;

  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected java.lang.String mResultTitle;

  @Bindable
  protected java.lang.String mResultDescribe;

  /**
   * The view arguments come in alphabetical order of id, and each is stored in the field of the
   * same name.
   */
  protected TransitFragmentCardResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.elterix.transit.ui.widget.banner.BannerView bannerView,
      com.elterix.transit.ui.databinding.TransitIncludeTitleBinding includeTitle,
      androidx.appcompat.widget.AppCompatImageView ivCard,
      androidx.appcompat.widget.AppCompatImageView ivResult,
      android.widget.LinearLayout layoutCard,
      com.elterix.transit.ui.widget.roundview.RoundLinearLayout layoutCardError,
      android.widget.TextView tvBalance,
      com.elterix.transit.ui.widget.roundview.RoundTextView tvComplete,
      android.widget.TextView tvResultDescribe,
      android.widget.TextView tvResultTitle) {
    // _localFieldCount is the number of observable fields that a subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.includeTitle = includeTitle;
    this.ivCard = ivCard;
    this.ivResult = ivResult;
    this.layoutCard = layoutCard;
    this.layoutCardError = layoutCardError;
    this.tvBalance = tvBalance;
    this.tvComplete = tvComplete;
    this.tvResultDescribe = tvResultDescribe;
    this.tvResultTitle = tvResultTitle;
  }

  public abstract void setFragment(@Nullable com.elterix.transit.ui.card.CardResultsFragment fragment);

  @Nullable
  public com.elterix.transit.ui.card.CardResultsFragment getFragment() {
    return mFragment;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setResultTitle(@Nullable java.lang.String resultTitle);

  @Nullable
  public java.lang.String getResultTitle() {
    return mResultTitle;
  }

  public abstract void setResultDescribe(@Nullable java.lang.String resultDescribe);

  @Nullable
  public java.lang.String getResultDescribe() {
    return mResultDescribe;
  }

  @NonNull
  public static TransitFragmentCardResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates its binding; with attachToRoot true the view
    // is also added to root.
    return ViewDataBinding.<TransitFragmentCardResultBinding>inflateInternal(inflater, R.layout.transit_fragment_card_result, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentCardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout parameters of the layout's root are not applied until the
    // view is added somewhere.
    return ViewDataBinding.<TransitFragmentCardResultBinding>inflateInternal(inflater, R.layout.transit_fragment_card_result, null, false, component);
  }

  public static TransitFragmentCardResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentCardResultBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated; it must come from this layout, or the binding can't be
    // made.
    return (TransitFragmentCardResultBinding)bind(component, view, R.layout.transit_fragment_card_result);
  }
}
