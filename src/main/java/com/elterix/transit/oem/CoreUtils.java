/*
 * Provides static helpers for the device-specific services: doResponse turns an OkHttp Response
 * into a caller-defined value, and the is* methods classify the device from Build.MANUFACTURER,
 * DeviceInfo.MODEL and the installed wallet packages. getPhoneName builds on those checks. The
 * package lookups use the context from Transit.getConfiguration(), so that configuration must hold
 * a context first. isOnePlus reads DeviceInfo.MODEL, which HonorService overwrites, so its answer
 * can change once that service is created or connected.
 */
package com.elterix.transit.oem;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elterix.transit.Transit;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.device.DeviceInfo;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class CoreUtils {

    /**
     * Receives the non-empty body text of a successful response and maps it to the value
     * doResponse returns.
     */
    public interface ResponseCallback<T> {
        T execute(@NonNull String responseString);
    }

    /**
     * A response outside the success range is closed and fails with code 10012, carrying the HTTP
     * status message. A successful one has its body read once as a string and passed to the
     * callback if it is non-empty. A missing body or empty text falls through to code 99999, so
     * the callback never sees empty text.
     */
    public static <T> T doResponse(@NonNull Response response, @NonNull ResponseCallback<T> callback) throws TransitException, IOException {
        if (!response.isSuccessful()) {
            response.close();
            throw new TransitException(10012, response.message());
        }
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            String responseString = responseBody.string();
            if (!TextUtils.isEmpty(responseString)) {
                return callback.execute(responseString);
            }
        }
        throw new TransitException(99999, "未知错误");
    }


    public static final String HUAWEI_WALLET_PACKAGE_NAME = "com.huawei.wallet";
    public static final String HONOR_WALLET_PACKAGE_NAME = "com.hihonor.wallet";
    public static final String SAMSUNG_WALLET_PACKAGE_NAME = "com.samsung.android.spay";
    public static final String XIAOMI_WALLET_PACKAGE_NAME = "com.mipay.wallet";
    public static final String VIVO_WALLET_PACKAGE_NAME = "com.vivo.wallet";
    public static final String OPPO_WALLET_PACKAGE_NAME = "com.finshell.wallet";

    public static boolean isXiaomi() {
        return Oem.XiaoMi.name().equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return Oem.VIVO.name().equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        // True whenever isOnePlus is, and for two further manufacturer strings, all compared
        // case-insensitively.
        return Oem.OPPO.name().equalsIgnoreCase(Build.MANUFACTURER) || isOnePlus() || "Luban".equalsIgnoreCase(Build.MANUFACTURER) || "realme".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * True only when the manufacturer matches Oem.ONEPLUS and DeviceInfo.MODEL is none of the six
     * listed models. For example, MODEL "GM1910" gives false, and isOppo then stays false unless
     * one of its other manufacturer checks holds. Model matching is case-sensitive.
     */
    public static boolean isOnePlus() {
        String model = DeviceInfo.MODEL;
        List<String> models = new ArrayList<>();
        models.add("A5000");
        models.add("A5010");
        models.add("A6000");
        models.add("A6010");
        models.add("GM1900");
        models.add("GM1910");
        return Oem.ONEPLUS.name().equalsIgnoreCase(Build.MANUFACTURER) && !models.contains(model);
    }

    /**
     * Both wallet checks return false unless the manufacturer is Oem.HUAWEI or Oem.HONOR. On an
     * Oem.HONOR device this is true when the HUAWEI_WALLET_PACKAGE_NAME package is a system app or
     * on the scan-install list.
     */
    public static boolean isHuawei() {
        return Oem.HUAWEI.name().equalsIgnoreCase(Build.MANUFACTURER)
                || isHwWalletSystemInstalled() || isHwWalletPreInstall();
    }

    /**
     * Mirrors the wallet branch of isHuawei: an Oem.HONOR device carrying that wallet as a system
     * or scan-install package is counted by isHuawei instead.
     */
    public static boolean isHonor() {
        return Oem.HONOR.name().equalsIgnoreCase(Build.MANUFACTURER)
                && (!isHwWalletSystemInstalled() && !isHwWalletPreInstall());
    }

    /**
     * Unlike isHwWalletSystemInstalled, this performs no manufacturer check and catches only
     * NameNotFoundException, returning false when the package is absent.
     */
    public static boolean isHonorSysHuaweiWallet() {
        boolean isHonorSysStatus = false;
        try {
            PackageManager pm = Transit.getConfiguration().getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(HUAWEI_WALLET_PACKAGE_NAME, 0);
            isHonorSysStatus = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (NameNotFoundException e) {
            TransitLogger.e("isHwWalletSystemlnstalled exception", e);
        }
        return isHonorSysStatus;
    }

     /**
      * Reads the scan-install list by reflection. Any failure, such as an absent class or method,
      * a wrong return type or a null list, is logged and yields false.
      */
     public static boolean isHwWalletPreInstall() {
         if (Oem.HUAWEI.name().equalsIgnoreCase(Build.MANUFACTURER) || Oem.HONOR.name().equalsIgnoreCase(Build.MANUFACTURER)) {
             try {
                 Class class1 = Class.forName("com.hihonor.android.app.PackageManagerEx");
                 Object obj = class1.newInstance();
                 Method ms = class1.getMethod("getScanInstallList");
                 List<String> list = (List<String>) ms.invoke(obj);
                 if (list.contains(HUAWEI_WALLET_PACKAGE_NAME)) {
                     return true;
                 }
             } catch (Exception e) {
                 TransitLogger.e("isHwWalletPreInstall exception", e);
             }
         }

         return false;
     }

    public static boolean isHwWalletSystemInstalled() {
        if (Oem.HUAWEI.name().equalsIgnoreCase(Build.MANUFACTURER) || Oem.HONOR.name().equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                PackageManager pm = Transit.getConfiguration().getContext().getPackageManager();
                PackageInfo pi = pm.getPackageInfo(HUAWEI_WALLET_PACKAGE_NAME, 0);
                return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            } catch (Exception e) {
                TransitLogger.e("isHwWalletSystemlnstalled exception", e);
            }
        }
        return false;
    }

    /**
     * 检查是否安装了对应的app
     */
    public static boolean isInstalled(String packageName) {
        PackageManager pm = Transit.getConfiguration().getContext().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }


    /**
     * The order matters. isOnePlus precedes isOppo because isOppo also matches those devices.
     * isHonor precedes isHuawei, so an Oem.HONOR device without the wallet gets the isHonor label
     * while one with it reaches isHuawei. Returns null when nothing matches.
     */
    public static String getPhoneName() {
        if (isOnePlus()) {
            return "一加";
        } else if (isXiaomi()) {
            return "小米";
        } else if (isVivo()) {
            return "vivo";
        } else if (isOppo()) {
            return "Oppo";
        } else if (isSamsung()) {
            return "三星";
        } else if (isHonor()) {
            return "荣耀";
        } else if (isHuawei()) {
            return "华为";
        }
        return null;
    }

    public static boolean isSamsung() {
        return Oem.SAMSUNG.name().equalsIgnoreCase(Build.MANUFACTURER);
    }
}
