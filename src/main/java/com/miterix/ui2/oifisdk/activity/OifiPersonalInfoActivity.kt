/*
 * Shows the current user's avatar, masked mobile number and nickname, and lets the user open
 * nickname editing or replace the avatar. All displayed data comes from the user bean held by
 * OifiUiInstance. initView fills every row once and wires the clicks. refreshUserDataOnUi re-reads
 * the nickname and avatar on every onResume and after an upload. Avatar picking goes through
 * IChoosePhotoAction: permission and activity results are forwarded to its handlers, and
 * onPhotoProcessFinish uploads the chosen photo with OifiAPIRequest, then stores the returned bean
 * back into OifiUiInstance.
 */
package com.miterix.ui2.oifisdk.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.miterix.ui.oifisdk.utils.DialogLoading
import com.miterix.ui.oifisdk.utils.Logger
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.OifiUiInstance
import com.miterix.ui2.oifisdk.bean.user.OifiUserBean
import com.miterix.ui2.oifisdk.business.IChoosePhotoAction
import com.miterix.ui2.oifisdk.net.OifiAPIRequest
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback
import com.miterix.ui2.oifisdk.utils.MyPermissionChecker
import com.miterix.ui2.oifisdk.utils.OifiLibUtils
import com.miterix.ui2.oifisdk.utils.SelectPicOperation
import com.miterix.ui2.oifisdk.view.SettingLineView
import retrofit2.Call
import retrofit2.Response

class OifiPersonalInfoActivity : OifiBaseActivity(), IChoosePhotoAction {

    companion object {
        /**
         * Launches the screen with an explicit intent and no extras, since everything shown is
         * read from OifiUiInstance.
         */
        fun start(context: Context) {
            context.apply {
                val starter = Intent(this, OifiPersonalInfoActivity::class.java)
                startActivity(starter)
            }
        }
    }

    /**
     * Created on first access, through the selectPicOperation getter, and bound to this activity.
     */
    private val mPicOperation: SelectPicOperation by lazy {
        SelectPicOperation(this@OifiPersonalInfoActivity)
    }

    /**
     * Fallback text used when the stored user has no userName, both on screen and as the starting
     * value handed to the nickname editor.
     */
    private val defaultNickName by lazy {
        OifiLibUtils.getResString(R.string.input_nick_name)
    }

    /**
     * Stays null until IChoosePhotoAction stores a checker through setPermissionChecker.
     */
    private var mPermissionChecker: MyPermissionChecker? = null

    override val permissionChecker: MyPermissionChecker? get() {
        return mPermissionChecker
    }

    override fun setPermissionChecker(checker: MyPermissionChecker) {
        mPermissionChecker = checker
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after the framework's handling so the photo-choosing flow sees the permission
        // outcome.
        onRequestPermissionsResult2(requestCode, permissions, grantResults)
    }

    override fun copyFile(oldPath: String, newPath: String): Boolean {
        return super.copyFile(oldPath, newPath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, because its non-null findViewById lookups would throw without
        // the inflated layout.
        setContentView(R.layout.activity_oifi_personal_info)
        updateStatusBarColor()
        initView()
        setEventId("声动兔个人信息")
    }

    private fun initView() {
        with(OifiUiInstance.getUserBean()) {
            // With no stored user, the avatar and mobile rows keep their layout defaults.
            if (this != null) {
                findViewById<SettingLineView>(R.id.slv_avatar).setCircleImageWithGlide(headImgUrl)
                // A blank mobile (empty or only spaces) hides the row; otherwise it shows the
                // masked number with no right icon and has no click listener.
                findViewById<SettingLineView>(R.id.slv_mobile).visibility = if (mobile.isBlank()) View.GONE else View.VISIBLE
                findViewById<SettingLineView>(R.id.slv_mobile).setInfoText(OifiLibUtils.hidePhoneNumber(mobile))
                findViewById<SettingLineView>(R.id.slv_mobile).hideRightIcon()
            }
        }

        findViewById<SettingLineView>(R.id.slv_nickname).setLineClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The bean is read at click time rather than captured in initView, so a name
                // changed since then is the one passed on.
                val userBean = OifiUiInstance.getUserBean()
                var userName = userBean?.userName
                if (userName == null) {
                    userName = defaultNickName
                }
                OifiEditNickActivity.start(this@OifiPersonalInfoActivity, userName)
            }
        })

        findViewById<SettingLineView>(R.id.slv_avatar).setLineClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                showChoosePhotoPopWindow()
            }
        })


    }

    override fun onResume() {
        super.onResume()
        // Re-reads OifiUiInstance so changes stored while another screen was in front, such as a
        // new nickname, appear on return.
        refreshUserDataOnUi()
    }


    override val selectPicOperation: SelectPicOperation get() {
        return mPicOperation
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every result to the interface's handler after the framework's, with null as the
        // last argument.
        doOnActivityResult(requestCode, resultCode, data, null)
    }

    override fun onPhotoProcessFinish(photoPath: String?) {
        super.onPhotoProcessFinish(photoPath)
        // A cancelable loading dialog is shown before the upload starts.
        DialogLoading.showDialog(context, msgResId = R.string.uploading_photo, cancelable = true)
        OifiAPIRequest.updateUserIcon(photoPath, object : OifiRestfulCallback<OifiUserBean>(){
            override fun onRestfulSucceed(call: Call<OifiUserBean>?, response: Response<OifiUserBean>?, dataBeanOifi: OifiUserBean?) {
                super.onRestfulSucceed(call, response, dataBeanOifi)
                OifiLibUtils.toastShow(R.string.update_info_success)
                Logger.d("上传头像成功  ${dataBeanOifi?.headImgUrl}")
                // The bean returned by the server replaces the stored one before the refresh, so
                // the new headImgUrl is what gets drawn.
                OifiUiInstance.setUserBean(dataBeanOifi)
                refreshUserDataOnUi()
            }

            override fun onTotalFailure(haveToast: Boolean) {
                super.onTotalFailure(haveToast)
                // Toasts only when the base callback has not already shown a message, so the user
                // never sees two failure toasts.
                if (!haveToast) {
                    OifiLibUtils.toastShow(R.string.update_info_fail)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any loading dialog still showing from an upload so it does not outlive the
        // activity.
        DialogLoading.cancelDialog()
    }


    /**
     * Updates only the nickname and avatar rows; the mobile row is set only in initView. A null
     * bean leaves the screen unchanged.
     */
    private fun refreshUserDataOnUi() {
        val userBean = OifiUiInstance.getUserBean()
        if (userBean != null) {
            val userName = userBean.userName
            findViewById<SettingLineView>(R.id.slv_nickname).setInfoText(userName ?: defaultNickName)
            findViewById<SettingLineView>(R.id.slv_avatar).setCircleImageWithGlide(userBean.headImgUrl)
        }
    }

}
