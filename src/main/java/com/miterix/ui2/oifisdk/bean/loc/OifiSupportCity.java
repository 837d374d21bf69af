/*
 * Describes one supported city by name and code, with a showCredits flag that defaults to false,
 * so a city shows no credits unless the flag is set.
 */
package com.miterix.ui2.oifisdk.bean.loc;

public class OifiSupportCity {
    private String name;
    private String code;
    private boolean showCredits;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isShowCredits() {
        return showCredits;
    }

    public void setShowCredits(boolean showCredits) {
        this.showCredits = showCredits;
    }

}
