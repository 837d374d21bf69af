/*
 * Dialog that shows a phone number; tapping the number closes the dialog and opens the dialer with
 * the number filled in. The number travels in the fragment arguments under "phone".
 */
package com.elterix.transit.ui.card.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ui.databinding.TransitFragmentDialogCallPhoneBinding;

/**
 * 拨打网点电话：点号码打开拨号页
 */
public class CallPhoneDialogFragment extends BaseDialogFragment {

    public static CallPhoneDialogFragment newInstance(String phone) {
        CallPhoneDialogFragment fragment = new CallPhoneDialogFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read from the arguments, which Android keeps when it recreates the fragment.
        String phone = requireArguments().getString("phone");
        TransitFragmentDialogCallPhoneBinding binding = TransitFragmentDialogCallPhoneBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.tvPhoneNumber.setText(phone);
        binding.tvPhoneNumber.setOnClickListener(v -> {
            dismiss();
            // ACTION_DIAL only opens the dialer with the number; the user still places the call,
            // so no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        });
        return binding.getRoot();
    }
}
