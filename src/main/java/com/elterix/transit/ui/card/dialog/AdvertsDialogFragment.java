/*
 * Shows an advert image in a dialog. Tapping the image closes the dialog and then hands the
 * advert's link to the caller; the close icon only closes it. newInstance sets the advert and the
 * callback as plain fields.
 */
package com.elterix.transit.ui.card.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.elterix.transit.ValueCallback;
import com.elterix.transit.model.AdvertsInfo;
import com.elterix.transit.ui.databinding.TransitFragmentDialogAdvertsBinding;

/**
 * 首页广告弹窗：点图片回调广告链接后关闭，点关闭直接关闭
 */
public class AdvertsDialogFragment extends BaseDialogFragment {
    private AdvertsInfo advertsInfo;
    private ValueCallback<String> onClick;

    public static AdvertsDialogFragment newInstance(AdvertsInfo advertsInfo, ValueCallback<String> onClick) {
        AdvertsDialogFragment fragment = new AdvertsDialogFragment();
        fragment.advertsInfo = advertsInfo;
        fragment.onClick = onClick;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TransitFragmentDialogAdvertsBinding binding = TransitFragmentDialogAdvertsBinding.inflate(inflater, container, false);
        // Without advert info the image stays empty, and a tap on it only closes the dialog.
        if (advertsInfo != null) {
            Glide.with(this).load(advertsInfo.getImgUrl()).into(binding.ivAdverts);
        }
        binding.ivAdverts.setOnClickListener(v -> {
            // dismiss runs first, so the callback runs with the dialog already closing.
            dismiss();
            if (onClick != null && advertsInfo != null) onClick.onValue(advertsInfo.getHrefUrl());
        });
        binding.ivClose.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
