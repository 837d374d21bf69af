package com.fenrerel.ecard.nfc;

import com.fenrerel.ecard.ReactEnterActivity;

/** A React screen of the app (as LoginActivity is) for the tests of area 8 to host JS calls. */
public class ReactScreen extends ReactEnterActivity {
    @Override
    public String getEntry() {
        return "AwesomeProject";
    }
}
