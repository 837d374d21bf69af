/*
 * Shows a failed top-up with the card number, amount, order number, message and reason. Each is
 * copied into its own TextView when the view is created. init sets the first four and setReason
 * the fifth; both return the fragment for chaining and must run before onCreateView.
 */
package zenmeza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenrerel.ecard.R;

/**
 * 充值失败：卡号、金额、订单号及原因
 */
public class NfcStatusErrorFragment extends Fragment {

    private String reason;
    private String cardId;
    private String amount;
    private String orderId;
    private String message;

    public NfcStatusErrorFragment setReason(String reason) {
        this.reason = reason;
        return this;
    }

    /**
     * Values are shown exactly as given, with no formatting of the amount.
     */
    public NfcStatusErrorFragment init(String cardId, String amount, String orderId, String message) {
        this.cardId = cardId;
        this.amount = amount;
        this.orderId = orderId;
        this.message = message;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A field that was never set shows as empty text, since TextView treats null as empty.
        View view = inflater.inflate(R.layout.fragment_nfc_step_status_error, container, false);
        ((TextView) view.findViewById(R.id.cardId)).setText(cardId);
        ((TextView) view.findViewById(R.id.amount)).setText(amount);
        ((TextView) view.findViewById(R.id.orderId)).setText(orderId);
        ((TextView) view.findViewById(R.id.error_text)).setText(message);
        ((TextView) view.findViewById(R.id.reason_text)).setText(reason);
        return view;
    }
}
