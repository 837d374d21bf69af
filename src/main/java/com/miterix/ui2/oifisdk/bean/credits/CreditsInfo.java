/*
 * Plain holder for one set of credit and voucher counts, with one getter and setter per field.
 */
package com.miterix.ui2.oifisdk.bean.credits;

import androidx.annotation.Keep;

@Keep
public class CreditsInfo {
    /**
     * Until set, id is null and every count is 0. Setters store values with no range check, so
     * negative or mismatched totals pass through unchanged.
     */
    private String id;
    //总积分
    private int totalCreditsCount;
    //可用总积分
    private int totalAvailableCreditsCount;
    private int availableCreditsCount;
    private int wxAvailableCreditsCount;
    private int totalVoucherCount;
    private int useVoucherCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotalCreditsCount() {
        return totalCreditsCount;
    }

    public void setTotalCreditsCount(int totalCreditsCount) {
        this.totalCreditsCount = totalCreditsCount;
    }

    public int getTotalAvailableCreditsCount() {
        return totalAvailableCreditsCount;
    }

    public void setTotalAvailableCreditsCount(int totalAvailableCreditsCount) {
        this.totalAvailableCreditsCount = totalAvailableCreditsCount;
    }

    public int getAvailableCreditsCount() {
        return availableCreditsCount;
    }

    public void setAvailableCreditsCount(int availableCreditsCount) {
        this.availableCreditsCount = availableCreditsCount;
    }

    public int getWxAvailableCreditsCount() {
        return wxAvailableCreditsCount;
    }

    public void setWxAvailableCreditsCount(int wxAvailableCreditsCount) {
        this.wxAvailableCreditsCount = wxAvailableCreditsCount;
    }

    public int getTotalVoucherCount() {
        return totalVoucherCount;
    }

    public void setTotalVoucherCount(int totalVoucherCount) {
        this.totalVoucherCount = totalVoucherCount;
    }

    public int getUseVoucherCount() {
        return useVoucherCount;
    }

    public void setUseVoucherCount(int useVoucherCount) {
        this.useVoucherCount = useVoucherCount;
    }
}
