/*
 * Shows an error screen whose text comes from setMessage. setMessage returns the fragment, so it
 * can be chained on creation.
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
 * 操作失败及原因
 */
public class NfcErrorFragment extends Fragment {

    private String message;

    /**
     * The message is kept only in this field, not in the fragment arguments, so it must be set
     * before onCreateView runs. If it is never set, the text view shows empty.
     */
    public NfcErrorFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_nfc_step_error, container, false);
        ((TextView) view.findViewById(R.id.error_text)).setText(message);
        return view;
    }
}
