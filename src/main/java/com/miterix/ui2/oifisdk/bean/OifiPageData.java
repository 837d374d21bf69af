/*
 * Holds one page of results as a list of items plus a separate totalElements count, which has no
 * setter here.
 */
package com.miterix.ui2.oifisdk.bean;

import java.util.List;

/**
 * 分页数据
 */
public class OifiPageData<T> {
    private List<T> content;
    private int totalElements;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getTotalElements() {
        return totalElements;
    }

    /**
     * True for both a missing list and an empty one.
     */
    public boolean isNullData() {
        return content == null || content.isEmpty();
    }
}
