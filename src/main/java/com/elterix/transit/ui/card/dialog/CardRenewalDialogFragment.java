/*
 * Non-cancelable dialog that shows a loading state until showSuccess gets the renewed card
 * details. It then swaps to a success layout with the new validity date and a confirm button.
 */
package com.elterix.transit.ui.card.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.model.CardDetailsInfo;
import com.elterix.transit.ui.databinding.TransitFragmentDialogCardRenewalBinding;

/**
 * 续期：先显示续期中，续期成功后显示新的有效期
 */
public class CardRenewalDialogFragment extends BaseDialogFragment {
    private TransitFragmentDialogCardRenewalBinding binding;
    /**
     * Null while renewal runs; once showSuccess sets it, render picks the success layout.
     */
    private CardDetailsInfo successInfo;

    public static CardRenewalDialogFragment newInstance() {
        return new CardRenewalDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        binding = TransitFragmentDialogCardRenewalBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        render();
        return binding.getRoot();
    }

    public void showSuccess(CardDetailsInfo cardDetailsInfo) {
        // Stored before rendering, so a call that comes before the view exists still shows when
        // onCreateView renders.
        successInfo = cardDetailsInfo;
        render();
    }

    private void render() {
        // Before onCreateView there is no binding to update, and onCreateView calls render again.
        if (binding == null) return;
        boolean success = successInfo != null;
        binding.layoutLoading.setVisibility(success ? View.GONE : View.VISIBLE);
        binding.layoutSuccess.setVisibility(success ? View.VISIBLE : View.GONE);
        binding.tvConfirm.setVisibility(success ? View.VISIBLE : View.GONE);
        if (success) {
            // Shows the value of getDiscountsValidity after a fixed label.
            binding.tvPeriod.setText("有效期至：" + successInfo.getDiscountsValidity());
        }
    }
}
