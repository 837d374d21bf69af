/*
 * A ViewPager whose swiping can be switched off and whose single-argument page changes can skip
 * the slide animation. Both behaviors are controlled by public flags that are read on each call.
 */
package com.miterix.ui.oifisdk.view

import android.content.Context
import androidx.annotation.Keep
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

@Keep
class MyViewPager constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    var isScrollable = true// 是否有滑动效果
    // 是否开启切换动效
    var enableAnimation = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isScrollable) {
            super.onTouchEvent(ev)
        } else false
    }

    /**
     * The one-argument call animates only while enableAnimation is true.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, enableAnimation)
    }

    /**
     * When scrolling is off, returning false lets child views keep their touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isScrollable) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return super.canScroll(v, checkV, dx, x, y)
    }
}
