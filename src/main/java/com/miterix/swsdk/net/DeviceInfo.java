/*
 * Eager singleton holding device and app fields and building request signatures from
 * SoundSdkParams plus packageName.
 */
package com.miterix.swsdk.net;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.miterix.swsdk.BaseSoundSdk;
import com.miterix.swsdk.config.SoundSdkParams;
import com.miterix.swsdk.utils.EncryptUtil;

import java.nio.charset.StandardCharsets;

/**
 * 设备与应用信息，以及每次解析请求的签名
 */
public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    public String brand;
    public String model;
    public String osVersion;
    public String packageName;
    public String versionName;
    private Application application;

    public static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * Uses the attached Application, else the SDK's; returns null when neither exists or the
     * lookup fails.
     */
    public PackageInfo getPackageInfo() {
        Application app = application != null ? application : BaseSoundSdk.getApplication();
        if (app == null) {
            return null;
        }
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public void attach(Application application) {
        this.application = application;
    }

    /**
     * sha256(pid|pKey|code|channel|ts|packageName)，密钥本身不随请求发出
     */
    public byte[] buildSignature(String code, String channel, long ts) {
        SoundSdkParams params = SoundSdkParams.getInstance();
        // Fields join with "|" in this order, so pid "p", key "k", code "c", channel "ch", ts 42
        // and a null packageName give "p|k|c|ch|42|null".
        String src = params.pid + "|" + params.pKey + "|" + code + "|" + channel + "|" + ts + "|" + packageName;
        return EncryptUtil.sha256(src.getBytes(StandardCharsets.UTF_8));
    }
}
