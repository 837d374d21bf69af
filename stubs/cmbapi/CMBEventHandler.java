/*
 * Stand-in for the CMB pay SDK's response handler.
 */
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse response);
}
