/*
 * Robolectric tests of the feedback pages and the bad-card repair pages, each started from
 * TransitUiRun.start with a card of balance 2500 on the phone. The first test files a recharge
 * ticket through the form's validation toasts and a picture pick, then finds it in the history
 * list and its detail. The second asks for a repair SMS code, shows that a wrong code returns to
 * the form, then uses the right one to reach the repair ticket and its refund flow. Pages are
 * reached from the card home through CardInfoScreensTest.openFunction. refundDetailButton can be
 * polled inside await to see when a re-query has finished.
 */
package com.elterix.transit.ui;

import static com.elterix.transit.ui.TransitUiRun.await;
import static com.elterix.transit.ui.TransitUiRun.current;
import static com.elterix.transit.ui.TransitUiRun.destination;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.databinding.DataBindingUtil;

import com.elterix.transit.ui.databinding.TransitFragmentFeedbackBinding;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackCategoryBinding;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackDetailBinding;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackListBinding;
import com.elterix.transit.ui.databinding.TransitFragmentFeedbackResultBinding;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceBinding;
import com.elterix.transit.ui.databinding.TransitFragmentMaintenanceProgressBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Feedback (category, form, result, list, detail) and the bad-card repair pages. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackScreensTest {

    @Before
    public void setUp() throws Exception {
        TransitUiRun.start();
        TransitUiRun.cardOnPhone("2500");
    }

    private static TransitFragmentFeedbackCategoryBinding openCategories(TransitActivity activity) {
        // The feedback entry is opened by its function label text on the card home, then the
        // category page is awaited.
        CardInfoScreensTest.openFunction(activity, "问题反馈");
        await("categories", () -> destination(activity) == R.id.FeedbackCategoryFragment);
        return DataBindingUtil.getBinding(current(activity).getView());
    }

    @Test
    public void rechargeFeedbackIsSentCheckedAndListed() {
        TransitActivity activity = TransitUiRun.open().get();
        openCategories(activity).btnReportRecharge.performClick();
        await("form", () -> destination(activity) == R.id.FeedbackFragment);
        TransitFragmentFeedbackBinding form = DataBindingUtil.getBinding(current(activity).getView());
        // The recharge report button opens the form with ticket type position 2 already selected.
        assertEquals(2, form.spinnerTicketType.getSelectedItemPosition());

        form.btnSubmit.performClick();
        // With no source chosen, submit only shows the source hint toast.
        assertEquals(activity.getString(R.string.transit_sdk_label_hint_type_feedback_source), ShadowToast.getTextOfLatestToast());
        form.spinnerTicketSource.setSelection(1);
        // Idling after setSelection lets the spinner's selection listener run before the text
        // fields are filled.
        TransitUiRun.idle();
        form.editContent.setText("充值后余额没有变");
        // A seven-digit mobile fails with the contact error toast; the eleven-digit number set
        // next passes.
        form.editContactMobile.setText("1380000");
        form.btnSubmit.performClick();
        assertEquals(activity.getString(R.string.transit_sdk_label_hint_type_error_contact), ShadowToast.getTextOfLatestToast());
        form.editContactMobile.setText("13800000000");
        // one picture from the picker, its result handed to the activity as Android hands it
        form.imageExtra0.performClick();
        // The picker intent is only peeked at, so the activity's record of it stays in place for
        // receiveResult below.
        android.content.Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        android.net.Uri picture = android.net.Uri.parse("content://picker.test/picture/7");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8 by 8 PNG is registered as the content behind the picker Uri, so reading the picked
        // picture finds real image bytes.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picture));
        // The remove icon of slot 0 becomes visible once the picture has been taken into the form.
        await("picture uploaded", () -> TransitUiRun.visible(form.imageRemove0));
        form.btnSubmit.performClick();
        await("sent", () -> destination(activity) == R.id.FeedbackResultFragment);

        TransitFragmentFeedbackResultBinding result = DataBindingUtil.getBinding(current(activity).getView());
        result.btnConfirm.performClick();
        await("home", () -> destination(activity) == R.id.CardFragment);
        TransitFragmentFeedbackCategoryBinding categories = openCategories(activity);
        // The history entry sits in the category page's toolbar menu and is triggered by its item
        // id.
        categories.includeActionBar.toolbar.getMenu().performIdentifierAction(R.id.menu_action_history, 0);
        await("history", () -> destination(activity) == R.id.FeedbackListFragment);
        TransitFragmentFeedbackListBinding list = DataBindingUtil.getBinding(current(activity).getView());
        // Exactly one ticket must be listed: the one just sent.
        await("ticket", () -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 1);
        TransitUiRun.clickItem(list.recyclerView, 0);
        await("detail", () -> destination(activity) == R.id.FeedbackDetailFragment);
        TransitFragmentFeedbackDetailBinding detail = DataBindingUtil.getBinding(current(activity).getView());
        await("content", () -> "充值后余额没有变".equals(detail.textTicketDescription.getText().toString()));
        await("its one picture", () -> detail.imageExtra0.getDrawable() != null);
        // Only slot 0 received a picture, so slot 1 of the detail has no drawable.
        assertEquals(null, detail.imageExtra1.getDrawable());
    }

    @Test
    public void repairProgressNeedsTheSmsCodeSentToTheMobile() {
        TransitActivity activity = TransitUiRun.open().get();
        TransitFragmentFeedbackCategoryBinding categories = openCategories(activity);
        // The gateway gets repair ticket R100 for this mobile and card number before the form is
        // opened, so the later query can find it.
        TransitUiRun.gateway.addRepair("R100", "13900000000", "31040000000001", 2000, 500);
        ShadowBuild.setManufacturer("XiaoMi");
        categories.btnReportMaintenance.performClick();
        await("repair form", () -> destination(activity) == R.id.MaintenanceFragment);
        TransitFragmentMaintenanceBinding form = DataBindingUtil.getBinding(current(activity).getView());

        form.editRepairNumber.setText("R100");
        form.editMobile.setText("13900000000");
        form.btnGetValidateCode.performClick();
        await("code sent", () -> TransitUiRun.gateway.lastOtp("13900000000") != null);
        // The code button is disabled after sending, which marks the send as accepted.
        await("frozen", () -> !form.btnGetValidateCode.isEnabled());
        // Whatever code the gateway sent, the field gets a different six-digit code, so this first
        // query is refused.
        form.editValidateCode.setText("000000".equals(TransitUiRun.gateway.lastOtp("13900000000")) ? "111111" : "000000");
        form.btnRefundProgress.performClick();
        // a wrong code: the gateway refuses the query, and the progress page leaves after its toast
        await("back on the form", () -> destination(activity) == R.id.MaintenanceFragment
                && !"短信验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        TransitFragmentMaintenanceBinding again = DataBindingUtil.getBinding(current(activity).getView());
        // The repair number survives the return to the form, so only the code needs typing again.
        assertEquals("R100", again.editRepairNumber.getText().toString());
        // The code the gateway recorded for this mobile is the right one and reaches the progress
        // page.
        again.editValidateCode.setText(TransitUiRun.gateway.lastOtp("13900000000"));
        again.btnRefundProgress.performClick();
        await("progress", () -> destination(activity) == R.id.MaintenanceProgressFragment);
        TransitFragmentMaintenanceProgressBinding found = DataBindingUtil.getBinding(current(activity).getView());
        await("repair ticket", () -> found.recyclerView.getAdapter() != null && found.recyclerView.getAdapter().getItemCount() == 1);
        await("row", () -> found.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The apply-refund button is looked up by id inside the first row's view.
        android.view.View apply = found.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnApplyRefund);
        assertTrue(TransitUiRun.visible(apply));
        apply.performClick();
        await("refund channel", () -> destination(activity) == R.id.ChooseMaintenanceRefundChannelDialog);

        // refunded to Alipay; back on the progress page, and back from the refund detail, it queries again with
        // the same code, still good within its 5 minutes
        stubs.payment.PaymentProvider.setPaid(true);
        // The refund channel dialog is a child of the NavHostFragment, so it is found through that
        // child fragment manager rather than the activity's.
        android.view.View channel = ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.elterix.transit.ui.feedback.ChooseMaintenanceRefundChannelDialog).findFirst().get().getView();
        ((android.widget.CheckBox) channel.findViewById(R.id.checkBoxAliPay)).setChecked(true);
        channel.findViewById(R.id.btnNextStep).performClick();
        await("refund applied", () -> destination(activity) == R.id.MaintenanceApplyRefundResultFragment);
        activity.onBackPressed();
        // Going back triggers a new query. The await accepts either a return to the form or the
        // refund-detail button, and the assert then requires the progress page, so a refused
        // re-query fails the test.
        await("queried again", () -> destination(activity) == R.id.MaintenanceFragment || refundDetailButton(activity) != null);
        assertEquals(R.id.MaintenanceProgressFragment, destination(activity));
        refundDetailButton(activity).performClick();
        await("refund detail", () -> destination(activity) == R.id.MaintenanceRefundDetailFragment);
        activity.onBackPressed();
        await("queried again", () -> destination(activity) == R.id.MaintenanceFragment || refundDetailButton(activity) != null);
        // Leaving the refund detail must also re-query successfully with the same code.
        assertEquals(R.id.MaintenanceProgressFragment, destination(activity));
    }

    /** The refund-detail button of the progress page's first ticket, once the query has shown it. */
    private static android.view.View refundDetailButton(TransitActivity activity) {
        // Returns null unless the progress page is current with a view, its first row is bound and
        // its button is visible, so it can be polled inside await.
        if (destination(activity) != R.id.MaintenanceProgressFragment || current(activity).getView() == null) return null;
        androidx.recyclerview.widget.RecyclerView list = current(activity).getView().findViewById(R.id.recyclerView);
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        android.view.View button = row == null ? null : row.itemView.findViewById(R.id.btnRefundDetail);
        return button != null && TransitUiRun.visible(button) ? button : null;
    }
}
