/*
 * Request body carrying only a count, fixed at construction and with no setter.
 */
package com.miterix.ui2.oifisdk.bean.record;

/**
 * 清空足迹的统计
 */
public class SdpClearHistoryBody {
    private int count;

    public SdpClearHistoryBody(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
