/*
 * Passes connectivity-change broadcasts on to a list of observers through one shared receiver
 * instance. Callers add observers with registerObserver, and callbacks only start once
 * registerReceiver has been called with a Context, which unRegisterReceiver later undoes on that
 * Context. On each broadcast, onReceive reads the active network and calls either the connected or
 * the disconnected method on every registered observer.
 */
package com.elterix.transit.ui.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Every static method acts on this single object, so registering and unregistering always
     * refer to the same receiver.
     */
    private static final NetworkChangeReceiver instance = new NetworkChangeReceiver();

    private final List<NetworkChangeObserver> observers = new ArrayList<>();

    private NetworkChangeReceiver() {
    }

    public static void registerObserver(NetworkChangeObserver observer) {
        if (observer == null) {
            return;
        }
        // Skipping an observer that is already present means each one is notified at most once per
        // broadcast.
        if (!instance.observers.contains(observer)) {
            instance.observers.add(observer);
        }
    }

    public static void unRegisterObserver(NetworkChangeObserver observer) {
        if (observer == null) {
            return;
        }
        instance.observers.remove(observer);
    }

    public static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(instance, intentFilter);
    }

    public static void unRegisterReceiver(Context context) {
        context.unregisterReceiver(instance);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
        // A missing active network, or one that is not available, is treated as disconnected.
        if (ni != null && ni.isAvailable()) {
            for (NetworkChangeObserver observer : observers) {
                observer.onNetworkConnected();
            }
        } else {
            for (NetworkChangeObserver observer : observers) {
                observer.onNetworkDisconnected();
            }
        }
    }

}
