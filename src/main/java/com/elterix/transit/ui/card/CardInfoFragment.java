/*
 * Displays the current card's details from the activity-scoped CardViewModel and lets the user
 * copy the card number. The details are observed for updates, while the card and its config are
 * read only once, when observe runs. For the CCard subtype, the validity period comes from the
 * card's own date and the subtype rows are hidden. Other subtypes show the discount validity from
 * the details.
 */
package com.elterix.transit.ui.card;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.elterix.transit.TransitUI;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.databinding.TransitFragmentCardInfoBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CardInfoFragment extends BaseVBFragment<TransitFragmentCardInfoBinding> {

    private CardViewModel cardViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_card_info;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        TransitUI.tint(binding.tvCopy);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void observe() {
        cardViewModel = new ViewModelProvider(mActivity).get(CardViewModel.class);
        cardViewModel.getCardDetailsInfo().observe(getViewLifecycleOwner(), data -> {
            binding.setCardDetailsInfo(data);
            // CCard is skipped here because its validity is set from formatDate below, and this
            // observer must not overwrite that value.
            if (cardSubType != CardSubType.CCard) {
                binding.setCardValidityPeriod(data.getDiscountsValidity());
            }
        });
        binding.setCardInfo(cardViewModel.getCard().getValue());
        binding.setCardConfigInfo(cardViewModel.getCardConfigInfo().getValue());

        if (cardSubType == CardSubType.CCard) {
            binding.setCardValidityPeriod(formatDate());
            binding.tvCardSubTypeHint.setVisibility(View.GONE);
            binding.tvCardSubType.setVisibility(View.GONE);
        }

    }

    /**
     * Turns an eight-digit year-month-day string into dash-separated form. A missing card, a
     * missing date or unparseable text all yield "-".
     */
    public String formatDate() {
        Card card = cardViewModel.getCard().getValue();
        if (card == null || card.getValidityDate() == null) {
            return "-";
        }
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            return outputFormat.format(inputFormat.parse(card.getValidityDate()));
        } catch (ParseException e) {
            return "-";
        }
    }


    public void copy() {
        // The number comes from the card bound in observe, not from a fresh read of the view
        // model.
        copy("卡号", binding.getCardInfo().getCardNo());
    }

}
