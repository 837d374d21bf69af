package com.miterix.swsdk.utils;

import android.app.Application;

import com.miterix.swsdk.BaseSoundSdk;

import java.io.File;

/**
 * 资源目录、文件缓存目录与转发（relay）配置
 */
public class SoundConfig {
    private static final String FILE = "SoundSdkRelay";

    /**
     * 资源包解压目录，以 / 结尾
     */
    public static String getResDir() {
        Application app = BaseSoundSdk.getApplication();
        File dir = app == null ? new File(System.getProperty("java.io.tmpdir"), "swsdk_res")
                : new File(app.getFilesDir(), "swsdk_res");
        return dir.getAbsolutePath() + "/";
    }

    /**
     * 文件类声码的缓存目录（资源目录下的 file/），以 / 结尾
     */
    public static String getFileCacheDir() {
        return getResDir() + "file/";
    }

    /**
     * 资源目录内的相对路径；不在资源目录内的路径原样返回
     */
    public static String getRelativePath(String path) {
        String resDir = getResDir();
        return path.startsWith(resDir) ? path.substring(resDir.length()) : path;
    }

    // 1 蓝牙，2 声波，3 两者
    public static int getRelayChannel() {
        return getMode();
    }

    public static int getMode() {
        return PrefUtils.getInt(FILE, "mode");
    }

    public static void saveMode(int mode) {
        PrefUtils.putInt(FILE, "mode", mode);
    }

    // 转发数据的有效期（分钟）
    public static int getExpire() {
        return PrefUtils.getInt(FILE, "expire");
    }

    public static void saveExpire(int expire) {
        PrefUtils.putInt(FILE, "expire", expire);
    }

    // 最多转发次数
    public static int getTrans() {
        return PrefUtils.getInt(FILE, "trans");
    }

    public static void saveTrans(int trans) {
        PrefUtils.putInt(FILE, "trans", trans);
    }

    public static int getLast() {
        return PrefUtils.getInt(FILE, "last");
    }

    public static void saveLast(int last) {
        PrefUtils.putInt(FILE, "last", last);
    }
}
