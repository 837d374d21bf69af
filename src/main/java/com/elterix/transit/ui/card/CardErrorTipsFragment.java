/*
 * Shows an error message passed in the arguments, with an icon chosen by error type, and makes
 * Back close the hosting activity.
 */
package com.elterix.transit.ui.card;

import androidx.activity.OnBackPressedCallback;

import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.databinding.TransitFragmentCardErrorTipsBinding;

public class CardErrorTipsFragment extends BaseVBFragment<TransitFragmentCardErrorTipsBinding> {

    /**
     * Indexed by the errorType argument, so that argument must be 0 or 1.
     */
    private int[] errorIcons = {R.drawable.transit_sdk_ic_document_no, R.drawable.transit_sdk_ic_device};
    private int errorType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_card_error_tips;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        handleOnBackPressed();
        if (this.getArguments() != null) {
            binding.setTips(getArguments().getString("tips", ""));
            errorType = getArguments().getInt("errorType", 0);
            // The icon goes in the top slot, above the text. Without arguments, the layout's
            // defaults stay in place.
            binding.tvErrorTips.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(errorIcons[errorType]), null, null);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void observe() {
    }

    private void handleOnBackPressed() {
        // Registered against the view lifecycle, so the callback is dropped when the view is
        // destroyed. Finishing the activity leaves the whole flow rather than popping a single
        // screen.
        mActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                mActivity.finish();
            }
        });
    }

}
