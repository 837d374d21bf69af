/*
 * Carries a phone and a code, both set once in the constructor and exposed only through getters.
 */
package com.miterix.ui2.oifisdk.bean.user;

public class BindPhoneData {
    private String phone;
    private String code;

    public BindPhoneData(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
