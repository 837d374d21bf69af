/*
 * Dialog that collects a name and an ID number. On submit it checks both and hands them to the
 * callback as a map with the keys "name" and "id"; any failed check shows a toast and keeps the
 * dialog open.
 */
package com.elterix.transit.ui.card.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elterix.transit.ValueCallback;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitFragmentDialogInputIdentityBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入姓名和身份证号，回调 {"name", "id"}
 */
public class InputIdentityDialogFragment extends BaseDialogFragment {
    private TransitFragmentDialogInputIdentityBinding binding;
    private ValueCallback<Map<String, String>> callback;

    public static InputIdentityDialogFragment newInstance(ValueCallback<Map<String, String>> callback) {
        InputIdentityDialogFragment fragment = new InputIdentityDialogFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TransitFragmentDialogInputIdentityBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.tvSecure.setText("信息仅用于实名认证");
        return binding.getRoot();
    }

    /**
     * Must run after onCreateView, because it reads the text fields through binding.
     */
    public void submit() {
        String name = binding.etName.getText().toString().trim();
        String id = binding.etId.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(getContext(), "请输入姓名");
            return;
        }
        // Accepts exactly 17 digits followed by a digit, X or x: 17 digits plus "X" passes, while
        // 17 digits alone or 19 characters fail. Only the shape is checked here.
        if (!id.matches("\\d{17}[\\dXx]")) {
            Utils.showToast(getContext(), "请输入正确的身份证号");
            return;
        }
        Map<String, String> input = new HashMap<>();
        input.put("name", name);
        input.put("id", id);
        // Reached only when both checks pass, so only valid input closes the dialog.
        dismiss();
        if (callback != null) callback.onValue(input);
    }
}
