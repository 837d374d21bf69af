/*
 * Full-size view of a feedback image. The dialog's whole view is the gallery binding's root image.
 * It shows a bitmap decoded from the base64 string held by the activity's GalleryViewModel, and a
 * tap on the image closes the dialog.
 */
package com.elterix.transit.ui.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.elterix.transit.ui.databinding.TransitViewGalleryBinding;

/**
 * 反馈详情里点缩略图看大图，图片来自 GalleryViewModel；点图片关闭
 */
public class GalleryDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TransitViewGalleryBinding binding = TransitViewGalleryBinding.inflate(inflater, container, false);
        // The view model is scoped to the activity, so whoever opens this dialog must store the
        // string in that same activity's instance first.
        GalleryViewModel galleryViewModel = new ViewModelProvider(requireActivity()).get(GalleryViewModel.class);
        binding.getRoot().setImageBitmap(galleryViewModel.base64ToBitmap(galleryViewModel.getBase64Str()));
        binding.getRoot().setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
