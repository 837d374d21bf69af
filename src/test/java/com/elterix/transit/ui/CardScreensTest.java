package com.elterix.transit.ui;

import static com.elterix.transit.ui.TransitUiRun.await;
import static com.elterix.transit.ui.TransitUiRun.current;
import static com.elterix.transit.ui.TransitUiRun.destination;
import static com.elterix.transit.ui.TransitUiRun.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.ui.card.CardResultsFragment;
import com.elterix.transit.ui.card.issue.NoCardFragment;
import com.elterix.transit.ui.card.pay.PaymentFragment;
import com.elterix.transit.ui.databinding.TransitFragmentCardResultBinding;
import com.elterix.transit.ui.databinding.TransitFragmentNoCardBinding;
import com.elterix.transit.ui.databinding.TransitFragmentPaymentBinding;

import androidx.databinding.DataBindingUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.payment.PaymentProvider;

@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    @Before
    public void setUp() throws Exception {
        TransitUiRun.start();
    }

    @Test
    public void issueCardFromHomeThroughPaymentToResult() {
        TransitActivity activity = TransitUiRun.open().get();
        await("no-card page", () -> destination(activity) == R.id.NoCardFragment);
        TransitFragmentNoCardBinding noCard = DataBindingUtil.getBinding(current(activity).getView());
        await("card config", () -> noCard.recyclerView.getAdapter() != null && noCard.recyclerView.getAdapter().getItemCount() > 1);

        noCard.tvSubmit.performClick();
        assertEquals("请阅读并同意开卡服务协议", ShadowToast.getTextOfLatestToast());
        noCard.ivCheck.performClick();
        noCard.tvSubmit.performClick();
        await("payment page", () -> destination(activity) == R.id.PaymentFragment);

        TransitFragmentPaymentBinding payment = DataBindingUtil.getBinding(current(activity).getView());
        await("pay channels", () -> payment.recyclerview.getAdapter() != null && payment.recyclerview.getAdapter().getItemCount() > 0);
        payment.btnPay.performClick();
        await("the stand-in answers unpaid", () -> "取消支付".equals(dialogText(activity)));
        assertTrue(current(activity) instanceof PaymentFragment);

        PaymentProvider.setPaid(true);
        payment.btnPay.performClick();
        await("issue result", () -> current(activity) instanceof CardResultsFragment);
        TransitFragmentCardResultBinding result = DataBindingUtil.getBinding(current(activity).getView());
        await("issued", () -> activity.getString(R.string.transit_sdk_label_issue_success).equals(result.tvResultTitle.getText().toString()));
        Card card = call(Transit::getCardInfo);
        assertTrue(card.getBalance() > 0);
    }

    static String dialogText(TransitActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.elterix.transit.ui.card.dialog.ConfirmDialogFragment && f.getView() != null) {
                return ((TextView) f.getView().findViewWithTag("binding_2") != null ? "" : "")
                        + DataBindingUtil.<com.elterix.transit.ui.databinding.TransitFragmentDialogConfirmBinding>getBinding(f.getView()).tvContent.getText();
            }
        }
        return null;
    }

    static <T> T call(java.util.function.Consumer<TransitCallback<T>> sdkCall) {
        Object[] out = new Object[2];
        sdkCall.accept(new TransitCallback<T>() {
            @Override
            public void onSuccess(T value) {
                out[0] = value;
                out[1] = true;
            }

            @Override
            public void onError(TransitException e) {
                out[1] = e;
            }
        });
        await("sdk call", () -> out[1] != null);
        if (out[1] instanceof TransitException) throw new AssertionError(out[1]);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }
}
