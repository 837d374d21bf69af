/*
 * Contract for loading a thumbnail URL into an ImageView using the given cornerType and circlePx
 * values.
 */
package com.miterix.ui.oifisdk.utils

import androidx.annotation.Keep
import android.widget.ImageView

@Keep
interface IImgLoader {

    fun loadByUrl(thumbUrl : String, targetView : ImageView, cornerType : Int, circlePx: Int)
}
