/*
 * Adds small Android helpers as top-level and extension functions. The toast helpers skip a null
 * Context, and the string lookups return an empty string when nothing is found. The time helpers
 * format epoch milliseconds into readable text, with the current time and a fixed pattern as
 * defaults.
 */
package com.miterix.ui.oifisdk

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.StringRes
import android.text.TextUtils
import android.widget.Toast

import java.text.SimpleDateFormat
import java.util.Date

@Keep fun CharSequence.isEmpty() = TextUtils.isEmpty(this)

@Keep@JvmOverloads fun Context?.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    this?.let {
        // The toast is built on the application context, so it is not tied to the calling
        // activity.
        Toast.makeText(it.applicationContext, msg, duration).show()
    }
}
@Keep@JvmOverloads fun Context?.showToast(msgId: Int, duration: Int = Toast.LENGTH_SHORT) {
    this?.let {
        Toast.makeText(it.applicationContext, msgId, duration).show()
    }
}

/**
 * 获取strings.xml文件内定义的字符串
 */
@Keep fun Context.getStringRes(@StringRes resId: Int): String {
    resources?.let {
        val str = it.getString(resId)
        if (str != null) {
            return str
        }
    }

    // resources or string is null
    return ""
}

/**
 * 时间转换
 */
@Keep fun msec2date(msec: Long = System.currentTimeMillis(), format: String = "yyyy-MM-dd HH:mm:ss") : String {
    // A new formatter is built on each call, using the default locale and time zone.
    return SimpleDateFormat(format).format(Date(msec))
}
@Keep fun msec2dateChinese(msec: Long = System.currentTimeMillis(), format: String = "yyyy年MM月dd日 HH:mm:ss") : String {
    return SimpleDateFormat(format).format(Date(msec))
}

/**
 * Returns an empty string when OifiUiSDK has no context.
 */
@Keep fun getResString(@StringRes resId: Int) : String = OifiUiSDK.getContext()?.getString(resId) ?: ""
