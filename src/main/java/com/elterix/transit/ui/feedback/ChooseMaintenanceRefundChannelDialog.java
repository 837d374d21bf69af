/*
 * Shows the refund channel picker as a full-width dialog anchored to the bottom of the screen. The
 * window is styled in onCreateView and again in onActivityCreated. The view comes from the picker
 * binding, and click listeners are wired once it exists. Confirming with the Alipay box ticked
 * writes state 0 into the activity-scoped refund view model, so screens sharing that model see the
 * choice, and then closes the dialog.
 */
package com.elterix.transit.ui.feedback;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitViewChooseMaintenanceRefundChannelBinding;

public class ChooseMaintenanceRefundChannelDialog extends DialogFragment {
    /**
     * Obtained from the activity's ViewModelProvider so the dialog and the screen that opened it
     * share one instance.
     */
    private MaintenanceApplyRefundViewModel maintenanceApplyRefundViewModel;
    private TransitViewChooseMaintenanceRefundChannelBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Dialog dialog = requireDialog();
        Window window = dialog.getWindow();
        // super.onActivityCreated is where DialogFragment installs the content view, so the
        // transparent background and full-width, content-height layout are applied after it.
        super.onActivityCreated(savedInstanceState);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, which is why it is
        // called here rather than later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 20-pixel padding on every side of the decor view keeps the sheet off the screen edges
        // even though its width is MATCH_PARENT.
        window.getDecorView().setPadding(20, 20, 20, 20);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        binding = TransitViewChooseMaintenanceRefundChannelBinding.inflate(inflater, container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity()!=null){
            maintenanceApplyRefundViewModel = new ViewModelProvider(getActivity())
                    .get(MaintenanceApplyRefundViewModel.class);
        }

        // Listeners are attached here because binding is only assigned in onCreateView.
        binding.btnNextStep.setOnClickListener(v -> applyRefund());
        binding.imageViewDismiss.setOnClickListener(v -> dismiss());
    }

    private void applyRefund() {
        boolean checked = binding.checkBoxAliPay.isChecked();
        // State 0 is written only when the Alipay box is ticked; otherwise the dialog stays open
        // and a toast asks the user to choose a refund channel.
        if (checked) {
            maintenanceApplyRefundViewModel.setState(0);
            dismiss();
        } else {
            Utils.showToast(getContext(),"请选择退款渠道");
        }
    }
}
