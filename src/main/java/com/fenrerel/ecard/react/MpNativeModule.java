/*
 * Lets JavaScript launch a WeChat mini program. startMiniProgram checks whether the WeChat package
 * is installed and shows a toast when it is not. It then builds a WXLaunchMiniProgram request from
 * the mini program id, an optional page path and a version name, and sends it through an IWXAPI
 * created for the app id.
 */
package com.fenrerel.ecard.react;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fenrerel.utils.Alert;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class MpNativeModule extends ReactContextBaseJavaModule {

    public static final String REACTCLASSNAME = "MpNativeModule";
    private Context mContext;

    public MpNativeModule( ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return REACTCLASSNAME;
    }

    /**
     * Scans every installed package for the exact name com.tencent.mm; a null package list counts
     * as not installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @ReactMethod
    public void startMiniProgram(String miniAppid, String miniPagepath, String version, Callback callback) {
        // The toast does not return early; the request below is still built and sent.
        if (!isWeixinAvilible(mContext)) {
            Alert.showShortToast("请先安装或登录微信客户端");
        }

        String APPID = "YOUR_WECHAT_APP_ID";

        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APPID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniAppid; // 填小程序原始id
        // An empty or null path leaves req.path unset.
        if (!TextUtils.isEmpty(miniPagepath)) {
            req.path = miniPagepath;// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        //可选打开 开发版，体验版和正式版
        if (version.equals("debug")) {
            // A version of "debug" selects type 1 and "preview" selects type 2. version must not
            // be null, since equals is called on it.
            req.miniprogramType = 1;
        } else if (version.equals("preview")) {
            req.miniprogramType = 2;
        } else {
            // Any other version name falls back to type 0.
            req.miniprogramType = 0;
        }
        api.sendReq(req);
    }
}
