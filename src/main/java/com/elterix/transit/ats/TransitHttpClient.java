/*
 * Builds signed HTTPS calls to the SDK gateway through one shared OkHttp client. Each of get, post
 * and upload puts a request on the gateway route, attaches the headers from buildHeaders, and
 * returns a Call that the caller must still enqueue or execute. buildHeaders gathers device,
 * account and configuration values into sorted headers and signs them, together with an optional
 * body string, through encrypt's HMAC-SHA256. The base URL is chosen per request from the
 * configuration's debug flag, so a change to that flag affects only later calls.
 */
package com.elterix.transit.ats;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.device.DeviceInfo;
import com.elterix.transit.oem.CoreUtils;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class TransitHttpClient {

    /**
     * Media type of the post JSON body; the Content_type header in buildHeaders sends the same
     * literal separately.
     */
    public static final String JSON = "application/json; charset=utf-8";
    private static final String API_ROUTE = "/sdk-gateway/androidSdk";
    private static final String API_URL_PROD = "https://api.transit-gateway.example:6443";
    private static final String API_URL_UAT = "https://api-uat.transit-gateway.example:6443";
    /**
     * Created when the class loads; the static get, post and upload all share its OkHttp client
     * and Gson instance, so the constructor's settings apply to every request.
     */
    private static final TransitHttpClient client = new TransitHttpClient();
    private OkHttpClient okHttpClient;
    private final Gson gson = new Gson();


    /**
     * Sets a 5 s connect and 30 s read timeout, the socket factory and trust manager from
     * SSLSocketFactoryImp, and the LoggingInterceptor. On a key store or TLS exception only the
     * message is logged and okHttpClient stays null.
     */
    public TransitHttpClient() {
        try {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            SSLSocketFactoryImp tls = new SSLSocketFactoryImp(ks);
            okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).sslSocketFactory(tls.getSSLContext().getSocketFactory(), tls.getTrustManager()).addInterceptor(new LoggingInterceptor()).build();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            TransitLogger.e(e.getMessage());
        }
    }

    /**
     * The x-snbps-sign header is the HMAC of the app key, timestamp, headers and json below. The
     * other values here go out as plain headers.
     */
    private Headers buildHeaders(String contentType, String json) {
        // Seconds since the epoch; this one value is both signed and sent as x-snbps-timestamp, so
        // the two always agree.
        long ts = System.currentTimeMillis() / 1000;
        StringBuilder toBeSignedParam = new StringBuilder();
        toBeSignedParam.append(Transit.getConfiguration().getAppKey());
        toBeSignedParam.append("&").append(ts);
        if (!TextUtils.isEmpty(contentType)) {
            toBeSignedParam.append("&").append(contentType).append("&");
        }
        // Natural String order sorts the signed key=value list by header name: oem, sdk-version,
        // then the x-snbps-* names from account-id to vendor; the headers are added below in the
        // same order.
        TreeMap<String, String> headers = new TreeMap<>(String::compareTo);
        headers.put("oem", "android");
        headers.put("sdk-version", "2.0.1");
        headers.put("x-snbps-cplc", Transit.getCplc() != null ? Transit.getCplc().getCplc() : "");

        // Honor is tested before Huawei, so a device for which both checks are true reports Honor;
        // any other device reports DeviceInfo.BRAND.
        headers.put("x-snbps-vendor", CoreUtils.isHonor() ? "Honor" :
                CoreUtils.isHuawei() ? "HUAWEI" :
                        DeviceInfo.BRAND);
        headers.put("x-snbps-module", DeviceInfo.MODEL);
        headers.put("x-snbps-imei", Transit.getCplc() != null ? Transit.getCplc().getUserId() : "");
        headers.put("x-snbps-oem-user-id", Transit.getCplc() != null ? Transit.getCplc().getUserId() : "");
        headers.put("x-snbps-rom-version", DeviceInfo.getRomVersion());
        headers.put("x-snbps-os-version", DeviceInfo.OS_VERSION);
        headers.put("x-snbps-app-id", Transit.getConfiguration().getAppId());
        // A TransitException from getAccount is swallowed, and the account header is then sent and
        // signed as empty.
        try {
            headers.put("x-snbps-account-id", Transit.getConfiguration().getAccount());
        } catch (TransitException e) {
            headers.put("x-snbps-account-id", "");
        }
        headers.put("x-snbps-sdk-ver", "2.0.1");
        // Example with app key k, ts 100 and an empty content type: the string is now k&100&, and
        // the loop adds oem=android&sdk-version=2.0.1&x-snbps-account-id=...& through
        // x-snbps-vendor=...&.
        toBeSignedParam.append("&");
        for (String item : headers.keySet()) {
            toBeSignedParam.append(item).append("=").append(headers.get(item)).append("&");
        }
        // A body string follows the final & directly, giving ...x-snbps-vendor=HUAWEI&a=1&b=2;
        // with no body, the & left by the loop is removed.
        if (!TextUtils.isEmpty(json)) {
            toBeSignedParam.append(json);
        } else {
            toBeSignedParam.deleteCharAt(toBeSignedParam.length() - 1);
        }
        Headers.Builder builder = new Headers.Builder();
        // These three headers are outside the sorted map, so their names never enter the signed
        // string; only the app key and ts values appear at its front.
        builder.add("Content_type", "application/json; charset=utf-8")
                .add("x-snbps-partner-id", Transit.getConfiguration().getAppKey())
                .add("x-snbps-timestamp", String.valueOf(ts));
        for (String item : headers.keySet()) {
            // OkHttp rejects null header values, so a null value is sent as an empty string.
            builder.add(item, headers.get(item) != null ? headers.get(item) : "");
        }
        TransitLogger.d(toBeSignedParam.toString());
        // get and upload pass an empty json; post passes the formatBody output.
        builder.add("x-snbps-sign", encrypt(Transit.getConfiguration().getAppSecret(), toBeSignedParam.toString()));
        return builder.build();
    }

    /**
     * Returns the lowercase hex HMAC-SHA256 of json, keyed with the key's bytes in the platform
     * default charset, 64 characters on success. An empty key, a missing algorithm or an unusable
     * key yields an empty string, which is then sent as x-snbps-sign.
     */
    private String encrypt(String key, String json) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        try {
            Mac sha256_hmac = Mac.getInstance("HmacSHA256");
            byte[] bytes = key.getBytes();
            sha256_hmac.init(new SecretKeySpec(bytes, "HmacSHA256"));

            byte[] hash = sha256_hmac.doFinal(json.getBytes());

            StringBuilder sb = new StringBuilder();

            for (byte b : hash) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // 0x0a becomes 10a then 0a, and -1 becomes 1ff then ff.
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            TransitLogger.e(e instanceof NoSuchAlgorithmException ? "找不到参数签名的算法" : "签名密钥不可用", e);
        }
        return "";
    }

    /**
     * Produces the body string for signing, with keys sorted and joined as key=value by &, so
     * {b=2, a=1} gives a=1&b=2. An empty map returns an empty string, which buildHeaders treats as
     * no body; a null value prints as null.
     */
    private static String formatBody(Map<String, Object> params) {
        if (params.keySet().isEmpty()) return "";
        StringBuilder toBeSignedParam = new StringBuilder();
        ArrayList<String> sample = new ArrayList<>(params.keySet());
        Collections.sort(sample);
        for (String param : sample) {
            toBeSignedParam.append(param).append("=").append(params.get(param)).append("&");
        }
        toBeSignedParam.deleteCharAt(toBeSignedParam.length() - 1);
        return toBeSignedParam.toString();
    }

    /**
     * Adds every param as key=value to the query in the map's iteration order, using each value's
     * string form. The signature covers the headers only, not the query.
     */
    public static Call get(String path, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        for (String param : params.keySet()) {
            sb.append(param).append("=").append(params.get(param));
            sb.append("&");
        }
        // Delete the last redundant &
        sb.deleteCharAt(sb.length() - 1);
        Request request = new Request.Builder()
                .headers(client.buildHeaders("", ""))
                .url(getApiUrl() + API_ROUTE + path + sb).get()
                .build();
        return client.okHttpClient.newCall(request);
    }

    private static String getApiUrl() {
        return Transit.getConfiguration().isDebug() ? API_URL_UAT : API_URL_PROD;
    }

    /**
     * The request body is the Gson JSON of params, but the signed string uses formatBody's sorted
     * key=value form of the same map, not the JSON text.
     */
    public static Call post(String path, Map<String, Object> params) {
        String json = client.gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse(JSON), json);
        Request request = new Request.Builder()
                .headers(client.buildHeaders("", formatBody(params)))
                .url(getApiUrl() + API_ROUTE + path)
                .post(body)
                .build();
        return client.okHttpClient.newCall(request);
    }

    public static Call upload(String path, Map<String, String> params, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The file goes in a part named file with filename extra_file and type image/jpeg,
        // followed by one text part per param; neither the file nor the params enter the
        // signature.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "extra_file", requestBody);
        for (Map.Entry<String, String> item : params.entrySet()) {
            builder.addFormDataPart(item.getKey(), item.getValue());
        }
        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder().headers(client.buildHeaders("", "")).url(getApiUrl() + API_ROUTE + path).post(multipartBody).build();
        return client.okHttpClient.newCall(request);
    }
}
