/*
 * Shows the success step of a card operation. init and setExam store the values and return the
 * fragment for chaining. onViewCreated later copies those values into the inflated layout. Both
 * must be called before the view is created.
 */
package zenmeza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenrerel.ecard.R;
import com.fenrerel.utils.ViewUtil;

public class NfcSuccessFragment extends Fragment {

    private String cardId;
    private String amount;
    private String orderId;

    public NfcSuccessFragment(){

    }

    private String message;

    /**
     * Returns this so that it can be chained with setExam at construction.
     */
    public NfcSuccessFragment init(String cardId, String amount, String orderId,String message){
        this.cardId = cardId;
        this.amount = amount;
        this.orderId = orderId;
        this.message = message;
        return this;
    }

    private boolean exam;

    public boolean isExam() {
        return exam;
    }

    public NfcSuccessFragment setExam(boolean exam) {
        this.exam = exam;
        return this;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With null as the parent, the root's layout_* attributes are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_nfc_step_success,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtil.setTextFieldValue(view,R.id.cardId,cardId);

        // In exam mode the rows exam1 and exam2 are hidden, and amount and orderId are never
        // written.
        if(exam){
            view.findViewById(R.id.exam1).setVisibility(View.GONE);
            view.findViewById(R.id.exam2).setVisibility(View.GONE);
        }else{
            ViewUtil.setTextFieldValue(view,R.id.amount,amount);
            ViewUtil.setTextFieldValue(view,R.id.orderId,orderId);
        }
        TextView messageField = view.findViewById(R.id.success_text);
        // The layout may lack success_text, so the message is set only when the view is found.
        if(messageField!=null){
            messageField.setText(message);
        }
    }
}
