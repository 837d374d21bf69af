package com.fenrerel.ecard.ad;

/**
 * Ad position ids of the ad platform.
 */
public class ADSuyiDemoConstant {
    public static final String BANNER_AD_POS_ID = "ecard_banner";
    public static final String SPLASH_AD_POS_ID = "ecard_splash";
}
