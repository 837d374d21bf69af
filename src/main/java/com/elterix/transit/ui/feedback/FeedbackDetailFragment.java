/*
 * Shows one feedback ticket and lets the user mark it resolved. The ticket comes from the
 * activity-scoped TicketViewModel, which the layout also binds to. getFeedbackDetail fetches the
 * full detail by the ticket's id, writes the ticket and its file list back into that model, and
 * fills the type and source labels. A change to the file list triggers showImages, which requests
 * the ticket's attachments and fills the image slots in order; tapping a slot opens the gallery
 * dialog through GalleryViewModel. Pull to refresh and a successful resolve both rerun the detail
 * fetch.
 */
package com.elterix.transit.ui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.ticket.Ticket;
import com.elterix.transit.ticket.TicketDetail;
import com.elterix.transit.ticket.TicketFile;
import com.elterix.transit.ticket.TicketFileList;
import com.elterix.transit.ui.BaseFragment;
import com.elterix.transit.ui.R;
import com.elterix.transit.ui.Utils;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackDetailBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackDetailFragment extends BaseFragment {
    private TransitFragmentFeedbackDetailBinding detailBinding;
    private GalleryViewModel galleryViewModel;
    private TicketViewModel selectedItemViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailBinding = TransitFragmentFeedbackDetailBinding.inflate(inflater, container, false);
        return detailBinding.getRoot();
    }

    @Override
    protected Toolbar getToolbar() {
        return detailBinding.includeActionBar.toolbar;
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        // Both models come from mActivity's provider, so the ticket chosen on another screen and
        // the image picked here are shared across the activity's screens.
        galleryViewModel = new ViewModelProvider(mActivity).get(GalleryViewModel.class);
        selectedItemViewModel = new ViewModelProvider(mActivity).get(TicketViewModel.class);
        // The lifecycle owner lets LiveData-backed expressions in the layout update while the view
        // is alive.
        detailBinding.setLifecycleOwner(getViewLifecycleOwner());
        detailBinding.setTicketViewModel(selectedItemViewModel);

        getFeedbackDetail();

        detailBinding.btnSolved.setOnClickListener(v -> resolveTicket());

        // Fires when the fetch stores a file list, and also at once if the model already holds
        // one.
        selectedItemViewModel.getTicketFileList().observe(getViewLifecycleOwner(), datas -> showImages());

        detailBinding.swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void refresh() {
        getFeedbackDetail();
    }

    private void resolveTicket() {
        showProgress();
        Ticket ticket = selectedItemViewModel.getTicket().getValue();
        if (ticket == null) return;
        // On success the button is hidden and the detail is reloaded; on error the exception's
        // message is shown as a toast.
        Transit.resolveTicket(ticket.getId(), new TransitCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                dismissProgress();
                getFeedbackDetail();
                detailBinding.btnSolved.setVisibility(View.GONE);
            }

            @Override
            public void onError(TransitException error) {
                dismissProgress();
                Utils.showToast(getContext(), error.getMessage());
            }
        });
    }

    private void getFeedbackDetail() {
        HashMap<String, Object> params = new HashMap<>();
        Ticket ticket = selectedItemViewModel.getTicket().getValue();
        // Nothing is requested when no ticket is selected in the shared model, so the refresh
        // indicator is left untouched.
        if (ticket == null) return;
        String ticketId = ticket.getId();
        params.put("ticketId", ticketId);
        // Turned on here for both the first load and pull to refresh, and turned off in both
        // callbacks.
        detailBinding.swipeRefreshLayout.setRefreshing(true);
        Transit.getFeedbackDetail(params, new TransitCallback<TicketDetail>() {
            @Override
            public void onSuccess(TicketDetail data) {
                detailBinding.swipeRefreshLayout.setRefreshing(false);
                if (data != null) {
                    // select replaces the ticket in the model the layout binds to, so fields shown
                    // through data binding update as well.
                    selectedItemViewModel.select(data.getTicket());
                    selectedItemViewModel.setTicketFileList(data.getTicketFileList());
                    detailBinding.textTicketType.setText(getTicketTypes(data.getTicket().getTicketType()));
                    detailBinding.textTicketSource.setText(getTicketSources(data.getTicket().getTicketSource()));
                }
            }

            @Override
            public void onError(TransitException error) {
                detailBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private String getTicketTypes(int ticketType) {
        String[] ticketTypes = getResources().getStringArray(R.array.transit_sdk_array_ticket_types);
        // The type code is used directly as an array index, so codes follow the array order; for
        // example, type 0 shows the first entry.
        return ticketTypes[ticketType];
    }

    private String getTicketSources(int ticketSource) {
        String[] ticketSources = getResources().getStringArray(R.array.transit_sdk_array_ticket_sources);
        String appName = Transit.getConfiguration().getAppName();
        if (!TextUtils.isEmpty(appName)) {
            // When the configuration names an app, that name replaces the last source label, so a
            // source code pointing at the final index shows the host app's name.
            ticketSources[ticketSources.length - 1] = appName;
        }
        return ticketSources[ticketSource];
    }

    private void showImages() {
        Ticket ticket = selectedItemViewModel.getTicket().getValue();
        if (ticket == null) return;
        // Takes the id from the current ticket rather than from the observed list, so each list
        // change issues a new showFile request for that ticket.
        String ticketId = ticket.getId();
        getImage(ticketId);
    }

    private void getImage(String ticketId) {
        Transit.showFile(ticketId, new TransitCallback<TicketFileList>() {
            @Override
            public void onSuccess(TicketFileList ticketFileList) {
                List<TicketFile> results = ticketFileList.getMainFiles();
                // An empty result hides the whole extras group; otherwise file i goes into slot i,
                // so two files fill imageExtra0 and imageExtra1 and leave the other slots as they
                // were.
                if (results.size() > 0) {
                    detailBinding.groupExtras.setVisibility(View.VISIBLE);
                    for (int i = 0; i < results.size(); i++) {
                        TicketFile ticketFile = results.get(i);
                        getImageViews()[i].setBackgroundResource(R.drawable.transit_sdk_bg_outline_small_radius);
                        getImageViews()[i].setImageBitmap(galleryViewModel.base64ToBitmap(ticketFile.getValue()));
                        getImageViews()[i].setOnClickListener(view -> {
                            // Stores the same base64 text in the shared model before navigating,
                            // so that model holds this image when GalleryDialog opens.
                            galleryViewModel.setBase64Str(ticketFile.getValue());
                            try {
                                NavController dialog = Navigation.findNavController(detailBinding.getRoot());
                                dialog.navigate(R.id.GalleryDialog);
                            } catch (Exception e) {
                                TransitLogger.e(e.getMessage(), e);
                            }
                        });
                    }
                } else {
                    detailBinding.groupExtras.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(TransitException error) {
            }
        });
    }

    private ImageView[] getImageViews() {
        // A new array is built on each call; its order fixes which slot receives which file index.
        return new ImageView[]{
                detailBinding.imageExtra0,
                detailBinding.imageExtra1,
                detailBinding.imageExtra2,
                detailBinding.imageExtra3,
                detailBinding.imageExtra4,
        };
    }
}
