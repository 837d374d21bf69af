/*
 * Holds only the int status of a logout response, which is zero until set.
 */
package com.miterix.ui2.oifisdk.bean.user;

public class OifiLogoutBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
