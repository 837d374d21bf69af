package com.elterix.transit.model;

/**
 * An advert: its picture and the page it opens.
 */
public class AdvertsInfo {

    private String hrefUrl;
    private String imgUrl;
    private String title;

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

}
