/*
 * Data holder pairing a url with validity and isGuajiangUrl flags and an optional title.
 */
package com.miterix.ui.oifisdk.bean

import androidx.annotation.Keep

@Keep
data class SdxGujiangBean(var url: String,
                          var isValid: Boolean = true,
                          var isGuajiangUrl: Boolean = false,
                          var tit: String? = "")
