/*
 * Robolectric tests of returning the card and refunding the service fee, each started from
 * TransitUiRun.start with a card of balance 2500 on the phone. Pages are opened through
 * CardInfoScreensTest.openFunction. empowerRow finds the authorise row as the first
 * RoundLinearLayout child of the page root, and confirmDialogs clicks confirm on each confirm
 * dialog on screen. PaymentProvider.setPaid decides whether the Alipay sign-in succeeds. The
 * return test clicks the authorise row unpaid and then paid, while the concession test sets paid
 * before opening.
 */
package com.elterix.transit.ui;

import static com.elterix.transit.ui.TransitUiRun.await;
import static com.elterix.transit.ui.TransitUiRun.current;
import static com.elterix.transit.ui.TransitUiRun.destination;
import static com.elterix.transit.ui.TransitUiRun.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elterix.transit.ui.card.dialog.ConfirmDialogFragment;
import com.elterix.transit.ui.card.refund.RefundViewModel;
import com.elterix.transit.ui.databinding.TransitFragmentDeleteCardBinding;
import com.elterix.transit.ui.databinding.TransitFragmentRefundBinding;
import com.elterix.transit.ui.widget.roundview.RoundLinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Returning the card and refunding the service fee: both need an authorised Alipay account first. */
@RunWith(RobolectricTestRunner.class)
public class RefundScreensTest {

    @Before
    public void setUp() throws Exception {
        TransitUiRun.start();
    }

    private static View empowerRow(View root) {
        ViewGroup group = (ViewGroup) root;
        // Only direct children of the root are searched, and the first RoundLinearLayout is taken.
        // A page without one fails with an AssertionError.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RoundLinearLayout) return group.getChildAt(i);
        }
        throw new AssertionError("no authorise row");
    }

    private static void confirmDialogs(TransitActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialogFragment && f.getView() != null) {
                DataBindingUtil.<com.elterix.transit.ui.databinding.TransitFragmentDialogConfirmBinding>getBinding(f.getView()).tvConfirm.performClick();
            }
        }
        // Idling after the clicks lets the actions the confirmations trigger run before the caller
        // checks the page.
        TransitUiRun.idle();
    }

    @Test
    public void returningTheCardWaitsForAlipayAuthorisation() {
        TransitUiRun.cardOnPhone("2500");
        TransitActivity activity = TransitUiRun.open().get();
        CardInfoScreensTest.openFunction(activity, "退卡");
        await("return card page", () -> destination(activity) == R.id.DeleteCardFragment);
        TransitFragmentDeleteCardBinding delete = DataBindingUtil.getBinding(current(activity).getView());
        await("balance", () -> delete.tvBalance.getText().toString().contains("20.00"));
        View row = empowerRow(delete.getRoot());
        // The authorise row stays hidden until a return of the card is attempted.
        assertFalse(visible(row));

        // Trying to return the card first raises a confirm dialog; confirming it makes the
        // authorise row visible, awaited until it is laid out with a height.
        delete.tvDeleteCard.performClick();
        TransitUiRun.idle();
        confirmDialogs(activity);
        await("authorise row", () -> visible(row) && row.getHeight() > 0);
        row.performClick();
        // the Alipay stand-in's sign-in backs out: still not authorised
        TransitUiRun.idle();
        // Without authorisation the return is refused with the authorise-Alipay dialog, and
        // DeleteCardFragment stays current.
        delete.tvDeleteCard.performClick();
        await("asks for authorisation", () -> "请授权支付宝账号".equals(CardScreensTest.dialogText(activity)));
        assertTrue(destination(activity) == R.id.DeleteCardFragment);

        // once authorised, the card is returned on the phone's wallet as a delete order (tradeType 3)
        stubs.payment.PaymentProvider.setPaid(true);
        row.performClick();
        // With the provider paid, clicking the row completes the sign-in and the user name text
        // turns to the authorised label.
        await("authorised", () -> "已授权".equals(delete.tvUserName.getText().toString()));
        delete.tvDeleteCard.performClick();
        TransitUiRun.idle();
        confirmDialogs(activity);
        await("delete result", () -> destination(activity) == R.id.CardResultsFragment);
        com.elterix.transit.ui.databinding.TransitFragmentCardResultBinding result =
                DataBindingUtil.getBinding(current(activity).getView());
        await("returned", () -> activity.getString(R.string.transit_sdk_label_delete_card_success)
                .equals(result.tvResultTitle.getText().toString()));

        // the return's order detail: the balance refunded, and no service fee with it
        result.tvComplete.performClick();
        // The activity is opened again; with the card returned it lands on the no-card page.
        TransitActivity again = TransitUiRun.open().get();
        await("no-card page", () -> destination(again) == R.id.NoCardFragment);
        DataBindingUtil.<com.elterix.transit.ui.databinding.TransitFragmentNoCardBinding>getBinding(current(again).getView())
                .includeTitle.ivMenu1.performClick();
        await("mine", () -> destination(again) == R.id.MineFragment);
        View orderRow = DataBindingUtil.<com.elterix.transit.ui.databinding.TransitFragmentMineBinding>getBinding(current(again).getView()).layoutOrder;
        await("my orders row", () -> orderRow.getHeight() > 0);
        orderRow.performClick();
        await("orders", () -> destination(again) == R.id.OrderListFragment);
        com.elterix.transit.ui.databinding.TransitFragmentOrderListBinding orders = DataBindingUtil.getBinding(current(again).getView());
        // Two orders are expected, with the return order at position 0.
        await("the return order", () -> orders.recyclerView.getAdapter() != null && orders.recyclerView.getAdapter().getItemCount() == 2);
        TransitUiRun.clickItem(orders.recyclerView, 0);
        await("details", () -> destination(again) == R.id.OrderDetailsFragment);
        com.elterix.transit.ui.databinding.TransitFragmentOrderDetailsBinding details = DataBindingUtil.getBinding(current(again).getView());
        await("refund", () -> details.getRefundOrder() != null);
        // The order amount equals the 20.00 balance shown on the return page, with no service fee
        // added.
        assertEquals("\uffe520.00", details.tvAmount.getText().toString());
    }

    @Test
    public void serviceFeeRefundShowsTheFeeAndWaitsForAuthorisation() {
        TransitUiRun.cardOnPhone("2500");
        TransitActivity activity = TransitUiRun.open().get();
        CardInfoScreensTest.openFunction(activity, "退服务费");
        await("refund page", () -> destination(activity) == R.id.RefundFragment);
        TransitFragmentRefundBinding refund = DataBindingUtil.getBinding(current(activity).getView());
        // The fee is awaited with its currency prefix.
        await("fee", () -> visible(refund.tvConfirm) && refund.tvAmount.getText().toString().startsWith("¥"));
        String tips = refund.tvTips.getText().toString();
        // substring(1) drops that one prefix character so the tips can be checked to contain the
        // bare amount.
        assertTrue(tips, tips.contains(refund.tvAmount.getText().toString().substring(1)));
        assertFalse(visible(refund.tvTips));

        // The first confirm only reveals the tips. The second asks for authorisation, since the
        // provider was never set paid.
        refund.tvConfirm.performClick();
        TransitUiRun.idle();
        assertTrue(visible(refund.tvTips));
        refund.tvConfirm.performClick();
        await("asks for authorisation", () -> "请授权支付宝账号".equals(CardScreensTest.dialogText(activity)));
    }

    @Test
    public void concessionFeeRefundVerifiesTheNameWhenAlipayAnswersAtOnce() {
        TransitUiRun.cardOnPhone("2500", com.elterix.transit.model.CardSubType.LECard);
        // Setting the provider paid before opening makes the Alipay sign-in answer successfully at
        // once.
        stubs.payment.PaymentProvider.setPaid(true);
        TransitActivity activity = TransitUiRun.open(com.elterix.transit.model.CardSubType.LECard).get();
        CardInfoScreensTest.openFunction(activity, "退服务费");
        await("refund page", () -> destination(activity) == R.id.RefundFragment);
        TransitFragmentRefundBinding refund = DataBindingUtil.getBinding(current(activity).getView());
        await("fee", () -> visible(refund.tvConfirm));
        refund.tvConfirm.performClick();
        TransitUiRun.idle();
        empowerRow(refund.getRoot()).performClick();
        TransitUiRun.idle();
        // Clicking the authorise row opens the identity dialog, found by its fragment tag.
        androidx.fragment.app.Fragment input = activity.getSupportFragmentManager().findFragmentByTag("InputIdentityDialogFragment");
        com.elterix.transit.ui.databinding.TransitFragmentDialogInputIdentityBinding identity = DataBindingUtil.getBinding(input.getView());
        identity.etName.setText("张三");
        identity.etId.setText("11010119900101123X");
        // the Alipay sign-in starts when the identity's auth data is published, and answers at once: the loading
        // dialog of that request must be down by then, or the verification shows it again before its removal ran
        RefundViewModel model = (RefundViewModel) field(current(activity), "refundViewModel");
        java.util.List<Boolean> loadingAtSignIn = new java.util.ArrayList<>();
        // Each time the pay input result is published, the loading value at that moment is
        // recorded. The list must end as exactly one false.
        model.getPayInputResult().observeForever(info -> loadingAtSignIn.add(model.getLoading().getValue()));
        identity.tvConfirm.performClick();
        // The verified name is shown masked, with only its last character kept.
        await("verified", () -> "*三".equals(refund.tvUserName.getText().toString()));
        assertEquals(java.util.Arrays.asList(false), loadingAtSignIn);
    }

    private static Object field(Object owner, String name) {
        try {
            // Only fields declared on the owner's own class are found, not inherited ones; any
            // reflection failure fails the test.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
