/*
 * Static entry points for account, credits, prize-history and city requests. Each wraps one call
 * from OifiServiceFactory. Account, credits and city calls go to the com service. Prize-history
 * and exchange calls go to the sdx service, with the shared query map from OifiLibUtils. Most
 * enqueue the call asynchronously with the caller's callback, but login returns the unstarted Call
 * so the caller decides how to run it.
 */
package com.miterix.ui2.oifisdk.net;

import android.text.TextUtils;

import com.miterix.ui2.oifisdk.OifiUiInstance;
import com.miterix.ui2.oifisdk.bean.OifiPageData;
import com.miterix.ui2.oifisdk.bean.credits.CreditsAddRequest;
import com.miterix.ui2.oifisdk.bean.credits.CreditsAddResult;
import com.miterix.ui2.oifisdk.bean.credits.CreditsInfo;
import com.miterix.ui2.oifisdk.bean.loc.OifiSupportCity;
import com.miterix.ui2.oifisdk.bean.surprise.ExchangeBean;
import com.miterix.ui2.oifisdk.bean.surprise.ExchangeCode;
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseGuajiangBean;
import com.miterix.ui2.oifisdk.bean.surprise.SurpriseJiziBean;
import com.miterix.ui2.oifisdk.bean.user.BindPhoneData;
import com.miterix.ui2.oifisdk.bean.user.OifiLoginData;
import com.miterix.ui2.oifisdk.bean.user.OifiLogoutBean;
import com.miterix.ui2.oifisdk.bean.user.OifiUserBean;
import com.miterix.ui2.oifisdk.bean.user.ResCaptcha;
import com.miterix.ui2.oifisdk.bean.user.ResponseLogin;
import com.miterix.ui2.oifisdk.bean.user.UserNameBody;
import com.miterix.ui2.oifisdk.utils.OifiLibUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 包括用户相关的基础请求
 *
 */

public class OifiAPIRequest{

    public static void getUserInfo(Callback<OifiUserBean> callback) {
        OifiServiceFactory.getComService().getUserInfo().enqueue(callback);
    }

    public static void getCaptcha(String phone, Callback<ResCaptcha> callback) {
        // The country code is always sent as the fixed value "86"; only the mobile number varies.
        OifiServiceFactory.getComService().getVerifyCode("86", phone).enqueue(callback);
    }

    public static void bindPhone(String phone, String code, Callback<ResponseLogin> callback) {
        OifiServiceFactory.getComService().bindPhone(new BindPhoneData(phone, code)).enqueue(callback);
    }

    public static void logout(String token,Callback<OifiLogoutBean> callback){
        // A null or empty token falls back to the stored token from OifiUiInstance, which is then
        // sent as the Authorization header.
        if(TextUtils.isEmpty(token)){
            token = OifiUiInstance.getTokenWithFix();
        }
        OifiServiceFactory.getComService().logout(token).enqueue(callback);
    }

    public static Call<ResponseLogin> login(OifiLoginData data) {
        // The auth type query is fixed to "sdkuid"; nothing is enqueued here, so the caller must
        // execute or enqueue the returned Call.
        return OifiServiceFactory.getComService().login("sdkuid", data);
    }

    public static void getCreditsInfo(Callback<CreditsInfo> callback){
        OifiServiceFactory.getComService().getCreditsInfo().enqueue(callback);
    }

    public static void addCredits(CreditsAddRequest body,Callback<CreditsAddResult> callback){
        // A null body is replaced by an empty request, and the current uid and a source type of 0
        // fill the URL path.
        if(body == null){
            body = new CreditsAddRequest();
        }
        OifiServiceFactory.getComService().addCredits(body,OifiUiInstance.getUid(),0).enqueue(callback);
    }

    public static void getGuajiangHistory(Callback<SurpriseGuajiangBean> callback){
        OifiServiceFactory.getSdxService().getGuajiangHistory(OifiLibUtils.getSdxRequestQueryMap()).enqueue(callback);
    }

    public static void getJiziHistory(Callback<SurpriseJiziBean> callback){
        OifiServiceFactory.getSdxService().getJiziHistory(OifiLibUtils.getSdxRequestQueryMap()).enqueue(callback);
    }

    public static void getPintuHistory(Callback<SurpriseJiziBean> callback){
        OifiServiceFactory.getSdxService().getPintuHistory(OifiLibUtils.getSdxRequestQueryMap()).enqueue(callback);
    }

    public static void exchangeAward(Map<String, String> fieldMap,Callback<ExchangeBean> callback){
        OifiServiceFactory.getSdxService().exchangeAward(OifiLibUtils.getSdxRequestQueryMap(),fieldMap).enqueue(callback);
    }

    public static void getExchangeCode(String awardRecordId,String miterixMid,Callback<ExchangeCode> callback){
        // Both ids travel as form fields, while the sdx query map is added to the URL.
        Map<String, String> fieldMap = new HashMap<>();
        fieldMap.put("awardRecordId",awardRecordId);
        fieldMap.put("miterixMid",miterixMid);
        OifiServiceFactory.getSdxService().getExchangeCode(OifiLibUtils.getSdxRequestQueryMap(),fieldMap).enqueue(callback);
    }

    public static void updateUseName(String name,Callback<OifiUserBean> callback){
        OifiServiceFactory.getComService().updateUserName(new UserNameBody(name)).enqueue(callback);
    }

    public static void updateUserIcon(String pathName,OifiRestfulCallback<OifiUserBean> callback){
        // Bad input never reaches the network. An empty path or a missing file reports
        // onTotalFailure(false) at once, which is why this method takes an OifiRestfulCallback
        // rather than a plain Callback.
        if(TextUtils.isEmpty(pathName)){
            callback.onTotalFailure(false);
            return;
        }
        File file = new File(pathName);
        if(!file.exists()){
            callback.onTotalFailure(false);
            return;
        }
        // The part is declared as image/png, named "uploadFile" and carries the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestFile);
        OifiServiceFactory.getComService().updateUserIcon(body).enqueue(callback);

    }

    public static void getSupportCity(Callback<OifiPageData<OifiSupportCity>> callback) {
        // Requests cities with showCredits "SHOW" and a limit of 10000 in a single call.
        OifiServiceFactory.getComService().getSupportCity("SHOW", 10000).enqueue(callback);
    }


}
