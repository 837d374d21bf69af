/*
 * Stand-in for the screen of an outside payment app (UnionPay, CMB, ABC, e-CNY wallet) that a payment SDK
 * opens. It answers at once with what PaymentProvider decides: the "paid" answer only when a test's own call
 * has set paid (and then tells the listeners), else the "unpaid" answer. The answer goes back as the
 * activity result, or, when "returnTo" is given, by starting that component again as the app would.
 */
package stubs.payment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PaymentAppActivity extends Activity {

    public static final String CHANNEL = "channel";
    public static final String ORDER_INFO = "orderInfo";
    public static final String PAID = "paidAnswer";
    public static final String UNPAID = "unpaidAnswer";
    public static final String RETURN_TO = "returnTo";

    /** The intent a payment SDK stand-in uses to open the app. */
    public static Intent intent(Context context, String channel, String orderInfo, Bundle paid, Bundle unpaid) {
        Intent intent = new Intent(context, PaymentAppActivity.class);
        intent.putExtra(CHANNEL, channel);
        intent.putExtra(ORDER_INFO, orderInfo);
        intent.putExtra(PAID, paid);
        intent.putExtra(UNPAID, unpaid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        boolean paid = PaymentProvider.isPaid();
        Bundle answer = in.getBundleExtra(paid ? PAID : UNPAID);
        if (paid) PaymentProvider.notifyPaid(in.getStringExtra(CHANNEL), in.getStringExtra(ORDER_INFO));
        Intent data = new Intent();
        if (answer != null) data.putExtras(answer);
        ComponentName returnTo = in.getParcelableExtra(RETURN_TO);
        if (returnTo != null) {
            data.setComponent(returnTo);
            data.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(data);
        } else {
            setResult(paid ? RESULT_OK : RESULT_CANCELED, data);
        }
        finish();
    }
}
