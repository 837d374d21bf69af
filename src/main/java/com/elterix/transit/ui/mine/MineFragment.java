/*
 * Shows the "mine" screen from its layout, binds the fragment into that layout, and opens the
 * order list when the order row is tapped. Navigation goes through the NavController found from
 * the binding root, and the user-order flag is passed as an argument.
 */
package com.elterix.transit.ui.mine;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.TransitLogger;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.databinding.TransitFragmentMineBinding;

public class MineFragment extends BaseVBFragment<TransitFragmentMineBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_mine;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        binding.setFragment(this);

        binding.layoutOrder.setOnClickListener(view -> toOrderList());
    }

    @Override
    protected void initData() {
    }

    private void navigate(int actionId) {
        try {
            if (isVisible()) {
                NavController controller = Navigation.findNavController(binding.getRoot());
                controller.navigate(actionId);
            }
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    private void toOrderList() {
        try {
            // Navigation runs only while the fragment is visible. Any exception from the
            // controller lookup or from navigate is logged instead of reaching the click handler.
            if (isVisible()) {
                NavController controller = Navigation.findNavController(binding.getRoot());
                Bundle bundle = new Bundle();
                // The order-list destination gets userOrder=true under this key, so the key must
                // match what that screen reads.
                bundle.putBoolean("userOrder", true);
                controller.navigate(R.id.action_to_order_list, bundle);
            }
        } catch (Exception e) {
            TransitLogger.e(e.getMessage(), e);
        }
    }

    @Override
    protected void observe() {
    }
}
