package com.elterix.transit.model;

/**
 * A notice on the card home page.
 */
public class HomeNotifyInfo {

    private String noticeCopywriting;
    private String url;

    public String getNoticeCopywriting() {
        return noticeCopywriting;
    }

    public String getUrl() {
        return url;
    }

}
