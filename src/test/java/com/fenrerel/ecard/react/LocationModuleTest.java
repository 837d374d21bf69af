/*
 * Checks LocationModule.getLocation as JS calls it: the answer is a map with lat, lng and address
 * taken from LocationUtil's cached position. Fix.at sets a position and its address through the
 * Fix.Addresses shadow named in the config. A later position reported by the LocationManager
 * shadow replaces it, even with no map screen open. With nothing cached, the module still answers,
 * with zeros and an empty address.
 */
package com.fenrerel.ecard.react;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.facebook.react.bridge.ReadableMap;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.map.Fix;
import com.ixtanix.map.LocationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Fix.Addresses.class)
public class LocationModuleTest {

    /**
     * The first argument is read right after the call, so getLocation must call back before it
     * returns; a missing answer would throw here.
     */
    private static ReadableMap getLocation() {
        final List<Object> got = new ArrayList<>();
        MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(LocationModule.class).getLocation(args -> got.add(args[0]));
        return (ReadableMap) got.get(0);
    }

    @Test
    public void getLocationGivesTheLastFixWithItsAddress() {
        Fix.at(24.4795, 118.0894, "厦门市思明区中山路");
        // Idling lets work posted with the new position run before the module is asked.
        ShadowLooper.idleMainLooper();

        ReadableMap map = getLocation();
        assertEquals(24.4795, map.getDouble("lat"), 1e-9);
        assertEquals(118.0894, map.getDouble("lng"), 1e-9);
        assertEquals("厦门市思明区中山路", map.getString("address"));
    }

    @Test
    public void getLocationAnswersBeforeTheFirstFixAndFollowsNewerFixes() {
        // Clears the cached position so the module is asked before any position exists.
        LocationUtil.setCachedLocation(null, 0);
        ReadableMap map = getLocation();
        assertEquals(0, map.getDouble("lat"), 0);
        assertEquals(0, map.getDouble("lng"), 0);
        assertEquals("", map.getString("address"));

        Fix.at(24.4795, 118.0894, "厦门市思明区中山路");
        ShadowLooper.idleMainLooper();
        // A newer fix the device reports while no map screen listens.
        Location newer = new Location(LocationManager.GPS_PROVIDER);
        newer.setLatitude(24.5);
        newer.setLongitude(118.1);
        // A time 60 seconds ahead makes this position newer than the one set by Fix.at.
        newer.setTime(System.currentTimeMillis() + 60000);
        shadowOf((LocationManager) MainApplication.getInstance().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(newer);
        // The module returns the newer coordinates, so it picks up positions the device reports on
        // its own.
        map = getLocation();
        assertEquals(24.5, map.getDouble("lat"), 1e-9);
        assertEquals(118.1, map.getDouble("lng"), 1e-9);
    }
}
