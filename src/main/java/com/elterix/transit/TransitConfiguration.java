/*
 * Holds the SDK's settings, built once through the nested Builder and then read by the rest of the
 * SDK, with PreferenceUtils taking its Context from here. Builder setters store values as given,
 * except that appId ignores empty input and the account setters transform their input: an account
 * becomes a SHA-1 hex digest and a user id is padded, AES-encrypted and Base64-encoded.
 * Reassigning Builder fields after build does not change a built object; only account and userId
 * can change afterwards, through setAccount, which reruns the same transformations. The getters
 * for key, secret, code, name and user id turn null into an empty string, while getAccount throws
 * when no account is set.
 */
package com.elterix.transit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.elterix.transit.configuration.HonorConfiguration;
import com.elterix.transit.configuration.HuaweiConfiguration;
import com.elterix.transit.configuration.OppoConfiguration;
import com.elterix.transit.configuration.SamsungConfiguration;
import com.elterix.transit.configuration.VivoConfiguration;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TransitConfiguration {
    /**
     * Kept as passed to build; PreferenceUtils opens the SDK's preferences file through it.
     */
    private final Context context;
    private final String appKey;
    private final String appSecret;
    /**
     * Holds the SHA-1 hex digest of the account, or null or empty when none was given; not final
     * because setAccount replaces it.
     */
    private String account;
    /**
     * Base64 text of the encrypted user id, never the plain id; setAccount clears or replaces it.
     */
    private String userId;
    /**
     * 初始化根据账号判断是否实名
     */
    private boolean isPTARealNamed = true;
    private String appId = "";
    /**
     * 是否启用沙盒模式
     */
    private boolean isSandboxEnabled = false;
    private boolean isCMBEnabled = false;
    private boolean isUnionPayEnabled = false;
    private boolean isOemPayEnabled = false;

    // 和招行对接的参数
    private String cmbAppId = "";

    private final String appCode;

    /**
     * 是否是调试模式
     */
    private boolean isDebug = false;

    /**
     * 是否允许打印log
     */
    private boolean loggable;

    private String appName;

    private final OppoConfiguration oppoConfiguration;
    private final VivoConfiguration vivoConfiguration;
    private final SamsungConfiguration samsungConfiguration;
    private final HuaweiConfiguration huaweiConfiguration;
    private final HonorConfiguration honorConfiguration;

    /**
     * Copies every Builder field, so the initializers on this class's fields are always
     * overwritten and the effective defaults are those in Builder; appId, for example, ends up
     * null rather than empty when it was never set.
     */
    private TransitConfiguration(Context context, Builder builder) {
        this.context = context;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.loggable = builder.loggable;
        this.account = builder.account;
        this.userId = builder.userId;
        this.isPTARealNamed = builder.isPTARealNamed;
        this.isSandboxEnabled = builder.isSandboxEnabled;
        this.oppoConfiguration = builder.oppoConfiguration;
        this.vivoConfiguration = builder.vivoConfiguration;
        this.samsungConfiguration = builder.samsungConfiguration;
        this.huaweiConfiguration = builder.huaweiConfiguration;
        this.honorConfiguration = builder.honorConfiguration;
        this.isCMBEnabled = builder.isCMBEnabled;
        this.isUnionPayEnabled = builder.isUnionPayEnabled;
        this.isOemPayEnabled = builder.isOemPayEnabled;
        this.cmbAppId = builder.cmbAppId;
        this.isDebug = builder.isDebug;
        this.appName = builder.appName;
        this.appId = builder.appId;
        this.appCode = builder.appCode;
    }

    public String getAccount() {
        try {
            // TextUtils.isEmpty covers both null and the empty string that setAccount leaves after
            // an empty account.
            if (TextUtils.isEmpty(account)) {
                throw new TransitException(TransitErrorCode.SDK_NO_PTA_ACCOUNT_ERROR, "账号未登陆");
            }
            return account;
        } catch (Throwable throwable) {
            // rethrow hands back the same throwable unchanged, so callers receive the
            // TransitException with code SDK_NO_PTA_ACCOUNT_ERROR.
            throw rethrow(throwable);
        }
    }

    public String getAppCode() {
        if (appCode == null) {
            return "";
        }
        return appCode;
    }

    /**
     * Unlike the neighbouring string getters, returns the stored value without mapping null, so
     * the result is null when appId was never given a non-empty value.
     */
    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        if (appKey == null) {
            return "";
        }
        return appKey;
    }

    public String getAppName() {
        if (appName == null) {
            return "";
        }
        return appName;
    }

    public String getAppSecret() {
        if (appSecret == null) {
            return "";
        }
        return appSecret;
    }

    public String getCmbAppId() {
        return cmbAppId;
    }

    public Context getContext() {
        return context;
    }

    public HonorConfiguration getHonorConfiguration() {
        return honorConfiguration;
    }

    public HuaweiConfiguration getHuaweiConfiguration() {
        return huaweiConfiguration;
    }

    public OppoConfiguration getOppoConfiguration() {
        return oppoConfiguration;
    }

    public SamsungConfiguration getSamsungConfiguration() {
        return samsungConfiguration;
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        if (TextUtils.isEmpty(this.userId)) {
            return "";
        }
        return this.userId;
    }

    public VivoConfiguration getVivoConfiguration() {
        return vivoConfiguration;
    }

    public boolean isCMBEnabled() {
        return isCMBEnabled;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isLoggable() {
        return loggable;
    }

    public boolean isOemPayEnabled() {
        return isOemPayEnabled;
    }

    /**
     * 初始化根据账号判断是否实名
     *
     * @return : true：实名
     */
    public boolean isPTARealNamed() {
        return isPTARealNamed;
    }

    public boolean isSandBoxEnabled() {
        return isSandboxEnabled;
    }

    public boolean isUnionPayEnabled() {
        return isUnionPayEnabled;
    }

    /**
     * Clears userId too, so this overload always drops any previous user id; an empty or null
     * account leaves both fields empty, after which getAccount throws.
     */
    public void setAccount(String account) {
        // sdk内部切换账号
        this.account = "";
        this.userId = "";
        if (!TextUtils.isEmpty(account)) {
            this.account = Builder.sha1(account);
        }
    }

    public void setAccount(String account, String userId) {
        // sdk内部切换账号
        this.account = "";
        this.userId = "";
        if (!TextUtils.isEmpty(account)) {
            this.account = Builder.sha1(account);
        }
        if (!TextUtils.isEmpty(userId)) {
            // If encryption fails, aesEncrypt returns an empty string, so userId stays empty as if
            // none had been given.
            this.userId = Builder.aesEncrypt(userId);
        }
    }

    // 不声明地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class Builder {

        /**
         * The JDK MessageDigest name SHA selects SHA-1.
         */
        public static final String SHA1 = "SHA";
        public static final String SHA256 = "SHA256";

        public String appKey;
        public String appSecret;
        public boolean loggable = true;
        public String account;
        public String userId;
        public boolean isPTARealNamed = true;
        public boolean isSandboxEnabled = false;

        public String appId;
        public boolean isCMBEnabled = false;

        // 招行
        public String cmbAppId = "";

        public boolean isUnionPayEnabled = false;
        public boolean isOemPayEnabled = false;
        public String appCode;
        public OppoConfiguration oppoConfiguration;
        public VivoConfiguration vivoConfiguration;
        public SamsungConfiguration samsungConfiguration;
        public HuaweiConfiguration huaweiConfiguration;
        public HonorConfiguration honorConfiguration;
        public boolean isDebug = false;
        public String appName = "";

        public Builder() {
        }

        /**
         * Pads the input through padString, encrypts it with AES in ECB mode without cipher
         * padding and returns the Base64 text with all whitespace removed, because Base64.DEFAULT
         * inserts line breaks. Any exception is logged and turns into an empty string.
         */
        private static String aesEncrypt(String input) {
            try {
                Key key = new SecretKeySpec("PLACEHOLDER_KEY_".getBytes(StandardCharsets.UTF_8), "AES");
                // With NoPadding, doFinal rejects input whose length is not a multiple of 16
                // bytes, which is why padString runs first.
                Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] encrypted = cipher.doFinal(padString(input).getBytes(StandardCharsets.UTF_8));
                String result = Base64.encodeToString(encrypted, Base64.DEFAULT).replaceAll("\\s", "");
                TransitLogger.e("userId加密成功 = " + result + ",加密原串为 = " + input);
                return result;
            } catch (Exception e) {
                TransitLogger.e("userId加密失败 = " + input);
                return "";
            }
        }

        private static String padString(String input) {
            String raw = "transit_" + input;
            // Counts UTF-8 bytes rather than chars, because the cipher works on the encoded bytes.
            int byteLength = raw.getBytes(StandardCharsets.UTF_8).length;
            // Short values are padded to exactly 64 bytes; longer ones to the next multiple of 16,
            // with nothing added when already aligned. Example: input abc gives transit_abc, 11
            // bytes, so 53 zeros for 64 bytes; a 70-byte raw string gets (16 - 70 % 16) % 16 = 10
            // zeros for 80 bytes, and an 80-byte one gets 0.
            int paddingLength = byteLength <= 64 ? 64 - byteLength : (16 - byteLength % 16) % 16;
            StringBuilder paddedString = new StringBuilder();

            // 前面补0
            for (int i = 0; i < paddingLength; i++) {
                // append(0) adds the character 0, one byte in UTF-8, so each step adds exactly one
                // byte to the counted length.
                paddedString.append(0);
            }

            // 添加原始字符串
            paddedString.append(raw);

            return paddedString.toString();
        }

        private static String sha(String algorithm, String account) {
            try {
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                byte[] messageDigest = digest.digest(account.getBytes());

                // Create Hex String
                StringBuilder hexStr = new StringBuilder();
                for (byte b : messageDigest) {
                    // Adding 0x100 makes each byte print as three hex digits starting with 1, and
                    // substring(1) drops that 1, leaving two zero-padded digits: byte 0x0a gives
                    // 266, printed 10a, kept as 0a.
                    hexStr.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
                }
                return hexStr.toString();
            } catch (NoSuchAlgorithmException ignored) {
            }
            // Reached only when the algorithm is unavailable; the caller then stores an empty
            // string.
            return "";
        }

        private static String sha1(String account) {
            return sha(SHA1, account);
        }

        private static String sha256(String account) {
            return sha(SHA256, account);
        }

        /**
         * 传递账号信息
         *
         * @param account 账号
         */
        public Builder account(String account) {
            // A null or empty account is ignored and keeps any earlier value; a non-empty one is
            // stored as its 40-character SHA-1 hex.
            if (!TextUtils.isEmpty(account)) {
                this.account = sha1(account);
            }
            return this;
        }

        /**
         * 传递账号信息
         *
         * @param account 账号
         * @param userId  userId
         */
        public Builder account(String account, String userId) {
            // Each argument is checked on its own, so an empty userId still lets a non-empty
            // account through, and the other way round.
            if (!TextUtils.isEmpty(account)) {
                this.account = sha1(account);
            }
            if (!TextUtils.isEmpty(userId)) {
                this.userId = aesEncrypt(userId);
            }
            return this;
        }

        public Builder appCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        /**
         * 设置appId，为空时忽略
         */
        public Builder appId(String appId) {
            if (!TextUtils.isEmpty(appId)) {
                this.appId = appId;
            }
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * 设置应用名称
         */
        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        /**
         * 创建配置
         *
         * @param context context
         * @return 配置
         */
        public TransitConfiguration build(Context context) {
            // Hands this Builder to the constructor, which copies its fields; context is not
            // checked for null here.
            return new TransitConfiguration(context, this);
        }

        public Builder cmbAppId(String cmbAppId) {
            this.cmbAppId = cmbAppId;
            return this;
        }

        /**
         * 是否启用沙盒模式，默认未启用
         */
        public Builder enableSandbox(boolean isSandboxEnabled) {
            this.isSandboxEnabled = isSandboxEnabled;
            return this;
        }

        public Builder honorConfiguration(HonorConfiguration honorConfiguration) {
            this.honorConfiguration = honorConfiguration;
            return this;
        }

        public Builder huaweiConfiguration(HuaweiConfiguration huaweiConfiguration) {
            this.huaweiConfiguration = huaweiConfiguration;
            return this;
        }

        /**
         * 是否接入招行传值，默认false
         */
        public Builder isCMBEnabled(boolean isCMBEnabled) {
            this.isCMBEnabled = isCMBEnabled;
            return this;
        }

        /**
         * 是否是调试模式
         */
        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder isOemPayEnabled(boolean isOemPayEnabled) {
            this.isOemPayEnabled = isOemPayEnabled;
            return this;
        }

        /**
         * 初始化根据账号判断是否实名
         */
        public Builder isPTARealNamed(boolean isPTARealNamed) {
            this.isPTARealNamed = isPTARealNamed;
            return this;
        }

        /**
         * 是否接入银联传值，默认false
         */
        public Builder isUnionPayEnabled(boolean isUnionPayEnabled) {
            this.isUnionPayEnabled = isUnionPayEnabled;
            return this;
        }

        /**
         * 是否允许打印log
         */
        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder oppoConfiguration(OppoConfiguration oppoConfiguration) {
            this.oppoConfiguration = oppoConfiguration;
            return this;
        }

        public Builder samsungConfiguration(SamsungConfiguration samsungConfiguration) {
            this.samsungConfiguration = samsungConfiguration;
            return this;
        }

        public Builder vivoConfiguration(VivoConfiguration vivoConfiguration) {
            this.vivoConfiguration = vivoConfiguration;
            return this;
        }

    }

}
