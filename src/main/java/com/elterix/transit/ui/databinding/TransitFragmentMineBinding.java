/*
 * Holds the handle for the "mine" screen, which is one LinearLayout, and a bindable MineFragment
 * variable. Static inflate and bind variants all resolve to a library call keyed on
 * R.layout.transit_fragment_mine, which builds the concrete subclass.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.mine.MineFragment;

public abstract class TransitFragmentMineBinding extends ViewDataBinding {
  /**
   * This is the only view given a public field. The included title binding is kept private in the
   * subclass.
   */
  @NonNull
  public final LinearLayout layoutOrder;

  /**
   * The subclass click handler reads this field at click time, so it can be set after the views
   * are bound and still take effect.
   */
  @Bindable
  protected MineFragment mFragment;

  /**
   * The subclass passes 0 as _localFieldCount, so no child binding is observed for changes.
   */
  protected TransitFragmentMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOrder = layoutOrder;
  }

  /**
   * An implementation stores the fragment and schedules a rebind.
   */
  public abstract void setFragment(@Nullable MineFragment fragment);

  @Nullable
  public MineFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static TransitFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root and attachToRoot act as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentMineBinding>inflateInternal(inflater, R.layout.transit_fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentMineBinding>inflateInternal(inflater, R.layout.transit_fragment_mine, null, false, component);
  }

  /**
   * The view must be the root of transit_fragment_mine.
   */
  public static TransitFragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransitFragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (TransitFragmentMineBinding)bind(component, view, R.layout.transit_fragment_mine);
  }
}
