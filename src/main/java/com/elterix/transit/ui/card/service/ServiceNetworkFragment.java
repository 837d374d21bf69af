/*
 * Lists service network locations for the current card sub type, grouped by region: a title list
 * of regions drives a second list showing the selected region's entries. observe creates the
 * ViewModel and reacts to its list, and initData shows progress and starts the load. The observer
 * turns the result into one of four states: empty, a single region with the title strip hidden,
 * several regions, or an error panel with retry.
 */
package com.elterix.transit.ui.card.service;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.elterix.transit.ui.BaseVBFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.card.dialog.CallPhoneDialogFragment;
import com.elterix.transit.ui.databinding.TransitFragmentServiceNetworkBinding;

import java.util.ArrayList;

public class ServiceNetworkFragment extends BaseVBFragment<TransitFragmentServiceNetworkBinding> {
    private ServiceNetworkViewModel serviceNetworkViewModel;

    private ServiceNetworkTitleAdapter serviceNetworkTitleAdapter;

    private ServiceNetworkAdapter serviceNetworkAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.transit_fragment_service_network;
    }

    @Override
    protected void initView() {
        binding.setFragment(this);
        // This callback only fires from the title adapter's setList or a tap, both of which come
        // after serviceNetworkAdapter is assigned below, so the field is already set when it runs.
        serviceNetworkTitleAdapter = new ServiceNetworkTitleAdapter(new ArrayList<>(), list -> {
            if (list != null) {
                serviceNetworkAdapter.setList(list);
            } else {
                serviceNetworkAdapter.setList(new ArrayList<>());
            }
        });
        serviceNetworkAdapter = new ServiceNetworkAdapter(new ArrayList<>(), new ServiceNetworkAdapter.OnItemClickedListener() {
            @Override
            public void onCall(String phone) {

                showConfirmDialog(phone);
            }

            @Override
            public void onCopy(String detailAddress) {
                copy("详细地址", detailAddress);
            }
        });
        binding.recyclerViewTitle.setAdapter(serviceNetworkTitleAdapter);
        binding.recyclerView.setAdapter(serviceNetworkAdapter);
    }

    @Override
    protected void observe() {
        serviceNetworkViewModel = new ViewModelProvider(this).get(ServiceNetworkViewModel.class);
        serviceNetworkViewModel.getServiceNetworkList().observe(getViewLifecycleOwner(), serviceNetworkLists -> {
            dismissProgress();
            if (serviceNetworkLists != null) {
                // An empty list never reaches the title adapter, whose setList reads element 0.
                if (serviceNetworkLists.size() == 0) {
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                } else if (serviceNetworkLists.size() == 1) {
                    // With one region the strip is hidden, but setList still runs so its callback
                    // fills the entry list.
                    binding.recyclerViewTitle.setVisibility(View.GONE);
                    serviceNetworkTitleAdapter.setList(serviceNetworkLists);
                } else {
                    serviceNetworkTitleAdapter.setList(serviceNetworkLists);
                }
            } else {
                // null is how the ViewModel signals a failed request.
                showServiceError();
            }
        });
    }

    @Override
    protected void initData() {
        showProgress();
        // Needs serviceNetworkViewModel, which observe assigns.
        serviceNetworkViewModel.loadServiceNetwork(cardSubType);
    }


    private void showConfirmDialog(String phone) {
        CallPhoneDialogFragment.newInstance(phone).show(mActivity.getSupportFragmentManager());
    }

    private void showServiceError() {
        binding.layoutServiceError.getRoot().setVisibility(View.VISIBLE);
        binding.layoutServiceError.tvRetry.setOnClickListener(v -> {
            // Reloads before hiding the panel; the progress shown by initData stays until the
            // observer dismisses it.
            initData();
            binding.layoutServiceError.getRoot().setVisibility(View.GONE);
        });

    }
}
