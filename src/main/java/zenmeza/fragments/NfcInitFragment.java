/*
 * Inflates the fixed prompt layout for the first NFC step and takes no data.
 */
package zenmeza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenrerel.ecard.R;

/**
 * 请贴卡
 */
public class NfcInitFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds it to the container.
        return inflater.inflate(R.layout.fragment_nfc_step_init, container, false);
    }
}
