/*
 * Runs a phone-number and captcha login screen. onCreate goes to initView, which hides the input
 * rows and posts a runnable that starts the fly-in and fade-in animations; the animation start
 * listeners then make the views visible. The send-code button goes through getCaptchaLogin's
 * checks to getCaptcha, which locks the button behind a 60 s countdown and requests a code. The
 * login button goes through loginBtnLogic's checks to loginByCaptcha, whose success callback
 * updates or switches the stored user and closes the page. onDestroy removes the posted runnable
 * and cancels the timer.
 */
package com.miterix.ui2.oifisdk.activity

import android.app.Activity
import androidx.lifecycle.Lifecycle
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.miterix.ui.oifisdk.getResString
import com.miterix.ui.oifisdk.showToast
import com.miterix.ui.oifisdk.utils.DialogLoading
import com.miterix.ui.oifisdk.utils.Logger
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.OifiUiInstance
import com.miterix.ui2.oifisdk.bean.user.ResCaptcha
import com.miterix.ui2.oifisdk.bean.user.ResponseLogin
import com.miterix.ui2.oifisdk.business.OifiUserBusiness
import com.miterix.ui2.oifisdk.live.OifiUserChangeLiveData
import com.miterix.ui2.oifisdk.net.OifiAPIRequest
import com.miterix.ui2.oifisdk.net.OifiErrorEntity
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback
import com.miterix.ui2.oifisdk.utils.OifiLibUtils
import com.miterix.ui2.oifisdk.utils.OifiSpManager

import kotlinx.android.synthetic.main.activity_oifi_login.*

import retrofit2.Call
import retrofit2.Response

class OifiLoginActivity : OifiBaseActivity() {
    companion object {
        fun start(context: Context) {
            var intent = Intent(context, OifiLoginActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Request code passed by startForResult, so a caller can match this screen's result in its
         * onActivityResult.
         */
        var REQUEST_CODE_BIND_PHONE = 1
        /**
         * The context must be an Activity, otherwise the cast throws ClassCastException.
         */
        fun startForResult(context: Context) {
            var intent = Intent(context, OifiLoginActivity::class.java)
            (context as Activity).startActivityForResult(intent, REQUEST_CODE_BIND_PHONE)
        }
    }

    /** 获取验证码失败提示 */
    private val getCaptchaFailTip by lazy { R.string.get_captcha_fail.getResString() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) // 全屏显示

        setContentView(R.layout.activity_oifi_login)
        setEventId("声动兔登录页")

        initView()
    }

    /**
     * 初始化布局相关视图
     */
    fun initView() {
        // Both rows stay hidden until mFlyInAnimSet's onAnimationStart sets them visible.
        ll_phone_number.visibility = View.GONE
        ll_verify_code.visibility = View.GONE
        lav_login.playAnimation()
        // progress is set right after playAnimation, so the view is moved to the value 1f.
        lav_login.progress = 1f

        // Posting defers the animations until after onCreate returns; onDestroy removes the
        // runnable if it has not run yet.
        mHandler.post(inputEnterAnimRunnable)

        tv_login_confirm.setOnClickListener{ loginBtnLogic()}

        tv_send_verify_code.setOnClickListener { getCaptchaLogin() }

    }


    /** 获取验证码 */
    private fun getCaptcha() {
        // The button stays disabled until countDownTimer.onFinish re-enables it, so the lock lasts
        // the full 60 s whether or not the request succeeds.
        edt_verify_code.requestFocus()
        tv_send_verify_code.isEnabled=false
        countDownTimer.start()
        val phone = edt_phone_number.text.toString().trim()
        OifiAPIRequest.getCaptcha(phone, object : OifiRestfulCallback<ResCaptcha>() {
            override fun onRestfulSucceed(call: Call<ResCaptcha>?, response: Response<ResCaptcha>?, dataBean: ResCaptcha?) {
                super.onRestfulSucceed(call, response, dataBean)
                showToast(R.string.get_captcha_success)

            }

            override fun onRestfulFail(call: Call<ResCaptcha>?, response: Response<ResCaptcha>?, oifiErrorEntity: OifiErrorEntity?) {
                super.onRestfulFail(call, response, oifiErrorEntity);
                // Uses the server's errMsg when it is non-blank and getCaptchaFailTip otherwise,
                // then strips the prefix, e.g. "触发业务流控限制:abc" becomes "abc".
                var tip = (if (oifiErrorEntity != null && !oifiErrorEntity.errMsg.isNullOrBlank()) {
                    oifiErrorEntity.errMsg
                } else {
                    getCaptchaFailTip
                })!!.replace("触发业务流控限制:", "")
                showToast(tip)
            }

        })

    }

    /** 显示提示，isFinish 为 true 时提示消失后关闭页面 */
    private fun toastTip(str: String, isFinish: Boolean) {
        // Shows the tip layout, then after 2000 ms hides it, but only if the activity is at least
        // RESUMED at that moment; otherwise the tip stays visible.
        oifiLogin_tipText.text = str
        oifiLogin_tipLayout.visibility = View.VISIBLE
        if (isFinish) {
            // While a closing tip is shown, the login button is disabled so it cannot be pressed
            // during the 2 s before finish().
            tv_login_confirm.isEnabled = false
        }
        mHandler.postDelayed({
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                oifiLogin_tipLayout.visibility = View.GONE
                if (isFinish) {
                    tv_login_confirm.isEnabled = true
                    finish()
                }
            }
        }, 2000)
    }



    /** 用于投递动画任务的 Handler */
    private val mHandler = Handler()

    /** 输入框和图片的飞入动画 */
    private val mFlyInAnimSet : Animation by lazy {
        // Loaded lazily on the first run of inputEnterAnimRunnable. One instance is shared by
        // three views, so onAnimationStart can fire more than once; setting visibility again has
        // no further effect.
        AnimationUtils.loadAnimation(this, R.anim.oifi_element_fly_in_anim).apply {
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {

                }

                override fun onAnimationStart(animation: Animation?) {
                    tv_login_confirm.visibility = View.VISIBLE
                    ll_phone_number.visibility = View.VISIBLE
                    ll_verify_code.visibility = View.VISIBLE
                    iv_logo.visibility = View.VISIBLE
                }

            })


        }
    }

    /** 登录按钮和标语的淡入动画 */
    private val mFadeInAnim : Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.oifi_element_fade_in_anim).apply {
            setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationRepeat(animation: Animation?) {

                }

                // The login button's own animation plays only after the fade-in has finished.
                override fun onAnimationEnd(animation: Animation?) {
                    lav_login_btn.playAnimation()
                }

                override fun onAnimationStart(animation: Animation?) {
                    lav_login_btn.visibility=View.VISIBLE
                    tv_slogan.visibility=View.VISIBLE
                    ll_logo_divider.visibility=View.VISIBLE
                }
            })
        }
    }

    /** 输入框和图片动画 */
    private val inputEnterAnimRunnable = Runnable {
        // The first three views share the fly-in animation and the last three share the fade-in.
        ll_phone_number.startAnimation(mFlyInAnimSet)
        ll_verify_code.startAnimation(mFlyInAnimSet)
        iv_logo.startAnimation(mFlyInAnimSet)

        lav_login_btn.startAnimation(mFadeInAnim)
        tv_slogan.startAnimation(mFadeInAnim)
        ll_logo_divider.startAnimation(mFadeInAnim)

    }

    /**
     * Runs 60 000 ms and ticks every 1000 ms. For example, a tick with millisUntilFinished = 59
     * 000 shows "59s".
     */
    private val countDownTimer = object : CountDownTimer(60*1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Skips view updates once the activity is finishing; onDestroy also cancels the timer.
            if(!this@OifiLoginActivity.isFinishing){

                tv_send_verify_code.text=(millisUntilFinished/1000).toString() + "s"
            }
        }

        override fun onFinish() {


            if(!this@OifiLoginActivity.isFinishing) {
                tv_send_verify_code.isEnabled = true
                tv_send_verify_code.setText(R.string.login_send_verify_code)
            }

        }
    }

    /** 登录按钮逻辑 */
    private fun loginBtnLogic(){
        // Ignores a click less than 500 ms after the previous one, e.g. clicks at 1000 and 1300
        // ms. The second click is dropped. The timestamp is updated before validation, so rejected
        // clicks also restart the window.
        if ((System.currentTimeMillis() - lastLoginClick) < 500) {return}
        lastLoginClick = System.currentTimeMillis()
        if(!OifiLibUtils.isNetWorkConnected()){
            showToast(R.string.sdx_network_error)
            return
        }

        // The phone number is checked before the captcha, so with both fields invalid only the
        // phone message is shown.
        val phoneNumber = edt_phone_number.text.toString()
        val isMatch = OifiLibUtils.isPhoneNumber(phoneNumber)
        if (!isMatch) {
            showToast(R.string.input_valid_phone_number)
            return

        }

        val captcha = edt_verify_code.text.toString()
        if (captcha.isBlank()) {
            showToast(R.string.input_captcha)
            return

        }

        // Reached only when the network, phone and captcha checks all pass.
        loginByCaptcha()
    }

    /**
     * Starting at 0 means the first click always passes the 500 ms check.
     */
    private var lastLoginClick = 0L // 最后一次点击登录时间
    private var lastGetCaptchaClick = 0L // 最后一次点击获取验证码时间


    /** 获取验证码逻辑 */
    private fun getCaptchaLogin(){
        // Uses the same 500 ms debounce and network and phone checks as loginBtnLogic, but does
        // not look at the captcha field.
        if ((System.currentTimeMillis() - lastGetCaptchaClick) < 500) {
            return
        }
        lastGetCaptchaClick = System.currentTimeMillis()
        if(!OifiLibUtils.isNetWorkConnected()){
            showToast(R.string.sdx_network_error)
            return
        }

        val phoneNumber = edt_phone_number.text.toString()
        val isMatch = OifiLibUtils.isPhoneNumber(phoneNumber)
        if (!isMatch) {
            showToast(R.string.input_valid_phone_number)
            return

        }

        getCaptcha()


    }

    /** 使用验证码登录 */
    private fun loginByCaptcha() {
        onTDEvent("登录")

        DialogLoading.showDialog(this)

        val phone = edt_phone_number.text.toString().trim()
        val captcha = edt_verify_code.text.toString().trim()
        OifiAPIRequest.bindPhone(phone, captcha, object : OifiRestfulCallback<ResponseLogin>() {
            override fun onRestfulSucceed(call: Call<ResponseLogin>?, response: Response<ResponseLogin>?,dataBeanOifi: ResponseLogin?) {
                super.onRestfulSucceed(call, response, dataBeanOifi)
                // When the returned user id equals the current uid, only the user bean is
                // refreshed and no change event is sent.
                if(TextUtils.equals(dataBeanOifi?.user?.id, OifiUiInstance.getUid())){
                    OifiUiInstance.setUserBean(dataBeanOifi!!.user)
                }else{
                    // The uid is read before loginSucceed so that the change event carries both
                    // the previous and the new id.
                    var beforeLoginID = OifiUiInstance.getUid()
                    var result = OifiUserBusiness.loginSucceed(dataBeanOifi)
                    if(result){
                        // The secret key and the change event are only written when loginSucceed
                        // returns true.
                        OifiSpManager.setSecreteKey(dataBeanOifi?.user?.secretKey)
                        OifiUserChangeLiveData.getInstance().value=OifiUserChangeLiveData.UserChange(beforeLoginID,OifiUiInstance.getUid())
                    }
                }

                // The page closes after any successful response, including when loginSucceed
                // returns false.
                finish()
            }

            override fun onRestfulFail(call: Call<ResponseLogin>?, response: Response<ResponseLogin>?, oifiErrorEntity: OifiErrorEntity?) {
                super.onRestfulFail(call, response, oifiErrorEntity)
                Logger.d("${oifiErrorEntity?.errCode}  ${oifiErrorEntity?.errMsg} ${oifiErrorEntity?.toString()}")
                // Message priority is devMsg, then errMsg, then the fixed login_captcha_error
                // string, and blank values are skipped.
                if (oifiErrorEntity != null && !oifiErrorEntity.devMsg.isNullOrBlank()) {
                    showToast(oifiErrorEntity.devMsg!!)
                } else if (oifiErrorEntity != null && !oifiErrorEntity.errMsg.isNullOrBlank()) {
                    showToast(oifiErrorEntity.errMsg!!)
                } else {
                    showToast(R.string.login_captcha_error)
                }
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()

        mHandler.removeCallbacks(inputEnterAnimRunnable)
        // Cancelling stops further onTick and onFinish calls after the views are gone.
        countDownTimer.cancel()
    }


}
