/*
 * Stand-in for the CMB pay SDK's API.
 */
package cmbapi;

import android.content.Intent;

public interface CMBApi {
    void sendReq(CMBRequest request);

    void handleIntent(Intent intent, CMBEventHandler handler);
}
