package com.elterix.transit;

import java.util.List;

/**
 * A reply whose data is {"list": [...]}.
 */
public class TransitResultList<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
