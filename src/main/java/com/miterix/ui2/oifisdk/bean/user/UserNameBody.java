/*
 * Wraps one userName, set in the constructor and read through its getter.
 */
package com.miterix.ui2.oifisdk.bean.user;

public class UserNameBody {
    private String userName;

    public UserNameBody(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
