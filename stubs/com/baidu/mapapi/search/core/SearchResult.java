/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): a service that does not run here. Routes are worked out by RoutePlanSearch from the two points asked for. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
    }
}
