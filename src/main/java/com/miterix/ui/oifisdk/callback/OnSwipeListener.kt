package com.miterix.ui.oifisdk.callback

import android.support.annotation.Keep

@Keep
interface OnSwipeListener{
    fun onDel(pos: Int)
}
