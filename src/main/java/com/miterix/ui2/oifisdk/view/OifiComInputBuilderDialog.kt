/*
 * Shows a configurable dialog in one of two modes: a message card with an optional icon, headline
 * and detail text, or a text-entry card with two buttons. The Builder fills a Params object, and
 * create() hands that same object to the dialog. The dialog reads Params in onViewCreated to set
 * visibility, text, colours and click handlers. Clicks on the buttons and close icons go through
 * onClick. The confirm path checks the input before it reports to an OnInputClickListener, and
 * dismissal always ends with that listener's onDismiss callback.
 */
package com.miterix.ui2.oifisdk.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.showToast
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.utils.ImgLoader
import kotlinx.android.synthetic.main.oifi_dialog_input.view.*

/**
 * 通用对话框,链式调用方法which使用 Builder 定制 Dialog 内容, 参数
 */
class OifiComInputBuilderDialog(var params: Params = Params()) : DialogFragment(), View.OnClickListener {

    // Copied from params when the dialog is constructed, so setting a listener on the Builder
    // after create() has no effect here; onAttach fills it only if it is still null.
    private var mListener: OnInputClickListener? = params.targetFragment
    // Also fixed at construction; it picks the branch in onViewCreated and is passed back in
    // onInputConfirm.
    private var mType: Int = params.typeCode


    // Fallback order when no listener came from params: the fragment's target fragment first, then
    // the host activity. If neither implements the interface, callbacks are silently skipped.
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // fragment 方式回调
        if (mListener == null) {
            when {
                targetFragment is OnInputClickListener -> mListener = targetFragment as OnInputClickListener
                activity is OnInputClickListener -> mListener = activity as OnInputClickListener
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 样式
        setStyle(STYLE_NO_TITLE, R.style.InputDialogStyle)
    }

    // The dialog already exists at this point because DialogFragment builds it before the view, so
    // its window background can be cleared here and the layout's own shapes show through.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // 透明背景
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflated without a parent, so the root's layout_* attributes are not applied against any
        // container.
        return inflater.inflate(R.layout.oifi_dialog_input, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts empty rather than null, so any type code other than TYPE_MSG or TYPE_INPUT_TEXT
        // ends with tv_title hidden by setTvText.
        var tempTitle: CharSequence? = ""

        view.iv_close.setVisibility(params.showCloseIcon)

        view.iv_close.setOnClickListener(this)

        // When the header is hidden, tv_placeholder is shown in its place, so exactly one of the
        // two is visible.
        view.rl_head.setVisibility(params.showTitleBar)

        if (params.showTitleBar) {
            view.tv_placeholder.setVisibility(View.GONE)
        } else {
            view.tv_placeholder.setVisibility(View.VISIBLE)
        }

        // These three lines decide visibility from the type alone. An unknown code such as
        // TYPE_HIDE_EDITETEXT hides the extra area, the input and the buttons.
        view.ll_extra.setVisibility(mType == TYPE_MSG)

        view.edt_input.setVisibility(mType == TYPE_INPUT_TEXT)

        view.ll_buttons.setVisibility(mType == TYPE_INPUT_TEXT)

        // Message mode. A non-zero icon resource wins over a URL; with neither, the icon is gone.
        if (mType == TYPE_MSG) {
            // 图标
            if (params.extraIconResId != 0) {
                view.iv_extra_icon.setVisibility(View.VISIBLE)
                view.iv_extra_icon.setImageResource(params.extraIconResId)

            } else if (!TextUtils.isEmpty(params.extraIconUrl)) {
                view.iv_extra_icon.setVisibility(View.VISIBLE)
                ImgLoader.displayImg(context, params.extraIconUrl, view.iv_extra_icon)
            } else {
                view.iv_extra_icon.setVisibility(View.GONE)
            }

            tempTitle = params.title

            // Only null triggers the default title. An empty string is kept and makes tv_title
            // disappear.
            if (tempTitle == null) {
                tempTitle = getString(R.string.exchange_rule)
            }

            view.tv_extra_msg_detail.setGravity(Gravity.CENTER)
            // 主信息
            view.tv_extra_msg.setTvTextColor(params.extraMsgTextColor)
            view.tv_extra_msg_detail.setTvTextColor(params.extraMsgDetailTextColor)
            // If showExtraMsgDetail is false, the detail stays gone. If it is true, the following
            // setTvText still hides it when the text is empty.
            view.tv_extra_msg_detail.setVisibility(params.showExtraMsgDetail)
            view.tv_extra_msg.setTvText(params.extraMsg)
            // isExtraMsgDetailHtml defaults to true, so plain detail text is parsed as HTML unless
            // the Builder turns it off.
            view.tv_extra_msg_detail.setTvText(params.extraMsgDetail, goneWhenEmpty = params.showExtraMsgDetail, isHtmlText = params.isExtraMsgDetailHtml)

            // Lets long detail text scroll inside the TextView's bounds instead of growing the
            // dialog.
            view.tv_extra_msg_detail.setMovementMethod(ScrollingMovementMethod())

            // 底部关闭按钮 , 左右双按钮
            view.rl_bottom_close.setVisibility(params.showBottomClose)
            // This overrides the CENTER set a few lines above, so the final gravity is
            // params.extraMsgDetailGravity, which is START by default.
            view.tv_extra_msg_detail.setGravity(params.extraMsgDetailGravity)
            // Replaces the TYPE_INPUT_TEXT-based visibility set earlier. In message mode the
            // buttons appear only if showLeftRightButton is true.
            view.ll_buttons.setVisibility(params.showLeftRightButton)
            view.tv_btn_left.setOnClickListener(this)
            view.tv_btn_right.setOnClickListener(this)
        } else if (mType == TYPE_INPUT_TEXT) {
            // Input mode. With a null title the default exchange-confirm string is used, and null
            // button names hide their buttons.
            tempTitle = params.title
            if (tempTitle == null) {
                tempTitle = getString(R.string.confirm_exchange_award)
            }
            view.tv_btn_left.setTvText(params.leftBtnName)
            view.tv_btn_right.setTvText(params.rightBtnName)
            // A value of -1 keeps the layout's background.
            view.tv_btn_left.setBtnBgDrawable(params.leftBtnBgDrawable)
            view.tv_btn_right.setBtnBgDrawable(params.rightBtnBgDrawable)
            view.tv_btn_left.setOnClickListener(this)
            view.tv_btn_right.setOnClickListener(this)
        }
        // Closes without calling onInputCancel; the listener still hears onDismiss through the
        // onDismiss override.
        view.iv_bottom_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        // With the default false, the back key and touches outside do not dismiss the dialog.
        isCancelable = params.cancelable
        // A null or empty title hides the view, because goneWhenEmpty defaults to true.
        view.tv_title.setTvText(tempTitle)
    }

    /**
     * 设置按钮背景
     */
    private fun View?.setBtnBgDrawable(@DrawableRes bgDrawable: Int) {
        // -1 is the "unset" marker that Params uses for both button backgrounds.
        if (bgDrawable != -1) {
            this?.setBackgroundResource(bgDrawable)
        }
    }

    /**
     * 设置文字内容
     */
    private fun TextView.setTvText(msg: CharSequence?, goneWhenEmpty: Boolean = true, isHtmlText: Boolean = false) {
        // With goneWhenEmpty, visibility follows the raw msg, so a null or "" message hides the
        // view.
        this.text = if (isHtmlText) Html.fromHtml(msg.toString()) else msg
        if (goneWhenEmpty) {
            this.setVisibility(!TextUtils.isEmpty(msg))
        }
    }

    // Resolves the string through the fragment's getString, so it needs the fragment to be
    // attached.
    private fun TextView.setTvText(msgId: Int, goneWhenEmpty: Boolean = true) {
        this.setText(msgId)
        if (goneWhenEmpty) {
            this.setVisibility(!TextUtils.isEmpty(getString(msgId)))
        }

    }

    private fun TextView.setTvTextColor(color: Int) {
        // -1 means "keep the layout colour". Since -1 equals opaque white (0xFFFFFFFF), white
        // cannot be set through these fields.
        if (color != -1) {
            this.setTextColor(color)
        }
    }

    private fun View.setVisibility(isShow: Boolean) {
        this.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }


    // Cancel and close report onInputCancel before dismiss, so the listener sees onInputCancel and
    // then onDismiss.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_btn_right -> doConfirmClickAction()
            R.id.tv_btn_left, R.id.iv_close -> {
                mListener?.onInputCancel()
                dismiss()
            }
        }
    }

    private fun doConfirmClickAction() {
        // Trims every character at or below the space character, so "  42\n" becomes "42".
        val input = view!!.findViewById<EditText>(R.id.edt_input).text.toString().trim { it <= ' ' }
        // Empty input blocks confirmation only while the EditText is visible. In message mode the
        // right button confirms with "" and the dialog closes.
        if (view!!.findViewById<EditText>(R.id.edt_input).visibility == View.VISIBLE && TextUtils.isEmpty(
                input
            )
        ) {
            showToast(activity as Context, R.string.dialog_enter_code)
            return
        }

        // The callback runs before dismiss, so the listener receives onInputConfirm and then
        // onDismiss.
        mListener?.onInputConfirm(input, mType)
        dismiss()
    }


    // Every dismissal path reaches this, including the bottom close button and confirm.
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        mListener?.onDismiss()
    }


    // Implemented by whoever is passed to setListener, or by the target fragment or activity
    // picked in onAttach.
    interface OnInputClickListener {
        fun onInputConfirm(inputMsg: String, type: Int)
        fun onInputCancel()
        fun onDismiss()
    }

    // 数据参数类
    data class Params(
        var title: CharSequence? = null,
        var extraIconUrl: String? = null,
        var extraIconResId: Int = 0,
        var extraMsg: CharSequence? = null,
        var extraMsgDetail: CharSequence? = null,
        var isExtraMsgDetailHtml: Boolean = true,
        var subMsg: CharSequence? = null,

        var leftBtnName: CharSequence? = null,
        var rightBtnName: CharSequence? = null,
        var typeCode: Int = TYPE_MSG,
        @DrawableRes var leftBtnBgDrawable: Int = -1,
        @DrawableRes var rightBtnBgDrawable: Int = -1,
        var extraMsgDetailGravity: Int = Gravity.START,
        var extraMsgTextSize: Int = -1,
        var extraMsgDetailTextColor: Int = -1,


        var targetFragment: OnInputClickListener? = null,
        var extraMsgTextColor: Int = -1,
        var cancelable: Boolean = false,
        var showCloseIcon: Boolean = false,
        var showTitleBar: Boolean = true,
        var showSubMsg: Boolean = false,
        var showExtraMsgDetail: Boolean = true,
        var showBottomClose: Boolean = false,
        var showLeftRightButton: Boolean = false
    )

    // Each setter changes the shared Params in place and returns the same Builder, so calls can be
    // chained in any order. A later call to the same setter overwrites the earlier value.
    class Builder(var params: Params = Params()) {

        fun setTitle(title: CharSequence?): Builder {
            params.title = title
            return this
        }


        @JvmOverloads
        fun setShowLeftRightButton(z: Boolean): Builder {
            params.showLeftRightButton = z
            return this
        }


        fun setTitle(@StringRes title: Int): Builder {
            // Resource overloads resolve the text immediately, using the SDK-wide context, and
            // store the resulting string.
            params.title = getStringRes(title)
            return this
        }

        fun setExtraIconUrl(url: String?): Builder {
            params.extraIconUrl = url
            return this
        }

        fun showBottomCloseBtn(): Builder {
            params.showBottomClose = true
            return this
        }

        fun hideBottomCloseBtn(): Builder {
            params.showBottomClose = false
            return this
        }

        fun setExtraMsgDetalHtmlFomat(isHtmlFormat: Boolean = true): Builder {
            params.isExtraMsgDetailHtml = isHtmlFormat
            return this
        }

        fun setExtraIconResId(@DrawableRes resId: Int): Builder {
            params.extraIconResId = resId
            return this
        }


        // 主信息
        fun setExtraMsg(extraMsg: CharSequence?): Builder {
            params.extraMsg = extraMsg
            return this
        }

        fun setExtraMsg(extraMsg: Int): Builder {
            params.extraMsg = getStringRes(extraMsg)
            return this
        }


        fun setExtraMsgDetail(mainMsg: CharSequence?): Builder {
            params.extraMsgDetail = mainMsg
            return this
        }

        fun setExtraMsgDetail(@StringRes mainMsgId: Int): Builder {
            params.extraMsgDetail = getStringRes(mainMsgId)
            return this
        }

        // 说明信息
        fun setSubMsg(subMsg: CharSequence?): Builder {
            params.subMsg = subMsg
            return this
        }

        fun setSubMsg(@StringRes subMsgId: Int): Builder {
            params.subMsg = getStringRes(subMsgId)
            return this
        }

        fun setLeftBtnName(leftName: CharSequence?): Builder {
            params.leftBtnName = leftName
            return this
        }

        fun setLeftBtnName(@StringRes leftNameResId: Int): Builder {
            params.leftBtnName = getStringRes(leftNameResId)
            return this
        }

        fun setRightBtnName(rightName: CharSequence?): Builder {
            params.rightBtnName = rightName
            return this
        }

        fun setRightBtnName(@StringRes rightNameResId: Int): Builder {
            params.rightBtnName = getStringRes(rightNameResId)
            return this
        }


        fun setLeftBtnBgDrawable(@DrawableRes bgSelector: Int): Builder {
            params.leftBtnBgDrawable = bgSelector
            return this
        }
        fun setTypeCode(typeCode : Int): Builder {
            params.typeCode = typeCode
            return this
        }

        fun setRightBtnBgDrawable(@DrawableRes bgSelector: Int): Builder {
            params.rightBtnBgDrawable = bgSelector
            return this
        }

        fun setExtraMsgDetailGravity(gravity: Int): Builder {
            // Only exact START, CENTER or END values are stored. Anything else, including combined
            // flags, leaves the previous gravity in place.
            if (gravity == Gravity.END || gravity == Gravity.CENTER ||
                gravity == Gravity.START
            )
                params.extraMsgDetailGravity = gravity
            return this
        }


        fun setExtraMsgTextSizeSp(sizeSp: Int): Builder {
            params.extraMsgTextSize = sizeSp
            return this
        }

        fun setExtraMsgDetailTextColor(color: Int): Builder {
            params.extraMsgDetailTextColor = color
            return this
        }

        fun setExtraMsgTextColor(color: Int): Builder {
            params.extraMsgTextColor = color
            return this
        }


        /**
         * Stored in Params, then copied into mListener when the dialog is constructed.
         */
        fun setListener(listener: OnInputClickListener): Builder {
            params.targetFragment = listener
            return this
        }

        @JvmOverloads
        fun setCancelable(cancelable: Boolean = true): Builder {
            params.cancelable = cancelable
            return this
        }

        @JvmOverloads
        fun showCloseIcon(showClose: Boolean = true): Builder {
            params.showCloseIcon = showClose
            return this
        }

        @JvmOverloads
        fun showTitleBar(showTitleBar: Boolean = true): Builder {
            params.showTitleBar = showTitleBar
            return this
        }

        @JvmOverloads
        fun showMainMsg(showMainMsg: Boolean = true): Builder {
            params.showExtraMsgDetail = showMainMsg
            return this
        }

        @JvmOverloads
        fun showSubMsg(showSubMsg: Boolean = true): Builder {
            params.showSubMsg = showSubMsg
            return this
        }


        // 创建 Dialog
        fun create(): OifiComInputBuilderDialog {
            // Passes the Builder's own Params instance, not a copy. Later Builder calls still
            // change fields read in onViewCreated, but not typeCode or the listener, which were
            // already copied.
            return OifiComInputBuilderDialog(
                params
            )
        }

        fun getStringRes(@StringRes strId: Int): String? {

            // Uses the context from OifiUiSDK rather than any fragment, so it works before the
            // dialog exists.
            val context = OifiUiSDK.getContext()

            return context.resources.getString(strId)
        }
    }

    // onViewCreated has branches only for TYPE_INPUT_TEXT and TYPE_MSG. Any other value, including
    // TYPE_HIDE_EDITETEXT, falls through to the hidden layout described at the type checks.
    companion object {
        /**
         * 带输入内容的 dialog
         */
        const val  TYPE_INPUT_TEXT = 1000
        /**
         * 单纯的弹窗
         */
        const val  TYPE_MSG        = 2000
        /**
         * 隐藏 EditText
         */
        const val  TYPE_HIDE_EDITETEXT = 30000
    }

}
