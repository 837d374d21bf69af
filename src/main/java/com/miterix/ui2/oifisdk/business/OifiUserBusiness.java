/*
 * Handles login, profile refresh and logout for the SDK user. login encrypts a JSON record of app
 * id, device id, stored secret key, host-app user, phone and time, encodes it as Base64 and hands
 * it to OifiAPIRequest.login. The resulting ResponseLogin goes to loginSucceed, which stores the
 * token and the user in OifiUiInstance and fires OifiUiConfig.onLoginSucceed only when every check
 * passes. logout clears the secret key and logs in again, and restores the old key if that login
 * fails.
 */
package com.miterix.ui2.oifisdk.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.miterix.swsdk.SoundSdk;
import com.miterix.swsdk.utils.EncryptUtil;
import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui.oifisdk.utils.DialogLoading;
import com.miterix.ui2.oifisdk.OifiUiConfig;
import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.bean.user.OifiLoginData;
import com.miterix.ui2.oifisdk.bean.user.OifiUserBean;
import com.miterix.ui2.oifisdk.bean.user.OifiUserData;
import com.miterix.ui2.oifisdk.bean.user.ResponseLogin;
import com.miterix.ui2.oifisdk.net.OifiAPIRequest;
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback;
import com.miterix.ui2.oifisdk.oifiinterface.OifiCommDataCallback;
import com.miterix.ui2.oifisdk.oifiinterface.OifiLoginCallback;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;

import retrofit2.Call;
import retrofit2.Response;

public class OifiUserBusiness {
    private final static String TAG = "UserBusiness";

    public static Call<ResponseLogin> login() {
        // The Call comes from OifiAPIRequest.login, and its body is meant to be judged by
        // loginSucceed.
        return OifiAPIRequest.login(genLoginData());
    }

    /**
     * 生成登录的request body请求参数
     */
    private static OifiLoginData genLoginData() {
        OifiUserData userData = new OifiUserData();
        userData.setAppId(OifiUiSDK.getContext().getPackageName());
        userData.setDeviceId(OifiLibUtils.getDeviceId());
        // Right after logout clears it, this is "", so the re-login sends an empty secret key.
        userData.setSecretKey(OifiSpManager.getSecreteKey());
        userData.setThirdAppUserId(OifiUiConfig.getAppUserId());
        userData.setPhone(OifiUiConfig.getAppPhone());
        // The current time in milliseconds makes the plaintext differ on every call, even when all
        // other fields are the same.
        userData.setTime(System.currentTimeMillis());

        String userDataString = OifiLibUtils.getGson().toJson(userData);

        byte[] encryptByte = EncryptUtil.encrypt(userDataString);

        // NO_WRAP keeps the Base64 text on one line, with no newline characters inside it.
        String ciphertext = Base64.encodeToString(encryptByte, Base64.NO_WRAP);

        OifiLoginData loginData = new OifiLoginData();
        // The key version from the sound SDK params is sent alongside the ciphertext that
        // EncryptUtil produced.
        loginData.setDataVersion(SoundSdk.params.getEncryptKeyVersion());
        loginData.setCiphertext(ciphertext);
        return loginData;
    }

    /**
     * 判断登录是否成功
     */
    public static boolean loginSucceed(ResponseLogin responseLogin) {
        boolean isSucceed = false;
        // If any single check fails, the method returns false and leaves the stored token, the
        // stored user and the config untouched.
        if (responseLogin != null && responseLogin.getOauthToken() != null
                && responseLogin.getUser() != null
                && responseLogin.getStatus() == 200
                && !TextUtils.isEmpty(responseLogin.getOauthToken().getAccess_token())
                && !TextUtils.isEmpty(responseLogin.getUser().getId())) {
            // set use token
            OifiUiInstance.setUserToken(responseLogin.getOauthToken());
            // set user info
            OifiUiInstance.setUserBean(responseLogin.getUser());
            // on login succeed
            OifiUiConfig.onLoginSucceed();
            isSucceed = true;
        }
        return isSucceed;
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfoOnline() {
        OifiAPIRequest.getUserInfo(new OifiRestfulCallback<OifiUserBean>() {
            @Override
            public void onRestfulSucceed(Call<OifiUserBean> call, Response<OifiUserBean> response, OifiUserBean dataBean) {
                super.onRestfulSucceed(call, response, dataBean);
                // A response without a user id is ignored, and the currently stored user is kept.
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getId())) {

                    Log.d(TAG, "onStandardSucceed: " + dataBean.toString());

                    OifiUiInstance.setUserBean(dataBean);
                }
            }
        });
    }

    /**
     * 注销登录
     * 1.重置secrete key
     * 2.重新登录
     * 3.如果成功，调用server的注销接口，且调用回调成功
     * 4.如果失败，重置secrete key，调用回调失败
     */
    public static void logout(Context context, final OifiCommDataCallback<Boolean> callback) {
        // Both values are captured before the key is cleared, so the key can be restored on
        // failure and the old token can be logged out on the server.
        final String oldSecreteKey = OifiSpManager.getSecreteKey();
        final String oldAccessToken = OifiUiInstance.getTokenWithFix();

        // The stored key is emptied before the re-login below, so genLoginData sends an empty
        // secret key.
        OifiSpManager.setSecreteKey("");

        DialogLoading.showDialog(context);

        OifiUiConfig.login(new OifiLoginCallback() {
            @Override
            public void onLoginResult(boolean isSucceed) {
                // The loading dialog is closed before either branch runs.
                DialogLoading.cancelDialog();

                if (isSucceed) {
                    // call logout
                    OifiAPIRequest.logout(oldAccessToken, new OifiRestfulCallback<>());
                } else {
                    // A failed re-login puts the old key back, so the stored key is the same as
                    // before logout began.
                    OifiSpManager.setSecreteKey(oldSecreteKey);
                    OifiLibUtils.toastShow("注销失败");
                }
                // The caller is told the outcome in both branches, after the logout call or the
                // failure toast.
                if (callback != null) {
                    callback.onDataGet(isSucceed);
                }
            }
        }, true);
    }
}
