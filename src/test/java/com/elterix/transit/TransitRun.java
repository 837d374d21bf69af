package com.elterix.transit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.elterix.transit.model.CardSubType;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.OrderNo;
import com.fenrerel.ecard.MainApplication;
import com.fenrerel.ecard.react.SnowBallUiModule;
import com.fenrerel.ecard.snow.SnowBallInit;
import com.hihonor.wallet.sdk.SmartcardOpenService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import stubs.payment.PaymentProvider;
import stubs.transit.TransitGateway;

/**
 * The host's part for the transit SDK tests: an Honor phone with its wallet, the gateway replacement,
 * and the SDK started as the app does; then SDK calls awaited on the main looper.
 */
public final class TransitRun {

    public static TransitGateway gateway;

    private TransitRun() {
    }

    /** A fresh phone (wallet with no card), a fresh gateway, the SDK initialised with an account. */
    public static void start() throws Exception {
        start("HONOR");
    }

    /** The same on a phone of another maker. */
    public static void start(String manufacturer) throws Exception {
        gateway = TransitGateway.start();
        gateway.reset();
        SmartcardOpenService wallet = SmartcardOpenService.reset();
        PaymentProvider.setPaid(false);
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setBrand(manufacturer);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.hihonor.wallet.sdk.nfc.action.TRANSIT_OPEN_SERVICE").setPackage("com.hihonor.wallet"),
                new ComponentName("com.hihonor.wallet", "com.hihonor.wallet.TransitOpenService"), wallet);
        // process state of an earlier test's app
        TransitServiceLoader.INSTANCE.oemService = null;
        Transit.instance.cplc = null;
        // the app's start (MainApplication.onCreate) on this phone, then JS signs the user in
        Field isInit = SnowBallInit.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        SnowBallInit.getInstance().doInit(app);
        ShadowLooper.idleMainLooper();
        module().snowballLogin("13800000000", "u1");
    }

    /** SnowBallUiModule as JS reaches it. */
    public static SnowBallUiModule module() {
        return MainApplication.getInstance().getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(SnowBallUiModule.class);
    }

    /** Runs an SDK call and waits for its callback; fails on onError. */
    public static <T> T call(Consumer<TransitCallback<T>> sdkCall) {
        Object[] result = outcome(sdkCall);
        if (result[1] != null) throw new AssertionError("onError " + result[1], (Throwable) result[1]);
        return cast(result[0]);
    }

    /** Runs an SDK call that must fail, and returns its error code. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int error(Consumer<TransitCallback> sdkCall) {
        Object[] result = outcome((Consumer) sdkCall);
        if (result[1] == null) fail("expected an error, got " + result[0]);
        return ((TransitException) result[1]).getCode();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    private static <T> Object[] outcome(Consumer<TransitCallback<T>> sdkCall) {
        Object[] result = new Object[3];
        sdkCall.accept(new TransitCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
                result[2] = true;
            }

            @Override
            public void onError(TransitException e) {
                result[1] = e;
                result[2] = true;
            }
        });
        long end = System.currentTimeMillis() + 30000;
        while (result[2] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (result[2] == null) fail("no callback");
        return result;
    }

    /** What a payment provider does when its app answers paid: the test's own call. */
    public static void pay(OrderNo orderNo, Order.Payment payment) {
        PaymentProvider.setPaid(true);
        PaymentProvider.notifyPaid(payment.getChannel(), orderNo.getData());
    }

    /** Issues a card holding amountFen less the issue fee, paid with Alipay. */
    public static String issue(String amountFen) {
        OrderNo orderNo = call(cb -> Transit.createIssueCardOrder(Order.Payment.Alipay, amountFen, CardSubType.CCard, cb));
        pay(orderNo, Order.Payment.Alipay);
        Boolean issued = call(cb -> Transit.issueCard(orderNo.getNo(), cb));
        assertNotNull(issued);
        return orderNo.getNo();
    }
}
