/*
 * Declares JavaScript-callable status and hit-animation callbacks with empty default bodies, so
 * implementers override only what they need.
 */
package com.miterix.ui2.oifisdk.oifiinterface

import androidx.annotation.Keep
import android.webkit.JavascriptInterface

@Keep
interface JsCallbackAction {

    @JavascriptInterface
    fun postStatus(status:String) {}


    /**
     *    hit true  命中
     *    hit false 没命中
     */
    @JavascriptInterface
    fun displayAnimation(hit:Boolean) {}


}
