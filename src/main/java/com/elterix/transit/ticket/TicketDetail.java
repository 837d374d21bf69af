/*
 * Pairs one ticket with the list of image files attached to it.
 */
package com.elterix.transit.ticket;

import java.util.List;

public class TicketDetail {

    private Ticket ticket;
    private List<TicketFile> ticketFileList;

    public Ticket getTicket() {
        return ticket;
    }

    public List<TicketFile> getTicketFileList() {
        return ticketFileList;
    }
}
