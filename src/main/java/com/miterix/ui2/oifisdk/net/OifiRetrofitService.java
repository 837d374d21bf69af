/*
 * Retrofit declarations for user, credits, prize-history and city endpoints. OifiAPIRequest
 * reaches the history, dictionary, jigsaw and exchange paths through the sdx service and the rest
 * through the com service. Paths with a leading slash resolve from the host root, while the others
 * are appended to the base URL's path.
 */
package com.miterix.ui2.oifisdk.net;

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

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit 相关接口
 */

public interface OifiRetrofitService {

    String NET_KEY_AUTH = "refresh_token";
    String NET_GRANT_TYPE = "grant_type";


    @GET("user/auth/send_mobile_captcha")
    Call<ResCaptcha> getVerifyCode(@Query("countryCode") String countryCode, @Query("mobile") String mobile);

    /**
     * PUT with the phone and captcha as the JSON body; the response has the same type as login.
     */
    @PUT("user/a/sdk/bindPhone/V101")
        //改绑手机号
    Call<ResponseLogin> bindPhone(@Body BindPhoneData bindBean);

    /**
     * authType travels in the query string and the login data as the JSON body.
     */
    @POST("/user/auth/login")
    Call<ResponseLogin> login(@Query("authType") String authType, @Body OifiLoginData loginData);


    @GET("/user/a/userinfo")
    Call<OifiUserBean> getUserInfo();

    /**
     * The token is passed on each call as the Authorization header.
     */
    @POST("user/a/logout")
    Call<OifiLogoutBean> logout(@Header("Authorization") String authorization);

    @GET("credits/a/app-user-credits")
    Call<CreditsInfo> getCreditsInfo();

    /**
     * uid and sourceType fill the two path segments, so uid 42 with source 0 gives
     * credits/api/credits-record/42/0.
     */
    @POST("credits/api/credits-record/{userId}/{sourceType}")
    Call<CreditsAddResult> addCredits(@Body CreditsAddRequest request,@Path("userId") String uid,@Path("sourceType") int source);

    @GET("history")
    Call<SurpriseGuajiangBean> getGuajiangHistory(@QueryMap Map<String,String> queryMap);

    @GET("dictionary")
    Call<SurpriseJiziBean> getJiziHistory(@QueryMap Map<String,String> queryMap);

    @GET("jigsaw")
    Call<SurpriseJiziBean> getPintuHistory(@QueryMap Map<String,String> queryMap);

    /**
     * Form-encoded, so fieldMap entries go in the request body while queryMap entries go in the
     * URL.
     */
    @FormUrlEncoded
    @POST("history/exchange")
    Call<ExchangeBean> exchangeAward(@QueryMap Map<String,String> queryMap,@FieldMap Map<String,String> fieldMap);


    @FormUrlEncoded
    @POST("exchange/code")
    Call<ExchangeCode> getExchangeCode(@QueryMap Map<String,String> queryMap,@FieldMap Map<String,String> fieldMap);


    @PUT("/user/a/userinfo")
    Call<OifiUserBean> updateUserName(@Body UserNameBody getBody);

    /**
     * Multipart upload; the caller builds the single part, including its field name.
     */
    @Multipart
    @POST("/user/a/usericon")
    Call<OifiUserBean> updateUserIcon(@Part MultipartBody.Part file);

    /**
     * Returns a page wrapper of cities; showCredits and limit are sent as query parameters.
     */
    @GET("/user/distrcits")
    Call<OifiPageData<OifiSupportCity>> getSupportCity(@Query("showCredits")String showCredits, @Query("limit")int limit);

}
