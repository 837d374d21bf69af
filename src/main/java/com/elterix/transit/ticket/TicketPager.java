package com.elterix.transit.ticket;

import java.util.List;

/**
 * A page of tickets: current page (from 1), total count and the page's records.
 */
public class TicketPager {

    private int current;
    private int total;
    private List<Ticket> records;

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public List<Ticket> getRecords() {
        return records;
    }
}
