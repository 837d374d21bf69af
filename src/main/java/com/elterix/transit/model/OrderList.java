/*
 * Wraps a list of Order. The no-argument constructor leaves orders null, and the other constructor
 * stores the given list as it is.
 */
package com.elterix.transit.model;

import java.util.List;

public class OrderList {

    private List<Order> orders;

    public OrderList() {
    }

    public OrderList(List<Order> orders) {
        this.orders = orders;
    }

    public List<Order> getOrders() {
        return orders;
    }
}
