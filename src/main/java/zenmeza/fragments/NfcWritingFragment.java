/*
 * Shows the in-progress write screen with the text from setMessage, which returns the fragment for
 * chaining.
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
 * 写卡中，请勿移开卡片
 */
public class NfcWritingFragment extends Fragment {

    private String message;

    /**
     * Kept only in this field, so it must be set before the view is created.
     */
    public NfcWritingFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later setMessage call does not update a view that has already been created.
        View view = inflater.inflate(R.layout.fragment_nfc_step_writing, container, false);
        ((TextView) view.findViewById(R.id.writing_text)).setText(message);
        return view;
    }
}
