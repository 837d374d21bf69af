/*
 * Appends lines to the current log file in the app's swsdk_log directory, switching to a new
 * timestamped file once the size reaches 4000 bytes, and records the current name in preferences.
 * flush uploads every other file from a background thread with request type 3 and deletes each
 * file the server accepts. addLog and setLogFile share the current name under the instance lock.
 */
package com.miterix.swsdk.log;

import android.app.Application;
import android.text.TextUtils;

import com.miterix.swsdk.BaseSoundSdk;
import com.miterix.swsdk.config.SoundSdkParams;
import com.miterix.swsdk.net.socket.client.NativeResolver;
import com.miterix.swsdk.utils.PrefUtils;
import com.miterix.swsdk.utils.SoundConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * SDK 日志：按行写入当前日志文件（不足 4000 字节），写满后换新文件；flush 上传除当前文件外的日志文件，成功后删除
 */
public class LogSink {
    public static class holder {
        public static final LogSink instance = new LogSink();
    }

    public String currentLogFileName;

    /**
     * Falls back to the JVM temp directory when no Application is available; the directory is
     * created on every call.
     */
    private static File logDir() {
        Application app = BaseSoundSdk.getApplication();
        File dir = app == null ? new File(System.getProperty("java.io.tmpdir"), "swsdk_log")
                : new File(app.getFilesDir(), "swsdk_log");
        dir.mkdirs();
        return dir;
    }

    public static String getLogFilePath(String name) {
        return new File(logDir(), name).getAbsolutePath();
    }

    /**
     * 指定当前日志文件；传 null 时新建一个
     */
    public synchronized void setLogFile(String name) {
        currentLogFileName = TextUtils.isEmpty(name) ? "log_" + System.currentTimeMillis() + ".txt" : name;
        PrefUtils.putString("SoundSdkLog", "current_log_file_name", currentLogFileName);
    }

    public synchronized void addLog(String line) {
        if (TextUtils.isEmpty(currentLogFileName)) {
            setLogFile(null);
        }
        File file = new File(getLogFilePath(currentLogFileName));
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Checked after writing, so a file at 3990 bytes takes a 20-byte write and ends at 4010
        // before the next line goes to a new file.
        if (file.length() >= 4000L) {
            setLogFile(null);
        }
    }

    public void flush() {
        final String current = currentLogFileName;
        final SoundSdkParams params = SoundSdkParams.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File[] files = logDir().listFiles();
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    String active;
                    // Re-read under the lock because addLog may switch files during the upload;
                    // the name at flush time and the live one are both skipped.
                    synchronized (LogSink.this) {
                        active = currentLogFileName;
                    }
                    if (file.getName().equals(current) || file.getName().equals(active)) {
                        continue;
                    }
                    try {
                        JSONObject req = new JSONObject().put("type", 3).put("pid", params.pid)
                                .put("no", params.getMiterixNo()).put("name", file.getName())
                                .put("log", SoundConfig.readText(file));
                        JSONObject reply = new JSONObject(NativeResolver.request(req));
                        // An empty errcode means the server accepted the file; otherwise it stays
                        // for a later flush.
                        if (TextUtils.isEmpty(reply.optString("errcode"))) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        // Any failure ends the whole pass, leaving the remaining files on disk.
                        return;
                    }
                }
            }
        }).start();
    }
}
