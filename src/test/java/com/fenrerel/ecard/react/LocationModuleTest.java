package com.fenrerel.ecard.react;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReadableMap;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.map.Fix;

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

    @Test
    public void getLocationGivesTheLastFixWithItsAddress() {
        Fix.at(24.4795, 118.0894, "厦门市思明区中山路");
        ShadowLooper.idleMainLooper();

        final List<Object> got = new ArrayList<>();
        MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(LocationModule.class).getLocation(args -> got.add(args[0]));
        ReadableMap map = (ReadableMap) got.get(0);
        assertEquals(24.4795, map.getDouble("lat"), 1e-9);
        assertEquals(118.0894, map.getDouble("lng"), 1e-9);
        assertEquals("厦门市思明区中山路", map.getString("address"));
    }
}
