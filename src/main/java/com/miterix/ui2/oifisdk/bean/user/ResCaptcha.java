/*
 * Holds an int status and a message string from a captcha response; status is zero and message
 * null until set.
 */
package com.miterix.ui2.oifisdk.bean.user;

public class ResCaptcha {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
