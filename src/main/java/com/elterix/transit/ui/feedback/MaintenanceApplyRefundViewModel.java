/*
 * Holds state shared by the maintenance refund screens as LiveData: the TicketRepair being
 * refunded, a state that starts at -1, and an auth code. The getters return the live data itself
 * so screens can observe it, and the setters post new values with setValue.
 */
package com.elterix.transit.ui.feedback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.ticket.TicketRepair;

public class MaintenanceApplyRefundViewModel extends ViewModel {
    private final MutableLiveData<TicketRepair> ticket = new MutableLiveData<>();
    /**
     * Starts at -1 so observers get a value right away, unlike ticket and authCode, which start
     * with no value.
     */
    private final MutableLiveData<Integer> state = new MutableLiveData<>(-1);
    private final MutableLiveData<String> authCode = new MutableLiveData<>();

    public MutableLiveData<TicketRepair> getTicket() {
        return ticket;
    }

    public void setTicket(TicketRepair ticket) {
        this.ticket.setValue(ticket);
    }

    public MutableLiveData<Integer> getState() {
        return state;
    }

    public void setState(int state) {
        // setValue must be called on the main thread.
        this.state.setValue(state);
    }

    public MutableLiveData<String> getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode.setValue(authCode);
    }
}
