/*
 * A reusable header bar that inflates a fixed layout into itself and drives its left, middle and
 * right slots plus a web-close button by looking up child views by id on each call. The
 * three-argument constructor reads the XML attributes once and applies texts, colors, sizes and
 * then drawables, so later steps override earlier ones. Each side shows either its text or its
 * image: title setters show the text and hide the image, and drawable setters do the reverse.
 * Click listeners are wrapped so that a side fires only while one of its views is visible.
 * setBarStyle recolors the background and all three texts together.
 */
package com.miterix.ui.oifisdk.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.miterix.ui.oifisdk.R

/**
 * @Description 公共头部
 *
 */
@Keep
public class CommonTopBar : RelativeLayout {

    /**
     * Delegates with no attributes, so the styled-attribute lookup in the three-argument
     * constructor returns only the defaults passed to each getter.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * initView must come first, because every following step looks up children of the inflated
     * layout by id.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
        // The web-close button and its margin view start hidden, and callers show them with
        // setWebFinishVisibility(true).
        setWebFinishVisibility(false)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.oifiui_common_top_bar)
        //属性获取
        val tittle_middle = typedArray.getString(R.styleable.oifiui_common_top_bar_oifiui_tittle_middle)//中间title文字
        val leftText = typedArray.getString(R.styleable.oifiui_common_top_bar_oifiui_tittle_left)//左边title文字
        val rightText = typedArray.getString(R.styleable.oifiui_common_top_bar_oifiui_tittle_right)//右边title文字
        // Each color falls back to the library's top-bar color resource when its attribute is
        // absent.
        val tittle_middle_color = typedArray.getColor(R.styleable.oifiui_common_top_bar_oifiui_tittle_middle_color,
                context.resources.getColor(R.color.oifiui_topbar_text_color))//中间title文字颜色
        val rightTextColor = typedArray.getColor(R.styleable.oifiui_common_top_bar_oifiui_title_right_color,
                context.resources.getColor(R.color.oifiui_topbar_text_color))//右边title文字颜色
        val leftTextColor = typedArray.getColor(R.styleable.oifiui_common_top_bar_oifiui_title_left_color,
                context.resources.getColor(R.color.oifiui_topbar_text_color))//左边title文字颜色
        val bgColor = typedArray.getColor(R.styleable.oifiui_common_top_bar_oifiui_top_bg,
                context.resources.getColor(R.color.oifiui_topbar_bg_color))//整体背景颜色
        // A missing size attribute yields 0, which the size setters treat as leaving the layout's
        // size alone. A given size arrives in pixels, for example 18sp at a scaled density of 2
        // arrives as 36.
        val middleTextSize = typedArray.getDimensionPixelSize(R.styleable.oifiui_common_top_bar_oifiui_tittle_middle_size, 0).toFloat()
        val rightTextSize = typedArray.getDimensionPixelSize(R.styleable.oifiui_common_top_bar_oifiui_title_right_size, 0).toFloat()
        val leftTextSize = typedArray.getDimensionPixelSize(R.styleable.oifiui_common_top_bar_oifiui_title_left_size, 0).toFloat()
        val leftBgDrawable = typedArray.getDrawable(R.styleable.oifiui_common_top_bar_oifiui_img_left)//左边图片背景
        val rightBgDrawble = typedArray.getDrawable(R.styleable.oifiui_common_top_bar_oifiui_img_right)//右边图片背景
        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used after this call.
        typedArray.recycle()

        // A null middle title still goes through setMiddleTitle, which blanks the text and shows
        // it. Null side titles are ignored, so those sides keep the layout's own visibility.
        setMiddleTitle(tittle_middle)//中间title文字
        setLeftTitle(leftText)//左边title文字
        setRightTitle(rightText)//右边title文字
        setMiddleTextColor(tittle_middle_color)//中间title文字颜色
        setMiddleTextSize(middleTextSize)
        setTitleRightTextColor(rightTextColor)//右边title文字颜色
        setTitleLeftTextColor(leftTextColor)//左边title文字颜色
        setRightTextSize(rightTextSize)
        setLeftTextSize(leftTextSize)
        // The drawable calls come after the title calls, so they decide the final visibility. A
        // side with no drawable attribute keeps the visibility its title call set.
        if (leftBgDrawable != null) setLeftDrawable(leftBgDrawable)
        if (rightBgDrawble != null) setRightDrawable(rightBgDrawble)
        setLayoutBackground(bgColor)//整体背景颜色
    }

    /**
     * 设置头部整体风格
     *
     * @see {@link #STYLE_WHITE}{白色}
     * @see {@link #STYLE_BLACK}{黑色}
     * @see {@link #STYLE_TRANSPARENT}{透明}
     *
     * @param newStyle 风格值
     */
    public fun setBarStyle(newStyle: Long) {
        var bgColor: Int
        var textColor: Int
        // A value outside the three constants matches no branch and leaves the bar unchanged. For
        // example, STYLE_BLACK gives white text on a black background.
        when (newStyle) {
            STYLE_WHITE -> {
                textColor = Color.BLACK
                bgColor = Color.WHITE
                setLayoutBackground(bgColor)
                setMiddleTextColor(textColor)
                setTitleLeftTextColor(textColor)
                setTitleRightTextColor(textColor)
            }
            STYLE_BLACK -> {
                textColor = Color.WHITE
                bgColor = Color.BLACK
                setLayoutBackground(bgColor)
                setMiddleTextColor(textColor)
                setTitleLeftTextColor(textColor)
                setTitleRightTextColor(textColor)
            }
            // The background color here is Color.TRANSPARENT, which is 0, and clears the bar's
            // background.
            STYLE_TRANSPARENT -> {
                textColor = Color.WHITE
                bgColor = Color.TRANSPARENT
                setLayoutBackground(bgColor)
                setMiddleTextColor(textColor)
                setTitleLeftTextColor(textColor)
                setTitleRightTextColor(textColor)
            }
        }
    }

    /**
     * Attaches the layout's views as children of this bar, so that findViewById on this view
     * reaches them.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.oifiui_topbar_common, this)
    }

    /**
     * 设置背景颜色
     *
     * @param background
     */
    fun setLayoutBackground(background: Int) {
        // Colors the inner top_layout rather than this view itself.
        val info = findViewById<LinearLayout>(R.id.top_layout)
        info?.setBackgroundColor(background)
    }

    /**
     * 设置背景资源
     *
     * @param backgroundRes
     */
    fun setLayoutBackgroundRes(@DrawableRes backgroundRes: Int) {
        // 0 is not a valid resource id, so it is taken to mean no change.
        if (backgroundRes == 0) return
        val info = findViewById<LinearLayout>(R.id.top_layout)
        info?.setBackgroundResource(backgroundRes)
    }

    /**
     * 设置字体颜色
     *
     * @param color
     */
    fun setMiddleTextColor(color: Int) {
        val info = findViewById<TextView>(R.id.tv_middle_title)
        info?.setTextColor(color)
    }

    fun setMiddleTextSize(size: Float) {
        // 0 means no size was given. A non-zero size is applied in raw pixels, not in sp.
        if (size == 0f) return
        val info = findViewById<TextView>(R.id.tv_middle_title)
        info?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Private: outside callers change side colors through setBarStyle, or through
     * setRightTitleTextColor for the right side.
     */
    private fun setTitleLeftTextColor(color: Int) {
        val info = findViewById<TextView>(R.id.left_txt)
        info?.setTextColor(color)
    }

    private fun setLeftTextSize(size: Float) {
        if (size == 0f) return
        val info = findViewById<TextView>(R.id.left_txt)
        info?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private fun setTitleRightTextColor(color: Int) {
        val info = findViewById<TextView>(R.id.right_txt)
        info?.setTextColor(color)
    }

    private fun setRightTextSize(size: Float) {
        if (size == 0f) return
        val info = findViewById<TextView>(R.id.right_txt)
        info?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * 设置左侧 Drawble
     *
     * @param drawable
     */
    fun setLeftDrawable(drawable: Drawable?) {
        // Shows the image and hides the left text even when drawable is null, so the side can end
        // up with an empty image in place of its text.
        val info = findViewById<ImageView>(R.id.left_img)
        info?.setImageDrawable(drawable)
        setLeftImgVisibility(true)
        setLeftTextVisibility(false)
    }

    /**
     * Makes the same switch to image mode as the Drawable overload, but loads the image from a
     * resource id.
     */
    fun setLeftDrawable(imgResId: Int) {
        val info = findViewById<ImageView>(R.id.left_img)
        info?.setImageResource(imgResId)
        setLeftImgVisibility(true)
        setLeftTextVisibility(false)
    }

    /**
     * 设置右侧 Drawble
     *
     * @param drawable
     */
    private fun setRightDrawable(drawable: Drawable?) {
        val info = findViewById<ImageView>(R.id.right_img)
        info?.setImageDrawable(drawable)
        setRightImgVisibility(true)
        setRightTextVisibility(false)
    }


    /**
     * 左侧按钮背景图片
     *
     * @param resImgId
     */
    fun setLeftBackgroundResource(@DrawableRes resImgId: Int) {
        // -1 leaves everything as it is. 0 clears the image but keeps its visibility, so the side
        // may show a visible but empty image. Any other id loads the drawable and switches the
        // left side to image mode.
        if (resImgId == -1) return
        if (resImgId == 0) {
            findViewById<ImageView>(R.id.left_img)?.setImageDrawable(null)
            return
        }
        val leftImgDrawable = resources
                .getDrawable(resImgId)
        val info = findViewById<ImageView>(R.id.left_img)
        info?.setImageDrawable(leftImgDrawable)
        setLeftImgVisibility(true)
        setLeftTextVisibility(false)
    }

    /**
     * 右边按钮背景图片
     *
     * @param resImgId
     */
    fun setRightBackgroundResource(@DrawableRes resImgId: Int) {
        // Follows the same rules as setLeftBackgroundResource: -1 changes nothing, 0 only clears
        // the image, and any other id switches the right side to image mode.
        if (resImgId == -1)
            return
        when (resImgId) {
            0 -> {
                val info = findViewById<ImageView>(R.id.right_img)
                info?.setImageDrawable(null)
            }
            else -> {
                val rightImgDrawable = resources.getDrawable(resImgId)
                val info = findViewById<ImageView>(R.id.right_img)
                info?.setImageDrawable(rightImgDrawable)
                setRightImgVisibility(true)
                setRightTextVisibility(false)
            }
        }
    }

    /**
     * 设置左侧按钮点击
     *
     * @param listener
     */
    fun setOnLeftListener(listener: View.OnClickListener? = null) {
        // Attaches to the whole left container, and each tap re-checks visibility, where 0 is
        // View.VISIBLE. A tap is forwarded only if the image or the text is visible, so a side
        // hidden by setLeftLayoutVisibility(false) swallows taps. A null listener makes taps do
        // nothing, and calling this again replaces the earlier handler.
        val clickView = findViewById<RelativeLayout>(R.id.layout_left)
        clickView.setOnClickListener clickView@ { v ->
            val view = findViewById<ImageView>(R.id.left_img)
            if (view.visibility != 0) {
                val textView = findViewById<TextView>(R.id.left_txt)
                if (textView.visibility != 0) return@clickView
            }
            if (listener != null) listener.onClick(v)
        }
    }

    /**
     * 设置右侧按钮点击
     *
     * @param listener
     */
    fun setOnRightListener(listener: View.OnClickListener? = null) {
        // Gates taps the same way as setOnLeftListener, checking the right image and the right
        // text.
        val clickView = findViewById<RelativeLayout>(R.id.layout_right)
        clickView.setOnClickListener clickView@ { v ->
            val view = findViewById<ImageView>(R.id.right_img)
            if (view.visibility != 0) {
                val textView = findViewById<TextView>(R.id.right_txt)
                if (textView.visibility != 0) return@clickView
            }
            if (listener != null) listener.onClick(v)
        }
    }

    /**
     * 设置关闭Web页面的点击
     *
     * @param listener
     */
    fun setOnWebFinishListener(listener: View.OnClickListener? = null) {
        // The listener is passed straight through with no visibility check, and a null listener
        // removes the handler.
        val clickView = findViewById<ImageView>(R.id.img_webfinish)
        clickView.setOnClickListener(listener)
    }

    /**
     * 设置中间Title
     *
     * @param title
     */
    fun setMiddleTitle(title: String?) {
        // Null and empty both clear the text. In either case the middle title is made visible, so
        // it can show as blank.
        if (!TextUtils.isEmpty(title)) {
            val info = findViewById<TextView>(R.id.tv_middle_title)
            info?.text = title
        } else {
            val info = findViewById<TextView>(R.id.tv_middle_title)
            info?.text = ""
        }
        setMiddleVisibility(true)
    }

    /**
     * 设置中间Title
     *
     * @param titleId
     */
    fun setMiddleTitle(@StringRes titleId: Int) {
        val info = findViewById<TextView>(R.id.tv_middle_title)
        info?.setText(titleId)
        setMiddleVisibility(true)
    }

    /**
     * 设置右侧Title
     *
     * @param textId
     */
    fun setRightTitle(@StringRes textId: Int) {
        // Unlike the String overload there is no emptiness check, so the right side always
        // switches to text mode.
        val info = findViewById<TextView>(R.id.right_txt)
        info?.setText(textId)
        setRightImgVisibility(false)
        setRightTextVisibility(true)
    }


    /**
     * 设置右侧Title
     *
     * @param title
     */
    fun setRightTitle(title: String?) {
        // Null or empty input is ignored entirely, which keeps the current text, image and
        // visibility.
        if (!TextUtils.isEmpty(title)) {
            val info = findViewById<TextView>(R.id.right_txt)
            info?.text = title
            setRightImgVisibility(false)
            setRightTextVisibility(true)
        }
    }


    /**
     * 设置右侧Title 颜色
     *
     * @param color
     */
    fun setRightTitleTextColor(color: Int) {
        // 0 is skipped, so Color.TRANSPARENT cannot be applied through this method.
        if (color != 0)
            findViewById<TextView>(R.id.right_txt).setTextColor(color)
    }


    /**
     * 设置左侧Title
     *
     * @param textId
     */
    fun setLeftTitle(@StringRes textId: Int) {
        val info = findViewById<TextView>(R.id.left_txt)
        info?.setText(textId)
        setLeftImgVisibility(false)
        setLeftTextVisibility(true)
    }

    /**
     * 设置左侧Title
     *
     * @param title
     */
    fun setLeftTitle(title: String?) {
        // Follows the same empty-input rule as setRightTitle(String).
        if (!TextUtils.isEmpty(title)) {
            val info = findViewById<TextView>(R.id.left_txt)
            info?.text = title
            setLeftImgVisibility(false)
            setLeftTextVisibility(true)
        }
    }

    /**
     * These visibility toggles use GONE rather than INVISIBLE, so a hidden view gives up its space
     * in the layout.
     */
    fun setLeftTextVisibility(visibility: Boolean) {
        val info = findViewById<TextView>(R.id.left_txt)
        info?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setRightTextVisibility(visibility: Boolean) {
        val info = findViewById<TextView>(R.id.right_txt)
        info?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setLeftImgVisibility(visibility: Boolean) {
        val info = findViewById<ImageView>(R.id.left_img)
        info?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    public val isLeftImgVisible: Boolean
        get() {
            // True only for VISIBLE; INVISIBLE and GONE both count as hidden.
            val leftImg = findViewById<ImageView>(R.id.left_img)
            return leftImg.visibility == View.VISIBLE
        }

    fun setRightImgVisibility(visibility: Boolean) {
        val info = findViewById<ImageView>(R.id.right_img)
        info?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setMiddleVisibility(visibility: Boolean) {
        val info = findViewById<TextView>(R.id.tv_middle_title)
        info?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Sets both views at once, so showing a side makes its text and its image visible together,
     * whichever mode it was in.
     */
    fun setLeftLayoutVisibility(visibility: Boolean) {
        val leftimage = findViewById<ImageView>(R.id.left_img)
        leftimage.visibility = if (visibility) View.VISIBLE else View.GONE
        val lefttext = findViewById<TextView>(R.id.left_txt)
        lefttext.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setRightLayoutVisibility(visibility: Boolean) {
        val righttext = findViewById<TextView>(R.id.right_txt)
        righttext.visibility = if (visibility) View.VISIBLE else View.GONE
        val rightimage = findViewById<ImageView>(R.id.right_img)
        rightimage.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * When shown, the margin view is INVISIBLE, so it takes up layout space without drawing
     * anything. When hidden, both views are GONE.
     */
    fun setWebFinishVisibility(visibility: Boolean) {
        val webfinish = findViewById<ImageView>(R.id.img_webfinish)
        webfinish.visibility = if (visibility) View.VISIBLE else View.GONE
        val rightmargin = findViewById<ImageView>(R.id.img_rightmargin)
        rightmargin.visibility = if (visibility) View.INVISIBLE else View.GONE
    }

    /**
     * Returns the displayed middle text with surrounding whitespace removed, so " Home " becomes
     * "Home" and an empty title returns "".
     */
    fun getTitle(): String {
        val info = findViewById<TextView>(R.id.tv_middle_title)
        return info.text.toString().trim()
    }

    companion object {

        /**
         * These are the values setBarStyle recognizes.
         */
        public const val STYLE_WHITE: Long = 0
        public const val STYLE_BLACK: Long = 1
        public const val STYLE_TRANSPARENT: Long = 2
    }
}
