/*
 * Plain holder for a credits request: sourceId, remark and url, each stored by its setter and read
 * back unchanged, with no validation or defaults.
 */
package com.miterix.ui2.oifisdk.bean.credits;

public class CreditsAddRequest {
    private String sourceId;
    private String remark;
    private String url;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
