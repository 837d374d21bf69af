/*
 * Declares the binding for the card migration layout, which holds one text view, tvMigration, and
 * a bindable CardMigrationFragment whose setter a subclass supplies. The static inflate and bind
 * overloads create or attach a binding for transit_fragment_card_migration. The overloads without
 * a component argument fall back to DataBindingUtil's default component.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.migration.CardMigrationFragment;

public abstract class TransitFragmentCardMigrationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMigration;

  /**
   * Protected so the subclass setter can store the fragment; getFragment returns the last stored
   * value, which may be null.
   */
  @Bindable
  protected CardMigrationFragment mFragment;

  protected TransitFragmentCardMigrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMigration) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here and never replaced for the life of the binding.
    this.tvMigration = tvMigration;
  }

  /**
   * Abstract: only the subclass decides how the fragment reaches the views, and nothing here
   * updates them.
   */
  public abstract void setFragment(@Nullable CardMigrationFragment fragment);

  public CardMigrationFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static TransitFragmentCardMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot true the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentCardMigrationBinding>inflateInternal(inflater, R.layout.transit_fragment_card_migration, root, attachToRoot, component);
  }

  @NonNull
  public static TransitFragmentCardMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransitFragmentCardMigrationBinding>inflateInternal(inflater, R.layout.transit_fragment_card_migration, null, false, component);
  }

  @NonNull
  public static TransitFragmentCardMigrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransitFragmentCardMigrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of a transit_fragment_card_migration layout.
    return (TransitFragmentCardMigrationBinding)bind(component, view, R.layout.transit_fragment_card_migration);
  }
}
