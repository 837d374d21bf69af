/*
 * Request body pairing a count with a list of DataBean entries, both fixed at construction. The
 * count is stored as passed and is never checked against the list's size.
 */
package com.miterix.ui2.oifisdk.bean.record;

import java.util.List;

/**
 * 曝光的足迹列表
 */
public class SdpViewHistoryListBody {
    private int count;
    private List<DataBean> data;

    public SdpViewHistoryListBody(int count, List<DataBean> data) {
        this.count = count;
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Mutable record with public fields and no logic; fields are null or zero until assigned.
     */
    public static class DataBean {
        public String uid;
        public String soundbusts;
        public String merchant_name;
        public String activity_name;
        public long receive_time;
        public String receive_location;
        public String cpm_location;
        public String url;
    }
}
