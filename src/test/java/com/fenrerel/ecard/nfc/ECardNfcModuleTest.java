/*
 * Drives the NFC module JS calls against the React home screen under Robolectric. setUp declares
 * and enables NFC, starts GatherPageActivity and takes the module from the current React context.
 * tap delivers a card's discovery intent to that screen as a new intent, and the module calls that
 * follow use what the screen read. A listener on the React context records each event sent to JS.
 * The tests cover availability, the card number, the choice dialog and its three paths, a tag with
 * no card behind it, and the screens opened for top-up and exam.
 */
package com.fenrerel.ecard.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.fenrerel.ecard.ui.activity.GatherPageActivity;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.react.ECardNfcModule;
import com.fenrerel.ecard.recharge.activities.RechargeOperationActivity;
import com.fenrerel.ecard.ui.activity.NfcResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.nfc.TransitCard;

/** ECardNfcModule's methods as JS calls them on the home screen that a card was held to. */
@RunWith(RobolectricTestRunner.class)
public class ECardNfcModuleTest {

    private ActivityController<GatherPageActivity> screen;
    private ECardNfcModule nfc;
    /**
     * Filled by the JS listener in setUp, so events from every step of a test add up in call
     * order; one test reads it after two clicks.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Test card with balance 1234 in hundredths, so its balance reads as 12.34 until a test spends
     * from it.
     */
    private final TransitCard card = new TransitCard("3104123456789012345", 1234);

    @Before
    public void setUp() throws Exception {
        // one module per React context, as in one run of the app (the static outlives each test's app)
        java.lang.reflect.Field instance = ECardNfcModule.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // NFC is declared as a device feature before the screen starts, so the screen and
        // NfcAdapter.getDefaultAdapter find an adapter, which is then switched on below.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        screen = Robolectric.buildActivity(GatherPageActivity.class).setup();
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        ReactApplicationContext react = MainApplication.getInstance().getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext();
        // Each event is stored as its name, args[0], plus a space and the map's cardId when the
        // second argument is a ReadableMap; for example nfcOpenRecharge with cardId
        // 3104123456789012345 is stored as "nfcOpenRecharge 3104123456789012345".
        react.addJSEventListener((module, method, args) -> events.add(args[0]
                + (args.length > 1 && args[1] instanceof ReadableMap ? " " + ((ReadableMap) args[1]).getString("cardId") : "")));
        nfc = react.getNativeModule(ECardNfcModule.class);
    }

    /**
     * Hands the discovery intent to the running home screen as a new intent, then idles the main
     * looper so work the screen posts while reading the card runs before the test goes on.
     */
    private void tap(Intent discovery) {
        screen.newIntent(discovery);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void isAvailableFollowsTheNfcSwitch() {
        // One-element array so the lambda can store the callback's first argument; the assert
        // follows at once, so the callback must run before isAvailable returns.
        Object[] got = new Object[1];
        nfc.isAvailable(args -> got[0] = args[0]);
        assertEquals(true, got[0]);
        // Turning the adapter off flips the next answer to false without restarting the screen.
        shadowOf(NfcAdapter.getDefaultAdapter(screen.get())).setEnabled(false);
        nfc.isAvailable(args -> got[0] = args[0]);
        assertEquals(false, got[0]);
        // With NFC off, recharge shows the not-supported toast instead of opening the card screen.
        nfc.recharge("T1", "3104123456789012345", 1234, "acc");
        assertEquals("本手机不支持nfc设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readCardGivesTheNumberOfTheHeldCard() {
        // The card is held before readCard, which answers with the number read at tap time.
        tap(card.discoveryIntent());
        Object[] got = new Object[1];
        nfc.readCard(args -> got[0] = args[0]);
        assertEquals("3104123456789012345", got[0]);
    }

    @Test
    public void handleSelfWithNoCardHeldShowsNothing() {
        // Clears the static NFC model that the home screen fills when a card is read, so
        // handleSelf sees no card held.
        com.fenrerel.ecard.ReactEnterActivity.currentNfcModel = null;
        nfc.handleSelf();
        // The expected result is no dialog at all, not an empty one.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void handleSelfShowsTheCardAndItsThreeChoices() {
        // Spending 200 from 1234 leaves 1034, shown below as "10.34", and adds one trade log
        // entry, which the result screen's list counts.
        card.spend(200, "000000000001");
        tap(card.discoveryIntent());
        nfc.handleSelf();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog that handleSelf just opened shows the number and balance of the card read on
        // tap.
        assertEquals("3104123456789012345", ((TextView) dialog.findViewById(R.id.card_number)).getText().toString());
        assertEquals("10.34", ((TextView) dialog.findViewById(R.id.id_left)).getText().toString());
        // The top-up choice dismisses the dialog and sends nfcOpenRecharge with the card id to JS.
        dialog.findViewById(R.id.main_recharge).performClick();
        assertFalse(dialog.isShowing());

        // Each choice needs a fresh dialog from handleSelf, since a click closes the one shown.
        nfc.handleSelf();
        ShadowDialog.getLatestDialog().findViewById(R.id.main_my_ecard).performClick();
        // The my-card choice sends nfcOpenMyECard with no map, so only its name is recorded, after
        // the recharge event.
        assertEquals("[nfcOpenRecharge 3104123456789012345, nfcOpenMyECard]", events.toString());

        nfc.handleSelf();
        ShadowDialog.getLatestDialog().findViewById(R.id.nfc_query).performClick();
        // The query choice starts the result screen instead of sending an event; the test builds
        // that screen from the intent it was given and checks what it shows.
        Intent query = shadowOf(screen.get()).getNextStartedActivity();
        NfcResultActivity result = Robolectric.buildActivity(NfcResultActivity.class, query).setup().get();
        assertEquals("10.34", ((TextView) result.findViewById(R.id.cash)).getText().toString());
        // The balance, end date and single log entry all come from the card as read on tap.
        assertEquals("20301231", ((TextView) result.findViewById(R.id.endDate)).getText().toString());
        assertEquals(1, ((android.widget.ListView) result.findViewById(R.id.trade_logs)).getAdapter().getCount());
    }

    @Test
    public void aCardTakenAwayAsksToHoldItAgain() {
        // An ISO-DEP tag with an empty extras bundle and a made-up id has no card that answers, so
        // reading it fails as if the card were pulled away.
        Bundle isoDep = new Bundle();
        Tag gone = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{isoDep}, 0L);
        tap(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, gone));
        nfc.handleSelf();
        // handleSelf reacts to the failed read with the hold-again toast instead of a dialog.
        assertEquals("请重新贴卡", ShadowToast.getTextOfLatestToast());
        // Seeded with a marker so the assert can tell that readCard never called back, rather than
        // calling back with null.
        Object[] got = {"not called"};
        nfc.readCard(args -> got[0] = args[0]);
        assertEquals("not called", got[0]);
    }

    @Test
    public void rechargeAndExamOpenTheCardScreen() {
        nfc.recharge("T7", "3104123456789012345", 1234, "acc");
        Intent recharge = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(RechargeOperationActivity.class.getName(), recharge.getComponent().getClassName());
        // type 1 marks a top-up; the amount 1234 arrives as the string "12.34", that is 1234
        // divided by 100 with two decimals.
        assertEquals(1, recharge.getIntExtra("type", 0));
        assertEquals("T7", recharge.getStringExtra("orderId"));
        assertEquals("12.34", recharge.getStringExtra("amount"));
        nfc.startExam("3104123456789012345");
        Intent exam = shadowOf(screen.get()).getNextStartedActivity();
        // The exam intent carries no type, unlike a top-up, and passes the card number in cardNo.
        assertFalse(exam.hasExtra("type"));
        assertTrue(exam.getStringExtra("cardNo").startsWith("3104"));
    }
}
