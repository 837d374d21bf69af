/*
 * A shared base screen that loads a common title-bar shell and then fills its content area.
 * onCreate runs in a fixed order: an early exit for brought-to-front launches,
 * beforeSetContentView, the shell layout, initBaseView and then the subclass's afterCreate.
 * Because of this order, the title bar and containers already exist when afterCreate runs. Content
 * comes either from an inflated layout given by getLayoutRes or, when that is not positive, from
 * the fragment returned by getContentFragment. Stopping the screen dismisses the loading dialog.
 */
package com.miterix.ui.oifisdk.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.miterix.ui.oifisdk.OifiUiSDK
import com.miterix.ui.oifisdk.R
import com.miterix.ui.oifisdk.utils.DialogLoading
import com.miterix.ui.oifisdk.view.CommonTopBar
import kotlinx.android.synthetic.main.oifiui_layout_base_title.*

@Keep
abstract class BaseOifiActivity : AppCompatActivity(), View.OnClickListener, ITitleBarAction {
    //添加之后，内容view对象可以保存
    private var mCustomContentView: View? = null


    /** 内容标题 */
    @StringRes
    protected open fun getPageTitle(): Int {
        // 0 is the default, used when a subclass names no title resource.
        return 0
    }

    /** 内容 view layout */
    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    /** 布局加载完成之后，对数据的处理 */
    protected abstract fun afterCreate()

    /** page point content */
    open fun getContentFragment(): BaseOifiFragment? {
        // The default null means only the layout path can supply content.
        return null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once. It returns before any
        // layout is set, so afterCreate never runs.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        // This hook must run before setContentView. By default it locks the screen to portrait.
        beforeSetContentView()
        setContentView(R.layout.oifiui_layout_base_title)

        //初始化界面
        initBaseView()

        //子类界面回调
        afterCreate()
    }


    protected open fun beforeSetContentView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    @Keep
    fun isSdxType(): Boolean {
        // This is true only when the SDK's UI type equals 2.
        return OifiUiSDK.getUIType() == 2
    }

    /**
     * title bar
     */
    override fun getCommonTopTitleBar(): CommonTopBar {
        return ctb_base_top_bar
    }

    override fun getTitleBarPlaceHolder(): View? {
        return place_holder_title_bar
    }

    override fun getTitleBarDividerLine(): View {
        return base_title_divider_line
    }

    /**
     * container
     *
     * @param fragment
     */
    protected fun replaceContentViewWithFragment(fragment: BaseOifiFragment?) {
        // A null fragment is ignored. Otherwise the container is made visible before the fragment
        // replaces whatever it held.
        if (fragment == null) return
        fl_container.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }

    fun setActivityBackgroundRes(resId: Int) {
        ll_base_container.setBackgroundColor(0)
        ll_base_container.setBackgroundResource(resId)
    }

    fun setActivityBackgroundColor(color: Int) {
        ll_base_container.setBackgroundResource(0)
        ll_base_container.setBackgroundColor(color)
    }

    private fun initBaseView() {
        setMiddleTitle(getPageTitle())
        updateTitleBarClickListener()

        val layoutRes = getLayoutRes()
        val contentFragment: BaseOifiFragment? = getContentFragment()

        // A positive layout resource takes precedence, so a fragment is used only when
        // getLayoutRes returns 0 or less.
        if (layoutRes > 0) {
            val params = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
            mCustomContentView = View.inflate(this, layoutRes, null)
            ll_content_container?.addView(mCustomContentView, params)
        } else if (contentFragment != null) {
            // commit() only schedules the transaction. Arguments assigned right after it are
            // therefore in place before the fragment is attached.
            replaceContentViewWithFragment(contentFragment)
            val intent = intent
            if (intent != null) {
                val bundle = intent.extras
                // A missing or empty bundle leaves the fragment's own arguments untouched.
                if (bundle != null && bundle.size() > 0) {
                    contentFragment.arguments = bundle
                }
            }
        }
    }

    override fun onClick(v: View?) {
    }


    override fun onDestroy() {
        super.onDestroy()
        cancelAllRequest()
    }

    private fun cancelAllRequest() {
    }

    override fun onStop() {
        super.onStop()
        // Any loading dialog is dismissed whenever the screen leaves view.
        DialogLoading.cancelDialog()
    }

    // The default makes the status bar transparent. Below Lollipop the method changes nothing.
    open fun updateStatusBarColor(color: Int = Color.TRANSPARENT) {
        //只对5.0以及5.0以上的版本设置状态栏背景色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上的版本

            // Translucent flags must be cleared, or they override the colour set below.
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION))
            // This lets content lay out behind the status bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // statusBarColor only takes effect while the window draws its own system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }
}
