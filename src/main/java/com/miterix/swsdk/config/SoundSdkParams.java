/*
 * Holds the SDK's process-wide settings in one eagerly created singleton, whose setters return the
 * same instance so calls can be chained. Some getters fill values lazily from preferences, the
 * native library or a generator, and some setters have side effects: turning location off stops
 * LocationManager, policy agreement with a pid set refreshes PermissionResult, and the capability
 * setter initializes ChannelManager first. Country code and direct-parse settings are accepted
 * only while pid is empty, so they must be set before pid is assigned. Public fields are read and
 * written directly; only the GPS pair is written under a lock.
 */
package com.miterix.swsdk.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import cn.miterix.sdk.NativeSdk;

import com.miterix.swsdk.channel.ChannelManager;
import com.miterix.swsdk.utils.LocationManager;
import com.miterix.swsdk.utils.NetworkUtils;
import com.miterix.swsdk.utils.PermissionResult;
import com.miterix.swsdk.utils.PrefUtils;

public class SoundSdkParams {

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares this
     * one object.
     */
    private static SoundSdkParams instance = new SoundSdkParams();

    private SoundSdkParams() {
    }

    public static SoundSdkParams getInstance(){
        return instance;
    }

    //MITERIX 平台账号
    public String appId;
    public String appSecret;
    //平台用户的唯一标识
    public String pid = "";
    public String pKey = "";
    //当前SDK运行国家的CountryCode
    public int countryCode = 0;
    /**
     * Becomes true only through setCountryCode, which lets other code tell an explicit choice from
     * the default 0.
     */
    public boolean countryCodeSet = false;

    //KeepStart默认为true
    private boolean keepStart = true;
    /**
     * MetaMsg，用户自定义数据。0-100字节；不能有空格或者换行符
     */
    private String metaMsg = "";

    //SDK内部Asset目录的资源文件版本号
    public int assetResVersion = 0;

    //SDK运行时的日志，用户可选上传
    public int logLevel;
    public int logMaxSize;
    public boolean needToUploadLog = true;
    //用户是否同意策略；一旦同意，不会再被取消
    public boolean userAgreePolicy = false;

    private boolean enableLocation = true;
    /**
     * Kept as strings and starting at "0"; only updateGpsInfo replaces them, and only with
     * in-range values.
     */
    public String gpsLon = "0";
    public String gpsLat = "0";

    /**
     * Empty until getMiterixNo first generates it; the empty and "0" values both mean not yet
     * assigned.
     */
    private String miterixNo = "";

    //在平台没有账号ID的情况下判断是否直接解析服务器平台解析声音码
    private boolean directParseMode = false;
    //当没有外网情况下，是否继续等待；默认为false
    private boolean waitOnNoNetwork = false;

    //动态模式配置
    private float dynamicDb = 18f;
    private int dynamicEncodeMode = 1;
    private int dynamicSceneMode = 0;
    private int dynamicLoopCount = 0;
    //动态模式中连续两次解码之间的超时时间
    private long dynamicTimeoutBetweenSeq = 10*1000;
    //动态模式总时长，从start到结束的总时常
    private long dynamicTimeoutForAllSeq = 30*1000;

    private String handlerDataFileName = "handler_data_info.txt";

    //统计结果上报间隔时间
    public int reportIntervalMs = 10*60*1000;
    /**
     * 24*60*60*1000 is 86,400,000 ms, which still fits in an int (limit about 2.1 billion).
     */
    public int logUploadIntervalMs = 24*60*60*1000;

    public boolean flagP = true;
    public boolean flagQ = false;

    /**
     * 获取SoundbusNo
     *
     * @return MiterixNo
     */
    @Keep
    public String getMiterixNo() {
        // A generated number is cached in the field, so later calls return the same value instead
        // of generating a new one.
        if(TextUtils.isEmpty(miterixNo) || "0".equals(miterixNo)){
            miterixNo = NetworkUtils.generateMiterixNo();
        }
        return miterixNo;
    }

    @Keep
    @NonNull
    public String getPid() {
        return pid;
    }

    @Keep
    @NonNull
    public String getpKey() {
        return pKey;
    }

    @Keep
    public boolean isKeepStart() {
        return keepStart;
    }

    @Keep
    public SoundSdkParams setKeepStart(boolean keepStart) {
        this.keepStart = keepStart;
        return this;
    }

    @Keep
    public boolean isEnableLocation() {
        return enableLocation;
    }

    @Keep
    public SoundSdkParams setEnableLocation(boolean enableLocation) {
        this.enableLocation = enableLocation;
        if(!enableLocation){
            LocationManager.getInstance().stop();
        }
        return this;
    }

    @Keep
    @NonNull
    public String getMetaMsg() {
        return metaMsg;
    }

    @Keep
    public SoundSdkParams setMetaMsg(@Nullable String metaMsg) {
        // An invalid message is ignored and the previous value is kept; null or empty input is
        // stored as "" so the getter never returns null.
        if(isMetaMsgValid(metaMsg)){
            this.metaMsg = TextUtils.isEmpty(metaMsg) ? "" : metaMsg;
        }
        return this;
    }

    @Keep
    public String getSdkVersionName(){
        return "0.6.2";
    }

    @Keep
    public String getCommunicationVersion(){
        return "4.0";
    }

    //客户自定义消息是否合法
    @Keep
    public boolean isMetaMsgValid(@Nullable String metaMsg){
        boolean valid = true;
        if(!TextUtils.isEmpty(metaMsg)){
            // The 100 limit counts bytes in the platform charset, not characters: on Android that
            // is UTF-8, so 34 Chinese characters (102 bytes) are rejected while 100 ASCII letters
            // pass.
            boolean invalid = metaMsg.contains("\n") || metaMsg.contains(" ") || metaMsg.getBytes().length > 100;
            valid = !invalid;
        }
        return valid;
    }

    @Keep
    public int getAssetResVersion() {
        return assetResVersion;
    }

    @Keep
    public int getResVersion(){
        return PrefUtils.getResVersion();
    }

    @Keep
    public SoundSdkParams setNeedToUploadLog(boolean needToUploadLog){
        this.needToUploadLog = needToUploadLog;
        return this;
    }

    @Keep
    public SoundSdkParams setUserAgreePolicy(){
        return applyUserAgree(true);
    }

    public final SoundSdkParams applyUserAgree(boolean agree){
        // The OR makes agreement one-way: once true, applyUserAgree(false) leaves it true.
        this.userAgreePolicy = agree || userAgreePolicy;
        // The permission refresh runs only when a pid is known, and it runs again on every call
        // after agreement.
        if(userAgreePolicy && !TextUtils.isEmpty(pid)){
            PermissionResult.getInstance().update();
        }
        return this;
    }

    @Keep
    public SoundSdkParams updateGpsInfo(double lat, double lon){
        // Bounds are inclusive; if either coordinate is out of range, for example lat 91 with a
        // valid lon, neither field changes.
        if(!(lat < -90 || lat > 90 || lon < -180 || lon > 180)){
            // Both strings are written under the class lock so code that also locks on the class
            // never sees a latitude from one update with a longitude from another.
            synchronized (SoundSdkParams.class){
                gpsLat = String.valueOf(lat);
                gpsLon = String.valueOf(lon);
            }
        }
        return this;
    }

    @Keep
    public int getCountryCode(){
        // The default 0 and values taken by setCountryCode are never negative, so the reload from
        // preferences happens only after the public field was assigned a negative value directly.
        if(countryCode < 0){
            countryCode = PrefUtils.getInt("SoundSdkSocket","c_code");
        }
        return countryCode;
    }

    @Keep
    public String getNativeSdkVersion(){
        // The native library is loaded before the query; getEncryptKeyVersion follows the same
        // order.
        NativeSdk.load();
        return NativeSdk.getVersion();
    }

    @Keep
    public SoundSdkParams setRecCapabity(int capabity){
        // ChannelManager is initialized before the capability is set, so this works even if
        // nothing else has initialized it yet.
        ChannelManager.init();
        ChannelManager.setRecCapability(capabity);
        return this;
    }

    @Keep
    public SoundSdkParams setCountryCode(int countryCode){
        // Negative codes and any call made after pid is set are ignored, and countryCodeSet stays
        // unchanged.
        if(countryCode >= 0 && TextUtils.isEmpty(pid)){
            this.countryCode = countryCode;
            this.countryCodeSet = true;
        }
        return this;
    }

    //设定result parse mode
    @Keep
    public SoundSdkParams setDirectParse(boolean isDirect, boolean waitNetwork){
        if(TextUtils.isEmpty(pid)){
            directParseMode = isDirect;
            // Waiting is allowed only in non-direct mode: (true, true) stores false, while (false,
            // true) stores true.
            waitOnNoNetwork = !directParseMode && waitNetwork;
        }

        return this;
    }

    @Keep
    public boolean isDirectParseMode() {
        return directParseMode;
    }

    @Keep
    public boolean waitWhenNotNetwork(){
        return waitOnNoNetwork;
    }

    @Keep
    public float getDynamicDb() {
        return dynamicDb;
    }

    @Keep
    public SoundSdkParams setDynamicDb(float dynamicDb) {
        this.dynamicDb = dynamicDb;
        return this;
    }

    @Keep
    public int getDynamicLoopCount() {
        return dynamicLoopCount;
    }

    @Keep
    public int getDynamicEncodeMode() {
        return dynamicEncodeMode;
    }

    @Keep
    public int getDynamicSceneMode() {
        return dynamicSceneMode;
    }

    @Keep
    public SoundSdkParams setDynamicSceneMode(int dynamicSceneMode) {
        this.dynamicSceneMode = dynamicSceneMode;
        return this;
    }

    @Keep
    public SoundSdkParams setDynamicEncodeMode(int dynamicEncodeMode) {
        this.dynamicEncodeMode = dynamicEncodeMode;
        return this;
    }

    @Keep
    public SoundSdkParams setDynamicLoopCount(int dynamicLoopCount) {
        this.dynamicLoopCount = dynamicLoopCount;
        return this;
    }

    /**
     * 获取SDK的类型： 多频，单频
     * @return true: 多频；false: 单频
     */
    @Keep
    public boolean isMultiChannelSdk(){
        return true;
    }

    //当动态情况下，获取动态码中连续两次解码的间隔时间
    @Keep
    public long getDynamicTimeoutBetweenSeq() {
        return dynamicTimeoutBetweenSeq;
    }

    //当动态情况下，设置动态码中连续两次解码的间隔时间
    @Keep
    public SoundSdkParams setDynamicTimeoutBetweenSeq(long dynamicTimeoutBetweenSeq) {
        this.dynamicTimeoutBetweenSeq = dynamicTimeoutBetweenSeq;
        return this;
    }

    //当动态情况下，获取动态码的总超时时长
    @Keep
    public long getDynamicTimeoutForAllSeq() {
        return dynamicTimeoutForAllSeq;
    }

    @Keep
    public SoundSdkParams setDynamicTimeoutForAllSeq(long dynamicTimeoutForAllSeq) {
        this.dynamicTimeoutForAllSeq = dynamicTimeoutForAllSeq;
        return this;
    }

    /**
     * 查看本地的加密密钥版本
     * @return 密钥版本
     */
    @Keep
    public int getEncryptKeyVersion(){
        NativeSdk.load();
        return NativeSdk.getKeyVersion();
    }

    public final boolean isValidCountryCode() {
        // Returns false for 0, the unset default, and for 86; any other value, including a
        // negative one, counts as valid.
        return countryCode != 0 && countryCode != 86;
    }
}
