/*
 * Holds one sound-receiving result parsed from a JSON string and writes it back to JSON. The
 * String constructor, also used by fromRelay, reads each key and turns the flg bits into includeNo
 * and includeYx. It also resolves a file name against the cache directory, and for url types
 * appends SDK query parameters to content, while separate relay fields keep the raw content and
 * file name. toJson emits either an error-only form or a data form, picking the local or relay
 * values by its isBigData flag. Static helpers build error JSON in the same errcode/errmsg shape
 * the constructor reads.
 */
package com.miterix.swsdk.bean;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.miterix.swsdk.SoundSdk;
import com.miterix.swsdk.config.SoundSdkParams;
import com.miterix.swsdk.relay.model.RelayData;
import com.miterix.swsdk.utils.NetworkUtils;
import com.miterix.swsdk.utils.SoundConfig;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收声结果中定义的JSON数据对应的对象
 */

public class SoundData {
    @Keep
    public static final String TYPE_NONE = "none";
    @Keep
    public static final String TYPE_STRING = "string";
    @Keep
    public static final String TYPE_URL = "url";
    @Keep
    public static final String TYPE_BYTE = "byte";
    @Keep
    public static final String TYPE_FILE = "file";
    @Keep
    public static final String TYPE_QC = "qc";
    @Keep
    public static final String TYPE_UDF = "udf";
    /**
     * Lower-cased during parsing, so it matches the TYPE_ constants; the checks below also compare
     * ignoring case.
     */
    private String type;
    private String content;
    private String com;
    private String localFilePath;
    private String rid;
    private String sid;
    private String cat;
    private String sci;
    private String tit;
    /**
     * -1 means unset; toJson writes lifeTS only when the value is zero or more.
     */
    private long lifeTs = -1;
    private Map<String, String> ext; // 可选,信号音渠道
    private String extStr; // 可选,信号音渠道
    public String env; // 可选,信号音环境特征
    private String errCode; // 可选,错误码
    private String errMsg; // 可选,错误信息
    private boolean wifiSignal = false; // 可选,是否是AP信号收发的情况，如Wi-Fi嗅探
    private String source;
    /**
     * Content as received, or the file name when content was empty, kept apart from content so
     * toJson(true) sends it without the URL parameters added for url types.
     */
    private String relayContent;
    public int cacheLimit; // 可选,队列打包长度
    public int cacheInterval; // 可选,队列打包间隔
    public int interval = 5; // 可选,间隔
    /**
     * Bare file name from the JSON, without the cache-directory prefix that localFilePath
     * receives.
     */
    private String relayFilePath;
    private boolean includeNo = true; // 可选, flg最低位表示是否回传设备标识no
    public boolean includeYx = true; // 可选, flg第二位表示是否回传维度yx

    /**
     * Bit 0 drives includeNo and bit 1 drives includeYx; written back as flg only in the big-data
     * form.
     */
    private int flags = 0x03;
    /**
     * Holds the SDK_REQ_ERR text after its first build, so later calls return the same string.
     */
    private static String errorJsonCache;

    public static SoundData fromRelay(RelayData relayData) {
        // A null relay gives null instead of an error object; otherwise its data string is parsed
        // like any other JSON input.
        return relayData == null ? null : new SoundData(relayData.data);
    }

    /**
     * All fields keep their defaults; errCode is null, so isDataError() is false until one is set.
     */
    public SoundData() {
    }

    /**
     * An empty string or text that JSONObject cannot parse sets errCode to json_error, which makes
     * isDataError() true and makes toJson() emit only the error. After a successful parse, absent
     * keys read as empty strings through optString rather than null.
     */
    public SoundData(String json) {
        if (TextUtils.isEmpty(json)) {
            errCode = "json_error";
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            type = jsonObject.optString("type").toLowerCase();
            content = jsonObject.optString("content");
            relayContent = jsonObject.optString("content");
            com = jsonObject.optString("com");
            rid = jsonObject.optString("rid");
            sid = jsonObject.optString("sid");
            source = jsonObject.optString("source");
            wifiSignal = jsonObject.optBoolean("isWifiSignal");
            localFilePath = jsonObject.optString("file");
            relayFilePath = jsonObject.optString("file");
            env = jsonObject.optString("env");
            cat = jsonObject.optString("cat");
            tit = jsonObject.optString("tit");
            extStr = jsonObject.optString("ext");
            ext = NetworkUtils.toMap(extStr);
            // The ext entry named title fills tit only when tit itself is absent or empty.
            String titleExt = ext.get("title");
            if (TextUtils.isEmpty(tit) && !TextUtils.isEmpty(titleExt)) {
                tit = titleExt;
            }
            sci = jsonObject.optString("sci", "");
            cacheLimit = jsonObject.optInt("crl", 144000);
            cacheInterval = jsonObject.optInt("cri", 5);
            interval = jsonObject.optInt("itv", 5);
            // Example: flg 2 (binary 10) gives includeNo false and includeYx true; without flg
            // both bits are set and both stay true.
            flags = jsonObject.optInt("flg", 0x03);
            includeNo = ((flags >> 0) & 0x01) == 0x01;
            includeYx = ((flags >> 1) & 0x01) == 0x01;

            // An errcode present in the input marks the parsed data as an error too, so toJson
            // emits only the error form.
            errCode = jsonObject.optString("errcode");
            errMsg = jsonObject.optString("errmsg");
            // content为空时,文件名保存到content中，本地路径为缓存目录加file
            if (!TextUtils.isEmpty(localFilePath)) {
                if (TextUtils.isEmpty(content)) {
                    content = localFilePath;
                    relayContent = localFilePath;
                }
                // The cache directory string is prefixed directly, with no separator added here:
                // file a.mp3 becomes that string followed by a.mp3.
                localFilePath = SoundConfig.getFileCacheDir() + localFilePath;
            }

            if (TYPE_URL.equalsIgnoreCase(type)) {
                try {
                    URI uri = new URI(content);
                    // rid and the app id are appended as they are; only the meta message is
                    // URL-encoded. The device number and the latitude,longitude pair are added
                    // only when flg bits 0 and 1 are set.
                    StringBuilder builder = new StringBuilder(200).append("__soundbusts__=").append(rid).append
                            ("&__soundbusudf__=").append(URLEncoder.encode(SoundSdk.params.getMetaMsg())).append
                            ("&__soundbusapp__=").append(NetworkUtils.getAppId()).append(includeNo ? ("&__soundbusno__=" +
                            SoundSdkParams.getInstance().getMiterixNo()) : "").append(includeYx ? ("&__soundbusyx__="
                            + SoundSdk.params.gpsLat + "," + SoundSdk.params.gpsLon) : "");
                    // The parameters, already encoded, go after content's raw query and before its
                    // fragment, so nothing is decoded or quoted again. If parsing fails, content is
                    // left unchanged.
                    String fragment = uri.getRawFragment();
                    String base = fragment == null ? content : content.substring(0, content.indexOf('#'));
                    content = base + (uri.getRawQuery() == null ? "?" : "&") + builder
                            + (fragment == null ? "" : "#" + fragment);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            // Leaves the object in the same error state as an empty input.
            errCode = "json_error";
            return;
        }
    }

    @Keep
    public String toJson() {
        // Shorthand for the local form, which uses the decorated content and the cache-directory
        // path.
        return toJson(false);
    }

    @Keep
    public String toJson(boolean isBigData) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(errCode)) {
                jsonObject.put("errcode", errCode);
                if (!TextUtils.isEmpty(errMsg)) {
                    jsonObject.put("errmsg", errMsg);
                }
                return jsonObject.toString();
            }
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }
            if (!TextUtils.isEmpty(com)) {
                jsonObject.put("com", com);
            }
            if (!TextUtils.isEmpty(rid)) {
                jsonObject.put("rid", rid);
            }
            if (!TextUtils.isEmpty(sid)) {
                jsonObject.put("sid", sid);
            }
            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source);
            }
            if (!TextUtils.isEmpty(cat)) {
                jsonObject.put("cat", cat);
            }
            if (!TextUtils.isEmpty(tit)) {
                jsonObject.put("tit", tit);
            }
            if (!TextUtils.isEmpty(env)) {
                jsonObject.put("env", env);
            }
            if (wifiSignal) {
                jsonObject.put("isWifiSignal", wifiSignal);
            }
            if (lifeTs >= 0) {
                jsonObject.put("lifeTS", lifeTs);
            }
            String file = localFilePath;
            if (isBigData) {
                file = relayFilePath;
                if (!TextUtils.isEmpty(relayContent)) {
                    jsonObject.put("content", relayContent);
                }
                jsonObject.put("flg", flags);
            } else if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", content);
            }
            if (!TextUtils.isEmpty(sci)) {
                jsonObject.put("sci", sci);
            }
            if (!TextUtils.isEmpty(file)) {
                jsonObject.put("file", file);
            }
            // ext goes out as a nested object with each map entry as a string member, not as the
            // string it was read from.
            if (ext != null && ext.size() > 0) {
                JSONObject extJson = new JSONObject();
                for (Map.Entry<String, String> entry : ext.entrySet()) {
                    extJson.put(entry.getKey(), entry.getValue());
                }
                jsonObject.put("ext", extJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Keep
    public String getContent() {
        return content;
    }

    @Keep
    public void setContent(String content) {
        this.content = content;
    }

    @Keep
    public String getType() {
        return type;
    }

    @Keep
    public void setType(String type) {
        this.type = type;
    }

    @Keep
    public String getCom() {
        return com;
    }

    @Keep
    public void setCom(String com) {
        this.com = com;
    }

    @Keep
    public String getRid() {
        return rid;
    }

    @Keep
    public String getErrCode() {
        return errCode;
    }

    @Keep
    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    @Keep
    public String getErrMsg() {
        return errMsg;
    }

    @Keep
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Keep
    public boolean isWifiSignal() {
        return wifiSignal;
    }

    @Keep
    public String getSource() {
        return source;
    }

    @Keep
    public String getSid() {
        return sid;
    }

    @Keep
    public String getLocalFilePath() {
        return localFilePath;
    }

    @Keep
    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    @Keep
    public String getEnv() {
        return env;
    }

    @Keep
    public Map<String, String> getExt() {
        return ext;
    }

    @Keep
    public String getExtStr() {
        return extStr;
    }

    @Keep
    public String getCat() {
        return cat;
    }

    @Keep
    public void setCat(String cat) {
        this.cat = cat;
    }

    @Keep
    public String getTit() {
        return tit;
    }

    @Keep
    public void setTit(String tit) {
        this.tit = tit;
    }

    @Keep
    public String getSci() {
        return sci;
    }

    @Keep
    public void setSci(String sci) {
        this.sci = sci;
    }

    @Keep
    public long getLifeTS() {
        return lifeTs;
    }

    @Keep
    public void setLifeTS(long lifeTS) {
        this.lifeTs = lifeTS;
    }

    @Override
    public String toString() {
        return "SoundData{\n" +
                "mType='" + type + '\'' +
                ", mContent='" + content + '\'' +
                ", mCom='" + com + '\'' +
                ", mLocalFilePath='" + localFilePath + '\'' +
                ", mRid='" + rid + '\'' +
                ", mSid='" + sid + '\'' +
                ", mCat='" + cat + '\'' +
                ", mTit='" + tit + '\'' +
                ", mSci='" + sci + '\'' +
                ", mLifeTS='" + lifeTs + '\'' +
                ", mErrCode='" + errCode + '\'' +
                ", mErrMsg='" + errMsg + '\'' +
                ", mEnv='" + env + '\'' +
                ", isWifiSignal=" + wifiSignal +
                ", mExtStr='" + extStr + '\'' +
                '}';
    }

    @Keep
    public boolean isDataError() {
        return !TextUtils.isEmpty(errCode);
    }

    @Keep
    public boolean isLocalSource() {
        return !TextUtils.isEmpty(source) && source.equalsIgnoreCase("local");
    }

    public final boolean isFileOrUdf() {
        return TYPE_FILE.equalsIgnoreCase(type) || TYPE_UDF.equalsIgnoreCase(type);
    }

    /**
     * The code is matched ignoring case, but the cached text always spells it SDK_REQ_ERR; every
     * other code gets a freshly built string with an empty message.
     */
    public static String getErrorJson(String errorCode) {
        if ("SDK_REQ_ERR".equalsIgnoreCase(errorCode)) {
            if (TextUtils.isEmpty(errorJsonCache)) {
                errorJsonCache = buildErrorJson("SDK_REQ_ERR", "");
            }
            return errorJsonCache;
        } else {
            return buildErrorJson(errorCode, "");
        }
    }

    /**
     * Built by plain concatenation: code E1 with an empty message gives
     * {"errcode":"E1","errmsg":""}. Parsing that back through SoundData(String) gives an object
     * whose isDataError() is true.
     */
    public static String buildErrorJson(String errorCode, String errorMsg) {
        return "{\"errcode\":\"" + errorCode + "\"," +
                "\"errmsg\":\"" + errorMsg + "\"}";
    }
}
