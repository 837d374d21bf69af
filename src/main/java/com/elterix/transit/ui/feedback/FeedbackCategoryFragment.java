/*
 * Lists feedback categories and routes the user to the matching screen. Each category button opens
 * the feedback form with a numeric code in the argument_category bundle entry. The maintenance
 * button is the exception: when the CoreUtils device check passes, it opens a separate maintenance
 * flow instead. The options menu adds a history item that opens the feedback list. Every
 * navigation finds its NavController from the binding's root view and logs failures rather than
 * throwing them.
 */
package com.elterix.transit.ui.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.TransitLogger;
import com.elterix.transit.oem.CoreUtils;
import com.elterix.transit.ui.BaseFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackCategoryBinding;

public class FeedbackCategoryFragment extends BaseFragment {
    private TransitFragmentFeedbackCategoryBinding categoryBinding;

    @Override
    protected Toolbar getToolbar() {
        return categoryBinding.includeActionBar.toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the history item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.transit_sdk_menu_feedback, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Returning true marks the history item as handled; other items fall through to the base
        // class.
        if (itemId == R.id.menu_action_history) {
            showHistory();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        categoryBinding = TransitFragmentFeedbackCategoryBinding.inflate(inflater, container,
                false);
        return categoryBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The codes do not follow button order: refund sends 2 and delete card sends 3, and 4 is
        // sent only by the maintenance button when the device check fails.
        categoryBinding.btnReportIssueCard.setOnClickListener(v -> report(0));
        categoryBinding.btnReportRecharge.setOnClickListener(v -> report(1));
        categoryBinding.btnReportDeleteCard.setOnClickListener(v -> report(3));
        categoryBinding.btnReportRefund.setOnClickListener(v -> report(2));
        categoryBinding.btnReportMaintenance.setOnClickListener(v -> {
            if (CoreUtils.isXiaomi()) {
                maintenance();
            } else {
                report(4);
            }
        });
        categoryBinding.btnReportOther.setOnClickListener(v -> report(5));
    }

    private void report(int category) {
        try {
            NavController navController =
                    Navigation.findNavController(categoryBinding.getRoot());
            Bundle bundle = new Bundle();
            // The category travels as an int argument to the action_to_feedback destination; for
            // example, tapping recharge navigates with argument_category = 1.
            bundle.putInt("argument_category", category);
            navController.navigate(R.id.action_to_feedback, bundle);
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    private void maintenance() {
        try {
            // Unlike report, this opens the maintenance destination with no arguments.
            Navigation.findNavController(categoryBinding.getRoot())
                    .navigate(R.id.action_to_maintenance);
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    private void showHistory() {
        try {
            // Reached only from the menu item; failures are logged just like the category buttons.
            Navigation.findNavController(categoryBinding.getRoot())
                    .navigate(R.id.action_to_feedback_list);
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }
}
