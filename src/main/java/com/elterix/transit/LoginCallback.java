package com.elterix.transit;

import androidx.fragment.app.Fragment;

/**
 * Opens the host app's sign-in screen for a result; requestCode is one of TransitUI's codes.
 */
public interface LoginCallback {

    void login(Fragment fragment, int requestCode);
}
