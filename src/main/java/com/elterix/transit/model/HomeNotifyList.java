/*
 * Wraps the home page notices; the getter returns the stored list itself.
 */
package com.elterix.transit.model;

import java.util.List;

/**
 * Home page notices.
 */
public class HomeNotifyList {

    private List<HomeNotifyInfo> notificationList;

    public List<HomeNotifyInfo> getNotificationList() {
        return notificationList;
    }

}
