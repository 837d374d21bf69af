/*
 * Confirms that feedback was submitted. Both the confirm button and the toolbar's navigation icon
 * pop the back stack to CardFragment.
 */
package com.elterix.transit.ui.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.ui.BaseFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackResultBinding;

public class FeedbackResultFragment extends BaseFragment {
    /**
     * Set in onCreateView; getToolbar and the click handlers rely on it being set.
     */
    TransitFragmentFeedbackResultBinding feedbackResultBinding;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        feedbackResultBinding = TransitFragmentFeedbackResultBinding.inflate(inflater,container,false);
        return feedbackResultBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        feedbackResultBinding.btnConfirm.setOnClickListener(v -> toCardPage());
        // The toolbar's back icon behaves the same as the confirm button, rather than returning to
        // the previous screen.
        feedbackResultBinding.includeActionBar.toolbar.setNavigationOnClickListener(v -> toCardPage());
    }

    @Override
    public Toolbar getToolbar() {
        return feedbackResultBinding.includeActionBar.toolbar;
    }

    private void toCardPage(){
        NavController navController = Navigation.findNavController(feedbackResultBinding.getRoot());
        // The false argument keeps CardFragment on the stack and pops only the screens above it.
        navController.popBackStack(R.id.CardFragment, false);
    }
}
