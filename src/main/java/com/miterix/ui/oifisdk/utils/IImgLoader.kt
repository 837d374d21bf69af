package com.miterix.ui.oifisdk.utils

import android.support.annotation.Keep
import android.widget.ImageView

@Keep
interface IImgLoader {

    fun loadByUrl(thumbUrl : String, targetView : ImageView, cornerType : Int, circlePx: Int)
}
