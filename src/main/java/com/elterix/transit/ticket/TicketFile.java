package com.elterix.transit.ticket;

import java.io.Serializable;

/**
 * An image of a ticket; value is the image in base64.
 */
public class TicketFile implements Serializable {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
