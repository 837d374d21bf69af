/*
 * Shows the result of a maintenance refund application. Its confirm button returns to
 * FeedbackCategoryFragment by popping the back stack and keeping that screen. Any failure while
 * navigating is logged, not thrown.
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

import com.elterix.transit.TransitLogger;
import com.elterix.transit.ui.BaseFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceApplyRefundResultBinding;

public class MaintenanceApplyRefundResultFragment extends BaseFragment {
    /**
     * Set in onCreateView; getToolbar reads it, so it must not be called before the view exists.
     */
    private TransitFragmentMaintenanceApplyRefundResultBinding applyRefundResultBinding;

    @Override
    protected Toolbar getToolbar() {
        return  applyRefundResultBinding.includeActionBar.toolbar;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        applyRefundResultBinding = TransitFragmentMaintenanceApplyRefundResultBinding.inflate(inflater, container, false);
        return applyRefundResultBinding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyRefundResultBinding.btnConfirm.setOnClickListener(v -> {
            try {
                NavController navController = Navigation.findNavController(applyRefundResultBinding.getRoot());
                // The false argument keeps FeedbackCategoryFragment showing and removes only the
                // screens above it.
                navController.popBackStack(R.id.FeedbackCategoryFragment, false);
            } catch (Exception e) {
                TransitLogger.e(e.getMessage(),e);
            }

        });
    }


}
