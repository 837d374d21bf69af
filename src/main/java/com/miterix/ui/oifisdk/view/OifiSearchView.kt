/*
 * Wraps an inflated search layout made of an input field, a hint label (tv_search_icon) and a
 * clear button. Focus and text changes decide whether the hint label and the clear button are
 * shown. The registered listener receives the input text when the keyboard's search action fires.
 * It receives an empty string when non-empty text is emptied. The keyboard is hidden when the
 * field loses focus and after a search.
 */
package com.miterix.ui.oifisdk.view

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.StringRes
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout

import com.miterix.ui.oifisdk.R
import com.miterix.ui.oifisdk.utils.OifiuiCommonUtil

import kotlinx.android.synthetic.main.oifiui_search_view.view.*

/**
 * Description:用于顶部搜索框 View
 * 封装成一个整的 View 方便自定义
 */

@Keep
class OifiSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    @Keep
    interface OnSearchInfoChangedListener {
        fun onInputChanged(msg: CharSequence)
    }

    val TAG = "OifiSearchView"

    private var mListener: OnSearchInfoChangedListener? = null

    init {
        initView(context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.oifiui_search_view, this)

        // The hint label shows only when the field is both blank and unfocused; non-blank text or
        // focus hides it (`or` evaluates both sides).
        edt_search_info.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            val searchInfo = edt_search_info.text.toString()
            val canShowMainHint = !searchInfo.isBlank() or hasFocus
            tv_search_icon.visibility = if (canShowMainHint) View.GONE else View.VISIBLE

            // 收起键盘
            if (!hasFocus) {
                OifiuiCommonUtil.hideKeyboard(context, edt_search_info)
            }
        }

        // Empty text goes through hideClearIcon; any other text only shows the clear button, with
        // no listener call.
        edt_search_info.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val searchInfo = s?.toString() ?: ""
                if (searchInfo.isEmpty()) {
                    hideClearIcon()
                } else {
                    iv_clear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Setting null text fires afterTextChanged with empty text, so hideClearIcon clears focus
        // and reports "" to the listener.
        iv_clear.setOnClickListener {
            edt_search_info.setText(null)
        }

        // Returning true consumes only the search action; other IME actions return false and keep
        // their default handling.
        edt_search_info.setOnEditorActionListener { v, actionId, event ->
            val isDoSearch = actionId == EditorInfo.IME_ACTION_SEARCH

            if (isDoSearch) {
                mListener?.onInputChanged(edt_search_info.text.toString())

                // 收起键盘
                OifiuiCommonUtil.hideKeyboard(context, edt_search_info)
            }

            isDoSearch
        }
    }

    // The visibility check means the reset and the "" callback run only on the transition from
    // shown to hidden, not on every empty edit.
    private fun hideClearIcon() {
        if (iv_clear.visibility == View.VISIBLE) {
            iv_clear.visibility = View.GONE
            clearSearchViewFocus()
            mListener?.onInputChanged("")
            tv_search_icon.visibility = View.VISIBLE
        }
    }

    // Text set here is the placeholder shown while the field is blank and unfocused.
    fun setHintText(info: CharSequence? = "") {
        tv_search_icon.text = info
    }

    fun setHintText(@StringRes infoId: Int = R.string.oifiui_search) {
        tv_search_icon.setText(infoId)
    }

    /**
     * 通过回调的方式搜索内容
     */
    fun setOnSearchInfoChangeListener(listener: OnSearchInfoChangedListener?) {
        // Passing null stops all search and clear callbacks.
        mListener = listener
    }

    /**
     * 释放输入框焦距
     */
    fun clearSearchViewFocus() {
        edt_search_info.clearFocus()
    }

}
