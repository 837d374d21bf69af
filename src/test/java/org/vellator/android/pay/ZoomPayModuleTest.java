/*
 * Calls ZoomPayModule.pay from the React context for each channel and follows, by hand, the
 * activities each payment starts from the GatherPageActivity host. Their results are returned
 * until pay's callback answers with canceled or success. PaymentProvider holds static state shared
 * with these pages: setPaid decides whether a payment succeeds, and its listeners record each
 * completed payment as "channel order" in told. setUp installs the WeChat package and registers
 * the listener; tearDown clears paid and removes the listener, so no test leaks into the next.
 */
package org.vellator.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.fenrerel.ecard.ui.activity.GatherPageActivity;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.payment.PaymentProvider;
import stubs.payment.WeChatAppActivity;

/** ZoomPayModule.pay for its channels, as JS calls it from the home screen, against the unpaid stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ZoomPayModuleTest {

    /**
     * Kept so returnResult can pause and resume the host as if it came back to the front.
     */
    private ActivityController<GatherPageActivity> hostCtl;
    private Activity host;
    /**
     * The map pay's callback last passed; tests set it to null before a new payment so awaitAnswer
     * waits for that payment's own answer.
     */
    private ReadableMap answer;
    private final List<String> told = new ArrayList<>();
    private final PaymentProvider.Listener listener = (channel, order) -> told.add(channel + " " + order);

    @Before
    public void setUp() throws Exception {
        // the WeChat app, a payment host this device lacks: its stand-in, installed as the phone would hold it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(WeChatAppActivity.packageInfo());
        hostCtl = Robolectric.buildActivity(GatherPageActivity.class).setup();
        host = hostCtl.get();
        PaymentProvider.addListener(listener);
    }

    @After
    public void tearDown() {
        PaymentProvider.setPaid(false);
        PaymentProvider.removeListener(listener);
    }

    /**
     * JavaOnlyMap.of takes alternating keys and values, e.g. "type", "alipay", "data", an order
     * string; the main looper is idled so work that pay posts has run on return.
     */
    private void pay(Object... param) {
        MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
                .getNativeModule(ZoomPayModule.class).pay(JavaOnlyMap.of(param), args -> answer = (ReadableMap) args[0]);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds whatever activity the intent names by its component class, so the intent must be
     * explicit; the main looper is idled after setup.
     */
    private static Activity launch(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private Activity launchStarted(Activity caller) throws Exception {
        // Consumes the caller's next startActivityForResult request, so activities must be
        // launched in the order they were started.
        return launch(shadowOf(caller).getNextStartedActivityForResult().intent);
    }

    /** The caller gets the finished activity's result and comes to the front again. */
    private void returnResult(Activity caller, Activity done) {
        // receiveResult hands caller's onActivityResult the request intent together with done's
        // result code and data.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Only the host has a controller here, so only the host is paused and resumed.
        if (caller == host) hostCtl.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls at most 200 times with 10 ms sleeps, about two seconds, idling the main looper each
     * round; on timeout it returns with answer still null, and the next assertion fails with a
     * NullPointerException.
     */
    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && answer == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void alipayAnswersCanceledUnlessPaid() throws Exception {
        pay("type", "alipay", "data", "out_trade_no=T1&total_amount=10.00");
        awaitAnswer();
        assertTrue(answer.getBoolean("canceled"));
        assertFalse(answer.getBoolean("success"));

        // Reset so awaitAnswer waits for the second payment instead of returning the first answer.
        answer = null;
        PaymentProvider.setPaid(true);
        pay("type", "alipay", "data", "out_trade_no=T2&total_amount=10.00");
        awaitAnswer();
        assertTrue(answer.getBoolean("success"));
        assertEquals("out_trade_no=T2&total_amount=10.00", answer.getString("data"));
        // Only the paid order reaches the listener; the unpaid T1 leaves no entry.
        assertEquals("[alipay out_trade_no=T2&total_amount=10.00]", told.toString());
    }

    @Test
    public void wxAnswersCanceledUnlessPaid() throws Exception {
        pay("type", "wx", "data", wxOrder("wxP1"));
        weChatAnswers();
        assertTrue(answer.getBoolean("canceled"));

        answer = null;
        PaymentProvider.setPaid(true);
        pay("type", "wx", "data", wxOrder("wxP2"));
        weChatAnswers();
        assertTrue(answer.getBoolean("success"));
        // The listener names this channel "wechat", not the "wx" type that pay was given.
        assertEquals("[wechat wxP2]", told.toString());
    }

    /**
     * Only prepayId varies, and it is what the listener reports as the order.
     */
    private static String wxOrder(String prepayId) {
        return "{\"appId\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"" + prepayId + "\",\"package\":\"Sign=WXPay\","
                + "\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
    }

    /** What the device does with the WeChat SDK's request: opens WeChat, whose answer opens the app's pay entry. */
    private void weChatAnswers() throws Exception {
        launch(shadowOf(launch(shadowOf(host).getNextStartedActivity())).getNextStartedActivity());
    }

    @Test
    public void cmbAnswersCanceledFromTheBankApp() throws Exception {
        pay("type", "cmb", "url", "cmb-req-1");
        // The host starts the CMB page for a result, and that page in turn starts the bank app
        // page for a result.
        Activity cmb = launchStarted(host);
        Activity bank = launchStarted(cmb);
        // The bank's answer must reach the CMB page first and finish it; only then is the CMB
        // page's result handed to the host.
        returnResult(cmb, bank);
        assertTrue(cmb.isFinishing());
        returnResult(host, cmb);
        assertTrue(answer.getBoolean("canceled"));
        assertFalse(answer.getBoolean("success"));
    }

    @Test
    public void cmbPaidInTheBankAppIsAnsweredPaid() throws Exception {
        PaymentProvider.setPaid(true);
        pay("type", "cmb", "url", "cmb-req-2");
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // Built through a controller so that the restart and resume below can be driven.
        ActivityController<? extends Activity> cmb = Robolectric.buildActivity(
                Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request).setup();
        Activity bank = launchStarted(cmb.get());
        // back from the bank app the page restarts before the bank's answer reaches it
        cmb.pause().stop().restart();
        // Restarting alone must not finish the page.
        assertFalse(cmb.get().isFinishing());
        returnResult(cmb.get(), bank);
        cmb.resume();
        // The page finishes only once it has both received the bank's result and been resumed.
        assertTrue(cmb.get().isFinishing());
        returnResult(host, cmb.get());
        assertTrue(answer.getBoolean("success"));
    }

    @Test
    public void ccbBackingOutIsCanceledNotPaid() throws Exception {
        pay("type", "ccb", "url", "http://127.0.0.1:1/ccb/pay");
        // peek reads the page's class name without consuming the request; get then takes that same
        // intent to build the page.
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                Class.forName(shadowOf(host).peekNextStartedActivityForResult().intent.getComponent().getClassName())
                        .asSubclass(Activity.class), shadowOf(host).getNextStartedActivityForResult().intent).setup();
        assertEquals("龙支付", page.get().getTitle().toString());
        // Backing out of the page must give a canceled answer, never success.
        page.get().onBackPressed();
        returnResult(host, page.get());
        assertTrue(answer.getBoolean("canceled"));
        assertFalse(answer.getBoolean("success"));
    }

    @Test
    public void ecardAccountAnswersCanceledUnlessPaid() throws Exception {
        pay("type", "ecard", "data", JavaOnlyMap.of("fee", "12.5", "order_id", "E1", "sign", "sg"));
        Activity account = launchStarted(host);
        // The fee "12.5" is expected to reach the account page with two decimals, "12.50";
        // likewise "3" is reported to the listener as "3.00".
        assertEquals("12.50", account.getIntent().getStringExtra("fee"));
        returnResult(host, account);
        assertTrue(answer.getBoolean("canceled"));

        PaymentProvider.setPaid(true);
        pay("type", "ecard", "data", JavaOnlyMap.of("fee", "3", "order_id", "E2", "sign", "sg"));
        // answer is not reset here; the success assertion below requires the second answer to have
        // replaced the canceled one.
        returnResult(host, launchStarted(host));
        assertTrue(answer.getBoolean("success"));
        // The order_id comes back as data.platId.
        assertEquals("E2", answer.getMap("data").getString("platId"));
        assertEquals("[ecard E2:3.00]", told.toString());
    }

    @Test
    public void abcAnswersCanceledWhenTheBankAppReportsUnpaid() throws Exception {
        pay("type", "abc", "tokenID", "TOKEN9");
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<? extends Activity> abc = Robolectric.buildActivity(
                Class.forName(request.getComponent().getClassName()).asSubclass(Activity.class), request).setup();
        // The ABC page starts the bank app with a plain startActivity, and the bank page's next
        // started intent is the return to the ABC page.
        Activity bank = launch(shadowOf(abc.get()).getNextStartedActivity());
        Intent back = shadowOf(bank).getNextStartedActivity();
        // The return is delivered as a new intent to the existing ABC page between pause and
        // resume, as onNewIntent would receive it.
        abc.pause().newIntent(back).resume();
        assertTrue(abc.get().isFinishing());
        // the bank app's return started ABCPayActivity again, so the host gets its result directly
        java.lang.reflect.Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is protected, so reflection with setAccessible is needed to call it on
        // the host.
        onResult.setAccessible(true);
        onResult.invoke(host, 1000, shadowOf(abc.get()).getResultCode(), shadowOf(abc.get()).getResultIntent());
        assertTrue(answer.getBoolean("canceled"));
    }

    @Test
    public void ecnyCcbPageCanceledOnConfirmedBack() throws Exception {
        pay("type", "ecnyCcbPay", "url", "http://127.0.0.1:1/ecny");
        Activity page = launchStarted(host);
        assertEquals("建行数字人民币支付", page.getTitle().toString());
        page.onBackPressed();
        // Backing out shows a confirmation dialog; the answer is canceled only after its OK button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id._id_ok).performClick();
        returnResult(host, page);
        assertTrue(answer.getBoolean("canceled"));
    }

    @Test
    public void ecnyWalletNotInstalledOffersDownloadAndBackCancels() throws Exception {
        pay("type", "ecnyWalletPay", "url", "dcep://pay?order=1");
        Activity wallet = launchStarted(host);
        // With the wallet app not installed, the page is expected to show a dialog at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Backing out of that state must still answer canceled.
        wallet.onBackPressed();
        returnResult(host, wallet);
        assertTrue(answer.getBoolean("canceled"));
    }
}
