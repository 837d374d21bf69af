/*
 * Checks the scratch-prize flow against OifiServer. An award seeded for the logged-in user must
 * show up as one merchant in OifiSurpriseActivity's list. That merchant, serialized with
 * OifiLibUtils' Gson, then opens OifiSurpriseGuajiangDetailActivity. The exchange helper drives
 * the detail page's exchange button and password dialog. A wrong password must toast an error,
 * while the seeded password must toast success and leave the server's award marked exchanged.
 */
package com.miterix.ui2.oifisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.activity.OifiSurpriseActivity;
import com.miterix.ui2.oifisdk.activity.OifiSurpriseGuajiangDetailActivity;
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseGuajiangBean;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.oifi.OifiServer;

/** The surprise box: scratch prizes by merchant, and a prize's exchange with the merchant's password. */
@RunWith(RobolectricTestRunner.class)
public class SurpriseBoxTest extends OifiTestBase {

    @Test
    public void scratchPrizeIsListedByMerchantAndExchangedWithThePassword() throws Exception {
        login("app-1", "");
        // The returned record id is what OifiServer.award looks up afterwards; "8888" is the
        // password the exchange must match.
        String record = OifiServer.addScratchAward(OifiUiInstance.getUid(), "m1", "Tea House", "Free tea", "8888", null);
        OifiSurpriseActivity box = Robolectric.buildActivity(OifiSurpriseActivity.class, new Intent()).setup().get();
        RecyclerView merchants = box.findViewById(R.id.comm_rv);
        // Waits until the adapter holds exactly one merchant, using RabbitScreensTest's helper to
        // read its data size.
        waitFor(() -> RabbitScreensTest.dataSize(merchants) == 1);
        SurpriseGuajiangBean.ContentBean merchant =
                (SurpriseGuajiangBean.ContentBean) ((BaseQuickAdapter<?, ?>) merchants.getAdapter()).getData().get(0);
        assertEquals("Tea House", merchant.getMerchantName());

        Intent open = new Intent(box, OifiSurpriseGuajiangDetailActivity.class)
                .putExtra(OifiSurpriseGuajiangDetailActivity.KEY_CONTENT_BEAN, OifiLibUtils.getGson().toJson(merchant));
        OifiSurpriseGuajiangDetailActivity detail =
                Robolectric.buildActivity(OifiSurpriseGuajiangDetailActivity.class, open).setup().get();
        RecyclerView rows = detail.findViewById(R.id.comm_rv);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);

        exchange(detail, rows, "1234");
        assertEquals(detail.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        exchange(detail, rows, "8888");
        assertEquals(detail.getString(R.string.exchange_success), ShadowToast.getTextOfLatestToast());
        assertTrue(OifiServer.award(record).getBoolean("exchanged"));
        assertEquals(1, merchant.getList().size());
    }

    static void exchange(OifiSurpriseGuajiangDetailActivity detail, RecyclerView rows, String password) throws Exception {
        // Clearing earlier toasts stops the final wait from returning at once on a toast left by a
        // previous attempt.
        ShadowToast.reset();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_exchange_btn).performClick();
        // The password dialog is found by its fragment tag "type-input" once the click has shown
        // it.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("type-input") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("type-input");
        ((EditText) dialog.getDialog().findViewById(R.id.dialogEx_way2EditText)).setText(password);
        dialog.getDialog().findViewById(R.id.dialogEx_way2Ok).performClick();
        // Returns after the first toast, which carries this attempt's outcome.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }
}
