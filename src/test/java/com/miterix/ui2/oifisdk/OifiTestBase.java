/*
 * Provides the shared setup for these Robolectric tests. Before each test it starts and empties
 * both server replacements, clears the SDK, database and callback-hub flags by reflection along
 * with the cached user, then runs OifiUiRabbit.init and grants audio recording. Helpers let tests
 * log in, poll the main looper until a condition holds, and open the next activity that another
 * activity started.
 */
package com.miterix.ui2.oifisdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.fenrerel.ecard.MainApplication;
import com.miterix.swsdk.SoundSdk;
import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui.oifisdk.callback.SonicCallbackHub;
import com.miterix.ui.oifisdk.database.DbHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.oifi.OifiServer;
import stubs.swsdk.SoundCodeServer;

/**
 * The app as it starts (MainApplication inits the UI SDK) with both server replacements running. The SDK's
 * init is one-shot per process, so each test's fresh Application gets it again the way MainApplication does.
 */
public abstract class OifiTestBase {
    protected Application app;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both servers are started and cleared before init, so the SDK sees no data left over from
        // an earlier test.
        OifiServer.start();
        OifiServer.clear();
        SoundCodeServer.start();
        SoundCodeServer.clear();
        set(OifiUiSDK.class, OifiUiSDK.getInstance(), "mPid", null);
        set(DbHelper.class, DbHelper.INSTANCE, "onInited", false);
        set(SonicCallbackHub.class, SonicCallbackHub.INSTANCE, "resumed", null);
        // Clearing the cached user and token makes each test begin logged out.
        OifiUiInstance.mUserBean = null;
        OifiUiInstance.mUserToken = null;
        OifiUiRabbit.init(app, "YOUR_OIFI_PID", "YOUR_OIFI_KEY", null);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopReceiving() {
        // Reception is stopped after every test, whether or not that test started it.
        OifiUiRabbit.stopReceiveSonic();
    }

    /** Tests of reception begin behind the sound SDK's licence check, which the replacement always refuses. */
    protected static void behindLicence() throws Exception {
        set(SoundSdk.class, null, "sInitSuccess", true);
    }

    /**
     * Writes a declared field through reflection, private ones included; pass null as the target
     * for a static field.
     */
    protected static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    public static void waitFor(BooleanSupplier done) throws Exception {
        // Polls at most 1500 times with a 10 ms sleep each round, about 15 seconds, idling the
        // main looper each time; it never fails on timeout, so callers assert afterwards.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last idle runs tasks posted by the work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ReactApplicationContext react() {
        return MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    /** Logs in as the host app does, and waits for the answer. */
    public static void login(String uid, String phone) throws Exception {
        Boolean[] result = new Boolean[1];
        OifiUiRabbit.login(uid, phone, ok -> result[0] = ok);
        waitFor(() -> result[0] != null);
        // If no answer came within waitFor's limit, the slot stays null, and that also fails here.
        if (!Boolean.TRUE.equals(result[0])) throw new AssertionError("login failed");
    }

    protected static Activity next(Activity from) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing was started; otherwise builds and resumes the activity named
        // by the intent.
        return intent == null ? null : org.robolectric.Robolectric.buildActivity(
                classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(android.content.Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test.
            throw new AssertionError(e);
        }
    }
}
