/*
 * Wraps a ticket's main image files in one list.
 */
package com.elterix.transit.ticket;

import java.util.List;

public class TicketFileList {

    private List<TicketFile> mainFiles;

    public List<TicketFile> getMainFiles() {
        return mainFiles;
    }
}
