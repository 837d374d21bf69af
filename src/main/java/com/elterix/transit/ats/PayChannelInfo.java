package com.elterix.transit.ats;

/**
 * A pay channel offered by the gateway.
 */
public class PayChannelInfo {

    private String payChannel;
    private String payChannelName;
}
