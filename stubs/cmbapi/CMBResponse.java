/*
 * Stand-in for the CMB pay SDK's response: respCode 0 paid, 8 cancelled.
 */
package cmbapi;

public class CMBResponse {
    public int respCode;
    public String respMsg;
}
