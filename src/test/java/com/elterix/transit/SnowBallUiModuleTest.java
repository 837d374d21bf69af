/*
 * Robolectric tests of SnowBallUiModule, the bridge JavaScript calls for the transit SDK. setUp
 * starts the SDK through TransitRun before taking the module. The promise helper turns a React
 * promise into a comparable value by pumping the main looper until the promise settles.
 */
package com.elterix.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.elterix.transit.model.CardSubType;
import com.elterix.transit.ui.TransitActivity;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReadableMap;
import com.fenrerel.ecard.LoginActivity;
import com.fenrerel.ecard.MainActivity;
import com.fenrerel.ecard.react.SnowBallUiModule;
import com.hihonor.wallet.sdk.SmartcardOpenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Consumer;

/** The transit SDK as JS reaches it through SnowBallUiModule, with the app started as MainApplication does. */
@RunWith(RobolectricTestRunner.class)
public class SnowBallUiModuleTest {

    private SnowBallUiModule module;

    @Before
    public void setUp() throws Exception {
        TransitRun.start();
        module = TransitRun.module();
    }

    /** Calls a React method with a promise and waits: the resolved value, or the rejection as "reject:code". */
    private static Object promise(Consumer<PromiseImpl> method) {
        Object[] out = new Object[1];
        // Resolve keeps the first argument, and reject keeps "reject:" plus the code field of its
        // map, as in "reject:10053".
        method.accept(new PromiseImpl(args -> out[0] = args[0], args -> out[0] = "reject:" + ((ReadableMap) args[0]).getString("code")));
        // Waits up to 30 seconds of wall time. A promise resolved with null counts as unsettled
        // and fails the test.
        long end = System.currentTimeMillis() + 30000;
        while (out[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        if (out[0] == null) fail("promise not settled");
        return out[0];
    }

    @Test
    public void popOpensTheCardScreensOrTheLoginScreen() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        module.snowballSdkPop();
        // getNextStartedActivity removes the intent it returns, so each later check sees the next
        // screen started.
        Intent card = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TransitActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(CardSubType.CCard, card.getSerializableExtra("cardSubType"));
        // Card type "10" opens the same screen with LECard instead of the default CCard.
        module.snowballSdkPopByCardType("10");
        assertEquals(CardSubType.LECard, Shadows.shadowOf(activity).getNextStartedActivity().getSerializableExtra("cardSubType"));

        // After logout, TransitUI reports that a login is needed and pop opens LoginActivity
        // instead.
        module.snowballLogout();
        assertTrue(TransitUI.needLogin());
        module.snowballSdkPop();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusAndCardInfoReachJs() {
        // Both checks resolve true before a card is issued, and after TransitRun.issue the issue
        // check resolves false.
        assertEquals(true, promise(module::snowballCheckStatus));
        assertEquals(true, promise(module::snowballCheckIssueCardStatus));
        TransitRun.issue("2500");
        assertEquals(false, promise(module::snowballCheckIssueCardStatus));
        ReadableMap card = (ReadableMap) promise(module::getCardInfo);
        // The card info carries balance 2000 and a card number, which the details call then looks
        // up.
        assertEquals(2000, card.getInt("balance"));
        String cardNo = card.getString("cardNo");
        ReadableMap details = (ReadableMap) promise(p -> module.getCardDetailsInfo(cardNo, p));
        assertEquals("e通卡普通卡", details.getString("cardTypeDesc"));
        // an unknown card: the SDK error reaches JS as a rejection
        assertEquals("reject:EUNSPECIFIED", promise(p -> module.getCardDetailsInfo("0000", p)));
    }

    @Test
    public void destroyUnbindsTheWalletAndErrorsRejectWithTheSdkCode() {
        // With the wallet service set to fail with 10001, the status check rejects with code
        // 10053.
        SmartcardOpenService.get().failureCode = 10001;
        assertEquals("reject:10053", promise(module::snowballCheckStatus));
        module.snowballDestory();
        // Destroy unbinds exactly one service connection from the application.
        assertEquals(1, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }
}
