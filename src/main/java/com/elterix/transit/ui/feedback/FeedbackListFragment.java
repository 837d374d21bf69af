/*
 * Lists the user's feedback tickets with pull-to-refresh and paging. A refresh or the first load
 * asks Transit for page 0 and replaces the list. Scrolling to the last row asks for the next page
 * and appends it. All requests go through getFeedbackList, whose callback updates the shared
 * ticketList and ticketPager and then notifies the adapter. Clicking a ticket stores it in an
 * activity-scoped TicketViewModel and then navigates to the detail screen.
 */
package com.elterix.transit.ui.feedback;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.ticket.Ticket;
import com.elterix.transit.ticket.TicketPager;
import com.elterix.transit.ui.BaseFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackListFragment extends BaseFragment {
    /**
     * This list object is handed to the adapter, so it is changed in place and never replaced.
     */
    private final List<Ticket> ticketList = new ArrayList<>();
    private TransitFragmentFeedbackListBinding feedbackListBinding;
    private FeedbackListAdapter feedbackListAdapter;
    /**
     * Paging state from the latest accepted response. It is null until the first success, and its
     * current page decides which later responses are appended.
     */
    private TicketPager ticketPager;
    private TicketViewModel selectedItemViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        feedbackListBinding = TransitFragmentFeedbackListBinding.inflate(inflater, container, false);
        return feedbackListBinding.getRoot();
    }

    @Override
    protected Toolbar getToolbar() {
        return feedbackListBinding.includeActionBar.toolbar;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before the first request, because the async callback calls
        // notifyDataSetChanged on it.
        initViewModel();
        initRecyclerView();
        getFeedbackList(0);
        setRefreshDownListener();
        setRefreshUpListener();
    }

    private void initViewModel() {
        // Scoped to the host activity, so another fragment of that activity gets the same
        // TicketViewModel and can read the ticket selected here.
        selectedItemViewModel = new ViewModelProvider(mActivity).get(TicketViewModel.class);
    }

    private void initRecyclerView() {
        // The ticket is selected before navigating, so the detail screen can read it from the
        // shared view model.
        feedbackListAdapter = new FeedbackListAdapter(ticketList, ticket -> {
            selectedItemViewModel.select(ticket);
            NavController navController = Navigation.findNavController(feedbackListBinding.getRoot());
            navController.navigate(R.id.action_to_feedback_detail);
        });
        // Stable ids rely on FeedbackListAdapter.getItemId parsing each ticket id.
        feedbackListAdapter.setHasStableIds(true);
        feedbackListBinding.recyclerView.setAdapter(feedbackListAdapter);
        Utils.addDivider(getContext(), feedbackListBinding.recyclerView);
    }

    private void setRefreshUpListener() {
        feedbackListBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (linearLayoutManager == null) {
                    return;
                }

                if (recyclerView.getAdapter() == null) {
                    return;
                }

                // Loads more only when a page has been accepted, fewer tickets are loaded than the
                // total, the last row is visible and no refresh is running. With size 10 and total
                // 25, after two pages the list holds 20 < 25, so reaching row 19 asks for current
                // + 1.
                if (ticketPager != null && ticketPager.getCurrent() > 0 && ticketList.size() < ticketPager.getTotal() &&
                        linearLayoutManager.findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1 &&
                        !feedbackListBinding.swipeRefreshLayout.isRefreshing()) {
                    getFeedbackList(ticketPager.getCurrent() + 1);
                }
            }
        });
    }

    private void setRefreshDownListener() {
        // Pull-to-refresh always restarts at page 0 and replaces the list.
        feedbackListBinding.swipeRefreshLayout.setOnRefreshListener(() -> getFeedbackList(0));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getFeedbackList(int currentPage) {
        // The spinner shows on the first load and on refreshes, not when loading later pages, so
        // isRefreshing does not stop repeated page requests; the page check in onSuccess guards
        // against those instead.
        feedbackListBinding.swipeRefreshLayout.setRefreshing(ticketPager == null || currentPage == 0);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("currentPage", currentPage);
        // Page size of 10 tickets per request.
        paramMap.put("size", 10);
        Transit.getFeedbackList(paramMap, new TransitCallback<TicketPager>() {
            @Override
            public void onSuccess(TicketPager data) {
                // The spinner is stopped before the null check, so an empty response does not
                // leave it spinning.
                feedbackListBinding.swipeRefreshLayout.setRefreshing(false);
                if (data == null) {
                    return;
                }
                if (currentPage == 0) {//refresh: replace the list
                    ticketPager = data;
                    ticketList.clear();
                    ticketList.addAll(ticketPager.getRecords());
                    feedbackListAdapter.notifyDataSetChanged();
                } else if (ticketPager == null || ticketPager.getCurrent() < data.getCurrent()) {//next page: append
                    ticketPager = data;
                    ticketList.addAll(ticketPager.getRecords());
                    feedbackListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(TransitException e) {
                // Failures only stop the spinner; the list and pager stay as they were.
                feedbackListBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
