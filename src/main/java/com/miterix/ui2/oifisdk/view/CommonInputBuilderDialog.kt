/*
 * Shows a configurable dialog in one of two modes, a message card or a text-input prompt, driven
 * entirely by a mutable Params object that the nested Builder usually fills and passes in at
 * construction. onViewCreated reads Params once and applies visibility, text, colour, size, images
 * and click handlers to the inflated layout, with later steps overriding earlier ones. Clicks go
 * through onClick. Cancel and close call onInputCancel, and confirm checks the edit text and calls
 * onInputConfirm. Every dismissal reaches onDismiss, which tells the listener. In the puzzle-image
 * mode the previous and next arrows cycle through pintuImageUrls and write the current index back
 * into Params.
 */
package com.miterix.ui2.oifisdk.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.core.content.res.ResourcesCompat
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.showToast
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.bean.surprise.GJExchangeBean
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseJiziBean
import com.miterix.ui2.oifisdk.utils.ImgLoader
import com.miterix.ui2.oifisdk.utils.ScreenUtil

/**
 * Description:  通用弹窗
 *    形参，设置参数  只需要设置想显示的参数
 *    params: Params = CommonInputBuilderDialog.Params().apply{
 *            title = exchangeBtnName
 *            leftBtnName = btnInputCancelStr
 *            rightBtnName = btnConfirmBuyStr
 *            extraMsg = giftNumStr
 *        }
 *
 *   using OifiUiSDK.getContext()
 */
class CommonInputBuilderDialog(
    var params: Params = Params()
) : DialogFragment(), View.OnClickListener {

    /**
     * Copied from params when the object is built. Assigning a new params later does not change
     * this listener or mType.
     */
    private var mListener: OnInputClickListener? = params.targetFragment
    /**
     * Fixed at construction. Only TYPE_MSG and TYPE_INPUT_TEXT select a branch below. Any other
     * code shows neither the extra-message block nor the edit text.
     */
    private var mType: Int = params.typeCode

    /**
     * The host implements this interface. The left button or close icon calls onInputCancel, a
     * passed confirm calls onInputConfirm with the trimmed text and mType, and every dismissal
     * calls onDismiss.
     */
    interface OnInputClickListener {
        fun onInputCancel()
        fun onInputConfirm(inputMsg: String, type: Int)
        fun onDismiss()
        fun onExchangeResult(result: Boolean, itemIndex: Int, resultBean: GJExchangeBean?)
    }

    /**
     * This fallback lookup runs only when Params supplied no listener, and a target fragment wins
     * over the host activity. If neither implements the interface, mListener stays null and every
     * callback is skipped through the ?. calls.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (mListener == null) {
            if (this.targetFragment is OnInputClickListener) {
                mListener = this.targetFragment as OnInputClickListener
            } else if (activity is OnInputClickListener) {
                mListener = activity as OnInputClickListener
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.sdt_dialog_input, null)
    }

    /**
     * The order of steps matters: several views get their visibility twice, and the last call
     * wins. For example, ll_dialog_buttons is set here by type and onlyShowConfirmBtn, then set
     * again from showLeftRightButton in TYPE_MSG.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //title
        setVisibility(view.findViewById<ImageView>(R.id.iv_close), params.showCloseIcon)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        setVisibility(view.findViewById<RelativeLayout>(R.id.rl_head), params.showTitleBar)

        // The placeholder is always the opposite of the title bar: shown exactly when the bar is
        // hidden.
        if (params.showTitleBar) {
            view.findViewById<TextView>(R.id.tv_placeholder).setVisibility(View.GONE)
        } else {
            view.findViewById<TextView>(R.id.tv_placeholder).setVisibility(View.VISIBLE)
        }
        //  body
        setVisibility(view.findViewById<LinearLayout>(R.id.ll_extra), mType == TYPE_MSG)
        // The edit text is visible only in input mode, and doConfirmClickAction uses that
        // visibility to decide whether empty input is rejected.
        setVisibility(view.findViewById<EditText>(R.id.edt_input), mType == TYPE_INPUT_TEXT)
        //底部此时，有两个底部 ，1-需要左右比较的操作弹窗，2-直接通过的弹窗            通过下面的都行来展示的
        setVisibility(
            view.findViewById<LinearLayout>(R.id.ll_dialog_buttons),
            mType == TYPE_INPUT_TEXT && !params.onlyShowConfirmBtn
        )

        setVisibility(view.findViewById<ImageView>(R.id.iv_dialog_pre_img), params.showPintuImages)
        setVisibility(view.findViewById<ImageView>(R.id.iv_dialog_next_img), params.showPintuImages)
        setVisibility(view.findViewById<TextView>(R.id.tv_dialog_pt_count), params.showPintuImages)
        setVisibility(view.findViewById<TextView>(R.id.tv_dialog_pt_address_tip), params.showPintuImages)

        // The single confirm button keeps the layout's label unless a non-blank text was given, so
        // a blank custom label cannot hide it here.
        setVisibility(view.findViewById<TextView>(R.id.tv_dialog_btn_i_known), params.onlyShowConfirmBtn)
        if (params.onlyConfirmBtnText.isNullOrBlank() == false) {
            setTvText(view.findViewById<TextView>(R.id.tv_dialog_btn_i_known), params.onlyConfirmBtnText)
        }
        setVisibility(view.findViewById<CommonShapeButton>(R.id.csb_dialogIn_left_title_icon), params.showTitleHRIcon)
        setVisibility(view.findViewById<CommonShapeButton>(R.id.csb_dialogIn_right_title_icon), params.showTitleHRIcon)

        // titleStr stays empty for any type without a branch below, and setTvText then hides the
        // title view.
        var titleStr: CharSequence = ""
        val leftBtnNameStr: CharSequence? = params.leftBtnName
        val rightBtnNameStr: CharSequence? = params.rightBtnName
        // With the default goneWhenEmpty, a null or blank button name hides that button.
        setTvText(view.findViewById<TextView>(R.id.tv_btn_left), leftBtnNameStr)
        setTvText(view.findViewById<TextView>(R.id.tv_btn_right), rightBtnNameStr)
        if (params.extraIconScaleType != null) {
            view.findViewById<ImageView>(R.id.iv_extra_icon).scaleType = params.extraIconScaleType
        }
        // -1 means keep the layout background. Because Color.WHITE also equals -1, opaque white
        // leaves the background unchanged.
        if (params.pintuBgColor != -1) {
            view.findViewById<RelativeLayout>(R.id.rl_pintu_container).setBackgroundColor(params.pintuBgColor)
        }

        if (mType == TYPE_MSG) {
            // A resource id wins over a URL, and with neither the icon container is hidden. A
            // puzzle dialog later forces the container visible again.
            if (params.extraIconResId != 0) {
                view.findViewById<LinearLayout>(R.id.rl_dialog_extra_icon_container).setVisibility(View.VISIBLE)
                view.findViewById<ImageView>(R.id.iv_extra_icon).setImageResource(params.extraIconResId)
            } else {
                if (TextUtils.isEmpty(params.extraIconUrl) == false) {
                    view.findViewById<LinearLayout>(R.id.rl_dialog_extra_icon_container).setVisibility(View.VISIBLE)
                    ImgLoader.displayImg(this.context, params.extraIconUrl, view.findViewById<ImageView>(R.id.iv_extra_icon))
                } else {
                    view.findViewById<LinearLayout>(R.id.rl_dialog_extra_icon_container).setVisibility(View.GONE)
                }
            }
            // When no title is given, a message dialog falls back to a string resource.
            titleStr = params.title ?: getString(R.string.exchange_rule)
            setVisibility(view.findViewById<LinearLayout>(R.id.ll_dialog_extra_msg_container), !params.extraMsg.isNullOrBlank())
            // This centring is temporary: extraMsgDetailGravity replaces it a few lines down.
            with(view.findViewById<TextView>(R.id.tv_extra_msg_detail)) {
                gravity = Gravity.CENTER
            }
            setTvTextColor(view.findViewById<TextView>(R.id.tv_extra_msg_detail), params.extraMsgDetailTextColor)
            setVisibility(view.findViewById<TextView>(R.id.tv_extra_msg_detail), params.showExtraMsgDetail)
            setTvText(view.findViewById<TextView>(R.id.tv_extra_msg), params.extraMsg)
            // With showExtraMsgDetail on, visibility is reset here by whether the text is blank;
            // with it off, the GONE set above stays. When extraMsgDetailStringResId is non-zero, the next line replaces this text. A null
            // message turns into the string "null" under HTML, but the view stays GONE because the
            // message is blank.
            setTvText(view.findViewById<TextView>(R.id.tv_extra_msg_detail), params.extraMsgDetail, params.showExtraMsgDetail, isHtmlUI = params.isExtraMsgDetailHtml)
            // A non-zero resource id replaces whatever detail text the previous line set. An id of
            // 0 leaves that text alone.
            setTvText(view.findViewById<TextView>(R.id.tv_extra_msg_detail), params.extraMsgDetailStringResId, params.showExtraMsgDetail)
            // ScrollingMovementMethod lets long detail text scroll inside the view's bounds
            // instead of being cut off.
            view.findViewById<TextView>(R.id.tv_extra_msg_detail).movementMethod =
                ScrollingMovementMethod()
            view.findViewById<TextView>(R.id.tv_extra_msg_detail).gravity = params.extraMsgDetailGravity
            // In message mode this replaces the earlier button-row visibility, so only
            // showLeftRightButton decides the row here.
            setVisibility(view.findViewById<LinearLayout>(R.id.ll_dialog_buttons), params.showLeftRightButton)

            // Fake bold comes from the paint, so it applies to whatever text is set later.
            view.findViewById<TextView>(R.id.tv_extra_msg).paint.setFakeBoldText(params.setExtraMsgBold)
            view.findViewById<TextView>(R.id.tv_extra_msg_2).paint.setFakeBoldText(params.setExtraMsgBold)

            if (params.showPintuImages) {
                view.findViewById<LinearLayout>(R.id.rl_dialog_extra_icon_container).setVisibility(View.VISIBLE)
                val totoalSize = params.pintuImageUrls.size

                // The range check skips both an empty list and an index out of range. For example,
                // with 3 items an index of 3 fails, and the detail text from extraMsgDetail stays.
                if ((params.showPintuImageIndex in 0..(totoalSize - 1))) {
                    val itemBean = params.pintuImageUrls[params.showPintuImageIndex]
                    ImgLoader.displayImg(this.context, itemBean.character, view.findViewById<ImageView>(R.id.iv_extra_icon))
                    setTvText(view.findViewById<TextView>(R.id.tv_dialog_pt_count), itemBean.num.toString())
                    // The collection-point prefix means this string is never blank, so setTvText
                    // makes the view visible. The next lines then set visibility again from
                    // charAddress alone.
                    setTvText(view.findViewById<TextView>(R.id.tv_extra_msg_detail), "收集点:" + itemBean.charAddress)
                    setVisibility(view.findViewById<TextView>(R.id.tv_dialog_pt_address_tip), itemBean.charAddress.isNullOrBlank() == false)
                    setVisibility(view.findViewById<TextView>(R.id.tv_extra_msg_detail), itemBean.charAddress.isNullOrBlank() == false)
                }
            }
            // This click handler is registered for TYPE_MSG and TYPE_INPUT_TEXT.
            view.findViewById<TextView>(R.id.tv_dialog_btn_i_known).setOnClickListener(this)

            // The arrows get click handlers only in message mode, so in any other mode they do
            // nothing even if shown.
            with(view) {
                view.findViewById<ImageView>(R.id.iv_dialog_pre_img).setOnClickListener(this@CommonInputBuilderDialog)
                view.findViewById<ImageView>(R.id.iv_dialog_next_img).setOnClickListener(this@CommonInputBuilderDialog)
            }
        } else if (mType == TYPE_INPUT_TEXT) {

            // When no title is given, an input dialog falls back to a different string resource.
            titleStr = params.title ?: getString(R.string.confirm_exchange_award)
            view.findViewById<TextView>(R.id.tv_dialog_btn_i_known).setOnClickListener(this)
            //左右的按钮--添加样式
            setBtnBgDrawable(view.findViewById<TextView>(R.id.tv_btn_left), params.leftBtnBgDrawable)
            setBtnBgDrawable(view.findViewById<TextView>(R.id.tv_btn_right), params.rightBtnBgDrawable)
        }
        // The left and right button handlers are registered for every type, whether or not the
        // buttons are visible.
        view.findViewById<TextView>(R.id.tv_btn_left).setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_btn_right).setOnClickListener(this)

        // Params defaults to false, so back presses and outside touches do not close the dialog
        // unless the caller opts in.
        setCancelable(params.cancelable)
        //以下为统一字体大小 or 颜色
        setTvSize(view.findViewById<TextView>(R.id.tv_extra_msg), params.extraMsgTextSize)
        setTvSize(view.findViewById<TextView>(R.id.tv_extra_msg_2), params.extraMsgTextSize)
        setTvSize(view.findViewById<TextView>(R.id.tv_extra_msg_detail), params.extraMsgDetailTextSize)
        setTvTextColor(view.findViewById<TextView>(R.id.tv_extra_msg), params.extraMsgTextColor)
        setTvTextColor(view.findViewById<TextView>(R.id.tv_extra_msg_2), params.extraMsgTextColor)

        setTvText(view.findViewById<TextView>(R.id.tv_dialogIn_title), titleStr)
        // The badge shows the index starting from one: a stored index of 2 displays "3".
        setVisibility(view.findViewById<CircleIndexView>(R.id.civ_dialog_pt_index), params.showPintuImages || params.showPintuImageIndex >= 0)
        view.findViewById<CircleIndexView>(R.id.civ_dialog_pt_index).text = (params.showPintuImageIndex + 1).toString()

        // With the default goneWhenEmpty, a null or blank subtitle hides its view.
        setTvText(view.findViewById<TextView>(R.id.tv_dialog_sub_title), params.subTitle)

        setVisibility(view.findViewById<ImageView>(R.id.iv_dialog_tian), params.showTianBgImageRes != 0)
        setVisibility(view.findViewById<TextView>(R.id.tv_extra_msg_2), params.extraMsg2.isNullOrBlank() == false)
        setTvText(view.findViewById<TextView>(R.id.tv_extra_msg_2), params.extraMsg2)
        setVisibility(view.findViewById<TextView>(R.id.tv_dialog_tian_content), params.showTianCharacter.isNullOrBlank() == false)
        setTvText(view.findViewById<TextView>(R.id.tv_dialog_tian_content), params.showTianCharacter)

        // A negative margin, the default -1, keeps the layout margin. If the container's layout
        // params are not margin params, the as? cast yields null and nothing changes.
        if (params.extraMsgMarginBottom >= 0) {
            (view.findViewById<LinearLayout>(R.id.ll_dialog_extra_msg_container).layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = ScreenUtil.dp2px(this.context, params.extraMsgMarginBottom)
            }
        }
        // The image visibility repeats the earlier call with the same condition. The resource is
        // set only when it is non-zero, because 0 is no drawable.
        val showTian = params.showTianBgImageRes != 0
        setVisibility(view.findViewById<ImageView>(R.id.iv_dialog_tian), showTian)
        setVisibility(view.findViewById<RelativeLayout>(R.id.rl_dialog_tian_container), showTian)
        if (showTian) {
            view.findViewById<ImageView>(R.id.iv_dialog_tian).setImageResource(params.showTianBgImageRes)
        }
    }

    /**
     * -1 means keep the view's current background. A null view is ignored.
     */
    private fun setBtnBgDrawable(btn: View?, @DrawableRes bgDrawable: Int) {
        if (bgDrawable != -1) {
            if (btn != null) {
                btn.setBackgroundResource(bgDrawable)
            }
        }
    }

    /**
     * Visibility is judged on the raw msg, not the rendered HTML. A markup-only string such as
     * "<br>" is not blank, so the view stays visible. When goneWhenEmpty is false, visibility is
     * left as other code set it.
     */
    private fun setTvText(tv: TextView, msg: CharSequence?, goneWhenEmpty: Boolean = true, isHtmlUI: Boolean = false) {
        tv.text = if (isHtmlUI) Html.fromHtml(msg.toString()) else msg
        if (goneWhenEmpty) {
            tv.setVisibility(if (msg.isNullOrBlank()) View.GONE else View.VISIBLE)
        }
    }

    /**
     * An id of 0 changes nothing, leaving any earlier text and visibility in place. Otherwise
     * visibility follows the resolved string.
     */
    private fun setTvText(tv: TextView, @StringRes msgId: Int, goneWhenEmpty: Boolean = true) {
        if (msgId != 0) {
            tv.setText(msgId)
            if (goneWhenEmpty) {
                tv.setVisibility(if (this.getString(msgId).isNullOrBlank()) View.GONE else View.VISIBLE)
            }
        }
    }

    private fun setTvSize(tv: TextView, sizeSp: Int) {
        // 8 sp is the smallest accepted size: 14 gives 14 sp, while -1 or 6 keep the layout size.
        if (sizeSp >= 8) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
        }
    }

    private fun setTvTextColor(tv: TextView, color: Int) {
        // -1 means keep the layout colour. Opaque white equals -1, so it cannot be set through
        // this method.
        if (color != -1) {
            tv.setTextColor(color)
        }
    }

    private fun setVisibility(view: View, show: Boolean) {
        // GONE rather than INVISIBLE, so hidden views take up no layout space.
        view.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * Every click handler registered in onViewCreated arrives here and is dispatched by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_dialog_pre_img -> showNextPintuImage(showPreOne = true)
            R.id.iv_dialog_next_img -> showNextPintuImage(showPreOne = false)
            // For TYPE_INPUT_TEXT this confirms the input; otherwise it only dismisses.
            R.id.tv_dialog_btn_i_known -> if (mType == TYPE_INPUT_TEXT) doConfirmClickAction() else dismiss()
            // The left button and the close icon share the cancel path.
            R.id.tv_btn_left,
            R.id.iv_close -> {
                // onInputCancel fires before dismiss. dismiss then reaches onDismiss, so a cancel
                // produces onInputCancel followed by onDismiss.
                mListener?.onInputCancel()
                dismiss()
            }
            // Unlike cancel, the right button goes through input checking and may leave the dialog
            // open.
            R.id.tv_btn_right -> {
                doConfirmClickAction()
            }
            else -> {
            }
        }
    }

    /**
     * Moves one step with wrap-around. With 3 items, stepping back from 0 gives -1, then -1 + 3 =
     * 2, then 2 % 3 = 2. Stepping forward from 2 gives 3 % 3 = 0.
     */
    private fun showNextPintuImage(showPreOne: Boolean) {
        if (params.showPintuImages) {
            var currentIndex = params.showPintuImageIndex
            if (showPreOne) {
                currentIndex--
            } else {
                currentIndex++
            }
            val totoalSize = params.pintuImageUrls.size
            // This early return for an empty list comes before the modulo below, which would
            // otherwise divide by zero.
            if (totoalSize == 0) {
                return
            }
            // Adding the size once only repairs a single step below zero. A stored index of -5
            // with 3 items becomes -6 + 3 = -3 and -3 % 3 = 0. An index of -6 becomes -4 % 3 = -1,
            // which the check below rejects.
            if ((currentIndex < 0)) {
                currentIndex += totoalSize
            }

            currentIndex %= totoalSize
            if (currentIndex >= 0 && totoalSize > currentIndex) {
                // The new index is written back into the shared Params, so the next click starts
                // from it. Builder.create passes that same Params instance, so the Builder sees
                // the change as well.
                params.showPintuImageIndex = currentIndex
                view!!.findViewById<CircleIndexView>(R.id.civ_dialog_pt_index).text = "${currentIndex + 1}"

                val itemBean = params.pintuImageUrls[currentIndex]
                ImgLoader.displayImg(this.context, itemBean.character, view!!.findViewById<ImageView>(R.id.iv_extra_icon))
                setTvText(view!!.findViewById<TextView>(R.id.tv_dialog_pt_count), itemBean.num.toString())
                setTvText(view!!.findViewById<TextView>(R.id.tv_extra_msg_detail), "收集点:" + itemBean.charAddress)
                setVisibility(view!!.findViewById<TextView>(R.id.tv_dialog_pt_address_tip), itemBean.charAddress.isNullOrBlank() == false)
                setVisibility(view!!.findViewById<TextView>(R.id.tv_extra_msg_detail), itemBean.charAddress.isNullOrBlank() == false)
            }
        }
    }

    private fun doConfirmClickAction() {
        // The trim drops leading and trailing characters up to the space character, so spaces and
        // control characters go: "  abc\n" becomes "abc".
        val inputMsg = view!!.findViewById<EditText>(R.id.edt_input).text.toString().trim { it <= ' ' }
        // Empty input is rejected only while the edit text is visible. In message mode it is GONE,
        // so confirm passes an empty string. On rejection a toast appears and the dialog stays
        // open.
        if (view!!.findViewById<EditText>(R.id.edt_input).visibility == View.VISIBLE && TextUtils.isEmpty(inputMsg)) {
            activity?.showToast(R.string.dialog_enter_code)
        } else {
            mListener?.onInputConfirm(inputMsg, mType)
            dismiss()
        }
    }

    /**
     * Forwards every dismissal, whether from a button, the close icon or a cancellable back press,
     * after the framework's own handling.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        mListener?.onDismiss()
    }

    /**
     * Every option the dialog reads. -1 means keep the layout value for colours, sizes,
     * backgrounds, margin and pintuBgColor, and 0 means none for resource ids. Fields are mutable
     * and read once in onViewCreated, except showPintuImageIndex, which arrow clicks update.
     */
    data class Params(
        var title: CharSequence? = null,
        var subTitle: CharSequence? = null,
        var showTianCharacter: CharSequence? = null,
        var showTianBgImageRes: Int = 0,
        var showTitleHRIcon: Boolean = false,//CommonShapeButton
        var extraIconScaleType: ScaleType? = null,
        var extraIconUrl: String? = null,
        var extraIconResId: Int = 0,
        var extraMsg: CharSequence? = null,
        var setExtraMsgBold: Boolean = false,
        var extraMsgDetail: CharSequence? = null,
        var extraMsgMarginBottom: Int = -1,
        @StringRes var extraMsgDetailStringResId: Int = 0,
        var extraMsgDetailTextSize: Int = -1,
        var extraMsg2: CharSequence? = null,
        var isExtraMsgDetailHtml: Boolean = true,
        var subMsg: CharSequence? = null,
        var leftBtnName: CharSequence? = null,
        var rightBtnName: CharSequence? = null,
        var typeCode: Int = TYPE_MSG,
        var leftBtnBgDrawable: Int = -1,
        var rightBtnBgDrawable: Int = -1,
        var extraMsgDetailGravity: Int = Gravity.START,
        var extraMsgTextSize: Int = -1,//一级----字体
        var extraMsgDetailTextColor: Int = -1,
        var targetFragment: OnInputClickListener? = null,
        var extraMsgTextColor: Int = -1,//一级======颜色
        var cancelable: Boolean = false,
        var showCloseIcon: Boolean = false,
        var showTitleBar: Boolean = true,
        var showPintuImages: Boolean = false, //显示拼图图片
        var pintuImageUrls: List<SurpriseJiziBean.AwardListBean.WordRecordsBean> = mutableListOf(),
        var showPintuImageIndex: Int = -1, //显示第几个或者设置角标。拼图专用
        var pintuBgColor: Int = -1, //拼图弹窗背景色
        var onlyShowConfirmBtn: Boolean = false, //只显示确定按钮
        var onlyConfirmBtnText: String? = null, //确定按钮文字
        var showSubMsg: Boolean = false,
        var showExtraMsgDetail: Boolean = true,
        var showBottomClose: Boolean = false,//底部居中关闭按纽
        //底部左右两个按钮
        var showLeftRightButton: Boolean = false
    )


    /***************************************************  obj与类的工厂方法部分 ****************************************************************/

    companion object {
        // Values compared against mType. Any other code, including TYPE_HIDE_EDITETEXT, takes
        // neither type branch in onViewCreated.
        const val TYPE_INPUT_TEXT   = 1000
        const val TYPE_MSG          = 2000
        const val TYPE_HIDE_EDITETEXT = 30000//隐藏编辑框， 显示消息文字
    }

    /**
     * Each setter changes the shared params and returns this for chaining. create hands over that
     * same instance, so setters called after create still change what the dialog shows if they run
     * before its view is built.
     */
    class Builder(
        var params: Params = Params()
    ) {

        fun setTitle(title: CharSequence?): Builder {
            params.title = title
            return this
        }

        fun setSubTitle(title: CharSequence?): Builder {
            params.subTitle = title
            return this
        }

        /**
         * Resource overloads resolve the string right away through OifiUiSDK's context, not when
         * the dialog is shown.
         */
        fun setTitle(@StringRes title: Int): Builder {
            params.title = getStringRes(title)
            return this
        }

        /**
         * Gives the background a default resource. Passing 0 hides both the image and its
         * container.
         */
        fun showTianCharacter(character: CharSequence? = null, showTianBgImageRes: Int = R.mipmap.jx_tian_bg): Builder {
            params.showTianCharacter = character
            params.showTianBgImageRes = showTianBgImageRes
            return this
        }

        /**
         * Switches on puzzle mode: the name becomes the title, horizontal centring is set
         * directly, and the detail colour is resolved now from R.color.text_tip.
         */
        fun showPintuImages(name: String?, imgUrls: List<SurpriseJiziBean.AwardListBean.WordRecordsBean>, currentIndex: Int = 0): Builder {
            params.showPintuImages = true
            params.title = name
            params.pintuImageUrls = imgUrls
            params.showPintuImageIndex = currentIndex
            params.extraMsgDetailGravity = Gravity.CENTER_HORIZONTAL
            params.extraMsgDetailTextColor = ResourcesCompat.getColor(OifiUiSDK.getContext().resources, R.color.text_tip, null)
            return this
        }

        /**
         * A negative index is ignored, keeping the previous value.
         */
        fun setPintuImageIndexText(index: Int = 0): Builder {
            if (index >= 0) {
                params.showPintuImageIndex = index
            }
            return this
        }

        fun showPintuGrayBg(@ColorInt color: Int): Builder {
            params.pintuBgColor = color
            return this
        }

        fun showOnlyOneConfirmBtn(text: String = "我知道了"): Builder {
            params.onlyShowConfirmBtn = true
            params.onlyConfirmBtnText = text
            return this
        }

        fun setExtraIconUrl(url: String?): Builder {
            params.extraIconUrl = url
            return this
        }

        /**
         * 启用底部居中按钮
         **/
        fun showBottomCloseBtn(): Builder {
            params.showBottomClose = true
            return this
        }

        /**
         * 不显示底部按钮
         **/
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

        fun setExtraIconScaleType(type: ScaleType): Builder {
            params.extraIconScaleType = type
            return this
        }

        fun setExtraMsg(extraMsg: CharSequence?): Builder {
            params.extraMsg = extraMsg
            return this
        }

        fun setExtraMsgBold(bold: Boolean = true): Builder {
            params.setExtraMsgBold = bold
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

        fun setExtraMsg2(msg: CharSequence?): Builder {
            params.extraMsg2 = msg
            return this
        }

        /**
         * At display time this id is applied after any text from setExtraMsgDetail(CharSequence),
         * so it wins when non-zero.
         */
        fun setExtraMsgDetail(@StringRes mainMsgId: Int): Builder {
            params.extraMsgDetailStringResId = mainMsgId
            return this
        }

        fun setExtraMsgDetailTextSizeSp(sizeSp: Int): Builder {
            params.extraMsgDetailTextSize = sizeSp
            return this
        }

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

        /**
         * Defaults to 26 dp. A negative value means keep the layout's margin.
         */
        fun setExtraMsgContainerMarginBottom(marginDp: Int = 26): Builder {
            params.extraMsgMarginBottom = marginDp
            return this
        }

        fun setTypeCode(typeCode: Int): Builder {
            params.typeCode = typeCode
            return this
        }

        fun setRightBtnBgDrawable(@DrawableRes bgSelector: Int): Builder {
            params.rightBtnBgDrawable = bgSelector
            return this
        }

        fun setExtraMsgDetailGravity(gravity: Int): Builder {
            // Only END, CENTER and START are accepted, and others such as CENTER_HORIZONTAL are
            // ignored. showPintuImages writes CENTER_HORIZONTAL to params directly, bypassing this
            // check.
            if (gravity == Gravity.END || gravity == Gravity.CENTER || gravity == Gravity.START) {
                params.extraMsgDetailGravity = gravity
            }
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
         * Stored in targetFragment, and takes precedence over the target-fragment or activity
         * lookup in onAttach.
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

        fun showTitleHRIcon(show: Boolean = true): Builder {
            params.showTitleHRIcon = show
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

        fun create(): CommonInputBuilderDialog {
            return CommonInputBuilderDialog(params)
        }

        fun setShowLeftRightButton(_showLeftRightButton: Boolean): Builder {
            // Read only in message mode, where it sets the left/right button row's visibility.
            params.showLeftRightButton = _showLeftRightButton
            return this
        }

        /**
         * Resolves through OifiUiSDK's context, so it works without a dialog instance.
         */
        fun getStringRes(@StringRes strId: Int): String? = OifiUiSDK.getContext().resources.getString(strId)
    }

}
