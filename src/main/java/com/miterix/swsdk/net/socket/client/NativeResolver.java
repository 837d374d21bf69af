/*
 * Talks to the sound server over a new TCP connection per request, sending one JSON line and
 * reading one reply line. resolve runs each request on its own thread, answers signals already
 * decoded locally from their message, stores any file carried by a non-init reply, and ends every
 * run by calling the listener. isResolving is set when a non-init resolve starts and cleared when
 * it finishes.
 */
package com.miterix.swsdk.net.socket.client;

import android.text.TextUtils;
import android.util.Base64;

import com.miterix.swsdk.bean.SoundData;
import com.miterix.swsdk.bean.SoundSignal;
import com.miterix.swsdk.callback.RelayListener;
import com.miterix.swsdk.config.SoundSdkParams;
import com.miterix.swsdk.net.DeviceInfo;
import com.miterix.swsdk.utils.EncryptUtil;
import com.miterix.swsdk.utils.SoundConfig;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 与声码服务端的短连接：一行 JSON 请求，一行 JSON 应答。
 * 类型 1 初始化（pid/签名校验），2 解析，3 日志上传，4 无网络时的解析。
 * 服务端地址由系统属性 swsdk.server（host:port）给出。
 */
public class NativeResolver {
    public static volatile boolean isResolving = false;

    /**
     * The listener runs on the worker thread, not on the caller's.
     */
    public static void resolve(final int type, final SoundSignal signal, final RelayListener listener) {
        if (type != 1) {
            isResolving = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    // 本地已解析的信号不再请求服务端
                    if (type != 1 && signal.isLocalSound()) {
                        result = signal.getMsg();
                    } else {
                        result = request(buildRequest(type, signal));
                        if (type != 1) {
                            result = saveFile(result);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a null signal for a non-init type, becomes the
                    // SDK_REQ_ERR error JSON.
                    result = SoundData.getErrorJson("SDK_REQ_ERR");
                }
                // Cleared before the listener is called, so the listener sees false unless another
                // resolve has set it again.
                if (type != 1) {
                    isResolving = false;
                }
                listener.onSocketResponse(signal, result, type);
            }
        }).start();
    }

    private static JSONObject buildRequest(int type, SoundSignal signal) throws Exception {
        SoundSdkParams params = SoundSdkParams.getInstance();
        DeviceInfo device = DeviceInfo.getInstance();
        // A null signal, workable only for type 1, takes the current time.
        long ts = signal == null ? System.currentTimeMillis() : signal.getTimeStamp();
        JSONObject req = new JSONObject();
        req.put("type", type);
        req.put("pid", params.pid);
        req.put("ts", ts);
        req.put("no", params.getMiterixNo());
        req.put("app", device.packageName);
        req.put("cc", params.countryCode);
        if (type == 1) {
            req.put("ver", params.getSdkVersionName());
            req.put("comm", params.getCommunicationVersion());
            // The init signature is Base64 of SHA-256 over pid|pKey|ts|packageName; only the
            // digest is sent.
            byte[] sign = EncryptUtil.sha256((params.pid + "|" + params.pKey + "|" + ts + "|" + device.packageName)
                    .getBytes(StandardCharsets.UTF_8));
            req.put("sign", Base64.encodeToString(sign, Base64.NO_WRAP));
        } else {
            req.put("oifiId", signal.getOifiId());
            if (signal.getOifi() != null) {
                req.put("oifi", Base64.encodeToString(signal.getOifi(), Base64.NO_WRAP));
            }
            // Sent as "lat,lon", e.g. "31.2,121.5".
            req.put("yx", params.gpsLat + "," + params.gpsLon);
            req.put("udf", params.getMetaMsg());
        }
        return req;
    }

    /**
     * 发送一个请求并返回应答行
     */
    public static String request(JSONObject req) throws Exception {
        String server = System.getProperty("swsdk.server");
        if (TextUtils.isEmpty(server) || !server.contains(":")) {
            throw new IllegalStateException("no sound server configured");
        }
        // The last colon splits host and port, so "::1:9000" connects to host "::1" on port 9000.
        int colon = server.lastIndexOf(':');
        try (Socket socket = new Socket()) {
            // Connecting waits up to 5 s and each read up to 10 s.
            socket.connect(new InetSocketAddress(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1))), 5000);
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            out.write((req.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // Only the first line of the reply is read; a connection that closes without a line
            // raises an error.
            String line = in.readLine();
            if (line == null) {
                throw new IllegalStateException("no reply");
            }
            return line;
        }
    }

    /**
     * 文件类结果随应答带回文件内容（fileData，Base64），存入文件缓存目录后从结果中去掉
     */
    private static String saveFile(String result) throws Exception {
        JSONObject o = new JSONObject(result);
        String file = o.optString("file");
        String data = o.optString("fileData");
        // Replies lacking either file or fileData are returned unchanged.
        if (TextUtils.isEmpty(file) || TextUtils.isEmpty(data)) {
            return result;
        }
        File target = new File(SoundConfig.getFileCacheDir(), file);
        String cacheDir = new File(String.valueOf(SoundConfig.getFileCacheDir())).getCanonicalPath();
        // The canonical target must lie below the cache directory: "a/b.bin" is written under it
        // with parents created, while "../x" or a name resolving to the directory itself throws.
        if (!target.getCanonicalPath().startsWith(cacheDir + File.separator)) {
            throw new IllegalStateException("invalid file name");
        }
        target.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(target)) {
            fos.write(Base64.decode(data, Base64.DEFAULT));
        }
        // fileData is dropped so the listener gets the reply without the Base64 content.
        o.remove("fileData");
        return o.toString();
    }
}
