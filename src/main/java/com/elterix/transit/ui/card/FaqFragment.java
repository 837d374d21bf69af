/*
 * Shows the help entries from the card configuration in a list, or an empty-state view when there
 * are none. It shares the activity-scoped CardViewModel, so the configuration must already be
 * loaded there before this fragment's data step runs.
 */
package com.elterix.transit.ui.card;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.elterix.transit.model.CardConfigInfo;
import com.elterix.transit.model.UseHelpInfo;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.adapter.FaqAdapter;
import com.elterix.transit.ui.databinding.TransitFragmentFaqBinding;

import java.util.ArrayList;
import java.util.List;

public class FaqFragment extends BaseVBFragment<TransitFragmentFaqBinding> {

    private FaqAdapter faqAdapter;
    private CardViewModel cardViewModel;

    /**
     * Get the layout Id
     *
     * @return layout id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_faq;
    }

    /**
     * Initialize View
     */
    @Override
    protected void initView() {
        binding.setFragment(this);
        faqAdapter = new FaqAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(faqAdapter);
    }

    /**
     * Register event listeners
     */
    @Override
    protected void observe() {
        // Scoping to mActivity shares one CardViewModel with the activity and its other fragments;
        // initData uses this field, so it must run after observe.
        cardViewModel = new ViewModelProvider(mActivity).get(CardViewModel.class);
    }

    /**
     * Loading data
     */
    @Override
    protected void initData() {
        // getValue() must be non-null here. The list is read once and not observed, so later
        // config changes do not reach this screen.
        List<UseHelpInfo> useHelpList = cardViewModel.getCardConfigInfo().getValue().getUseHelpList();
        if (useHelpList==null||useHelpList.size()==0){
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        }else {
            faqAdapter.setList(cardViewModel.getCardConfigInfo().getValue().getUseHelpList());
        }
    }
}
