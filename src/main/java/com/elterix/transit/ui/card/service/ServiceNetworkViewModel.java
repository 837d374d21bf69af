/*
 * Loads the service network regions for a card sub type and publishes them as one LiveData with
 * three meanings: a list of regions, an empty list when the response or its station list is null,
 * and null when the request failed.
 */
package com.elterix.transit.ui.card.service;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.model.ServiceNetworkData;

import java.util.ArrayList;
import java.util.List;

public class ServiceNetworkViewModel extends ViewModel {

    private final MutableLiveData<List<ServiceNetworkData.ServiceNetworkList>> serviceNetworkList = new MutableLiveData<>();


    public MutableLiveData<List<ServiceNetworkData.ServiceNetworkList>> getServiceNetworkList() {
        return serviceNetworkList;
    }

    public void loadServiceNetwork(CardSubType cardSubType) {
        Transit.getServiceNetWord(cardSubType, new TransitCallback<ServiceNetworkData>() {
            @Override
            public void onSuccess(ServiceNetworkData result) {
                // Mapping a missing list to empty lets the fragment show its empty state instead
                // of the error panel, which it reserves for null.
                if (result != null && result.getServiceStationsList() != null) {
                    serviceNetworkList.setValue(result.getServiceStationsList());
                } else {
                    serviceNetworkList.setValue(new ArrayList<>());
                }

            }

            @Override
            public void onError(TransitException err) {
                serviceNetworkList.setValue(null);
            }
        });
    }
}
