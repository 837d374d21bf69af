/*
 * Callbacks fired when network connectivity is gained or lost.
 */
package com.elterix.transit.ui.utils.network;

public interface NetworkChangeObserver {
    void onNetworkConnected();

    void onNetworkDisconnected();
}
