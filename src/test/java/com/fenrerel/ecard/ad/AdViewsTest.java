/*
 * Checks that each ad view, once its manager creates it, reports a failed load to JS. Before each
 * test, listen() hooks the current React context and records component events as "view <id>
 * <event>" and app-wide events as "app <event>". assertLoadFailReported builds every view in
 * VIEWS. It expects nothing while the view is created, then exactly those two events after one
 * idle of the main looper. It runs with a resumed MainActivity and with a bare created Activity
 * that React does not see as current.
 */
package com.fenrerel.ecard.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.fenrerel.ecard.MainActivity;
import com.fenrerel.ecard.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The ad views as JS mounts them: made through their managers, each load's "no ad" reaches JS as onLoadFail. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    static final String[] VIEWS = {"RCTADSuyiBannerView", "RCTADSuyiSplashView", "RCTGdtSplashView", "RCTSplashView"};

    ReactInstanceManager manager;
    final List<String> js = new ArrayList<>();

    @Before
    public void listen() {
        manager = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager();
        manager.getCurrentReactContext().addJSEventListener(new ReactContext.JSEventListener() {
            @Override
            public void onJSCall(Class<?> module, String method, Object[] args) {
                // For RCTEventEmitter, args[0] is the view tag and args[1] the event name. For the
                // device emitter, args[0] is the event name.
                if (module == RCTEventEmitter.class) js.add("view " + args[0] + " " + args[1]);
                if (module == DeviceEventManagerModule.RCTDeviceEventEmitter.class) js.add("app " + args[0]);
            }
        });
    }

    /** Each view's failure goes to its own component and app-wide, after the load call, once. */
    void assertLoadFailReported(Activity activity) {
        for (String name : VIEWS) {
            // Cleared for each view, so every view is judged on its own events.
            js.clear();
            View view = manager.createView(name, activity);
            assertNotNull(name, view);
            // The id is set after creation, yet it must show up in the event. This holds only
            // because the report waits on the looper and reads the id then.
            view.setId(View.generateViewId());
            assertEquals(name + ": nothing during the load call", 0, js.size());
            ShadowLooper.idleMainLooper();
            // The order is fixed: the component event comes before the app-wide one, and neither
            // repeats.
            assertEquals(name, "[view " + view.getId() + " onLoadFail, app onLoadFail]", js.toString());
            // The bubbling export lets JS receive onLoadFail as a prop of the component.
            assertTrue(name, manager.getViewManager(name).getExportedCustomBubblingEventTypeConstants()
                    .containsKey("onLoadFail"));
        }
    }

    @Test
    public void eachAdViewReportsNoAdToJs() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertLoadFailReported(activity);
    }

    @Test
    public void noFrontActivityStillReportsNoAd() {
        // Only created, never resumed, so React keeps no current activity.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertNull(manager.getCurrentReactContext().getCurrentActivity());
        assertLoadFailReported(activity);
    }
}
