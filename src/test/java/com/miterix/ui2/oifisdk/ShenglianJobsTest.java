/*
 * Exercises ShenglianModule through the React context that OifiTestBase's react() exposes. Each
 * method is called with lambda callbacks the way JS would call it, and the test checks both the
 * callback values and the shared state left behind. Login is checked against OifiUiConfig,
 * OifiUiInstance, the user record OifiServer holds, and the first JS event. startOifi is checked
 * by the activity it starts. Sound reception is checked in order: it is refused before login and
 * accepted after login and the licence step; a fed code must then become a saved history row, and
 * stopOifi must end reception.
 */
package com.miterix.ui2.oifisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrerel.ecard.MainActivity;
import com.fenrerel.ecard.react.ShenglianModule;
import com.miterix.ui.oifisdk.database.DbHelper;
import com.miterix.ui.oifisdk.database.HistoryBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.miterix.sdk.NativeSdk;
import stubs.oifi.OifiServer;
import stubs.swsdk.SoundCodeServer;

/** ShenglianModule's methods as JS calls them. */
@RunWith(RobolectricTestRunner.class)
public class ShenglianJobsTest extends OifiTestBase {

    @Test
    public void loginStoresTheUserLogsInAndReportsTheHistoryCount() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<Object> events = new CopyOnWriteArrayList<>();
        // Each JS event is flattened to "name=value" from its first two arguments, so the first
        // event can be compared as the string "oifiEvent=0".
        react().addJSEventListener((module, method, args) -> events.add(args[0] + "=" + args[1]));
        // Copy-on-write lists let waitFor read them while callbacks on other threads append,
        // without a ConcurrentModificationException.
        List<Object> answers = new CopyOnWriteArrayList<>();

        react().getNativeModule(ShenglianModule.class).shenglianLogin("app-7", "13800000007", args -> answers.add(args[0]));
        // Waits for both, since the callback answer and the JS event need not arrive together.
        waitFor(() -> !answers.isEmpty() && !events.isEmpty());

        assertEquals(1, answers.get(0));
        assertEquals("app-7", OifiUiConfig.getAppUserId());
        // Reads the first user the server holds, which is expected to be the one this login
        // registered.
        JSONObject user = OifiServer.users().values().iterator().next();
        assertEquals("app-7", user.getString("thirdAppUserId"));
        assertEquals("13800000007", user.getString("appPhone"));
        assertEquals(user.getString("id"), OifiUiInstance.getUid());
        assertEquals("oifiEvent=0", events.get(0));
    }

    @Test
    public void startOifiOpensTheMainScreen() {
        react().getNativeModule(ShenglianModule.class).startOifi("app-7", "13800000007", args -> { });
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.miterix.ui2.oifisdk.activity.OifiMainActivity", started.getComponent().getClassName());
        assertEquals("app-7", OifiUiConfig.getAppUserId());
    }

    @Test
    public void receptionStaysClosedUntilTheLicenceCheckPassesThenResultsAreSaved() throws Exception {
        ShenglianModule module = react().getNativeModule(ShenglianModule.class);
        List<Object> answers = new CopyOnWriteArrayList<>();
        module.startReceiveSonic(args -> answers.add(args[0]));
        // answers is read at once with no wait, so before login the callback must already have
        // been called with -1.
        assertEquals(-1, answers.get(0));

        login("app-7", "13800000007");
        behindLicence();
        // Publishes a url entry titled Shop under this code; the saved history row is later
        // expected to carry that title.
        SoundCodeServer.publish("1A2B0000", "url", "https://shop.test/page?x=1", "Shop");
        module.startReceiveSonic(args -> answers.add(args[0]));
        assertEquals(0, answers.get(1));
        assertTrue(OifiUiRabbit.isReceiving());
        assertTrue(NativeSdk.feed(new long[]{0x1A2B, 0x1A2B}, false));
        // Polls until a status-0 history row exists for the current uid.
        waitFor(() -> !DbHelper.INSTANCE.queryAllHistoryByStatus(0, null, OifiUiInstance.getUid()).isEmpty());

        HistoryBean saved = DbHelper.INSTANCE.queryAllHistoryByStatus(0, null, OifiUiInstance.getUid()).get(0);
        assertEquals("Shop", saved.getTit());
        // The published url already has a query, so the uid is expected to be appended with "&";
        // the content itself serves as the failure message.
        assertTrue(saved.getContent(), saved.getContent().contains("&__soundbusuid__=" + OifiUiInstance.getUid()));
        module.stopOifi();
        assertTrue(!OifiUiRabbit.isReceiving());
        assertNotNull(saved);
    }
}
