/*
 * Keeps at most one loading dialog in the shared field. Each showDialog first dismisses the
 * previous dialog, then inflates a layout, optionally sets the text of the layout's first
 * TextView, and shows a new Dialog. Java cannot see the Kotlin default arguments, so the explicit
 * @JvmStatic overloads give Java callers the shorter forms.
 */
package com.miterix.ui.oifisdk.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.miterix.ui.oifisdk.R

/**
 * 全局唯一的加载框
 */
object DialogLoading {

    /**
     * This is null after cancelDialog, but it can still point to a dialog the user has cancelled
     * when cancelable is true.
     */
    private var dialog: Dialog? = null

    @JvmStatic
    fun showDialog(context: Context?) = showDialog(context, 0, 0, false, 0)

    @JvmStatic
    fun showDialog(context: Context?, cancelable: Boolean) = showDialog(context, 0, 0, cancelable, 0)

    @JvmStatic
    fun showDialog(context: Context?, layoutRes: Int, cancelable: Boolean) = showDialog(context, layoutRes, 0, cancelable, 0)

    /**
     * @param layoutRes 0 时用默认布局
     * @param msgResId 0 时不改提示文字
     * @param style 预留的样式参数，当前布局不区分
     */
    @JvmStatic
    fun showDialog(context: Context?, layoutRes: Int = 0, msgResId: Int = 0, cancelable: Boolean = false, style: Int = 0) {
        // A null context or a finishing Activity shows nothing and leaves any current dialog up.
        if (context == null || (context is Activity && context.isFinishing)) return
        cancelDialog()
        val view = LayoutInflater.from(context).inflate(if (layoutRes == 0) R.layout.oifiui_loading else layoutRes, null)
        if (msgResId != 0) {
            findText(view)?.setText(msgResId)
        }
        dialog = Dialog(context).apply {
            setContentView(view)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)
            show()
        }
    }

    /**
     * Depth-first search that returns the root if it is a TextView, otherwise the first TextView
     * in child order; it returns null when there is none, and then the message is skipped.
     */
    private fun findText(view: android.view.View): TextView? {
        if (view is TextView) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                findText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    @JvmStatic
    fun cancelDialog() {
        try {
            // Dismiss errors are only logged; the field is cleared either way, so the next show
            // starts fresh.
            dialog?.takeIf { it.isShowing }?.dismiss()
        } catch (e: Exception) {
            Logger.d("cancelDialog: $e")
        }
        dialog = null
    }
}
