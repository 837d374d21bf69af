/*
 * Shares payment state between screens through LiveData: the latest CMB response and a status
 * value that starts as STATUS_ON_CREATE. Both setters use setValue, so they must be called on the
 * main thread, and observers are notified at once.
 */
package com.elterix.transit.ui.card.pay;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cmbapi.CMBResponse;

import com.elterix.transit.TransitLogger;

public class PaymentViewModel extends ViewModel {
    public static final int STATUS_ON_CREATE = -1;
    public static final int STATUS_ON_RESUME = 1;
    //共享cmbResponse
    private final MutableLiveData<CMBResponse> cmbResponse = new MutableLiveData<>();
    //共享恢复状态
    private final MutableLiveData<Integer> resumeViewModel = new MutableLiveData<>(STATUS_ON_CREATE);

    public MutableLiveData<CMBResponse> getCmbResponse() {
        return cmbResponse;
    }

    public void setCmbResponse(CMBResponse currentResponse) {
        cmbResponse.setValue(currentResponse);
    }

    /**
     * Observers are notified with null after this, so any observer of cmbResponse has to handle a
     * null response.
     */
    public void clearResponse() {
        cmbResponse.setValue(null);
    }

    /**
     * Maps a null stored value to STATUS_ON_CREATE. The LiveData is exposed by getResumeViewModel,
     * so null can be set from outside, and this avoids unboxing it.
     */
    public int getResumeStatus() {
        Integer status = resumeViewModel.getValue();
        if (status == null) {
            return STATUS_ON_CREATE;
        }
        return status;
    }

    public MutableLiveData<Integer> getResumeViewModel() {
        return resumeViewModel;
    }

    public void setResumeViewModel(int status) {
        TransitLogger.d("PaymentFragment resumeStatus " + status);
        resumeViewModel.setValue(status);
    }
}
