/*
 * Dialog that explains a payment channel's discount. The layout binds the channel as its info
 * variable, and the icon is set from the channel's icon resource.
 */
package com.elterix.transit.ui.card.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.card.pay.PayChannel;
import com.elterix.transit.ui.databinding.TransitFragmentDialogPayDiscountBinding;

/**
 * 支付渠道优惠说明
 */
public class PayChannelDiscountDialogFragment extends BaseDialogFragment {
    private PayChannel payChannel;

    public static PayChannelDiscountDialogFragment newInstance(PayChannel payChannel) {
        PayChannelDiscountDialogFragment fragment = new PayChannelDiscountDialogFragment();
        fragment.payChannel = payChannel;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TransitFragmentDialogPayDiscountBinding binding = TransitFragmentDialogPayDiscountBinding.inflate(inflater, container, false);
        binding.setInfo(payChannel);
        binding.setFragment(this);
        // The binding still gets a null channel; only the icon call is guarded.
        if (payChannel != null) binding.ivPay.setImageResource(payChannel.getIcon());
        return binding.getRoot();
    }
}
