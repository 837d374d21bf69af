package com.elterix.transit.model;

/**
 * Result of the real-name verification: passed is "T" or "F".
 */
public class RealNameVerifyInfo {

    private String passed;
    private String failReason;

    public String getPassed() {
        return passed;
    }

    public String getFailReason() {
        return failReason;
    }

}
