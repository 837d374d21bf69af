/*
 * Int.getResString forwards to getResString; showToast uses the application context and skips a
 * null context.
 */
package com.miterix.ui.oifisdk

import android.content.Context
import android.widget.Toast

fun Int.getResString(): String = getResString(this)

/**
 * 无接收者的写法，供拿不到 Context 接收者的地方调用
 */
fun showToast(context: Context?, msgId: Int) {
    context?.let { Toast.makeText(it.applicationContext, msgId, Toast.LENGTH_SHORT).show() }
}
