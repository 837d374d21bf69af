/*
 * Reads one query parameter from a page URL. When the parameter is present and non-empty, it wraps
 * the value in ThirdLuckyInfo and hands it to the callback on the main thread. Otherwise the
 * callback is never invoked.
 */
package com.miterix.ui2.oifisdk.business;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 网页附带的第三方抽奖入口：页面地址的 _sd_popup_url__ 参数
 */
public class WebBusiness {

    public static void get(String url, final OnThirdLuckyInfoCallback callback) {
        // Returns silently on an empty URL or a null callback, so the caller gets no failure
        // signal.
        if (TextUtils.isEmpty(url) || callback == null) return;
        String popupUrl;
        // A parse failure is treated the same as a missing parameter.
        try {
            popupUrl = Uri.parse(url).getQueryParameter("_sd_popup_url__");
        } catch (Exception e) {
            popupUrl = null;
        }
        if (TextUtils.isEmpty(popupUrl)) return;
        final ThirdLuckyInfo info = new ThirdLuckyInfo(popupUrl);
        // Posted even when already on the main thread, so the callback always runs later and never
        // inside get itself.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSucceed(info);
            }
        });
    }

    /**
     * A class with an empty default rather than an interface, so callers override only onSucceed.
     */
    public static class OnThirdLuckyInfoCallback {
        public void onSucceed(ThirdLuckyInfo info) {
        }
    }

    public static class ThirdLuckyInfo {
        private final String url;

        public ThirdLuckyInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
