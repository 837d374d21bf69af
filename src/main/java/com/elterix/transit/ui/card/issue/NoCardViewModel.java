/*
 * Holds card config and an agreement flag as LiveData, with the flag starting false. The config is
 * loaded from PreferenceUtils by the first getCardConfigInfo call that finds no value, and every
 * call returns the same LiveData.
 */
package com.elterix.transit.ui.card.issue;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.PreferenceUtils;
import com.elterix.transit.model.CardConfigInfo;

public class NoCardViewModel extends ViewModel {

    private final MutableLiveData<CardConfigInfo> cardConfigInfo = new MutableLiveData<>();

    private final MutableLiveData<Boolean> checkAgreement = new MutableLiveData<>(false);

    public MutableLiveData<CardConfigInfo> getCardConfigInfo() {
        CardConfigInfo configInfo = cardConfigInfo.getValue();
        if (configInfo == null) {
            // setValue must run on the main thread, so the first getCardConfigInfo call has to be
            // made there.
            cardConfigInfo.setValue(PreferenceUtils.getSdkCardConfigInfo());
        }
        return cardConfigInfo;
    }

    public MutableLiveData<Boolean> checkAgreement() {
        return checkAgreement;
    }

    public void changeCheckAgreement(boolean agree) {
        checkAgreement.setValue(agree);
    }
}
