/*
 * Builds every screen from one shared title-bar shell layout, which is inflated once and cached in
 * layout so that later onCreateView calls return the same view. onViewCreated runs a fixed order
 * of steps: it inserts the subclass content into the shell's container, starts the optional
 * guide-picture sequence, runs the subclass's initView, wires the title bar and sets its title,
 * and only then calls initData. The title-bar helpers inherited from ITitleBarAction all act on
 * the views returned by the three getters, which look up ids in the shell. onDestroyView unhooks
 * the cached shell from its container, and onDetach drops it so that the next attach inflates a
 * fresh one.
 */
package com.miterix.ui.oifisdk.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.R
import com.miterix.ui.oifisdk.utils.Logger
import com.miterix.ui.oifisdk.view.CommonTopBar
import com.miterix.ui.oifisdk.view.MyViewPager

@Keep
abstract class BaseOifiFragment : Fragment(), View.OnClickListener, ITitleBarAction {
    /**
     * Cached shell view: it is null until the first onCreateView and is set back to null in
     * onDetach.
     */
    protected var layout: View? = null
    /**
     * Set to the hosting activity in onViewCreated, so it is null before that point.
     */
    protected var mContext: Context? = null

    @LayoutRes
    protected abstract fun getLayoutRes(): Int
    /**
     * 找到 布局中的 所有的 控件
     */
    protected abstract fun initView()


    open protected fun initData() {}

    open fun backAction(): Unit {}

    /**
     * True only when OifiUiSDK.getUIType() returns 2.
     */
    @Keep
    fun isSdxType() = OifiUiSDK.getUIType() == 2

    /*[start] 指引页的使用*/
    /*[ip] 该方法会在 initData 前回调，用于获得引导页的 id list*/
    open protected fun getGuidePictureList(): List<Int>? = mutableListOf()

    /*[ip] 该方法点击引导页时回调，默认返回 true，如果返回false，则不会切换 引导页的id 为 next*/
    open protected fun onGuidePictureClick(index: Int, finished: Boolean = false): Boolean = true

    protected fun getDataFragment(): ArrayList<BaseOifiFragment>? = null
    protected fun getViewPage(): MyViewPager {
        // Uses view!!, so it throws if called before onCreateView or after the view is destroyed.
        return view!!.findViewById(R.id.vp_common_base)
    }

    @StringRes
    protected open fun getPageTitle(): Int {
        // Returning 0 means no title, because setMiddleTitle(Int) returns early on 0.
        return 0
    }

    /**
     * just return true if this fragment needs a guide layer
     */
    open fun needToGuide(): Boolean {
        return false
    }

    /**
     * Guards initContainerView so the content is added only once while the cached shell is reused;
     * it is cleared in onDetach.
     */
    private var mCustomContentView: View? = null
    private var mGuidePictureList: List<Int>? = null
    /**
     * Stays -1 when no guide is shown, and runs from 0 to count-1 while the guide is active.
     */
    private var mCurrentGuideIndex = -1
    private var mGuidePictureCount = 0

    /*[end] */

    /**
     * onCreateView returns the cached layout, inflating it on the first call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Retained across configuration changes; together with the cached layout below, the
        // inflated view is reused for later onCreateView calls until the fragment is detached.
        retainInstance = true
        // Inflates only when no shell is cached; otherwise the view detached in onDestroyView is
        // returned again.
        layout ?: run {
            layout = inflater.inflate(R.layout.oifiui_fragment_base_title, container, false)
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.d(javaClass.simpleName, "currentFragment")
        mContext = activity
        initBaseView()

        initView()
        initTitleBar()

        initData()
    }

    fun <T : View> findView(id: Int): T? {
        // Searches the cached layout instead of view, so it returns null before the first
        // onCreateView and after onDetach.
        return if (layout == null) null else layout!!.findViewById<View>(id) as T
    }


    open fun updateArgument(args: Bundle?): Unit {}

    private fun initBaseView() {
        initContainerView()

        // The guide starts only when needToGuide is true and the list is non-empty; an empty or
        // null list leaves the index at -1.
        if (needToGuide()) {
            mGuidePictureList = getGuidePictureList()
            if (mGuidePictureList?.isNotEmpty() == true) {
                /*如果 有指引页的 需求*/
                mCurrentGuideIndex = 0
                mGuidePictureCount = mGuidePictureList?.size!!
                view!!.findViewById<ImageView>(R.id.iv_base_guide).setImageResource(mGuidePictureList?.get(
                    mCurrentGuideIndex
                )!!)
                view!!.findViewById<ImageView>(R.id.iv_base_guide)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(it: View) {
                            // Example with 3 pictures: taps at index 0 and 1 advance to the next
                            // picture, while a tap at index 2 calls the callback with
                            // finished=true and hides the image whatever the callback returns.
                            if (mCurrentGuideIndex >= mGuidePictureCount - 1) {
                                onGuidePictureClick(mCurrentGuideIndex, true)
                                view!!.findViewById<ImageView>(R.id.iv_base_guide).visibility = View.GONE
                                return
                            }
                            /*如果还有引导页*/
                            val canChange = onGuidePictureClick(mCurrentGuideIndex)
                            // When the callback returns false, the current picture stays, and the
                            // next tap calls back again with the same index.
                            if (canChange) {
                                mCurrentGuideIndex++
                                view!!.findViewById<ImageView>(R.id.iv_base_guide)
                                    .setImageResource(mGuidePictureList?.get(mCurrentGuideIndex)!!)
                            }
                        }
                    })
            }
        }
    }

    private fun initContainerView() {
        getLayoutRes().let {
            // Layout id 0 means no content is added; a non-null mCustomContentView means the
            // reused shell already holds the content.
            if (it == 0 || mCustomContentView != null) return
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Inflated with no root, so the lp parameters set here make the content fill the
            // container.
            mCustomContentView = View.inflate(activity, it, null)
            view!!.findViewById<LinearLayout>(
                R.id.ll_content_container
            ).addView(mCustomContentView, lp)
        }
    }

    override fun getCommonTopTitleBar(): CommonTopBar? {
        return view!!.findViewById(R.id.ctb_base_top_bar)
    }

    override fun getTitleBarDividerLine(): View? {
        return view!!.findViewById(R.id.base_title_divider_line)
    }

    override fun getTitleBarPlaceHolder(): View? {
        return view!!.findViewById(R.id.place_holder_title_bar)
    }

    protected fun setViewPageChangeListener(listener: ViewPager.OnPageChangeListener?): Unit {
        listener?.let {
            view!!.findViewById<MyViewPager>(R.id.vp_common_base).addOnPageChangeListener(it)
        }
    }

    /**
     * Get the target view's parent and remove it.
     * If don't do that, will cause a crash
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the cached layout from its old container, unless the fragment manager already
        // has, so the next onCreateView can return it; Android refuses to add a view that still
        // has a parent.
        layout?.apply {
            (parent as? ViewGroup)?.run {
                this.removeView(layout)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing both caches makes the next onCreateView inflate a new shell, and
        // initContainerView then adds the content again.
        layout = null
        mCustomContentView = null
    }

    override fun onClick(view: View) {}

    fun setFragmentBackgroundRes(resId: Int) {
        view!!.findViewById<RelativeLayout>(R.id.ll_base_container).setBackgroundColor(0)
        view!!.findViewById<RelativeLayout>(R.id.ll_base_container).setBackgroundResource(resId)
    }

    fun setFragmentBackgroundColor(colorId: Int) {
        view!!.findViewById<RelativeLayout>(R.id.ll_base_container).setBackgroundResource(0)
        view!!.findViewById<RelativeLayout>(R.id.ll_base_container).setBackgroundColor(colorId)
    }

    private fun initTitleBar() {
        // Runs after initView, so the listeners call the subclass's click-action overrides.
        updateTitleBarClickListener()
        setMiddleTitle(getPageTitle())
    }
}
