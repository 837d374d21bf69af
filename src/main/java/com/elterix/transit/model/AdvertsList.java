/*
 * List wrapper for AdvertsInfo; the getter hands out the stored list itself.
 */
package com.elterix.transit.model;

import java.util.List;

/**
 * Adverts of one position.
 */
public class AdvertsList {

    private List<AdvertsInfo> advertsList;

    public List<AdvertsInfo> getAdvertsList() {
        return advertsList;
    }

}
