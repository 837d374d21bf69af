package com.miterix.ui.oifisdk.base

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import android.view.View

import com.miterix.ui.oifisdk.view.CommonTopBar

/**
 * OIFI base ITitleBarAction
 * Title bar display / action service
 * Include:
 * - show / hide title-bar's elements
 * - set bar's style
 */
@Keep
interface ITitleBarAction {
    /**
     * get the TitleBar area
     */
    fun getCommonTopTitleBar(): CommonTopBar?
    /**
     * get TitleBar between line
     */
    fun getTitleBarDividerLine(): View?
    /**
     * get the hold-area offset between TitleBar / content
     */
    fun getTitleBarPlaceHolder(): View?

    /**
     * top left element click,
     */
    fun topLeftClickAction() {}
    /**
     * top right element click,
     */
    fun topRightClickAction() {}
    /**
     * force to update the click listener,
     */
    fun updateTitleBarClickListener() {
        // Every helper here does nothing when getCommonTopTitleBar() returns null.
        this.getCommonTopTitleBar()?.let {
            // The listeners call the interface methods at click time, so overriding
            // topLeftClickAction, topRightClickAction or onWebViewFinishAction needs no
            // re-registration. Call this again only if the bar itself is replaced.
            it.setOnLeftListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    topLeftClickAction()
                }
            })
            it.setOnRightListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    topRightClickAction()
                }
            })
            it.setOnWebFinishListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onWebViewFinishAction()
                }
            })
        }
    }

    /**
     * WebView's finish action
     */
    fun onWebViewFinishAction() {}

    /**
     * set TitleBar background color
     */
    fun setTitleBarBackgroundColor(color: Int) {
        this.getCommonTopTitleBar()?.setLayoutBackground(color)
    }
    /**
     * set TitleBar background resource
     */
    fun setTitleBarBackgroundColorRes(@DrawableRes backgroundRes: Int) {
        // Uses the bar's background resource, unlike setTitleBarBackgroundColor, which goes
        // through setLayoutBackground.
        this.getCommonTopTitleBar()?.setBackgroundResource(backgroundRes)
    }

    /**
     * force to set the TitleBar style
     */
    fun setBarStyle(newStyle: Long) {
        this.getCommonTopTitleBar()?.setBarStyle(newStyle)
    }
    /**
     * update the TitleBar style
     */
    fun updateBarStyle(newStyle: Long) {
        // Behaves the same as setBarStyle.
        this.getCommonTopTitleBar()?.let {
            it.setBarStyle(newStyle)
        }
    }

    /*[start] definitions about TitleBar's display*/

    /**
     * show TitleBar, and reset the holder / decoration views as default solution
     */
    fun showTitleBar() {
        // Non-floating by default, so the placeholder stays visible.
        showTitleBar(false)
    }
    /**
     * show TitleBar with custom mode
     */
    fun showTitleBar(floatingMode: Boolean) {
        // The divider is shown again too, undoing an earlier hideDividerLine.
        this.getCommonTopTitleBar()?.visibility = View.VISIBLE
        this.getTitleBarDividerLine()?.visibility = View.VISIBLE
        if (floatingMode) {
            // Floating mode hides the placeholder, so the content is not pushed down by it.
            this.getTitleBarPlaceHolder()?.visibility = View.GONE
        } else {
            this.getTitleBarPlaceHolder()?.visibility = View.VISIBLE
        }
    }
    /**
     * hide TitleBar and hide the holder views
     */
    fun hideTitleBar() {
        // All three views are hidden, including the placeholder, so no space is kept for the bar.
        this.getCommonTopTitleBar()?.visibility = View.GONE
        this.getTitleBarDividerLine()?.visibility = View.GONE
        this.getTitleBarPlaceHolder()?.visibility = View.GONE
    }

    /**
     * hide the back / return icon
     */
    fun hideBackIcon() {
        this.getCommonTopTitleBar()?.setLeftImgVisibility(false)
    }
    /**
     * show the back / return icon
     */
    fun showBackIcon() {
        this.getCommonTopTitleBar()?.setLeftImgVisibility(true)
    }

    /**
     * hide the right action layout
     */
    fun hideRightLayout() {
        this.getCommonTopTitleBar()?.setRightLayoutVisibility(false)
    }
    /**
     * show the right action layout
     */
    fun showRightLayout() {
        this.getCommonTopTitleBar()?.setRightLayoutVisibility(true)
    }

    /**
     * hide the titleBar's DividerLine
     */
    fun hideDividerLine() {
        // Only the divider; the next showTitleBar call makes it visible again.
        this.getTitleBarDividerLine()?.visibility = View.GONE
    }
    /*[end] definitions about TitleBar's display*/

    /*[start] definitions about setting widget content*/

    /**
     * set the left title
     */
    fun setLeftText(text: String) {
        this.getCommonTopTitleBar()?.setLeftTitle(text)
    }
    /**
     * set this left layout icon
     */
    fun setLeftDrawable(imgResId: Int) {
        this.getCommonTopTitleBar()?.setLeftDrawable(imgResId)
    }
    /**
     * set this left layout icon
     */
    fun setLeftDrawable(drawable: Drawable?) {
        this.getCommonTopTitleBar()?.setLeftDrawable(drawable)
    }

    /**
     * set the middle title
     */
    fun setMiddleTitle(@StringRes titleId: Int) {
        // 0 is never a valid string resource; the current title is kept.
        if (titleId == 0) return
        this.getCommonTopTitleBar()?.setMiddleTitle(titleId)
    }
    /**
     * set the middle title
     */
    fun setMiddleTitle(title: String?) {
        // Unlike the resource version, null is passed on to the bar.
        this.getCommonTopTitleBar()?.setMiddleTitle(title)
    }
    /**
     * Null when there is no title bar.
     */
    fun getMiddleTitle(): String? {
        return this.getCommonTopTitleBar()?.getTitle()
    }
    /**
     * set the middle title text color
     */
    fun setMiddleTextColor(color: Int) {
        this.getCommonTopTitleBar()?.setMiddleTextColor(color)
    }
    /**
     * set the middle title text size
     */
    fun setMiddleTextSize(size: Float) {
        this.getCommonTopTitleBar()?.setMiddleTextSize(size)
    }

    /**
     * set the right bg icon
     */
    fun setRightBgImg(imgId: Int) {
        this.getCommonTopTitleBar()?.setRightBackgroundResource(imgId)
    }
    /**
     * set the right title by resource id
     */
    fun setRightTitle(@StringRes titleId: Int) {
        // A 0 id is ignored and does not hide existing right text.
        if (titleId != 0) {
            this.getCommonTopTitleBar()?.let {
                // The right text is made visible before its content is set.
                it.setRightTextVisibility(true)
                it.setRightTitle(titleId)
            }
        }
    }
    /**
     * set the right title
     */
    fun setRightTitle(title: String?) {
        // Null or blank text is ignored, so this cannot clear or hide the right title.
        if (title != null && !title.isBlank()) {
            this.getCommonTopTitleBar()?.let {
                it.setRightTextVisibility(true)
                it.setRightTitle(title)
            }
        }
    }
    /**
     * set the right title text color
     */
    fun setRightTitleTextColor(color: Int) {
        this.getCommonTopTitleBar()?.setRightTitleTextColor(color)
    }
    /*[end] definitions about setting widget content*/
}
