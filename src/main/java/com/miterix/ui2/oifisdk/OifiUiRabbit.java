/*
 * Public facade for host apps; its kept methods delegate to OifiUiConfig, OifiUiInstance,
 * OifiDBBusiness, OifiMainActivity or the shared OifiUiSDK instance. init must come first, since
 * it configures the SDK for this UI. login stores the host user id and phone, asks LocationUtil
 * for the last location, then forces a fresh network login. startReceiveSonic reapplies the
 * keep-in-background preference and sets a static flag that nothing here resets.
 */
package com.miterix.ui2.oifisdk;

import android.app.Application;
import androidx.lifecycle.LiveData;
import android.content.Context;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miterix.swsdk.callback.OnInitListener;
import com.miterix.ui.oifisdk.OifiUiSDK;
import com.miterix.ui.oifisdk.database.HistoryBean;
import com.miterix.ui2.oifisdk.activity.OifiMainActivity;
import com.miterix.ui2.oifisdk.business.OifiDBBusiness;
import com.miterix.ui2.oifisdk.oifiinterface.OifiLoginCallback;
import com.miterix.ui2.oifisdk.oifiinterface.OnOifiUiLoginCallback;
import com.miterix.ui2.oifisdk.oifiinterface.StatisticsListener;
import com.miterix.ui2.oifisdk.utils.LocationUtil;
import com.miterix.ui2.oifisdk.utils.OifiSpManager;

import java.util.List;

public class OifiUiRabbit
{

    /**
     * Fetched once, when the class is initialised, and reused by the receive methods.
     */
    private static OifiUiSDK mInstance = OifiUiSDK.getInstance();
    private static boolean isAppUserNeedToReceive = false;

    @Keep
    public static void init(@NonNull Application application,
                            @NonNull String pid,
                            @NonNull String key,
                            @Nullable OnInitListener listener) {
        OifiUiConfig.init(application, pid, key, listener);
    }

    @Keep
    public static void startMainActivity(Context context, String appUserId, String appUserMobile)
    {
         OifiMainActivity.start(context, appUserId, appUserMobile);
    }

    @Keep
    public static void setStatisticsListener(StatisticsListener listener) {
        OifiUiConfig.setStatisticsListener(listener);
    }



    @Keep
    public static void login(String appUserId,
                             String userMobile,
                             @Nullable final OnOifiUiLoginCallback onOifiUiLoginCallback) {
        OifiUiConfig.setAppUserId(appUserId);
        OifiUiConfig.setAppPhone(userMobile);
        LocationUtil.getInstance().getLastLocation();

        // forceLogin is true, so a login already held in memory is redone over the network.
        OifiUiConfig.login(new OifiLoginCallback() {
            @Override
            public void onLoginResult(boolean isSucceed) {
                if (onOifiUiLoginCallback != null) {
                    onOifiUiLoginCallback.onLoginResult(isSucceed);
                }
            }
        }, true);
    }


    @Keep
    public static boolean hasLogin() {
        // Reflects memory only; credentials stored by an earlier run count once they are loaded.
        return OifiUiInstance.isLoginDataInRAM();
    }



    @Keep
    public static LiveData<List<HistoryBean>> getHistoryLiveData()
    {
        return OifiDBBusiness.getRabbitDataLive();
    }


    @Keep
    public static boolean isReceiving() {
        return mInstance.isReceiving();
    }

    @Keep
    public static int startReceiveSonic() {
        // The stored preference is applied before each start, so a change made since init takes
        // effect.
        boolean keepInBackground = OifiSpManager.isKeepSonic();
        OifiUiSDK.setKeepStart(keepInBackground);

        // 标记App用户需要接收声波
        isAppUserNeedToReceive = true;

        return mInstance.startReceiveSonic();
    }

    public static boolean isIsAppUserNeedToReceive() {
        return isAppUserNeedToReceive;
    }

    @Keep
    public static void updateGPS(double longitude, double latitude) {
        // City and address are empty, so after a GPS-only update getLocationString returns "".
        OifiUiConfig.setAddrString(longitude, latitude, "", "");
    }

    @Keep
    public static int stopReceiveSonic() {
        return mInstance.stopReceiveSonic();
    }






}
