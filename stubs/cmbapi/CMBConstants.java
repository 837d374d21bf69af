/*
 * Stand-in for the CMB (China Merchants Bank) pay SDK's constants.
 */
package cmbapi;

public class CMBConstants {
    public static final String TAG = "CMBSDK";
}
