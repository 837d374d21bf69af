/*
 * Single-method callback reporting the position of an item to delete.
 */
package com.miterix.ui.oifisdk.callback

import androidx.annotation.Keep

@Keep
interface OnSwipeListener{
    fun onDel(pos: Int)
}
