package com.fenrerel.ecard.map;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's position, as the phone's location provider and address lookup (with Fix.Addresses as the Geocoder shadow) report it. */
public final class Fix {
    private static List<Address> addresses = Collections.emptyList();

    private Fix() {
    }

    /** Reports a GPS fix at (lat, lng), whose address is the given text. */
    public static void at(double lat, double lng, String address) {
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, address);
        addresses = Collections.singletonList(a);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(12);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
    }

    /** Every Geocoder finds the address of the last fix. */
    @Implements(Geocoder.class)
    public static class Addresses {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return addresses;
        }
    }
}
