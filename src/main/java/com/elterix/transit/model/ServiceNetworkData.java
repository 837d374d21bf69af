/*
 * Service points grouped by region name, with a nested class for each group.
 */
package com.elterix.transit.model;

import java.util.List;

/**
 * Service points grouped by region.
 */
public class ServiceNetworkData {

    private List<ServiceNetworkList> serviceStationsList;

    public List<ServiceNetworkList> getServiceStationsList() {
        return serviceStationsList;
    }

    /**
     * One region: its name and the service points in it.
     */
    public static class ServiceNetworkList {

        private String regionName;
        private List<ServiceNetworkInfo> serviceNetworkList;

        public String getRegionName() {
            return regionName;
        }

        public List<ServiceNetworkInfo> getServiceNetworkList() {
            return serviceNetworkList;
        }
    }

}
