/*
 * Opens the help screen after login and follows two web entries from it. startByMode with mode 601
 * only records a started intent; the test builds OifiBaseHtmlActivity from that intent and reads
 * the URL its web view loaded. OifiTransWebViewActivity.starter is followed the same way for the
 * overlay. The credits URL is checked by its ending, the overlay's by its start.
 */
package com.miterix.ui2.oifisdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.miterix.ui2.R;
import com.miterix.ui2.oifisdk.activity.OifiBaseHtmlActivity;
import com.miterix.ui2.oifisdk.activity.OifiHelpActivity;
import com.miterix.ui2.oifisdk.activity.OifiTransWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help page, the credits H5 page opened by mode from it, and the overlay web view. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends OifiTestBase {

    @Test
    public void creditsPageAndOverlayLoadTheirUrls() throws Exception {
        login("app-1", "");
        OifiHelpActivity help = Robolectric.buildActivity(OifiHelpActivity.class).setup().get();
        OifiBaseHtmlActivity.startByMode(help, 601);
        Intent credits = shadowOf(help).getNextStartedActivity();
        OifiBaseHtmlActivity page = Robolectric.buildActivity(OifiBaseHtmlActivity.class, credits).setup().get();
        waitFor(() -> false);
        String url = shadowOf((WebView) page.findViewById(R.id.base_webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("credits/h5/index.html#/credits/creditsDetail"));

        OifiTransWebViewActivity.starter(help, "https://shop.test/lucky");
        OifiTransWebViewActivity overlay = Robolectric.buildActivity(OifiTransWebViewActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        // startsWith lets the activity append to the address it was given.
        assertTrue(shadowOf((WebView) overlay.findViewById(R.id.transWeb_webView)).getLastLoadedUrl()
                .startsWith("https://shop.test/lucky"));
    }
}
