/*
 * Forwards JavaScript calls from a WebView to a delegate JsCallbackAction, posting each call
 * through the WebView's message queue so the delegate runs on the UI thread rather than the
 * JavaScript bridge thread.
 */
package com.miterix.ui2.oifisdk.oifiinterface

import androidx.annotation.Keep
import android.webkit.JavascriptInterface
import android.webkit.WebView

@Keep
class SDTJsInterfaceManager(var webview: WebView,var jsCallbackAction: JsCallbackAction):JsCallbackAction {

    companion object {
        const val NAME_JS = "JsFunction"
    }

    @JavascriptInterface
    override fun displayAnimation(hit: Boolean) {
        super.displayAnimation(hit)
        webview.post {
            jsCallbackAction.displayAnimation(hit)
        }
    }

    @JavascriptInterface
    override fun postStatus(status: String) {
        super.postStatus(status)
        webview.post {
            jsCallbackAction.postStatus(status)
        }
    }

}
