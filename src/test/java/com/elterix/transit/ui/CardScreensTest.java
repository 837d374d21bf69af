/*
 * Robolectric UI tests that drive the card screens of TransitActivity, page by page through its
 * navigation destinations. They cover issuing a card from the no-card page through payment to the
 * result, paying by each channel, the issue amount keypad, recharging from the home page and its
 * keypad limits, the concession-card tips, the discount dialog and the agreement page. Each page
 * is read through the data binding of the current fragment's view, fetched only after an await has
 * confirmed the destination. PaymentProvider.setPaid is switched between two clicks of the same
 * pay button, so one order can be seen first refused and then completed. The static helpers
 * dialogText and shownDialog find on-screen dialog fragments, and dialogText is also used by
 * RefundScreensTest.
 */
package com.elterix.transit.ui;

import static com.elterix.transit.ui.TransitUiRun.await;
import static com.elterix.transit.ui.TransitUiRun.current;
import static com.elterix.transit.ui.TransitUiRun.destination;
import static com.elterix.transit.ui.TransitUiRun.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.ui.card.CardResultsFragment;
import com.elterix.transit.ui.card.dialog.PayChannelDiscountDialogFragment;
import com.elterix.transit.ui.card.issue.NoCardFragment;
import com.elterix.transit.ui.card.pay.PaymentFragment;
import android.view.View;

import com.elterix.transit.ui.databinding.TransitFragmentCardBinding;
import com.elterix.transit.ui.databinding.TransitFragmentCardResultBinding;
import com.elterix.transit.ui.databinding.TransitFragmentRechargeBinding;
import com.elterix.transit.ui.databinding.TransitFragmentNoCardBinding;
import com.elterix.transit.ui.databinding.TransitFragmentPaymentBinding;

import androidx.databinding.DataBindingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.payment.PaymentAppActivity;
import stubs.payment.PaymentProvider;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test here builds on the state TransitUiRun.start
        // prepares. Tests that need a card already on the phone add it with cardOnPhone before
        // opening the activity.
        TransitUiRun.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void issueCardFromHomeThroughPaymentToResult() {
        TransitActivity activity = TransitUiRun.open().get();
        TransitFragmentNoCardBinding noCard = noCardPage(activity);
        // On the 360 by 640 dp screen the submit button sits low on the page; a height above zero
        // shows it was still laid out rather than clipped away.
        assertTrue("submit is reached by scrolling", noCard.tvSubmit.getHeight() > 0);

        // The first submit comes before the agreement box is checked, so it only raises the
        // agreement toast and stays on the page; checking ivCheck and submitting again moves on to
        // payment.
        noCard.tvSubmit.performClick();
        assertEquals("请阅读并同意开卡服务协议", ShadowToast.getTextOfLatestToast());
        noCard.ivCheck.performClick();
        noCard.tvSubmit.performClick();
        await("payment page", () -> destination(activity) == R.id.PaymentFragment);

        // The binding comes from the current fragment's view, so it is only the payment binding
        // once the destination await above has passed.
        TransitFragmentPaymentBinding payment = DataBindingUtil.getBinding(current(activity).getView());
        await("pay channels", () -> payment.recyclerview.getAdapter() != null && payment.recyclerview.getAdapter().getItemCount() > 0);
        // PaymentProvider has not been set paid yet, so this click ends in the confirm dialog
        // carrying the cancel text and the app stays on PaymentFragment.
        payment.btnPay.performClick();
        await("the stand-in answers unpaid", () -> "取消支付".equals(dialogText(activity)));
        assertTrue(current(activity) instanceof PaymentFragment);

        // Switching the provider to paid before the second click lets the same order go through to
        // the result page.
        PaymentProvider.setPaid(true);
        payment.btnPay.performClick();
        await("issue result", () -> current(activity) instanceof CardResultsFragment);
        TransitFragmentCardResultBinding result = DataBindingUtil.getBinding(current(activity).getView());
        await("issued", () -> activity.getString(R.string.transit_sdk_label_issue_success).equals(result.tvResultTitle.getText().toString()));
        // The card is read back through the SDK after the issue; a positive balance shows the
        // issue amount reached the card.
        Card card = TransitUiRun.sdk(Transit::getCardInfo);
        assertTrue(card.getBalance() > 0);
    }

    @Test
    @Config(qualifiers = "h900dp") // a phone tall enough to show the pay channel list below the amounts
    public void wechatPayShowsCancelThenReachesTheResultWhenPaid() {
        TransitActivity activity = TransitUiRun.open().get();
        // Position 1 picks the second channel in the gateway's list, per the note on issuePayment.
        TransitFragmentPaymentBinding payment = issuePayment(activity, 1);
        payment.btnPay.performClick();
        // launchStarted is applied to its own result, taking the flow through two started launches
        // before the cancel answer is awaited. Here that answer shows as a toast, not as the
        // confirm dialog the first test gets.
        TransitUiRun.launchStarted(TransitUiRun.launchStarted(activity));
        await("cancel toast", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(current(activity) instanceof PaymentFragment);

        PaymentProvider.setPaid(true);
        payment.btnPay.performClick();
        // The same two-step launch is repeated for the paid attempt before the result page is
        // awaited.
        TransitUiRun.launchStarted(TransitUiRun.launchStarted(activity));
        await("issue result", () -> current(activity) instanceof CardResultsFragment);
        TransitFragmentCardResultBinding result = DataBindingUtil.getBinding(current(activity).getView());
        await("issued", () -> activity.getString(R.string.transit_sdk_label_issue_success).equals(result.tvResultTitle.getText().toString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void issueSubmitConfirmsTheAmountStillBeingTyped() {
        TransitActivity activity = TransitUiRun.open().get();
        TransitFragmentNoCardBinding noCard = noCardPage(activity);
        noCard.ivCheck.performClick();
        // The last amount item leaves the amount to the keypad. Submitting with nothing typed
        // gives the type-the-fee toast and keeps NoCardFragment current.
        TransitUiRun.clickItem(noCard.recyclerView, noCard.recyclerView.getAdapter().getItemCount() - 1);
        noCard.tvSubmit.performClick();
        assertEquals(activity.getString(R.string.transit_sdk_label_type_topup_fee), ShadowToast.getTextOfLatestToast());
        assertTrue(current(activity) instanceof NoCardFragment);

        // Typing 5 then 0 enters 50. Submit takes this pending keypad value without a separate
        // confirm click, and OrderViewModel then holds the amount 50.
        noCard.includeInputNumber.tvNum5.performClick();
        noCard.includeInputNumber.tvNum0.performClick();
        noCard.tvSubmit.performClick();
        await("payment page", () -> destination(activity) == R.id.PaymentFragment);
        // A delta of 0 makes this an exact match on the parsed amount string.
        assertEquals(50, Double.parseDouble(new androidx.lifecycle.ViewModelProvider(activity)
                .get(com.elterix.transit.ui.order.OrderViewModel.class).getAmount()), 0);
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void unionPayCancelShowsTheCancelDialog() {
        TransitActivity activity = TransitUiRun.open().get();
        // Position 2 starts the UnionPay payment app for a result rather than finishing inside the
        // activity.
        issuePayment(activity, 2).btnPay.performClick();
        await("UnionPay opened", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The started intent is replayed into PaymentAppActivity, and its result code and intent
        // are handed back to the activity, as Android would on return.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Activity unionPay = Robolectric.buildActivity(PaymentAppActivity.class, request.intent).setup().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        // The provider is still unpaid, so the returned result leads to the confirm dialog with
        // the cancel message.
        await("cancel dialog", () -> "你已取消了本次订单的支付！".equals(dialogText(activity)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void payDiscountBadgeOpensTheChannelsOfferUntilConfirmed() {
        TransitActivity activity = TransitUiRun.open().get();
        TransitFragmentPaymentBinding payment = issuePayment(activity, 0);
        // The row view holder exists only once the list has laid out position 0, so it is awaited
        // before the binding is read.
        await("Alipay row", () -> payment.recyclerview.findViewHolderForAdapterPosition(0) != null);
        com.elterix.transit.ui.databinding.TransitLayoutPaychannelItemBinding alipay =
                DataBindingUtil.getBinding(payment.recyclerview.findViewHolderForAdapterPosition(0).itemView);
        // On this small screen the discount badge of the first row must still be laid out with a
        // height before it is clicked.
        assertTrue(alipay.layoutPreferential.getHeight() > 0);
        alipay.layoutPreferential.performClick();
        await("discount dialog", () -> shownDialog(activity, PayChannelDiscountDialogFragment.class) != null);
        com.elterix.transit.ui.databinding.TransitFragmentDialogPayDiscountBinding offer =
                DataBindingUtil.getBinding(shownDialog(activity, PayChannelDiscountDialogFragment.class).getView());
        // The dialog must repeat the row's own discount label.
        assertEquals(alipay.discountLabel.getText().toString(), offer.layoutPreferential.getText().toString());
        offer.tvConfirm.performClick();
        // Confirming dismisses the dialog; shownDialog then returns null because no such fragment
        // with a view remains.
        await("dialog closed", () -> shownDialog(activity, PayChannelDiscountDialogFragment.class) == null);
    }

    /** The no-card page, once the card config has filled its amounts. */
    private static TransitFragmentNoCardBinding noCardPage(TransitActivity activity) {
        await("no-card page", () -> destination(activity) == R.id.NoCardFragment);
        TransitFragmentNoCardBinding noCard = DataBindingUtil.getBinding(current(activity).getView());
        // More than one adapter item, not just a non-null adapter, shows that the config's amounts
        // have arrived.
        await("card config", () -> noCard.recyclerView.getAdapter() != null && noCard.recyclerView.getAdapter().getItemCount() > 1);
        return noCard;
    }

    /**
     * From the no-card page to the issue payment page, with the pay channel at this position chosen (the gateway
     * lists Alipay, WeChatPay, Unionpay, CMBPay).
     */
    private static TransitFragmentPaymentBinding issuePayment(TransitActivity activity, int channel) {
        TransitFragmentNoCardBinding noCard = noCardPage(activity);
        // The agreement box is checked before submitting; without it submit only shows the
        // agreement toast.
        noCard.ivCheck.performClick();
        noCard.tvSubmit.performClick();
        await("payment page", () -> destination(activity) == R.id.PaymentFragment);
        TransitFragmentPaymentBinding payment = DataBindingUtil.getBinding(current(activity).getView());
        // Waiting for more items than the channel index ensures the row exists. Scrolling to it
        // first brings it into the laid-out list before clickItem picks it.
        await("pay channels", () -> payment.recyclerview.getAdapter() != null && payment.recyclerview.getAdapter().getItemCount() > channel);
        payment.recyclerview.scrollToPosition(channel);
        TransitUiRun.clickItem(payment.recyclerview, channel);
        return payment;
    }

    @Test
    public void rechargeFromHomeIsPaidAsRechargeAndRaisesTheBalance() {
        // A card with balance 2500 is put on the phone before opening, and the home page shows it
        // as ¥20.00.
        TransitUiRun.cardOnPhone("2500");
        TransitActivity activity = TransitUiRun.open().get();
        TransitFragmentCardBinding home = DataBindingUtil.getBinding(current(activity).getView());
        await("balance", () -> "¥20.00".equals(home.tvBalance.getText().toString()));
        TransitUiRun.awaitConfigs(activity);

        home.tvRecharge.performClick();
        await("recharge page", () -> destination(activity) == R.id.RechargeFragment);
        TransitFragmentRechargeBinding recharge = DataBindingUtil.getBinding(current(activity).getView());
        // Exactly five recharge amounts are listed; tvRecharge is clicked with the page's default
        // selection.
        await("amounts", () -> recharge.recyclerView.getAdapter() != null && recharge.recyclerView.getAdapter().getItemCount() == 5);
        recharge.tvRecharge.performClick();
        await("payment page", () -> destination(activity) == R.id.PaymentFragment);
        TransitFragmentPaymentBinding payment = DataBindingUtil.getBinding(current(activity).getView());
        await("pay channels", () -> payment.recyclerview.getAdapter() != null && payment.recyclerview.getAdapter().getItemCount() > 0);

        PaymentProvider.setPaid(true);
        payment.btnPay.performClick();
        await("recharge result", () -> current(activity) instanceof CardResultsFragment);
        TransitFragmentCardResultBinding result = DataBindingUtil.getBinding(current(activity).getView());
        await("recharged", () -> activity.getString(R.string.transit_sdk_label_topup_success).equals(result.tvResultTitle.getText().toString()));
        // 2500 plus the default recharge gives 3000 in the same units as cardOnPhone.
        assertEquals(3000, TransitUiRun.<Card>sdk(Transit::getCardInfo).getBalance());

        result.tvComplete.performClick();
        // Completing the result page returns to the card home destination.
        await("back home", () -> destination(activity) == R.id.CardFragment);
    }

    @Test
    public void rechargeKeypadKeepsSingleAmountLimits() {
        TransitUiRun.cardOnPhone("2500");
        TransitActivity activity = TransitUiRun.open().get();
        TransitFragmentCardBinding home = DataBindingUtil.getBinding(current(activity).getView());
        await("balance", () -> "¥20.00".equals(home.tvBalance.getText().toString()));
        TransitUiRun.awaitConfigs(activity);
        home.tvRecharge.performClick();
        await("recharge page", () -> destination(activity) == R.id.RechargeFragment);
        TransitFragmentRechargeBinding recharge = DataBindingUtil.getBinding(current(activity).getView());
        // The keypad is hidden until item 4, the last of the five amounts, is chosen.
        assertFalse(visible(recharge.includeInputNumber.clInputNumber));
        TransitUiRun.clickItem(recharge.recyclerView, 4);
        assertTrue(visible(recharge.includeInputNumber.clInputNumber));

        // Typing 6, 0, 0 enters 600, above the single recharge maximum, so confirm shows the
        // maximum toast.
        recharge.includeInputNumber.tvNum6.performClick();
        recharge.includeInputNumber.tvNum0.performClick();
        recharge.includeInputNumber.tvNum0.performClick();
        recharge.includeInputNumber.tvConfirm.performClick();
        assertEquals("单次最多充值500.00元", ShadowToast.getTextOfLatestToast());
        // Three clean presses remove the three typed digits. A lone 0 then gives the
        // cannot-be-zero toast.
        recharge.includeInputNumber.ivClean.performClick();
        recharge.includeInputNumber.ivClean.performClick();
        recharge.includeInputNumber.ivClean.performClick();
        recharge.includeInputNumber.tvNum0.performClick();
        recharge.includeInputNumber.tvConfirm.performClick();
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
        // Adding the decimal point and 5 makes 0.5, below the minimum of 1.00, so the minimum
        // toast follows.
        recharge.includeInputNumber.tvDecimal.performClick();
        recharge.includeInputNumber.tvNum5.performClick();
        recharge.includeInputNumber.tvConfirm.performClick();
        assertEquals("单次最少充值1.00元", ShadowToast.getTextOfLatestToast());
        // Three cleans remove 5, the point and 0. Typing 50 falls inside the limits, so confirm
        // hides the keypad and the payment page shows 50.
        recharge.includeInputNumber.ivClean.performClick();
        recharge.includeInputNumber.ivClean.performClick();
        recharge.includeInputNumber.ivClean.performClick();
        recharge.includeInputNumber.tvNum5.performClick();
        recharge.includeInputNumber.tvNum0.performClick();
        recharge.includeInputNumber.tvConfirm.performClick();
        assertEquals(View.GONE, recharge.includeInputNumber.clInputNumber.getVisibility());
        recharge.tvRecharge.performClick();
        await("payment page", () -> destination(activity) == R.id.PaymentFragment);
        TransitFragmentPaymentBinding payment = DataBindingUtil.getBinding(current(activity).getView());
        await("amount", () -> payment.tvAmount.getText().toString().contains("50"));
    }

    @Test
    public void concessionCardWithoutEntitlementShowsTheTips() {
        // Opening with the LECard subtype, without the entitlement for it, lands on the error tips
        // page instead of the card home.
        TransitActivity activity = TransitUiRun.open(com.elterix.transit.model.CardSubType.LECard).get();
        await("tips page", () -> destination(activity) == R.id.CardErrorTipsFragment);
        com.elterix.transit.ui.databinding.TransitFragmentCardErrorTipsBinding tips = DataBindingUtil.getBinding(current(activity).getView());
        await("tips", () -> tips.tvErrorTips.getText().toString().endsWith("办理资格"));
        // a check that fails keeps the loaded theme
        com.elterix.transit.ui.card.CardViewModel model = new androidx.lifecycle.ViewModelProvider(activity)
                .get(com.elterix.transit.ui.card.CardViewModel.class);
        // The loaded theme value is captured so it can be compared after the refused SSCard check.
        Object theme = model.getAppUIConfigInfo().getValue();
        assertTrue(theme != null);
        model.checkSpecialCardInfo(com.elterix.transit.model.CardSubType.SSCard, "u1", "acc");
        // The refusal arrives as an error status with code 10085; the theme LiveData must still
        // hold the same object afterwards.
        await("refused", () -> model.getErrorStatus().getValue() != null && model.getErrorStatus().getValue().getCode() == 10085);
        assertEquals(theme, model.getAppUIConfigInfo().getValue());
    }

    @Test
    public void issueAgreementOpensInTheHtmlPage() {
        TransitActivity activity = TransitUiRun.open().get();
        TransitFragmentNoCardBinding noCard = noCardPage(activity);
        noCard.tvAgreement.performClick();
        // The agreement link navigates to HtmlFragment, which shows the text in a WebView.
        await("html page", () -> destination(activity) == R.id.HtmlFragment);
        com.elterix.transit.ui.databinding.TransitFragmentHtmlBinding html = DataBindingUtil.getBinding(current(activity).getView());
        // The page's last loaded URL is awaited, then required to be an http or https address.
        await("page loads", () -> org.robolectric.Shadows.shadowOf(html.webView).getLastLoadedUrl() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(html.webView).getLastLoadedUrl().startsWith("http"));
    }

    static String dialogText(TransitActivity activity) {
        androidx.fragment.app.Fragment f = shownDialog(activity, com.elterix.transit.ui.card.dialog.ConfirmDialogFragment.class);
        // Concatenating with an empty string turns the CharSequence into a String, so callers can
        // compare it with equals. A null result means no confirm dialog has a view.
        return f == null ? null
                : "" + DataBindingUtil.<com.elterix.transit.ui.databinding.TransitFragmentDialogConfirmBinding>getBinding(f.getView()).tvContent.getText();
    }

    /** The first dialog of this type that is on screen, or null. */
    static androidx.fragment.app.Fragment shownDialog(TransitActivity activity, Class<? extends androidx.fragment.app.Fragment> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Requiring a view skips fragments of this type that are added but not created or
            // already torn down. This lets tests await a dismissal as a null result.
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        return null;
    }

    /**
     * Turns a callback-based SDK call into a return value. out[1] becomes true on success or holds
     * the TransitException on error, and the await holds until either is set.
     */
    static <T> T call(java.util.function.Consumer<TransitCallback<T>> sdkCall) {
        Object[] out = new Object[2];
        sdkCall.accept(new TransitCallback<T>() {
            @Override
            public void onSuccess(T value) {
                // out[0] is written before out[1], since out[1] is the slot the await watches.
                out[0] = value;
                out[1] = true;
            }

            @Override
            public void onError(TransitException e) {
                // Only out[1] is set on error, so out[0] stays null.
                out[1] = e;
            }
        });
        await("sdk call", () -> out[1] != null);
        // An SDK error fails the test, with the exception as the AssertionError's cause.
        if (out[1] instanceof TransitException) throw new AssertionError(out[1]);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }
}
