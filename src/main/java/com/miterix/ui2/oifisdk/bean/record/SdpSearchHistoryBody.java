/*
 * The no-argument constructor leaves keyword null; the other sets it once, and no setter exists
 * afterwards.
 */
package com.miterix.ui2.oifisdk.bean.record;

/**
 * 搜索足迹的统计；无关键字时用于访问统计
 */
public class SdpSearchHistoryBody {
    private String keyword;

    public SdpSearchHistoryBody() {
    }

    public SdpSearchHistoryBody(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
