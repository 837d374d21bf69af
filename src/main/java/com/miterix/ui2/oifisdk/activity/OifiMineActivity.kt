package com.miterix.ui2.oifisdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.miterix.ui.oifisdk.utils.DialogLoading
import com.miterix.ui.oifisdk.utils.Logger
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.OifiUiInstance
import com.miterix.ui2.oifisdk.bean.credits.CreditsInfo
import com.miterix.ui2.oifisdk.bean.user.OifiUserBean
import com.miterix.ui2.oifisdk.business.IChoosePhotoAction
import com.miterix.ui2.oifisdk.business.OifiUserBusiness
import com.miterix.ui2.oifisdk.live.OifiLocLiveData
import com.miterix.ui2.oifisdk.net.OifiAPIRequest
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback
import com.miterix.ui2.oifisdk.oifiinterface.OifiCommDataCallback
import com.miterix.ui2.oifisdk.utils.ImgLoader
import com.miterix.ui2.oifisdk.utils.MyPermissionChecker
import com.miterix.ui2.oifisdk.utils.OifiLibUtils
import com.miterix.ui2.oifisdk.utils.OifiSpManager
import com.miterix.ui2.oifisdk.utils.SelectPicOperation
import com.miterix.ui2.oifisdk.view.SettingLineView

import kotlinx.android.synthetic.main.activity_oifi_mine.*

import retrofit2.Call
import retrofit2.Response

/**
 * Screen showing the signed-in user's profile, credits and voucher totals, with entry points to
 * other pages; as IChoosePhotoAction it supplies the photo operation and permission checker used
 * to change the avatar.
 */
open class OifiMineActivity : OifiBaseActivity() , IChoosePhotoAction{

    private val TAG  = "OifiMineActivity"
    /** ************************************** 选择照片的操作 ************************************** */
    private val mPicOperation: SelectPicOperation by lazy { SelectPicOperation(this) }

    /**
     * Returns the lazily built SelectPicOperation, created on first access and bound to this
     * activity.
     */
    override val selectPicOperation: SelectPicOperation get() {
        return mPicOperation
    }

    /** ************************************** 权限相关 */
    private var mPermissionChecker: MyPermissionChecker? = null
    /**
     * Stays null until setPermissionChecker stores a checker.
     */
    override val permissionChecker: MyPermissionChecker? get() {
        return mPermissionChecker
    }

    override fun setPermissionChecker(checker: MyPermissionChecker) {
        mPermissionChecker = checker
    }

    companion object {
        /**
         * Plain launch with no extras; the screen reads user data from OifiUiInstance itself.
         */
        fun start(context: Context){
            val starter = Intent(context, OifiMineActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * The layout must be set before initView, because initView looks up and wires views from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oifi_mine)
        updateStatusBarColor()
        setEventId("声动兔我的页")
        initView()
    }

    /**
     * Open so subclasses can replace or extend the click wiring.
     */
    protected open fun initView(){
        findViewById<TextView>(R.id.tv_nick_name).setOnClickListener {
            // Passes the current user name to the edit screen, or an empty string when no user
            // bean is held.
            OifiEditNickActivity.start(this, OifiUiInstance.getUserBean()?.userName ?: "")
        }

        findViewById<SettingLineView>(R.id.slv_personal_info).setLineClickListener {
            onTDEvent("个人信息")
            OifiPersonalInfoActivity.start(context)
        }
        findViewById<SettingLineView>(R.id.slv_setting).setLineClickListener {
            onTDEvent("设置")
            OifiSettingActivity.start(context)
        }
        findViewById<ImageView>(R.id.iv_avatar).setOnClickListener {
            // Opens the photo chooser; onPhotoProcessFinish below uploads whatever path that flow
            // delivers.
            showChoosePhotoPopWindow()
        }

        // 603: credits web page
        mine_bgCredits.setOnClickListener {
            // The web page opens only when isCitySupportAndToast returns true; otherwise the click
            // does nothing here.
            if (OifiLocLiveData.getInstance().isCitySupportAndToast()) {
                OifiBaseHtmlActivity.startByMode(context, 603)
            }
        }

        // 602: exchange web page
        mine_bgExchange.setOnClickListener {
            if (OifiLocLiveData.getInstance().isCitySupportAndToast()){
                OifiBaseHtmlActivity.startByMode(context, 602)
            }
        }

        // Started for a result, which returns through onActivityResult into doOnActivityResult.
        oifiMine_loginBtn.setOnClickListener {
            OifiLoginActivity.startForResult(context)
        }

        oifiMine_logoutBtn.setOnClickListener {
            AlertDialog.Builder(context).setMessage(R.string.confirmLogout)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        OifiUserBusiness.logout(context, object : OifiCommDataCallback<Boolean> {
                            // Closes the screen whatever Boolean comes back, including null.
                            override fun onDataGet(it: Boolean?) {
                                finish()
                            }
                        })
                    }.show()
        }
    }

    /**
     * Runs the base handling first; only the bind-phone request code then updates the login
     * button, which is hidden once a phone is bound.
     */
    override fun doOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?, targetImageView: ImageView?) {
        super.doOnActivityResult(requestCode, resultCode, data, targetImageView)
        if (requestCode == OifiLoginActivity.REQUEST_CODE_BIND_PHONE){
            oifiMine_loginBtn.visibility = if (OifiUiInstance.isUserBindPhone()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Runs on every return to this screen, so changes made elsewhere, such as a new nickname or a
     * completed login, show up without a restart.
     */
    override fun onResume() {
        super.onResume()
        refreshUserDataOnUi()
        updateCredits()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to onRequestPermissionsResult2 so the permission flow behind the
        // photo chooser receives it.
        onRequestPermissionsResult2(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // No target image view is known at this point, so null is passed.
        doOnActivityResult(requestCode, resultCode, data, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any loading dialog still showing, such as the upload dialog, when the screen
        // goes away.
        DialogLoading.cancelDialog()
    }

    /**
     * Does nothing when no user bean is held, leaving earlier text in place. Cases: phone bound
     * and a non-empty secret key gives a hidden login button and a visible logout button; phone
     * bound without a key hides both; phone not bound shows only the login button.
     */
    private fun refreshUserDataOnUi(){
        val userInfoBean = OifiUiInstance.getUserBean()
        if(userInfoBean!=null) {
            tv_nick_name?.text = checkString(userInfoBean.userName)
            ImgLoader.displayCircle(this@OifiMineActivity, userInfoBean.headImgUrl, iv_avatar)
            oifiMine_loginBtn.visibility = View.GONE
            oifiMine_logoutBtn.visibility = View.GONE
            if (OifiUiInstance.isUserBindPhone()) {
                oifiMine_loginBtn.visibility = View.GONE
                if (TextUtils.isEmpty(OifiSpManager.getSecreteKey())){
                    oifiMine_logoutBtn.visibility = View.GONE
                } else {
                    oifiMine_logoutBtn.visibility = View.VISIBLE
                }
            } else {
                oifiMine_loginBtn.visibility = View.VISIBLE
            }
        }
    }

    private fun updateCredits(){
        OifiAPIRequest.getCreditsInfo(object : OifiRestfulCallback<CreditsInfo>(){
            override fun onRestfulSucceed(call: Call<CreditsInfo>?, response: Response<CreditsInfo>?, dataBean: CreditsInfo?) {
                super.onRestfulSucceed(call, response, dataBean)
                // Each total is shown as its decimal text, for example 120 becomes "120".
                mine_creditsTv?.text = dataBean?.totalAvailableCreditsCount.toString()
                mine_exchangeTv?.text = dataBean?.totalVoucherCount.toString()
            }

            override fun onTotalFailure(haveToast: Boolean) {
                super.onTotalFailure(haveToast)
                // On total failure, both counters show 0.
                mine_creditsTv.text = 0.toString()
                mine_exchangeTv.text = 0.toString()
            }
        })
    }

    override fun onPhotoProcessFinish(photoPath: String?) {
        super.onPhotoProcessFinish(photoPath)
        Logger.d( "photo path is \n$photoPath")
        // The loading dialog stays up during the upload and is cancelled in onDestroy.
        DialogLoading.showDialog(context,0, R.string.uploading_photo,true, 1)
        OifiAPIRequest.updateUserIcon(photoPath, object : OifiRestfulCallback<OifiUserBean>(){
            override fun onRestfulSucceed(call: Call<OifiUserBean>?, response: Response<OifiUserBean>?, dataBeanOifi: OifiUserBean?) {
                super.onRestfulSucceed(call, response, dataBeanOifi)
                OifiLibUtils.toastShow(R.string.update_info_success)
                Logger.d( "上传头像成功  " + dataBeanOifi?.headImgUrl)
                // Stores the returned bean so the next refreshUserDataOnUi reads the updated user.
                OifiUiInstance.setUserBean(dataBeanOifi)
                // Shows the local file at photoPath, not the returned headImgUrl.
                ImgLoader.displayCircle(context,photoPath, iv_avatar)
            }

            override fun onTotalFailure(haveToast: Boolean) {
                super.onTotalFailure(haveToast)
                // The failure toast is shown only when haveToast is false, so no second toast is
                // added when haveToast is true.
                if (!haveToast){
                    OifiLibUtils.toastShow(R.string.update_info_fail)
                }
            }
        })
    }

}
