/*
 * Fetches promotional content through Transit and publishes each result into its own LiveData, so
 * fragments sharing this activity-scoped model can read or observe it. getAdvertsInfo issues one
 * advert query per display slot, and each reply is routed by its slot code to the dialog, home,
 * pay or recharge stream. Separate loaders fill the home notification and pay-channel discount
 * streams. An empty or failed reply leaves a stream untouched, except the discount stream, which
 * is reset to an empty list on error.
 */
package com.elterix.transit.ui.card;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.model.AdvertsInfo;
import com.elterix.transit.model.AdvertsList;
import com.elterix.transit.model.HomeNotifyInfo;
import com.elterix.transit.model.HomeNotifyList;
import com.elterix.transit.model.PayChannelDiscountInfo;
import com.elterix.transit.model.PayChannelDiscountList;

import java.util.ArrayList;
import java.util.List;

public class AdvertsViewModel extends ViewModel {

    /**
     * These are the slot codes sent to Transit.queryAdverts. They are final fields set from
     * literals, so they are compile-time constants, which lets getAdverts use them as switch case
     * labels.
     */
    public final String dialogPosition = "P040";
    public final String homeBannerPosition = "P041";
    public final String payBannerPosition = "P042";
    public final String rechargeBannerPosition = "P043";

    /**
     * Holds one advert, the first in the dialog slot's reply, while the three banner streams below
     * hold whole lists.
     */
    private final MutableLiveData<AdvertsInfo> advertsDialog;

    private final MutableLiveData<List<AdvertsInfo>> advertsHomeBanner;

    private final MutableLiveData<List<AdvertsInfo>> advertsPayBanner;

    private final MutableLiveData<List<AdvertsInfo>> advertsRechargeBanner;

    private final MutableLiveData<HomeNotifyInfo> homeNotifyInfo;
    private final MutableLiveData<List<PayChannelDiscountInfo>> payChannelDiscountInfo;


    public AdvertsViewModel() {
        advertsDialog = new MutableLiveData<>();

        advertsHomeBanner = new MutableLiveData<>();

        advertsPayBanner = new MutableLiveData<>();

        advertsRechargeBanner = new MutableLiveData<>();

        homeNotifyInfo = new MutableLiveData<>();

        payChannelDiscountInfo = new MutableLiveData<>();

    }

    /**
     * The getters hand out the mutable holders themselves, so callers can read current values,
     * observe them, or overwrite them.
     */
    public MutableLiveData<AdvertsInfo> getAdvertsDialog() {
        return advertsDialog;
    }

    public MutableLiveData<List<AdvertsInfo>> getAdvertsHomeBanner() {
        return advertsHomeBanner;
    }

    public MutableLiveData<List<AdvertsInfo>> getAdvertsPayBanner() {
        return advertsPayBanner;
    }

    public MutableLiveData<List<AdvertsInfo>> getAdvertsRechargeBanner() {
        return advertsRechargeBanner;
    }

    public MutableLiveData<HomeNotifyInfo> getHomeNotifyInfo() {
        return homeNotifyInfo;
    }

    public MutableLiveData<List<PayChannelDiscountInfo>> getPayChannelDiscountInfo() {
        return payChannelDiscountInfo;
    }

    /**
     * Fires four independent queries for one subType. Each callback updates only its own stream,
     * so the streams can fill in any order and a failing slot does not hold back the others.
     */
    public void getAdvertsInfo(String subType) {
        getAdverts(subType, dialogPosition);
        getAdverts(subType, homeBannerPosition);
        getAdverts(subType, payBannerPosition);
        getAdverts(subType, rechargeBannerPosition);
    }

    public void getAdverts(String subType, String position) {
        Transit.queryAdverts(subType, position, new TransitCallback<AdvertsList>() {
            @Override
            public void onSuccess(AdvertsList data) {
                // A null or empty reply is ignored, so the stream keeps whatever it last held.
                // This size check is also what guarantees that get(0) in the dialog case has an
                // element.
                if (data != null && data.getAdvertsList().size() != 0) {
                    switch (position) {
                        case dialogPosition:
                            advertsDialog.setValue(data.getAdvertsList().get(0));
                            break;
                        case homeBannerPosition:
                            advertsHomeBanner.setValue(data.getAdvertsList());
                            break;
                        case payBannerPosition:
                            advertsPayBanner.setValue(data.getAdvertsList());
                            break;
                        case rechargeBannerPosition:
                            advertsRechargeBanner.setValue(data.getAdvertsList());
                            break;
                    }
                }
            }

            // Errors are swallowed, so the stream keeps its previous value and observers are not
            // notified.
            @Override
            public void onError(TransitException exception) {

            }

        });
    }


    /**
     * Only the first notification in the reply is published, and a null or empty reply leaves the
     * previous value in place.
     */
    public void loadHomeNotifyInfo() {
        Transit.getHomeNotify(new TransitCallback<HomeNotifyList>() {
            @Override
            public void onSuccess(HomeNotifyList data) {
                if (data != null && data.getNotificationList().size() > 0) {
                    homeNotifyInfo.setValue(data.getNotificationList().get(0));
                }
            }

            @Override
            public void onError(TransitException exception) {

            }
        });
    }

    public void loadPayChannelDiscountInfo(String subType) {
        Transit.queryPayChannelDiscount(subType, new TransitCallback<PayChannelDiscountList>() {
            @Override
            public void onSuccess(PayChannelDiscountList data) {
                if (data != null) {
                    payChannelDiscountInfo.setValue(data.getPayChannelDiscountList());
                }
            }

            // Publishing an empty list on failure still notifies observers, so a screen waiting on
            // discounts can proceed as if none apply. A null successful reply, by contrast,
            // publishes nothing.
            @Override
            public void onError(TransitException exception) {
                payChannelDiscountInfo.setValue(new ArrayList<>());
            }
        });

    }
}
