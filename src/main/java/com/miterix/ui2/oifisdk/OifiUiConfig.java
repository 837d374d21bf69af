package com.miterix.ui2.oifisdk;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import androidx.annotation.Keep;

import com.miterix.swsdk.callback.OnInitListener;
import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui2.oifisdk.activity.OifiSimpleWebViewActivity;
import com.miterix.ui2.oifisdk.bean.loc.OifiLocBean;
import com.miterix.ui2.oifisdk.bean.user.ResponseLogin;
import com.miterix.ui2.oifisdk.business.OifiUserBusiness;
import com.miterix.ui2.oifisdk.live.OifiLocLiveData;
import com.miterix.ui2.oifisdk.net.OifiRestfulCallback;
import com.miterix.ui2.oifisdk.oifiinterface.OifiLoginCallback;
import com.miterix.ui2.oifisdk.oifiinterface.StatisticsListener;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All state is static, so values last for the whole process and are shared by every caller.
 */
@Keep
public class OifiUiConfig {

    private static final String TAG = "OifiUiConfig";

    private static double mLatitude;
    private static double mLongitude;
    // 存放第三方app接入时调用的setter获取到的地址信息
    private static OifiLocBean mThirdSetLocBean;
    // 用户id
    private static String mAppUserId;
    // 用户手机号
    private static String mAppPhone;
    // 统计
    private static StatisticsListener mStatisticsListener;

    // 登录成功回调, 由onLoginSucceed触发
    private static OifiLoginCallback mLoginCallback;

    public static void init(Application application,
                            String pid,
                            String key,
                            OnInitListener listener) {

        OifiUiSDK.initSdk(application, pid, key, listener);
        // Policy agreement is recorded here on every init, not by a separate user action.
        OifiUiSDK.setUserAgreePolicy();

        OifiUiSDK.setUIType(2);
        OifiUiSDK.enableContentUi = false;
        OifiUiSDK.keepInBackground = false;
        OifiUiSDK.redirectFileSonicToWebViewActivity(true);
        OifiUiSDK.getInstance().setWebViewActivityClass(OifiSimpleWebViewActivity.class);
        // keepInBackground is forced false, but keep-start follows the saved preference.
        OifiUiSDK.setKeepStart(OifiSpManager.isKeepSonic());
    }

    public static void setAddrString(double longitude, double latitude, String city, String addrString) {
        OifiLocBean oifiLocBean = new OifiLocBean(longitude, latitude, city, addrString);
        setLocationInfo(oifiLocBean);
    }

    /**
     * A null bean becomes an empty OifiLocBean, so the stored value and the live data never
     * receive null.
     */
    public static void setLocationInfo(OifiLocBean oifiLocBean) {
        if (oifiLocBean == null) {
            oifiLocBean = new OifiLocBean();
        }
        mThirdSetLocBean = oifiLocBean;
        OifiLocLiveData.getInstance().onThirdSetLoc(oifiLocBean);
    }

    public static void onAndroidLocGet(Address address) {
        OifiLocLiveData.getInstance().onAndroidLoc(address);
    }




    /**
     *
     * @param callback      登录结果回调
     * @param forceLogin    true 则即使内存中已有登录数据也重新登录
     */
    public static void login(final OifiLoginCallback callback, boolean forceLogin) {
        // callback must not be null. The cached path answers synchronously on the caller's thread,
        // while the network path answers later from the Retrofit callback.
        if (!forceLogin && OifiUiInstance.isLoginDataInRAM()) {
            callback.onLoginResult(true);
        } else {
            OifiUserBusiness.login().enqueue(new OifiRestfulCallback<ResponseLogin>() {
                @Override
                public void onRestfulSucceed(Call<ResponseLogin> call, Response<ResponseLogin> response, ResponseLogin dataBean) {
                    super.onRestfulSucceed(call, response, dataBean);
                    // A reply that loginSucceed rejects is sent down the failure path instead of
                    // reporting success.
                    if (!OifiUserBusiness.loginSucceed(dataBean)){
                        onTotalFailure(false);
                    } else {
                        callback.onLoginResult(true);
                    }

                }

                @Override
                public void onTotalFailure(boolean will_myMsgString_null, Throwable t) {
                    super.onTotalFailure(will_myMsgString_null, t);
                    callback.onLoginResult(false);
                }
            });
        }
    }

    public static void setAppUserId(String appUserId) {
        mAppUserId = appUserId;
    }

    public static void setAppPhone(String appPhone) {
        mAppPhone = appPhone;
    }

    public static String getLocationString() {
        // Never returns null; the result is "" when no location or address has been set.
        return mThirdSetLocBean != null && mThirdSetLocBean.getAddrString() != null ? mThirdSetLocBean.getAddrString() : "";
    }

    public static String getAppUserId() {
        return mAppUserId;
    }

    public static String getAppPhone() {
        return mAppPhone;
    }



    public static void setStatisticsListener(StatisticsListener listener) {
        mStatisticsListener = listener;
    }

    public static StatisticsListener getStatisticsListener() {
        return mStatisticsListener;
    }


    /**
     * Events are dropped silently when no listener is set.
     */
    public static void onTDEvent(Context ctx, String EVENT_ID, String EVENT_LABEL) {
        if (mStatisticsListener != null) {
            mStatisticsListener.onTDEvent(ctx, EVENT_ID, EVENT_LABEL);
        }
    }



    /**
     * Notifies only the callback given to setLoginCallback, not the one passed to login.
     */
    public static void onLoginSucceed() {
        if (mLoginCallback != null) {
            mLoginCallback.onLoginResult(true);
        }
    }

    public static void setLoginCallback(OifiLoginCallback loginCallback) {
        mLoginCallback = loginCallback;
    }


}
