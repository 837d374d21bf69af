/*
 * Brings the resource directory up to date from either the bundled assets or a zip named in the
 * init reply, storing the new version in preferences only after the copy or unzip succeeds. Both
 * paths end with one callback; the download runs on a background thread and calls back from it.
 * forceUpdate makes the download skip the version comparison.
 */
package com.miterix.swsdk.res;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.miterix.swsdk.BaseSoundSdk;
import com.miterix.swsdk.bean.SocketResponse;
import com.miterix.swsdk.callback.ResUpdateCallback;
import com.miterix.swsdk.utils.PrefUtils;
import com.miterix.swsdk.utils.SoundConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 资源包更新：内置资源包（assets/swsdk_res）复制到资源目录，或按初始化应答下载新的资源包（zip）解压到资源目录
 */
public class ResUpdater {
    /**
     * Volatile so a value set on any thread is seen by the download check.
     */
    private static volatile boolean forceUpdate = false;

    public static void setForceUpdate(boolean force) {
        forceUpdate = force;
    }

    /**
     * 复制内置资源包后总是继续联网初始化（updateAndRetry），内置资源不代替服务端的初始化
     */
    public static void updateAssetRes(Object unused, boolean overwrite, int version, ResUpdateCallback callback) {
        Context context = BaseSoundSdk.getApplication();
        String failMsg = null;
        // Copies when an Application exists and overwrite is set or the version is newer: stored 3
        // with version 4 copies, with version 3 skips; a skip still reports success.
        if (context != null && (overwrite || version > PrefUtils.getResVersion())) {
            try {
                copyAssets(context.getAssets(), "swsdk_res", new File(SoundConfig.getResDir()));
                PrefUtils.putResVersion(version);
            } catch (Exception e) {
                failMsg = e.getMessage();
            }
        }
        callback.onFinish(failMsg == null, true, failMsg);
    }

    /**
     * 初始化失败的应答不带资源；成功且服务端版本更新（或强制更新）时下载
     */
    public static void updateByInitResponse(Context context, final SocketResponse response, final ResUpdateCallback callback) {
        // A non-empty errorCode, including "json_error" from an unparsable reply, ends with
        // failure and that code as the message.
        if (!TextUtils.isEmpty(response.errorCode)) {
            callback.onFinish(false, false, response.errorCode);
            return;
        }
        // No resUrl, or a version not above the stored one without forceUpdate, counts as success
        // with nothing downloaded.
        if (TextUtils.isEmpty(response.resUrl) || (!forceUpdate && response.resVersion <= PrefUtils.getResVersion())) {
            callback.onFinish(true, false, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(response.resUrl).openConnection();
                    try (ZipInputStream zip = new ZipInputStream(conn.getInputStream())) {
                        unzip(zip, new File(SoundConfig.getResDir()));
                    } finally {
                        conn.disconnect();
                    }
                    PrefUtils.putResVersion(response.resVersion);
                    callback.onFinish(true, false, null);
                } catch (Exception e) {
                    // Files already extracted stay in place while the stored version keeps its old
                    // value.
                    callback.onFinish(false, false, e.getMessage());
                }
            }
        }).start();
    }

    private static void copyAssets(AssetManager assets, String path, File target) throws Exception {
        String[] names = assets.list(path);
        // An empty listing is treated as a file path and copied into target.
        if (names == null || names.length == 0) {
            target.getParentFile().mkdirs();
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            return;
        }
        target.mkdirs();
        for (String name : names) {
            copyAssets(assets, path + "/" + name, new File(target, name));
        }
    }

    private static void unzip(ZipInputStream zip, File dir) throws Exception {
        ZipEntry entry;
        String dirPath = dir.getCanonicalPath();
        while ((entry = zip.getNextEntry()) != null) {
            File file = new File(dir, entry.getName());
            String filePath = file.getCanonicalPath();
            // Each entry must resolve inside dir: "img/a.png" is allowed, "../a.png" aborts the
            // whole update.
            if (!filePath.equals(dirPath) && !filePath.startsWith(dirPath + File.separator)) {
                throw new Exception("invalid zip entry: " + entry.getName());
            }
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // Reads from ZipInputStream stop at the end of the current entry, so copy writes
                // just this entry.
                copy(zip, out);
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[8192];
        int n;
        // Stops at the first read that returns no bytes or signals end of stream.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
