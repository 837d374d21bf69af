/*
 * Shows one repair ticket and the refund detail records fetched for it. The ticket arrives as a
 * Serializable argument under "argument_ticket", is read in onCreate, and is bound to the layout
 * once the view exists. Loads query by the ticket's repair number and card number, using the
 * full-screen progress indicator for the first load and the swipe indicator for a refresh.
 */
package com.elterix.transit.ui.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.ticket.TicketRefundDetail;
import com.elterix.transit.ticket.TicketRepair;
import com.elterix.transit.ui.BaseFragment;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修任务详情界面
 **/
public class MaintenanceRefundDetailFragment extends BaseFragment {

  /**
   * Null when no argument was passed, in which case no detail query is made.
   */
  private TicketRepair ticket;
  private TransitFragmentMaintenanceDetailBinding detailBinding;
  private MaintenanceRefundDetailAdapter maintenanceRefundDetailAdapter;
  private final List<TicketRefundDetail> refundDetails = new ArrayList<>();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (null != arguments) {
      // The key matches the one set in MaintenanceProgressFragment.toRefundDetail.
      ticket = (TicketRepair) arguments.getSerializable("argument_ticket");
    }
  }

  @Override
  protected Toolbar getToolbar() {
    return detailBinding.includeActionBar.toolbar;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    detailBinding = TransitFragmentMaintenanceDetailBinding.inflate(inflater, container, false);
    return detailBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The header comes from the ticket alone, so it shows even when the detail query fails or
    // returns nothing.
    detailBinding.setTicket(ticket);
    detailBinding.setLifecycleOwner(getViewLifecycleOwner());
    maintenanceRefundDetailAdapter = new MaintenanceRefundDetailAdapter(refundDetails);
    detailBinding.recyclerView.setAdapter(maintenanceRefundDetailAdapter);
    detailBinding.swipeRefreshLayout.setOnRefreshListener(() -> getRefundDetails(true));
    getRefundDetails(false);
  }

  private void getRefundDetails(boolean isRefresh) {
    // Without a ticket there are no keys to query with.
    if (null == ticket) {
      return;
    }
    // Cleared first so a refresh replaces the earlier rows instead of adding to them.
    refundDetails.clear();
    maintenanceRefundDetailAdapter.notifyDataSetChanged();
    if (isRefresh) {
      detailBinding.swipeRefreshLayout.setRefreshing(true);
    } else {
      showProgress();
    }
    Transit.queryBadCardRefundDetails(ticket.getRepairNo(), ticket.getCardNo(), new TransitCallback<List<TicketRefundDetail>>() {
      @Override
      public void onSuccess(@Nullable List<TicketRefundDetail> data) throws TransitException {
        // A null or empty result leaves the list empty.
        if (null != data && data.size() > 0) {
          refundDetails.addAll(data);
          maintenanceRefundDetailAdapter.notifyDataSetChanged();
        }
        if (isRefresh) {
          detailBinding.swipeRefreshLayout.setRefreshing(false);
        } else {
          dismissProgress();
        }
      }

      @Override
      public void onError(@NonNull TransitException e) {
        // Failures only stop the indicator and leave the list empty.
        if (isRefresh) {
          detailBinding.swipeRefreshLayout.setRefreshing(false);
        } else {
          dismissProgress();
        }
      }
    });
  }

}
