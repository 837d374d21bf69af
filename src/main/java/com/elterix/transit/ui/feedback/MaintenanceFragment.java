/*
 * Collects a repair number, mobile number and SMS code for a repair-progress lookup, then opens
 * the progress screen either for that lookup or for the record history. Its MaintenanceViewModel
 * comes from an activity-scoped ViewModelProvider, so the progress screen reads the same instance,
 * including the type value set here: 0 before a validated lookup and 1 before a history view. Each
 * check on the view model returns -1 when the input has no error.
 */
package com.elterix.transit.ui.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.ui.BaseFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceBinding;

/**
 * 维修进度
 **/
public class MaintenanceFragment extends BaseFragment {

  /**
   * Shared with the activity's other fragments and assigned in onViewCreated, so the click
   * handlers depend on that having run first.
   */
  private MaintenanceViewModel maintenanceViewModel;
  private TransitFragmentMaintenanceBinding maintenanceBinding;

  @Override
  protected Toolbar getToolbar() {
    // Valid only after onCreateView has set the binding.
    return maintenanceBinding.includeActionBar.toolbar;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    maintenanceBinding = TransitFragmentMaintenanceBinding.inflate(inflater, container, false);
    return maintenanceBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    maintenanceViewModel = new ViewModelProvider(mActivity).get(MaintenanceViewModel.class);
    maintenanceBinding.setMaintenanceViewModel(maintenanceViewModel);
    // Lets the layout observe the view model's LiveData while this view exists.
    maintenanceBinding.setLifecycleOwner(getViewLifecycleOwner());
    maintenanceBinding.btnRefundProgress.setOnClickListener(view1 -> this.submit());
    maintenanceBinding.layoutMaintenanceRecords.setOnClickListener(view1 -> maintenanceHistory());
    maintenanceBinding.btnGetValidateCode.setOnClickListener(view1 -> getValidateCode());
  }

  private void getValidateCode() {
    // The code is sent only when checkMobile returns -1; any other value is shown as a toast and
    // nothing is sent.
    int code = maintenanceViewModel.checkMobile();
    String mobile = maintenanceViewModel.getMobile().getValue();
    if (-1 != code) {
      Utils.showToast(getContext(), code);
      return;
    }
    // Both callbacks dismiss the progress indicator, so every result path must reach
    // dismissProgress.
    showProgress();
    Transit.sendValidateCode(mobile, new TransitCallback<Boolean>() {
      @Override
      public void onSuccess(@Nullable Boolean result) throws TransitException {
        // A null or false result counts as a failed send and is raised as a TransitException with
        // code 10013.
        if (null == result || !result) {
          throw new TransitException(10013, "短信验证码发送失败");
        }
        Utils.showToast(getContext(), "短信验证码发送成功，请注意查收");
        // The button is frozen only after a confirmed send, so a failed send leaves it usable for
        // a retry.
        Utils.frozenButton(maintenanceBinding.btnGetValidateCode);
        dismissProgress();
      }

      @Override
      public void onError(@NonNull TransitException e) {
        Utils.showToast(getContext(), e.getMessage());
        dismissProgress();
      }
    });
  }

  private void submit() {
    // All three checks run first, but only the first failure is shown, in a fixed order: repair
    // number, then mobile, then SMS code. For example, if both the mobile and the code are
    // invalid, only the mobile error appears.
    int validateCodeError = maintenanceViewModel.checkValidateCode();
    int mobileError = maintenanceViewModel.checkMobile();
    int repairNumberError = maintenanceViewModel.checkRepairNumber();
    if (-1 != repairNumberError) {
      Utils.showToast(getContext(), repairNumberError);
      return;
    }
    if (-1 != mobileError) {
      Utils.showToast(getContext(), mobileError);
      return;
    }
    if (-1 != validateCodeError) {
      Utils.showToast(getContext(), validateCodeError);
      return;
    }
    // Type 0 makes the progress screen run the validated query instead of the history query.
    maintenanceViewModel.setTypeValue(0);
    maintenanceProgress();
  }

  private void maintenanceHistory() {
    // Type 1 selects the history query and skips every input check.
    maintenanceViewModel.setTypeValue(1);
    maintenanceProgress();
  }

  private void maintenanceProgress() {
    try {
      // Navigation errors are logged instead of crashing, for example when the action does not
      // exist from the current destination after a quick second tap.
      NavController navController = Navigation.findNavController(maintenanceBinding.getRoot());
      navController.navigate(R.id.action_to_maintenance_progress);
    } catch (Exception e) {
      TransitLogger.e(e.getMessage(), e);
    }
  }

}
