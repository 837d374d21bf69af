package com.elterix.transit.model;

import java.io.Serializable;

/**
 * A card-return ticket: its order and the ticket the wallet deletes the card with.
 */
public class RefundTicket implements Serializable {

    private String orderNo;
    private String snbTicket;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSnbTicket() {
        return snbTicket;
    }

}
