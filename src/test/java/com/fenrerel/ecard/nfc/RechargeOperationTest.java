/*
 * Runs the card screen, RechargeOperationActivity, end to end under Robolectric against a local
 * card-charge server. The server's URL replaces ApiConfig.baseUrl before each test, and the server
 * is stopped after it. open starts the screen with the given extras, and tap delivers the test
 * card as a new intent, then polls the main looper until a success or error fragment replaces the
 * initial one. The extras choose the flow: cardNo alone for the annual exam, type 1 with orderId,
 * amount and cardNo for a top-up, and none for a lookup of the card's order on the app API server.
 * The last test reaches the same flow through ZenmeZaModule's promise.
 */
package com.fenrerel.ecard.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyrobex.lib_cyrobex.net.ApiConfig;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.fenrerel.ecard.ui.activity.GatherPageActivity;
import com.fenrerel.ecard.ECardConfig;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.R;
import com.fenrerel.ecard.recharge.activities.RechargeOperationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.charge.ChargeServer;
import stubs.ecard.ECardApiServer;
import stubs.nfc.TransitCard;
import zenmeza.ZenmeZaModule;
import zenmeza.fragments.NfcErrorFragment;
import zenmeza.fragments.NfcInitFragment;
import zenmeza.fragments.NfcSuccessFragment;

/**
 * The card screen's top-up and annual exam against the card-charge server replacement and the card stand-in.
 * The charge's card steps run into the literals the code hides, so a top-up ends after the server's validation.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeOperationTest {

    /**
     * A fresh server per test, so orders placed and exams recorded never carry over between tests.
     */
    private ChargeServer server;
    /**
     * Balance 5000 in hundredths; the top-up test checks that it stays 5000 because no card write
     * happens.
     */
    private final TransitCard card = new TransitCard("3104123456789012345", 5000);

    @Before
    public void setUp() throws Exception {
        server = new ChargeServer("");
        // start returns the server's base URL; assigning it before any screen opens sends every
        // charge request of the test to this server.
        ApiConfig.baseUrl = server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The caller's extras are copied onto an explicit intent for the screen, and setup takes the
     * activity through its start so the initial fragment is already shown.
     */
    private ActivityController<RechargeOperationActivity> open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeOperationActivity.class);
        intent.putExtras(extras);
        return Robolectric.buildActivity(RechargeOperationActivity.class, intent).setup();
    }

    private static Fragment shown(RechargeOperationActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Holds the card to the screen and waits for the server's answer to reach a result screen. */
    private Fragment tap(ActivityController<RechargeOperationActivity> c) throws InterruptedException {
        c.newIntent(card.discoveryIntent());
        // Polls up to 500 times with 10 ms sleeps, about five seconds, because the server answers
        // on another thread and its answer reaches the fragment only when the main looper is
        // idled; after that it returns whatever is shown, so the caller's assert fails on it.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            Fragment f = shown(c.get());
            if (f instanceof NfcSuccessFragment || f instanceof NfcErrorFragment) return f;
            Thread.sleep(10);
        }
        return shown(c.get());
    }

    /**
     * Reads a TextView of a result fragment by id; the fragment's view must exist, which tap's
     * wait provides.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void annualExamPassesForACardInItsValidity() throws Exception {
        // Only cardNo is given, so the screen opens as an annual exam, with the exam title and the
        // init fragment first.
        ActivityController<RechargeOperationActivity> c = open(new Intent().putExtra("cardNo", card.getCardNo()));
        assertEquals("贴卡年审", c.get().getTitle().toString());
        assertTrue(shown(c.get()) instanceof NfcInitFragment);
        Fragment result = tap(c);
        assertEquals("年审成功", text(result, R.id.success_text));
        // The server kept a record of an exam for this card number, so the success screen followed
        // a real request.
        assertTrue(server.examined(card.getCardNo()) != null);
    }

    @Test
    public void annualExamOfAnExpiredCardShowsTheServersRefusal() throws Exception {
        // A validity that ended before now makes the server refuse the exam, and the screen shows
        // that refusal as its error text.
        card.setValidity("20100101", "20200101");
        Fragment result = tap(open(new Intent().putExtra("cardNo", card.getCardNo())));
        assertTrue(result instanceof NfcErrorFragment);
        assertEquals("修改有效期申请失败，请在\"卟噔记录\"中查看订单是否已完成", text(result, R.id.error_text));
    }

    @Test
    public void topUpIsValidatedThenStopsAtTheHiddenCardSteps() throws Exception {
        // The order's 1000 in hundredths matches the "10.00" passed to the screen; the server
        // validates the order before any card step.
        server.placeOrder("T100", card.getCardNo(), 1000);
        Fragment result = tap(open(new Intent().putExtra("type", 1).putExtra("orderId", "T100")
                .putExtra("amount", "10.00").putExtra("cardNo", card.getCardNo())));
        assertEquals(ChargeServer.VALIDATED, server.order("T100").state);
        // After validation the card steps fail with code 20005, and the balance stays 5000 since
        // nothing was written to the card.
        assertTrue(text(result, R.id.error_text).startsWith("错误码:20005"));
        assertEquals(5000, card.getBalance());
    }

    @Test
    public void topUpOfAnUnknownOrderIsRefused() throws Exception {
        Fragment result = tap(open(new Intent().putExtra("type", 1).putExtra("orderId", "NOPE")
                .putExtra("amount", "10.00").putExtra("cardNo", card.getCardNo())));
        // An order the server does not know gets the same refusal prefix as the expired exam.
        assertTrue(text(result, R.id.error_text).startsWith("修改有效期申请失败"));
    }

    @Test
    public void aCardWithoutOrderLooksUpItsOrderThenWritesIt() throws Exception {
        // The app API server is needed here because, with no extras, the screen asks it for the
        // card's pending order.
        ECardApiServer api = ECardApiServer.start();
        ECardConfig.JAVA_SERVER = api.url();
        ActivityController<RechargeOperationActivity> none = open(new Intent());
        none.newIntent(card.discoveryIntent());
        // When no order is found the screen finishes itself, so the loop waits for that, at most
        // 300 turns of 10 ms, instead of for a result fragment.
        for (int i = 0; i < 300 && !none.get().isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("没有找到订单", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The order must exist on both servers: the API server gives the card's order code and the
        // charge server validates it.
        api.addOrder(card.getCardNo(), "T200", 2500);
        server.placeOrder("T200", card.getCardNo(), 2500);
        ActivityController<RechargeOperationActivity> c = open(new Intent());
        Fragment result = tap(c);
        assertEquals(ChargeServer.VALIDATED, server.order("T200").state);
        // Validation passed, yet the result is still an error, because the card steps after it
        // fail as in the top-up test.
        assertTrue(result instanceof NfcErrorFragment);
    }

    @Test
    public void zenmeZaStartRechargeSettlesItsPromiseWhenACardIsHeld() throws Exception {
        ActivityController<GatherPageActivity> screen = Robolectric.buildActivity(GatherPageActivity.class).setup();
        // One slot per call, filled with "resolved" or with "rejected" plus the rejection's first
        // argument.
        String[] settled = new String[2];
        for (int i = 0; i < 2; i++) {
            // A copy of i for the lambdas, which can only capture effectively final locals.
            int call = i;
            MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                    .getNativeModule(ZenmeZaModule.class).startRecharge(
                            JavaOnlyMap.of("type", 1, "orderCode", "NOPE", "loginName", "u1", "orderAmount", "5.00",
                                    "cardNo", card.getCardNo()),
                            new PromiseImpl(args -> settled[call] = "resolved", args -> settled[call] = "rejected " + args[0]));
        }
        // asked twice before a card is held: the first call is answered, the second waits for the card
        assertTrue(settled[0], settled[0].startsWith("rejected"));
        // Cleared so the final assert shows that holding the card settles only the waiting call,
        // not the first one a second time.
        settled[0] = null;
        screen.newIntent(card.discoveryIntent());
        // Waits up to 500 turns for the second promise; the order NOPE is unknown, so it ends
        // rejected.
        for (int i = 0; i < 500 && settled[1] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(settled[1], settled[1].startsWith("rejected"));
        assertEquals(null, settled[0]);
    }
}
