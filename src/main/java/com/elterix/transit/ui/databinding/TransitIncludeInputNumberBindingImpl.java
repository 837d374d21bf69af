/*
 * Binds a keypad of ten digit keys, a decimal key, a confirm key and two image keys, and forwards
 * every press to one of two attached fragments. The setters store the two fragments and the
 * showDecimal and flag values, set a dirty bit and request a rebind. executeBindings later takes
 * those bits: a full invalidation attaches all fourteen click listeners, and a showDecimal change
 * or full invalidation sets tvDecimal's visibility. Each key's listener carries a fixed source id
 * that comes back through _internalCallbackOnClick. That method reads flag and both fragments at
 * press time and calls onClickNumber with the key's value. mDirtyFlags is only read or written
 * inside synchronized blocks on this instance, so setters and a binding pass cannot lose each
 * other's bits.
 */
package com.elterix.transit.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elterix.transit.ui.BR;
import com.elterix.transit.ui.card.issue.NoCardFragment;
import com.elterix.transit.ui.card.recharge.RechargeFragment;
import com.elterix.transit.ui.generated.callback.OnClickListener;
import com.elterix.transit.ui.widget.BorderTextView;
import com.elterix.transit.ui.widget.roundview.RoundTextView;

/**
 * Implements OnClickListener.Listener so that all fourteen key listeners share one dispatch
 * method, told apart only by the source id each listener was built with.
 */
public class TransitIncludeInputNumberBindingImpl extends TransitIncludeInputNumberBinding implements
        OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no views beyond the fifteen bound ones are looked up by id; every view comes
     * from the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // click callbacks
    @Nullable
    private final View.OnClickListener mCallback27;
    /**
     * The number in a callback field's name is not its source id: mCallback39, for example,
     * carries id 14 and is attached to tvConfirm, while mCallback26 carries id 1 for ivRetract.
     */
    @Nullable
    private final View.OnClickListener mCallback39;
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback35;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private final View.OnClickListener mCallback29;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback38;
    @Nullable
    private final View.OnClickListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback36;
    @Nullable
    private final View.OnClickListener mCallback26;
    @Nullable
    private final View.OnClickListener mCallback34;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback31;

    /**
     * mapBindings walks the root's view tree and fills a fifteen-slot array, one slot per bound
     * view, which the private constructor then casts out by index.
     */
    public TransitIncludeInputNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 as the local field count because the layout watches no observable fields. Each cast
     * must match the view class at that index in the layout, or construction fails with
     * ClassCastException.
     */
    private TransitIncludeInputNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[1]
                , (RoundTextView) bindings[14]
                , (BorderTextView) bindings[13]
                , (TextView) bindings[12]
                , (BorderTextView) bindings[2]
                , (BorderTextView) bindings[3]
                , (BorderTextView) bindings[4]
                , (BorderTextView) bindings[6]
                , (BorderTextView) bindings[7]
                , (BorderTextView) bindings[8]
                , (BorderTextView) bindings[9]
                , (BorderTextView) bindings[10]
                , (BorderTextView) bindings[11]
        );
        // Clears the tags the layout used to mark bound views, now that mapBindings has found
        // them, so those views hold no stale markers.
        this.clInputNumber.setTag(null);
        this.ivClean.setTag(null);
        this.ivRetract.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvDecimal.setTag(null);
        this.tvNum0.setTag(null);
        this.tvNum1.setTag(null);
        this.tvNum2.setTag(null);
        this.tvNum3.setTag(null);
        this.tvNum4.setTag(null);
        this.tvNum5.setTag(null);
        this.tvNum6.setTag(null);
        this.tvNum7.setTag(null);
        this.tvNum8.setTag(null);
        this.tvNum9.setTag(null);
        // Stores this binding on the root view, which is how a later bind on that root finds the
        // existing binding.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 2);
        // Source ids 1 to 14 are each used once, and they must match the case labels in
        // _internalCallbackOnClick; a listener built with an id that has no case does nothing when
        // pressed.
        mCallback39 = new OnClickListener(this, 14);
        mCallback37 = new OnClickListener(this, 12);
        mCallback35 = new OnClickListener(this, 10);
        mCallback33 = new OnClickListener(this, 8);
        mCallback29 = new OnClickListener(this, 4);
        mCallback30 = new OnClickListener(this, 5);
        mCallback38 = new OnClickListener(this, 13);
        mCallback28 = new OnClickListener(this, 3);
        mCallback36 = new OnClickListener(this, 11);
        mCallback26 = new OnClickListener(this, 1);
        mCallback34 = new OnClickListener(this, 9);
        mCallback32 = new OnClickListener(this, 7);
        mCallback31 = new OnClickListener(this, 6);
        // Replaces the all-ones starting value of mDirtyFlags with 0x10 and schedules the first
        // pass, which attaches the listeners and applies the tvDecimal visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 means everything is stale. It alone drives both blocks of executeBindings,
            // because 0x10 passes the 0x10 test and also 0x10 & 0x14 = 0x10 is nonzero.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any set bit, including 0x1, 0x2 and 0x8 from the fragment and flag setters,
            // even though executeBindings changes no view for those bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for variable ids this layout does not declare, so a caller can tell the
        // variable was ignored. A value of the wrong type fails at the cast with
        // ClassCastException; null passes through to the setter.
        boolean variableSet = true;
        if (BR.fragmentRecharge == variableId) {
            setFragmentRecharge((RechargeFragment) variable);
        } else if (BR.fragmentNoCard == variableId) {
            setFragmentNoCard((NoCardFragment) variable);
        } else if (BR.showDecimal == variableId) {
            setShowDecimal((Boolean) variable);
        } else if (BR.flag == variableId) {
            setFlag((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragmentRecharge(@Nullable RechargeFragment FragmentRecharge) {
        // The click handler reads this field when a key is pressed, so a new fragment takes effect
        // on the next press without waiting for a binding pass.
        this.mFragmentRecharge = FragmentRecharge;
        synchronized (this) {
            // Bit 0x1 only asks for a rebind: no bound view depends on fragmentRecharge, so the
            // pass it triggers leaves the views unchanged.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then schedules the binding pass that will read the
        // new dirty bit.
        notifyPropertyChanged(BR.fragmentRecharge);
        super.requestRebind();
    }

    @Override
    public void setFragmentNoCard(@Nullable NoCardFragment FragmentNoCard) {
        this.mFragmentNoCard = FragmentNoCard;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragmentNoCard);
        super.requestRebind();
    }

    @Override
    public void setShowDecimal(@Nullable Boolean ShowDecimal) {
        this.mShowDecimal = ShowDecimal;
        synchronized (this) {
            // Bit 0x4 is inside the 0x14 mask, so the next pass recomputes tvDecimal's visibility.
            // For example, setShowDecimal(false) leaves dirty = 0x4, and 0x4 & 0x14 = 0x4 selects
            // the GONE branch.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showDecimal);
        super.requestRebind();
    }

    @Override
    public void setFlag(@Nullable Integer Flag) {
        // flag is never bound to a view. The click handler reads it at press time and unboxes it
        // with intValue() before any null check, so flag must be set before the first key press.
        this.mFlag = Flag;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.flag);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered, so no field change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step. A setter that runs during this pass
            // sets its bit again and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragmentRecharge
        RechargeFragment fragmentRecharge = mFragmentRecharge;
        // fragmentNoCard
        NoCardFragment fragmentNoCard = mFragmentNoCard;
        // showDecimal
        Boolean showDecimal = mShowDecimal;
        // flag
        Integer flag = mFlag;
        // Starts at 0, which equals View.VISIBLE, but this value reaches the view only inside the
        // 0x14 blocks, where it has just been recomputed.
        int showDecimalViewVISIBLEViewGONE = 0;

        // 0x14 is the showDecimal bit 0x4 plus the full-invalidation bit 0x10, so visibility is
        // recomputed when showDecimal changes or everything is stale.
        if ((dirtyFlags & 0x14L) != 0) {
            // read showDecimal
            boolean showDecimalBoolean = false;
            // read showDecimal != null ? showDecimal : false
            showDecimalBoolean = ViewDataBinding.safeUnbox(showDecimal);
            // This test repeats the outer one, so it always holds here.
            if ((dirtyFlags & 0x14L) != 0) {
                // Records the chosen branch in the local copy: 0x40 for visible and 0x20 for gone,
                // as the flag mapping at the end of the class lists.
                if (showDecimalBoolean) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read showDecimal ? View.VISIBLE : View.GONE
            showDecimalViewVISIBLEViewGONE = ((showDecimalBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on a full invalidation. The callbacks are final and never
        // replaced, so setting a variable later does not need to attach them again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivClean.setOnClickListener(mCallback30);
            this.ivRetract.setOnClickListener(mCallback26);
            this.tvConfirm.setOnClickListener(mCallback39);
            this.tvDecimal.setOnClickListener(mCallback38);
            this.tvNum0.setOnClickListener(mCallback37);
            this.tvNum1.setOnClickListener(mCallback27);
            this.tvNum2.setOnClickListener(mCallback28);
            this.tvNum3.setOnClickListener(mCallback29);
            this.tvNum4.setOnClickListener(mCallback31);
            this.tvNum5.setOnClickListener(mCallback32);
            this.tvNum6.setOnClickListener(mCallback33);
            this.tvNum7.setOnClickListener(mCallback34);
            this.tvNum8.setOnClickListener(mCallback35);
            this.tvNum9.setOnClickListener(mCallback36);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // GONE both hides the decimal key and removes its space from the layout, and a GONE
            // view receives no clicks, so source id 13 cannot fire while it is hidden.
            this.tvDecimal.setVisibility(showDecimalViewVISIBLEViewGONE);
        }
    }

    // callback impls: flag == 0 routes the key to the no-card screen, otherwise to the recharge screen
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor; an id without a
        // case falls through and nothing happens.
        switch (sourceId) {
            // Id 1 belongs to ivRetract and sends -4. Here and in every case, either fragment may
            // be null, and a press whose chosen fragment is null is dropped.
            case 1: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                // There is no fallback: if flag is 0 and fragmentNoCard is null, the press is
                // dropped even when fragmentRecharge is set, and the same holds the other way
                // round.
                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(-4);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(-4);
                    }
                }
                break;
            }
            // Id 2 belongs to tvNum1 and sends 1. From here on, each digit key sends its own
            // digit.
            case 2: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(1);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(1);
                    }
                }
                break;
            }
            // Id 3 belongs to tvNum2 and sends 2.
            case 3: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(2);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(2);
                    }
                }
                break;
            }
            // Id 4 belongs to tvNum3 and sends 3.
            case 4: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(3);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(3);
                    }
                }
                break;
            }
            // Id 5 belongs to ivClean and sends -2, the second of four negative values that only
            // the non-digit keys send.
            case 5: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(-2);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(-2);
                    }
                }
                break;
            }
            // Id 6 belongs to tvNum4 and sends 4. The ids skip 5 here because id 5 went to
            // ivClean.
            case 6: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(4);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(4);
                    }
                }
                break;
            }
            // Id 7 belongs to tvNum5 and sends 5.
            case 7: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(5);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(5);
                    }
                }
                break;
            }
            // Id 8 belongs to tvNum6 and sends 6.
            case 8: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(6);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(6);
                    }
                }
                break;
            }
            // Id 9 belongs to tvNum7 and sends 7.
            case 9: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(7);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(7);
                    }
                }
                break;
            }
            // Id 10 belongs to tvNum8 and sends 8.
            case 10: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(8);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(8);
                    }
                }
                break;
            }
            // Id 11 belongs to tvNum9 and sends 9.
            case 11: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(9);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(9);
                    }
                }
                break;
            }
            // Id 12 belongs to tvNum0 and sends 0. The zero key comes last among the digits here,
            // even though it sends the smallest digit value.
            case 12: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(0);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(0);
                    }
                }
                break;
            }
            // Id 13 belongs to tvDecimal and sends -1. It can only fire while showDecimal has made
            // the key visible.
            case 13: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(-1);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(-1);
                    }
                }
                break;
            }
            // Id 14 belongs to tvConfirm and sends -3, the same path as every other key, with the
            // target picked by flag.
            case 14: {
                // localize variables for thread safety
                // flag
                Integer flag = mFlag;
                // fragmentNoCard
                NoCardFragment fragmentNoCard = mFragmentNoCard;
                // fragmentRecharge
                RechargeFragment fragmentRecharge = mFragmentRecharge;


                // read flag == 0
                boolean flagInt0 = false;
                // read flag
                flagInt0 = flag.intValue() == 0;
                // read fragmentRecharge != null
                boolean fragmentRechargeJavaLangObjectNull = false;
                // read fragmentRecharge
                fragmentRechargeJavaLangObjectNull = (fragmentRecharge) != (null);
                // read fragmentNoCard != null
                boolean fragmentNoCardJavaLangObjectNull = false;
                // read fragmentNoCard
                fragmentNoCardJavaLangObjectNull = (fragmentNoCard) != (null);



                if (flagInt0) {


                    if (fragmentNoCardJavaLangObjectNull) {



                        fragmentNoCard.onClickNumber(-3);
                    }
                } else {


                    if (fragmentRechargeJavaLangObjectNull) {



                        fragmentRecharge.onClickNumber(-3);
                    }
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentRecharge
        flag 1 (0x2L): fragmentNoCard
        flag 2 (0x4L): showDecimal
        flag 3 (0x8L): flag
        flag 4 (0x10L): null
        flag 5 (0x20L): showDecimal ? View.VISIBLE : View.GONE
        flag 6 (0x40L): showDecimal ? View.VISIBLE : View.GONE
    flag mapping end*/
}
