/*
 * Declares the binding type for the card refund layout: it exposes the view references, the
 * bindable variables (two display flags, the fragment and the card view model) with their getters,
 * and static factories to inflate the layout or bind an existing view. The view fields are final
 * and are set once in the constructor from views found by the subclass. Subclasses implement the
 * setters. Factories without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which reach ViewDataBinding's inflateInternal or bind with the refund
 * layout id.
 */
package com.elterix.transit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 卡片退卡
 *
 */
public abstract class TransitFragmentRefundBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected Boolean mShowEmpower;
    /**
     * The flags are nullable Boolean objects, and their getters return them as stored, without
     * turning null into false.
     */
    @Bindable
    protected Boolean mShowRefund;
    @Bindable
    protected com.elterix.transit.ui.card.refund.RefundFragment mFragment;
    @Bindable
    protected com.elterix.transit.ui.card.CardViewModel mCardViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCard;
    /**
     * The binding of an included error-retry layout rather than a plain view, so that layout's own
     * variables are set through this object.
     */
    @NonNull
    public final com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding layoutServiceError;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final com.elterix.transit.ui.widget.roundview.RoundTextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvUserName;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it goes straight to
     * ViewDataBinding.
     */
    protected TransitFragmentRefundBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivCard, com.elterix.transit.ui.databinding.TransitIncludeErrorServiceRetryBinding layoutServiceError, android.widget.TextView tvAmount, com.elterix.transit.ui.widget.roundview.RoundTextView tvConfirm, android.widget.TextView tvTips, android.widget.TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCard = ivCard;
        this.layoutServiceError = layoutServiceError;
        this.tvAmount = tvAmount;
        this.tvConfirm = tvConfirm;
        this.tvTips = tvTips;
        this.tvUserName = tvUserName;
    }

    /**
     * Abstract, so each subclass decides which dirty bits a new value marks and whether a rebind
     * is scheduled.
     */
    public abstract void setCardViewModel(@Nullable com.elterix.transit.ui.card.CardViewModel CardViewModel);

    public abstract void setFragment(@Nullable com.elterix.transit.ui.card.refund.RefundFragment Fragment);

    public abstract void setShowEmpower(@Nullable Boolean ShowEmpower);

    public abstract void setShowRefund(@Nullable Boolean ShowRefund);

    /**
     * Each getter returns the last value stored by its setter, or null before any set.
     */
    @Nullable
    public Boolean getShowEmpower() {
        return mShowEmpower;
    }

    @Nullable
    public Boolean getShowRefund() {
        return mShowRefund;
    }

    @Nullable
    public com.elterix.transit.ui.card.refund.RefundFragment getFragment() {
        return mFragment;
    }

    @Nullable
    public com.elterix.transit.ui.card.CardViewModel getCardViewModel() {
        return mCardViewModel;
    }

    @NonNull
    public static TransitFragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, when attachToRoot is true, also becomes the parent of
        // the inflated view.
        return androidx.databinding.ViewDataBinding.<TransitFragmentRefundBinding>inflateInternal(inflater, com.elterix.transit.ui.R.layout.transit_fragment_refund, root, attachToRoot, component);
    }

    @NonNull
    public static TransitFragmentRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransitFragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller has to place the returned root
        // view.
        return androidx.databinding.ViewDataBinding.<TransitFragmentRefundBinding>inflateInternal(inflater, com.elterix.transit.ui.R.layout.transit_fragment_refund, null, false, component);
    }

    public static TransitFragmentRefundBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransitFragmentRefundBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from the refund layout; bind looks up the binding type
        // registered for that layout id.
        return (TransitFragmentRefundBinding)bind(component, view, com.elterix.transit.ui.R.layout.transit_fragment_refund);
    }
}
