/*
 * Shows the card migration screen: binds the fragment into its layout, underlines and tints one
 * text view, and makes a tap on it navigate to the FAQ destination. observe and initData do
 * nothing here.
 */
package com.elterix.transit.ui.card.migration;

import android.graphics.Paint;
import android.view.View;

import androidx.navigation.Navigation;

import com.elterix.transit.TransitUI;
import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.databinding.TransitFragmentCardMigrationBinding;

/**
 *
 * 卡迁移页面
 */
public class CardMigrationFragment extends BaseVBFragment<TransitFragmentCardMigrationBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_card_migration;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        //下划线
        binding.tvMigration.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TransitUI.tint(new View[]{binding.tvMigration});
        // The controller is looked up from the root view at tap time. Navigation.findNavController
        // throws if that view is not inside a navigation host.
        binding.tvMigration.setOnClickListener(v -> Navigation.findNavController(binding.getRoot())
                .navigate(R.id.action_to_faq));
    }

    @Override
    protected void observe() {

    }

    @Override
    protected void initData() {

    }
}
