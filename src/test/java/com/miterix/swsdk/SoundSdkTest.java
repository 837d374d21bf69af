/*
 * Exercises `SoundSdk` under Robolectric against `SoundCodeServer` and the `NativeSdk` test
 * engine. `setUp` resets static flags through reflection, along with the shared params, the
 * consent state and the resolver. It installs a listener that appends each delivered `SoundData`
 * to `received`, and grants the microphone permission. Most tests call `initBehindLicence`, then
 * `start`, then feed codes and wait with `waitFor`, which alternates idling the main looper with
 * short sleeps so work from background threads can complete. Assertions read `received` and the
 * requests the server recorded.
 */
package com.miterix.swsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.miterix.swsdk.bean.SoundData;
import com.miterix.swsdk.utils.PermissionResult;
import com.miterix.swsdk.utils.PrefUtils;
import com.miterix.swsdk.utils.SoundResolver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.miterix.sdk.NativeSdk;
import stubs.swsdk.SoundCodeServer;

/**
 * The sound-code SDK as the app reaches it. Init's licence check (type 1) is always refused by the server
 * replacement, so the tests of reception begin behind it: in the state a successful init leaves, codes are
 * handed to the Java side's receive callback by the native engine stand-in and resolved through the replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundSdkTest {
    Application app;
    SoundSdk sdk;
    /**
     * A copy-on-write list, so reads on the test thread don't conflict with entries added from
     * another thread.
     */
    final List<SoundData> received = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SoundCodeServer.start();
        SoundCodeServer.clear();
        // The `SoundSdk` singleton and its static flags live across tests in one JVM, so each test
        // starts from cleared values.
        setStatic("sInitSuccess", false);
        setStatic("resUpdated", false);
        BaseSoundSdk.params.userAgreePolicy = false;
        BaseSoundSdk.params.setKeepStart(true);
        PermissionResult.getInstance().policyAgreed = false;
        SoundResolver.reset();
        sdk = SoundSdk.getInstance();
        sdk.setSoundListener(new SoundSdk.onSoundListener() {
            @Override
            public void onReceive(String message, SoundData data) {
                received.add(data);
            }

            @Override
            public void onUpdateResFinish() {
            }
        });
        // Granted by default; `start()` returns -100 without it, as `startAndStopReception` shows.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        // Stopping and releasing keeps a query thread or recording from carrying into the next
        // test.
        sdk.stop();
        BaseSoundSdk.release();
    }

    /**
     * Writes a private static boolean of `SoundSdk` by reflection; an unknown name throws
     * `NoSuchFieldException`.
     */
    static void setStatic(String name, boolean value) throws Exception {
        Field f = SoundSdk.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // At most 500 rounds of 10 ms, about five seconds, and it returns without failing, so
        // callers assert afterwards. The final idle runs anything posted after the last check.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Init runs against the replacement (refused), then the test begins behind the licence check. The
     * refused answer's resource update ends by setting resUpdated, so that is awaited too.
     */
    void initBehindLicence() throws Exception {
        // The value 1 means "no answer yet"; init reports -3 or -1 in these tests.
        AtomicInteger code = new AtomicInteger(1);
        SoundSdk.init(app, "pid-1", "key-1", code::set);
        Field resUpdated = SoundSdk.class.getDeclaredField("resUpdated");
        resUpdated.setAccessible(true);
        waitFor(() -> {
            try {
                return code.get() != 1 && resUpdated.getBoolean(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Forcing `sInitSuccess` to true is what lets `start()` open reception despite the
        // refusal.
        setStatic("sInitSuccess", true);
    }

    /** Starts reception; a wake sent before the query thread waits is lost, so codes are fed once it waits. */
    int start(boolean onlyDynamic) throws Exception {
        int ret = sdk.start(onlyDynamic);
        awaitQueryThread();
        return ret;
    }

    void awaitQueryThread() throws Exception {
        Field f = SoundSdk.class.getDeclaredField("queryThread");
        f.setAccessible(true);
        // Polls up to 400 times at 5 ms, stopping as soon as the thread is absent, waiting or
        // ended.
        for (int i = 0; i < 400; i++) {
            Thread t = (Thread) f.get(sdk);
            if (t == null || t.getState() == Thread.State.WAITING || t.getState() == Thread.State.TERMINATED) break;
            Thread.sleep(5);
        }
    }

    boolean feed(long[] codes, boolean isMulti) throws Exception {
        awaitQueryThread();
        return NativeSdk.feed(codes, isMulti);
    }

    void feedAndWait(long code) throws Exception {
        int before = received.size();
        // `feed` returns true only while reception takes codes; after `stop()` it returns false,
        // as `startAndStopReception` checks.
        assertTrue(feed(new long[]{code, code}, false));
        // Waits for one more delivery than were present before this feed.
        waitFor(() -> received.size() > before);
    }

    @Test
    public void initChecksArgumentsAndTheServerRefusesTheLicence() throws Exception {
        AtomicInteger missing = new AtomicInteger(1);
        SoundSdk.init(app, "pid-1", "", missing::set);
        // An empty key is refused synchronously with -3, before any request is made.
        assertEquals(-3, missing.get());

        AtomicInteger refused = new AtomicInteger(1);
        SoundSdk.init(app, "pid-1", "key-1", refused::set);
        waitFor(() -> refused.get() != 1);
        assertEquals(-1, refused.get());
        assertEquals(1, SoundCodeServer.requests.get(0).getInt("type"));
        // The first request is the type 1 licence check, and the key never appears in it as plain
        // text.
        assertFalse(SoundCodeServer.requests.get(0).toString().contains("key-1"));
        // Refused: nothing cached as a success, and reception stays closed.
        assertEquals(0L, PrefUtils.getLong("last_init_success_time"));
        assertEquals(-1, sdk.start());

        // Without a server the init fails the same way.
        SoundCodeServer.stop();
        AtomicInteger noServer = new AtomicInteger(1);
        SoundSdk.init(app, "pid-1", "key-1", noServer::set);
        waitFor(() -> noServer.get() != 1);
        assertEquals(-1, noServer.get());
        assertEquals(-1, sdk.start());
    }

    @Test
    public void startAndStopReception() throws Exception {
        initBehindLicence();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(-100, sdk.start());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(0, start(false));
        assertTrue(sdk.isRecording());
        assertTrue(sdk.getState());
        assertEquals(0, sdk.stop());
        assertFalse(NativeSdk.feed(new long[]{0x1A2B}, false));
        // The state is read 1.1 s after `stop()`, so it may lag behind the stop.
        Thread.sleep(1100);
        assertFalse(sdk.getState());
    }

    @Test
    public void receivedUrlCodeIsResolvedAndRewritten() throws Exception {
        // The tests publish each code under its fed hex value followed by four zeros, so 0x1A2B is
        // looked up as "1A2B0000".
        SoundCodeServer.publish("1A2B0000", "url", "https://shop.test/page?x=a%26b", "Shop");
        BaseSoundSdk.params.setMetaMsg("m/1");
        BaseSoundSdk.params.setUserAgreePolicy();
        initBehindLicence();
        assertEquals(0, start(false));
        feedAndWait(0x1A2B);

        SoundData data = received.get(0);
        assertEquals("url", data.getType());
        assertEquals("Shop", data.getTit());
        String url = data.getContent();
        // The published query stays encoded as it was. The rid, then the meta message encoded as
        // m%2F1, are appended with "&", followed by the app, number and yx parameters.
        assertTrue(url, url.startsWith("https://shop.test/page?x=a%26b&__soundbusts__=" + data.getRid() + "&__soundbusudf__=m%2F1&"));
        assertTrue(url, url.contains("&__soundbusapp__=" + app.getPackageName()));
        assertTrue(url, url.contains("&__soundbusno__=" + BaseSoundSdk.params.getMiterixNo()));
        assertTrue(url, url.contains("&__soundbusyx__="));
        // Request 0 is init's licence check; request 1 is the resolve for this code.
        assertTrue(SoundCodeServer.requests.get(1).has("oifi"));
    }

    @Test
    public void fileResultIsStoredUnderTheCacheDir() throws Exception {
        byte[] png = {1, 2, 3, 4};
        SoundCodeServer.publishFile("2B3C0000", "pic.png", png, "Pic");
        initBehindLicence();
        assertEquals(0, start(false));
        feedAndWait(0x2B3C);

        SoundData data = received.get(0);
        assertEquals("file", data.getType());
        String path = data.getLocalFilePath();
        // The file is written under a "file" directory with its published name.
        assertTrue(path, path.endsWith("/file/pic.png"));
        assertEquals(path, SoundSdk.getLatestFilePath(path));
        assertEquals(4, new java.io.File(path).length());
        // A path with no file behind it gives null.
        assertNull(SoundSdk.getLatestFilePath(path + ".gone"));
    }

    @Test
    public void consentDialogAgreeDeliversTheUrl() throws Exception {
        SoundCodeServer.publish("3C4D0000", "url", "https://a.test/", "A");
        initBehindLicence();
        assertEquals(0, start(false));
        // Without `setUserAgreePolicy`, a url result first opens `ShadowActivity` with request
        // code 1384 to ask for consent.
        feed(new long[]{0x3C4D}, false);
        Intent intent = waitForShadowActivity();
        org.robolectric.android.controller.ActivityController<com.miterix.swsdk.activity.ShadowActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.miterix.swsdk.activity.ShadowActivity.class, intent).setup();
        android.app.Dialog first = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // the phone turns while the dialog shows: the recreated screen shows it again
        screen.recreate();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotSame(first, dialog);
        // The right button agrees: `privacy_policy` is stored as true and the url is then
        // delivered.
        dialog.findViewById(R.id.tv_righ_btn).performClick();
        waitFor(() -> !received.isEmpty());
        assertTrue(PrefUtils.getBoolean("privacy_policy"));
        assertEquals("url", received.get(0).getType());
    }

    @Test
    public void consentDialogDeclineGivesThePolicyError() throws Exception {
        SoundCodeServer.publish("4D5E0000", "url", "https://b.test/", "B");
        initBehindLicence();
        assertEquals(0, start(false));
        feed(new long[]{0x4D5E}, false);
        Intent intent = waitForShadowActivity();
        android.app.AlertDialog dialog = showDialog(intent);
        // The left button declines: the decline time is stored and an error result is delivered
        // instead.
        dialog.findViewById(R.id.tv_left_btn).performClick();
        waitFor(() -> !received.isEmpty());
        assertFalse(PrefUtils.getBoolean("privacy_policy"));
        assertTrue(PrefUtils.getLong("privacy_policy_time") > 0);
        assertEquals("SDK_PRIVACY_POLICY_ERROR", received.get(0).getErrCode());
    }

    Intent waitForShadowActivity() throws Exception {
        Intent[] started = new Intent[1];
        // `getNextStartedActivity` consumes the intent, so the lambda keeps it in the array while
        // polling.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(1384, started[0].getIntExtra("request_code", 0));
        return started[0];
    }

    static android.app.AlertDialog showDialog(Intent intent) {
        org.robolectric.Robolectric.buildActivity(com.miterix.swsdk.activity.ShadowActivity.class, intent).setup();
        return (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void playWritesTheCodesToTheSpeaker() throws Exception {
        AtomicInteger bytes = new AtomicInteger();
        // The listener counts the bytes written to every `AudioTrack`, proving sound reached the
        // speaker.
        org.robolectric.shadows.ShadowAudioTrack.addAudioDataListener((track, data, format) -> bytes.addAndGet(data.length));
        // Empty text is refused with -3.
        assertEquals(-3, sdk.startPlay(""));
        assertEquals(0, sdk.startPlay("hi", 0, 1, 18f, 0));
        waitFor(() -> bytes.get() > 0);
        assertTrue(bytes.get() > 0);
        assertEquals(0, sdk.stopPlay());
    }

    @Test
    public void dynamicSequenceIsAssembledLocally() throws Exception {
        initBehindLicence();
        assertEquals(0, start(true));
        // With n codes, frame one is {c0, c(n-1)} and frame two is c0 followed by c1 to c(n-2).
        // For n = 5 that gives {c0, c4} and then {c0, c1, c2, c3}.
        long[] codes = NativeSdk.encode("hello sound");
        // The head with the last part first, then the rest, in two frames.
        feed(new long[]{codes[0], codes[codes.length - 1]}, true);
        long[] rest = new long[codes.length - 1];
        rest[0] = codes[0];
        System.arraycopy(codes, 1, rest, 1, codes.length - 2);
        feed(rest, true);
        waitFor(() -> !received.isEmpty());
        assertEquals("string", received.get(0).getType());
        assertEquals("hello sound", received.get(0).getContent());
        assertEquals("local", received.get(0).getSource());
        // Single-channel codes are ignored in dynamic-only mode and no server resolve was asked.
        assertEquals(1, SoundCodeServer.requests.size());
    }

    @Test
    public void unknownCodeAndUnreachableServer() throws Exception {
        initBehindLicence();
        assertEquals(0, start(false));
        feed(new long[]{0x5E6F}, false);
        // Waits until the resolve request was sent and resolving has ended. The extra sleep and
        // idle let any late delivery show, and an unknown code must deliver nothing.
        waitFor(() -> SoundCodeServer.requests.size() > 1 && !sdk.isResolving());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());

        // With the server down, resolving fails and an error result is delivered.
        SoundCodeServer.stop();
        feedAndWait(0x6F70);
        assertEquals("SDK_REQ_ERR", received.get(0).getErrCode());
    }

    @Test
    public void sameCodeIsResolvedOnceWithinItsInterval() throws Exception {
        SoundCodeServer.publish("7A8B0000", "string", "text", "T");
        initBehindLicence();
        assertEquals(0, start(false));
        feedAndWait(0x7A8B);
        // A repeat within the interval makes no new request, so the count stays at two: init plus
        // one resolve.
        feed(new long[]{0x7A8B}, false);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(2, SoundCodeServer.requests.size());
    }

    @Test
    public void perSciQuotaHoldsBackUrlResults() throws Exception {
        SoundCodeServer.publish("8B9C0000", "url", "https://q.test/", "Q");
        // A quota of 1 with a zero interval: the repeat is resolved again, giving a third request,
        // but its url result is held back.
        SoundCodeServer.set("8B9C0000", "crl", 1);
        SoundCodeServer.set("8B9C0000", "itv", 0);
        BaseSoundSdk.params.setUserAgreePolicy();
        initBehindLicence();
        assertEquals(0, start(false));
        feedAndWait(0x8B9C);
        feed(new long[]{0x8B9C}, false);
        waitFor(() -> SoundCodeServer.requests.size() > 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, SoundCodeServer.requests.size());
        assertEquals(1, received.size());
    }

    @Test
    public void transferChecksRangesAndRelays() throws Exception {
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // These three argument values are refused with -3 even before init.
        assertEquals(-3, SoundSdk.transfer(4, 1, 1));
        assertEquals(-3, SoundSdk.transfer(1, 6, 1));
        assertEquals(-3, SoundSdk.transfer(1, 1, -1));
        pm.setSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE, false);
        initBehindLicence();
        // Errors appear in turn: -300 without a microphone, -301 without record permission, -302
        // with Bluetooth off, and -101 until fine location is granted.
        assertEquals(-300, SoundSdk.transfer(2, 1, 1));
        pm.setSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(-301, SoundSdk.transfer(3, 1, 1));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        pm.setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager)
                app.getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(false);
        assertEquals(-302, SoundSdk.transfer(1, 1, 1));
        shadowOf(adapter).setEnabled(true);
        assertEquals(-101, SoundSdk.transfer(1, 1, 1));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(0, SoundSdk.transfer(1, 2, 5));

        // A resolved result goes out over BLE in its relay form; one from a nearby phone is delivered.
        SoundCodeServer.publish("9CAD0000", "url", "https://r.test/", "R");
        BaseSoundSdk.params.setUserAgreePolicy();
        assertEquals(0, start(false));
        feedAndWait(0x9CAD);
        // The last message sent through `RelayAir` is the relay form of this result.
        String sent = cn.miterix.sdk.RelayAir.sent().get(cn.miterix.sdk.RelayAir.sent().size() - 1);
        // The relayed form carries the url without the appended tracking parameters.
        assertTrue(sent, sent.startsWith("ble:") && sent.contains("r.test") && !sent.contains("__soundbusts__"));

        String near = new SoundData("{\"type\":\"url\",\"content\":\"https://n.test/\",\"rid\":\"9\"}").toJson(true);
        long now = System.currentTimeMillis();
        // Three relays of the same payload differ in the middle argument and in age, one being six
        // minutes old. Exactly one delivery is expected from them.
        cn.miterix.sdk.RelayAir.deliver("ble", new com.miterix.swsdk.relay.audio.RelayData(near, 3, now).toJson());
        cn.miterix.sdk.RelayAir.deliver("ble", new com.miterix.swsdk.relay.audio.RelayData(near, 1, now - 6 * 60000).toJson());
        cn.miterix.sdk.RelayAir.deliver("ble", new com.miterix.swsdk.relay.audio.RelayData(near, 1, now).toJson());
        waitFor(() -> received.size() > 1);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
        // The relayed url had no query, so its rid 9 is appended after "?".
        assertTrue(received.get(1).getContent().startsWith("https://n.test/?__soundbusts__=9"));

        // A zero argument turns transfer off.
        assertEquals(0, SoundSdk.transfer(1, 0, 5));
        // A zero second argument sets the mode to 0.
        assertEquals(0, com.miterix.swsdk.utils.SoundConfig.getMode());
    }

    @Test
    public void loginPayloadIsEncryptedForTheKeyVersion() throws Exception {
        // The payload is well over the 245 bytes a 2048-bit RSA PKCS#1 block carries, so the
        // sealed data spans several blocks.
        String payload = "{\"appId\":\"x\",\"deviceId\":\"d\"," + new String(new char[300]).replace('\0', 'a') + "\":1}";
        byte[] sealed = com.miterix.swsdk.utils.EncryptUtil.encrypt(payload);
        assertEquals(1, BaseSoundSdk.params.getEncryptKeyVersion());
        // Decrypted with the login private key and a 2048-bit size, so the round trip must return
        // the exact payload.
        byte[] opened = cn.miterix.sdk.CommonSdkUtil.processData(sealed, "RSA/ECB/PKCS1Padding",
                NativeSdk.loginPrivateKey(), javax.crypto.Cipher.DECRYPT_MODE, 2048);
        assertEquals(payload, new String(opened, "UTF-8"));
    }

    @Test
    public void offlinePackResolvesLocallyOnceResourcesAreUpdated() throws Exception {
        initBehindLicence();
        java.io.File pack = new java.io.File(com.miterix.swsdk.utils.SoundConfig.getResDir(), "service.json");
        pack.getParentFile().mkdirs();
        // Writes an offline pack mapping "ABCD0000" into the resource directory and reloads the
        // cache to read it.
        java.nio.file.Files.write(pack.toPath(),
                "{\"ABCD0000\":{\"type\":\"string\",\"content\":\"offline\",\"source\":\"local\"}}".getBytes("UTF-8"));
        com.miterix.swsdk.service.ServiceCache.getInstance().reload();
        setStatic("resUpdated", false);
        assertEquals(0, start(false));
        feed(new long[]{0xABCD}, false);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // While `resUpdated` is false the code gets no result; the request count stays at one
        // through this test, so the server was not asked either.
        assertTrue(received.isEmpty());

        setStatic("resUpdated", true);
        // Resetting the resolver keeps the earlier feed of the same code from counting as a
        // repeat.
        SoundResolver.reset();
        feedAndWait(0xABCD);
        assertEquals("offline", received.get(0).getContent());
        assertEquals(1, SoundCodeServer.requests.size());
        // Removes the pack and reloads so later tests don't resolve from it.
        pack.delete();
        com.miterix.swsdk.service.ServiceCache.getInstance().reload();
    }
}
