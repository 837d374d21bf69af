package com.elterix.transit.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitRun;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.payment.PaymentProvider;
import stubs.payment.WeChatAppActivity;
import stubs.transit.TransitGateway;

/**
 * The host's part for the transit screen tests: an Honor phone with its wallet, the gateway replacement, the SDK
 * started with an account, and the card screens opened through TransitUI.pop as the app's module opens them.
 */
final class TransitUiRun {
    static TransitGateway gateway;
    /** The card screens opened; closed at the next start, so that late SDK answers of an earlier test reach no screen. */
    private static final java.util.List<ActivityController<TransitActivity>> opened = new java.util.ArrayList<>();

    private TransitUiRun() {
    }

    /** The app started on an Honor phone with its wallet and the gateway replacement, the user signed in (TransitRun). */
    static void start() throws Exception {
        for (ActivityController<TransitActivity> screens : opened) {
            if (screens.get().isDestroyed()) continue;
            try {
                screens.pause().stop().destroy();
            } catch (IllegalArgumentException e) {
                // its network receiver went with the earlier test's application; its screens are destroyed already
            }
        }
        opened.clear();
        // the gateway's port is fixed: another run on this machine may hold it for a while
        for (int i = 0; gateway == null; i++) {
            try {
                gateway = TransitGateway.start();
            } catch (java.net.BindException e) {
                if (i == 120) throw e;
                Thread.sleep(2000);
            }
        }
        TransitRun.start();
        gateway = TransitRun.gateway;
        // the WeChat app, a payment host this device lacks: its stand-in, installed as the phone would hold it
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(WeChatAppActivity.packageInfo());
    }

    /** JS asks SnowBallUiModule to open the card screens from the app's main activity; then the activity it started. */
    static ActivityController<TransitActivity> open() {
        return open(null);
    }

    static ActivityController<TransitActivity> open(com.elterix.transit.model.CardSubType cardSubType) {
        Activity host = Robolectric.buildActivity(com.fenrerel.ecard.MainActivity.class).setup().get();
        if (cardSubType == null) TransitRun.module().snowballSdkPop();
        else TransitRun.module().snowballSdkPopByCardType(cardSubType.getCardType());
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<TransitActivity> controller = Robolectric.buildActivity(TransitActivity.class, started).setup();
        opened.add(controller);
        idle();
        return controller;
    }

    /** A card already in the phone's wallet: an issue order paid with Alipay and written, through the SDK. */
    static void cardOnPhone(String amountFen) {
        cardOnPhone(amountFen, com.elterix.transit.model.CardSubType.CCard);
    }

    static void cardOnPhone(String amountFen, com.elterix.transit.model.CardSubType cardSubType) {
        com.elterix.transit.model.OrderNo orderNo = CardScreensTest.call(cb -> Transit.createIssueCardOrder(
                com.elterix.transit.model.Order.Payment.Alipay, amountFen, cardSubType, cb));
        PaymentProvider.setPaid(true);
        PaymentProvider.notifyPaid("alipay", orderNo.getData());
        PaymentProvider.setPaid(false);
        CardScreensTest.<Boolean>call(cb -> Transit.issueCard(orderNo.getNo(), cb));
    }

    /** The device opens the activity the app started (a payment app, or the app's screen it answers to). */
    static Activity launchStarted(Activity from) {
        await("an activity started", () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T> T sdk(java.util.function.Consumer<com.elterix.transit.TransitCallback<T>> sdkCall) {
        return CardScreensTest.call(sdkCall);
    }

    /** Clicks the item of a recycler view at a position, once the list has laid it out. */
    static void clickItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        await("list item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void idle() {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Idles the main looper until the condition holds (the SDK answers on its own threads). */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The card home acts on recharge and function taps once both configs are in. */
    static void awaitConfigs(TransitActivity activity) {
        com.elterix.transit.ui.card.CardViewModel model = new androidx.lifecycle.ViewModelProvider(activity)
                .get(com.elterix.transit.ui.card.CardViewModel.class);
        await("configs", () -> model.getCardConfigInfo().getValue() != null && model.getAppUIConfigInfo().getValue() != null);
    }

    static Fragment current(TransitActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static int destination(TransitActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
