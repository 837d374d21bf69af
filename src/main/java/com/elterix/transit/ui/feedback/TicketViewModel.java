/*
 * Shares a selected ticket and its list of ticket files between screens that get the same
 * ViewModel instance. select stores the ticket, and setTicketFileList replaces the whole list.
 */
package com.elterix.transit.ui.feedback;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.ticket.Ticket;
import com.elterix.transit.ticket.TicketFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 跨界面传递车票对象
 */
public class TicketViewModel extends ViewModel {

    private final MutableLiveData<Ticket> ticket = new MutableLiveData<>();

    /**
     * Begins with an empty list, so getValue and observers see a non-null list until a caller sets
     * another one.
     */
    private final MutableLiveData<List<TicketFile>> ticketFileList = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<Ticket> getTicket() {
        return ticket;
    }

    public void select(Ticket ticket) {
        this.ticket.setValue(ticket);
    }

    public MutableLiveData<List<TicketFile>> getTicketFileList() {
        return ticketFileList;
    }

    public void setTicketFileList(List<TicketFile> ticketFileList) {
        this.ticketFileList.setValue(ticketFileList);
    }
}
