/*
 * Holds the outcome of a credits change: an income flag and a credit amount, which stay false and
 * zero until set.
 */
package com.miterix.ui2.oifisdk.bean.credits;

public class CreditsAddResult {
    private boolean isIncome;
    private int credits;

    public boolean isIsIncome() {
        return isIncome;
    }

    public void setIsIncome(boolean isIncome) {
        this.isIncome = isIncome;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

}
