/*
 * Serializable, read-only holder for one feedback ticket, with two derived checks: whether the
 * ticket belongs to an order and whether it is still open.
 */
package com.elterix.transit.ticket;

import java.io.Serializable;

/**
 * A feedback ticket. ticketStatus: 1 waiting, 2 replied, 3 resolved. ticketType 5 is a bad-card
 * repair; types and sources index the screens' string arrays.
 */
public class Ticket implements Serializable {

    private String id;
    private int ticketStatus;
    private int ticketType;
    private int ticketSource;
    private String contactMobile;
    private String contactPerson;
    private String content;
    private String orderAmount;
    private String orderNumber;
    private String orderTime;
    private String cardNumber;
    private String repairNumber;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public int getTicketType() {
        return ticketType;
    }

    public int getTicketSource() {
        return ticketSource;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContent() {
        return content;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getRepairNumber() {
        return repairNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * 与订单相关的工单
     */
    public boolean isBizTicket() {
        // An empty string counts the same as null, so a ticket with orderNumber "" is not a
        // business ticket.
        return orderNumber != null && !orderNumber.isEmpty();
    }

    /**
     * 未解决
     */
    public boolean isProcessing() {
        // Status 3, and any value outside 1 to 3 including the default 0, reads as not processing,
        // so only waiting and replied tickets count as open.
        return ticketStatus == 1 || ticketStatus == 2;
    }
}
