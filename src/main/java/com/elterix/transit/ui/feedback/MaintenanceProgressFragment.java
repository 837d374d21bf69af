/*
 * Lists repair records and drives the refund flow from them. The MaintenanceViewModel type chosen
 * on the input screen decides whether rows come from the validated lookup or the history query,
 * and pull-to-refresh repeats that same query. Row taps open the refund detail, the feedback form
 * or a channel dialog. The refund runs as states on the activity-scoped
 * MaintenanceApplyRefundViewModel: state 0 fetches a pay-auth token and starts the Alipay AuthTask
 * on a worker thread, mHandler stores the returned auth code and sets state 1, and state 1 submits
 * the refund, with each step setting the state back to -1.
 */
package com.elterix.transit.ui.feedback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.alipay.sdk.app.AuthTask;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.ticket.TicketRepair;
import com.elterix.transit.ui.BaseFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceProgressBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 维修进度查询界面
 **/
public class MaintenanceProgressFragment extends BaseFragment {

  /**
   * Set as the what field on auth result messages; handleMessage does not check it.
   */
  public static final int SDK_AUTH_FLAG = 1026;

  private MaintenanceViewModel maintenanceViewModel;
  private MaintenanceApplyRefundViewModel maintenanceApplyRefundViewModel;
  private TransitFragmentMaintenanceProgressBinding maintenanceProgressBinding;
  private MaintenanceProgressAdapter maintenanceProgressAdapter;
  /**
   * Shared by reference with the adapter; each load clears it and then refills it from the
   * callback.
   */
  private final List<TicketRepair> ticketRepairList = new ArrayList<>();

  /**
   * Maps adapter type codes: 1 opens the channel dialog, 2 opens the feedback form, and any other
   * value, including 0, opens the refund detail.
   */
  private final MaintenanceProgressAdapter.OnItemClickedListener onItemClickedListener = (type, ticketRepair) -> {
    if (1 == type) {
      showAuthDialog(ticketRepair);
    } else if (2 == type) {
      toFeedback(ticketRepair);
    } else {
      toRefundDetail(ticketRepair);
    }
  };

  @SuppressLint("HandlerLeak")
  private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      try {
        Map<String, String> payResult = (Map<String, String>) msg.obj;
        String resultStatus = payResult.get("result");
        if (!TextUtils.isEmpty(resultStatus)) {
          // Takes the value after "=" in the first "&"-separated part that contains "auth_code".
          // For example, "a=1&auth_code=xyz&b=2" yields "xyz". A result with no such part leaves
          // the state unchanged.
          String[] result = resultStatus.split("&");
          for (String item : result) {
            if (item.contains("auth_code")) {
              maintenanceApplyRefundViewModel.setAuthCode(item.split("=")[1]);
              maintenanceApplyRefundViewModel.setState(1);
              return;
            }
          }
        }
      } catch (Exception e) {
        // Reached when obj is not a map or when the matching part has no value after "="; the
        // state is left as it was.
        TransitLogger.e(e.getMessage(), e);
      }
    }
  };

  @Override
  protected Toolbar getToolbar() {
    return maintenanceProgressBinding.includeActionBar.toolbar;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    maintenanceProgressBinding = TransitFragmentMaintenanceProgressBinding.inflate(inflater, container, false);
    return maintenanceProgressBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both view models are scoped to the activity, so values from the input screen and from the
    // channel dialog are visible here.
    ViewModelProvider viewModelProvider = new ViewModelProvider(mActivity);
    maintenanceViewModel = viewModelProvider.get(MaintenanceViewModel.class);
    maintenanceApplyRefundViewModel = viewModelProvider.get(MaintenanceApplyRefundViewModel.class);
    maintenanceProgressAdapter = new MaintenanceProgressAdapter(ticketRepairList, onItemClickedListener);
    maintenanceProgressBinding.recyclerView.setAdapter(maintenanceProgressAdapter);
    maintenanceProgressBinding.swipeRefreshLayout.setOnRefreshListener(() -> loadProcessList(true));
    // The first load uses the full-screen progress indicator; refreshes use the swipe indicator
    // instead.
    loadProcessList(false);
    // Observation is tied to the view lifecycle, so it is registered once the view exists and
    // stops when the view is destroyed.
    onAliPayAuthed();
  }

  private void loadProcessList(boolean isRefresh) {
    // Only an explicit 1 selects history; null or 0 runs the validated query.
    Integer type = maintenanceViewModel.getType().getValue();
    if (null != type && 1 == type) {
      getMaintenanceProcessHistoryList(isRefresh);
    } else {
      getMaintenanceProcessList(isRefresh);
    }
  }

  private void getMaintenanceProcessList(boolean isRefresh) {
    String sn = maintenanceViewModel.getRepairNumber().getValue();
    String mobile = maintenanceViewModel.getMobile().getValue();
    String validateCode = maintenanceViewModel.getValidateCode().getValue();
    // Clearing and notifying before the request empties the list while it loads and keeps a repeat
    // load from appending to the old rows.
    ticketRepairList.clear();
    maintenanceProgressAdapter.notifyDataSetChanged();
    if (isRefresh) {
      maintenanceProgressBinding.swipeRefreshLayout.setRefreshing(true);
    } else {
      showProgress();
    }
    // Uses the repair number, mobile number and SMS code entered on the input screen.
    Transit.queryBadCardRefundRecord(sn, mobile, validateCode, new TransitCallback<List<TicketRepair>>() {
      @Override
      public void onSuccess(@Nullable List<TicketRepair> data) throws TransitException {
        if (null != data && !data.isEmpty()) {
          ticketRepairList.addAll(data);
          maintenanceProgressAdapter.notifyDataSetChanged();
        }
        if (isRefresh) {
          maintenanceProgressBinding.swipeRefreshLayout.setRefreshing(false);
        } else {
          dismissProgress();
        }
      }

      @Override
      public void onError(@NonNull TransitException e) {
        if (isRefresh) {
          maintenanceProgressBinding.swipeRefreshLayout.setRefreshing(false);
        } else {
          dismissProgress();
        }
        // Codes 10084 and 10083 also leave this screen through onBackPressed after the toast; any
        // other code only shows the toast.
        if (10084 == e.getCode() || 10083 == e.getCode()) {
          Utils.showToast(getContext(), e.getMessage());
          mActivity.onBackPressed();
        } else {
          Utils.showToast(getContext(), e.getMessage());
        }
      }
    });
  }

  private void getMaintenanceProcessHistoryList(boolean isRefresh) {
    ticketRepairList.clear();
    maintenanceProgressAdapter.notifyDataSetChanged();
    if (isRefresh) {
      maintenanceProgressBinding.swipeRefreshLayout.setRefreshing(true);
    } else {
      showProgress();
    }
    // The history query takes no input values.
    Transit.queryBadCardRefundHistoryRecord(new TransitCallback<List<TicketRepair>>() {
      @Override
      public void onSuccess(@Nullable List<TicketRepair> data) throws TransitException {
        if (null != data && !data.isEmpty()) {
          ticketRepairList.addAll(data);
          maintenanceProgressAdapter.notifyDataSetChanged();
        }
        if (isRefresh) {
          maintenanceProgressBinding.swipeRefreshLayout.setRefreshing(false);
        } else {
          dismissProgress();
        }
      }

      @Override
      public void onError(@NonNull TransitException e) {
        // Failures only stop the loading indicator; no message is shown.
        if (isRefresh) {
          maintenanceProgressBinding.swipeRefreshLayout.setRefreshing(false);
        } else {
          dismissProgress();
        }
      }
    });
  }

  private void toRefundDetail(@NonNull TicketRepair ticketRepair) {
    try {
      NavController navController = Navigation.findNavController(maintenanceProgressBinding.getRoot());
      Bundle args = new Bundle();
      // This key must match the one MaintenanceRefundDetailFragment reads in onCreate.
      args.putSerializable("argument_ticket", ticketRepair);
      navController.navigate(R.id.action_to_maintenance_refund_detail, args);
    } catch (Exception e) {
      TransitLogger.e(e.getMessage(), e);
    }
  }

  private void showAuthDialog(@NonNull TicketRepair ticketRepair) {
    try {
      // Resetting first stops a leftover 0 or 1 from an earlier refund from firing a step, and the
      // stored ticket is the one applyRefund later submits.
      maintenanceApplyRefundViewModel.setState(-1);
      maintenanceApplyRefundViewModel.setTicket(ticketRepair);
      NavController navController = Navigation.findNavController(maintenanceProgressBinding.getRoot());
      navController.navigate(R.id.ChooseMaintenanceRefundChannelDialog);
    } catch (Exception e) {
      TransitLogger.e(e.getMessage(), e);
    }
  }

  private void onAliPayAuthed() {
    // LiveData gives a new observer its current value, so a state left at 0 or 1 would rerun its
    // step each time the view is recreated; this is why each step resets the state.
    maintenanceApplyRefundViewModel.getState().observe(getViewLifecycleOwner(), integer -> {
      if (integer == 0) {
        getPayAuthToken();
      } else if (integer == 1) {
        applyRefund();
      }
    });
  }

  private void doAuth(@NonNull String authInfo) {
    // An empty string stops the flow before any thread starts.
    if (null == authInfo || TextUtils.isEmpty(authInfo)) {
      Utils.showToast(getContext(), "订单信息不能为空");
      return;
    }
    Runnable authRunnable = () -> {
      // 构造AuthTask 对象
      AuthTask authTask = new AuthTask(getActivity());
      // 调用授权接口，获取授权结果
      Map<String, String> result = authTask.authV2(authInfo, true);
      // authV2 blocks until the user finishes, so it runs on a new thread and the result map is
      // passed back through mHandler.
      Message msg = new Message();
      msg.what = SDK_AUTH_FLAG;
      msg.obj = result;
      mHandler.sendMessage(msg);
    };
    // 在子线程中调用
    Thread authThread = new Thread(authRunnable);
    authThread.start();
  }

  private void getPayAuthToken() {
    // Set to -1 first so the 0 that started this step cannot start it again.
    maintenanceApplyRefundViewModel.setState(-1);
    // cardSubType is an inherited field, and the same value is sent with the refund.
    Transit.getPayAuthToken(cardSubType, new TransitCallback<String>() {
      @Override
      public void onSuccess(@Nullable String data) {
        // A null or empty token ends the flow without a message.
        if (null != data && !TextUtils.isEmpty(data)) {
          doAuth(data);
        }
      }

      @Override
      public void onError(@NonNull TransitException e) {
        // The state is already -1, so a retry needs the state set to 0 again.
        Utils.showToast(getContext(), "获取支付宝实名认证信息失败");
      }
    });
  }

  private void applyRefund() {
    // Both values come from the shared view model: the auth code from mHandler and the ticket from
    // showAuthDialog.
    String authCode = maintenanceApplyRefundViewModel.getAuthCode().getValue();
    TicketRepair ticketRepair = maintenanceApplyRefundViewModel.getTicket().getValue();
    // If either value is missing, the refund fails at once and the state is reset.
    if (TextUtils.isEmpty(authCode) || null == ticketRepair) {
      Utils.showToast(getContext(), "退款申请失败");
      maintenanceApplyRefundViewModel.setState(-1);
      return;
    }
    showProgress();
    Transit.refundBadCard(ticketRepair.getRepairNo(), authCode, cardSubType, new TransitCallback<Boolean>() {
      @Override
      public void onSuccess(@Nullable Boolean result) throws TransitException {
        // A null or false result is raised as a TransitException with code 10058.
        if (null == result || !result) {
          throw new TransitException(10058, "退款申请失败");
        }
        dismissProgress();
        // Reset before navigating away so that returning to this screen does not resubmit the
        // refund.
        maintenanceApplyRefundViewModel.setState(-1);
        toApplyRefundResult();
      }

      @Override
      public void onError(@NonNull TransitException e) {
        Utils.showToast(getContext(), e.getMessage());
        dismissProgress();
        maintenanceApplyRefundViewModel.setState(-1);
      }
    });
  }

  private void toApplyRefundResult() {
    try {
      NavController navController = Navigation.findNavController(maintenanceProgressBinding.getRoot());
      navController.navigate(R.id.action_to_apply_refund_result);
    } catch (Exception e) {
      TransitLogger.e(e.getMessage(), e);
    }
  }

  private void toFeedback(@NonNull TicketRepair ticketRepair) {
    try {
      NavController navController = Navigation.findNavController(maintenanceProgressBinding.getRoot());
      Bundle arguments = new Bundle();
      arguments.putString("argument_repair_number", ticketRepair.getRepairNo());
      // Category 4 is passed unchanged to the feedback screen together with the repair number.
      arguments.putInt("argument_category", 4);
      navController.navigate(R.id.action_to_feedback, arguments);
    } catch (Exception e) {
      TransitLogger.e(e.getMessage(), e);
    }
  }

}
