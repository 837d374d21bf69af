/*
 * Non-cancelable dialog with a fixed loading title. Back and outside taps can't close it, so it
 * stays until code calls dismiss.
 */
package com.elterix.transit.ui.card.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.databinding.TransitFragmentDialogLoadingBinding;

/**
 * 加载中，不可取消
 */
public class LoadingDialogFragment extends BaseDialogFragment {

    public static LoadingDialogFragment newInstance() {
        return new LoadingDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        TransitFragmentDialogLoadingBinding binding = TransitFragmentDialogLoadingBinding.inflate(inflater, container, false);
        binding.textTitle.setText("加载中...");
        return binding.getRoot();
    }
}
