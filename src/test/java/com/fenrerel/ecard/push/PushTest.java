package com.fenrerel.ecard.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ComponentName;

import com.fenrerel.ecard.Api;
import com.fenrerel.ecard.ECardConfig;
import com.fenrerel.models.LocalData;
import com.ixtanix.core.DMAccount;
import com.ixtanix.dmlib.DMException;
import com.ixtanix.dmlib.DMParseException;
import com.ixtanix.push.PushHandler;
import com.ixtanix.util.PushUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stubs.ecard.ECardApiServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartSendsThePushIdOnlyWhenItChanged() throws Exception {
        String id = JPushInterface.getRegistrationID(app);
        // The push library gave this device a non-empty registration id at app start.
        assertTrue(id.length() > 0);
        // MainApplication's start sent it to the app's API (TestApplication points the app at the replacement).
        Api.await(() -> id.equals(PushUtils.getPushID()));
        assertTrue(ECardApiServer.start().pushIds().contains(id));

        // Already known: nothing is sent, even with the server gone.
        ECardConfig.JAVA_SERVER = "http://127.0.0.1:1/";
        // The stored id already equals the registration id, so updatePushId sends nothing; a send
        // to the dead address would fail and show a toast.
        PushUtils.updatePushId();
        ShadowLooper.idleMainLooper();
        // Idling, sleeping and idling again gives any background request time to fail and post its
        // toast before the check.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUpdateIsNotStoredSoItIsRetried() throws Exception {
        Api.await(() -> PushUtils.getPushID() != null);
        // Storing "old" makes the stored id differ from the registration id, so the next update
        // must send.
        LocalData.write().putString(PushUtils.PUSH_ID, "old").destroy();
        ECardConfig.JAVA_SERVER = "http://127.0.0.1:1/";
        PushUtils.updatePushId();
        Api.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The failed send left "old" in place, so the ids still differ and a later update tries
        // again.
        assertEquals("old", PushUtils.getPushID());
    }

    @Test
    public void aliasFollowsLoginAndLogout() {
        Robolectric.buildActivity(com.fenrerel.ecard.ui.activity.RegisterActivity.class).setup();
        // The account name is written before onLoginSuccess, which gets it through DMAccount.get
        // to set the alias.
        LocalData.write().putString(DMAccount.KEY_ACCOUNT, "13800138000").destroy();
        PushUtils.onLoginSuccess(DMAccount.get());
        assertEquals("13800138000", JPushInterface.getAlias(app));
        PushUtils.logout();
        // After logout the alias is the fixed "unlogin" instead of the account.
        assertEquals("unlogin", JPushInterface.getAlias(app));
    }

    @Test
    public void handlerOfTheMessageTypeGetsIt() throws Exception {
        JSONObject[] got = new JSONObject[1];
        // Handlers are chosen by the message's type field; this one keeps the JSON it receives.
        PushHandler.registerHandler("notice", json -> got[0] = json);
        JSONObject message = new JSONObject("{\"type\":\"notice\",\"text\":\"hi\"}");
        PushHandler.handleMessage(message);
        assertEquals(message, got[0]);
        try {
            // A type with no handler must throw a DMException that is not a DMParseException; the
            // parse catch comes first so that case fails the test.
            PushHandler.handleMessage(new JSONObject("{\"type\":\"other\"}"));
            fail();
        } catch (DMParseException e) {
            fail();
        } catch (DMException e) {
            // no handler for the type
        }
        try {
            // A message with no type at all is a parse error.
            PushHandler.handleMessage(new JSONObject("{}"));
            fail();
        } catch (DMParseException e) {
            // no type
        }
    }

    @Test
    public void pushServiceIsDeclared() throws Exception {
        // getServiceInfo throws when the service is missing from the manifest, so reaching the
        // assert proves the declaration.
        assertEquals(PushService.class.getName(),
                app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), 0).name);
    }
}
