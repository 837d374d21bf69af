/*
 * Holds layout size constants and a process-wide server mode that decides which of three host sets
 * each URL getter returns. requestServerMode stores the mode in one static field, and every getter
 * switches on that field when called. A mode change therefore affects only URLs fetched
 * afterwards, not strings callers already hold. Any mode value other than the three declared ones
 * falls back to the release URLs.
 */
package com.miterix.ui2.oifisdk.constants;

public class OifiConstant {

    /**
     * These match the values Android layout parameters use for match-parent (-1) and wrap-content
     * (-2) sizes.
     */
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    /**
     * Mode codes accepted by requestServerMode; 0 is also the initial mode.
     */
    public static final int SERVER_RELEASE = 0;
    public static final int SERVER_QA = 1;
    public static final int SERVER_STAGING = 2;

    /**
     * Read by every getter below; because it starts at release, URLs point at release hosts until
     * requestServerMode is called.
     */
    private static int mServerMode = SERVER_RELEASE ;

    /**
     * One host per mode for getBaseUrl; the comm, record and HTML groups below follow the same
     * pattern for their own getters.
     */
    private static final String URL_SDX_BASE = "https://event.vendor.example";
    private static final String URL_SDX_BASE_QA = "https://event-qa.vendor.example";
    private static final String URL_SDX_BASE_STAGING = "https://event-staging.vendor.example";

    private static final String URL_COMM = "https://comm.vendor.example/";
    private static final String URL_COMM_QA = "https://comm-qa.vendor.example/";
    private static final String URL_COMM_STAGING = "https://comm-staging.vendor.example/";

    private static final String URL_RECORD = "https://record-api.vendor.example/";
    private static final String URL_RECORD_QA = "https://record-api-qa.vendor.example/";
    private static final String URL_RECORD_STAGING = "https://record-api-qa.vendor.example/";

    private static final String URL_HTML_BASE = "https://html.vendor.example/prod/";
    private static final String URL_HTML_BASE_QA = "https://html.vendor.example/qa/";
    private static final String URL_HTML_BASE_STAGING = "https://html.vendor.example/staging/";

    /**
     * Accepts any int without checking; an unknown value such as 5 sends every getter to its
     * default branch, which returns the release URL.
     */
    public static void requestServerMode(int mode) {
        mServerMode = mode;
    }

    public static String getBaseUrl() {
        String url;
        switch (mServerMode) {
        case SERVER_RELEASE:
            url = URL_SDX_BASE;
            break;
        case SERVER_QA:
            url = URL_SDX_BASE_QA;
            break;
        case SERVER_STAGING:
            url = URL_SDX_BASE_STAGING;
            break;
        default:
            url = URL_SDX_BASE;
            break;
        }
        return url;
    }

    public static String getCommUrl() {
        String url ;
        switch (mServerMode) {
            case SERVER_RELEASE:
                url = URL_COMM;
                break;
            case SERVER_QA:
                url = URL_COMM_QA;
                break;
            case SERVER_STAGING:
                url = URL_COMM_STAGING;
                break;
            default:
                url = URL_COMM;
                break;
        }
        return url;
    }

    /**
     * Also read by SdxSdpRecordPara.getBaseUrl, so record requests follow the same mode.
     */
    public static String getRecordUrl() {
        String url ;
        switch (mServerMode) {
            case SERVER_RELEASE:
                url = URL_RECORD;
                break;
            case SERVER_QA:
                url = URL_RECORD_QA;
                break;
            case SERVER_STAGING:
                url = URL_RECORD_STAGING;
                break;
            default:
                url = URL_RECORD;
                break;
        }
        return url;
    }

    public static String getHtmlBaseUrl() {
        String url ;
        switch (mServerMode) {
            case SERVER_RELEASE:
                url = URL_HTML_BASE;
                break;
            case SERVER_QA:
                url = URL_HTML_BASE_QA;
                break;
            case SERVER_STAGING:
                url = URL_HTML_BASE_STAGING;
                break;
            default:
                url = URL_HTML_BASE;
                break;
        }
        return url;
    }

    // 广告位
    public static String getTempAdUrl() {
        String url ;
        // Only QA has its own ad page; release and staging both take the default branch and get
        // the same URL.
        switch (mServerMode) {
            case SERVER_QA:
                url = "https://site-qa.vendor.example/extension-templates/views/picture.html?id=92ca60cb-7808-4a11-a62f-8ad5a68364be&rootTemplateId=7&__soundbusmanagerid__=5b61597188dba04c4846bdd1&merchantId=0b714d06a2ff4654ba8bc97e7387dc8f&__soundbusapp__=123456&__soundbusts__=123&__soundbusno__=123";
                break;
            default:
                url = "https://site.vendor.example/extension-templates/views/picture.html?id=bc2bf8a0-c71f-42d9-abdb-021898704e89&rootTemplateId=7&__soundbusmanagerid__=5b67b26a963db90006d2f3f6&merchantId=59ce10ea7fb0db11bbe9aa99&__soundbusapp__=123456&__soundbusts__=123&__soundbusno__=123";
                break;
        }
        return url;
    }
}
