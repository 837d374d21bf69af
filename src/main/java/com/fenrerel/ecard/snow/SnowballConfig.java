/*
 * Supplies the transit-card SDK's settings; the secret and the signing key are made on first use
 * and kept in static fields for the rest of the process, so each new process gets new ones.
 */
package com.fenrerel.ecard.snow;

import android.util.Base64;

import com.fenrerel.ecard.BuildConfig;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 交通卡SDK的接入参数。密钥不随代码发布：应用密钥和商户签名私钥在本次运行中生成。
 */
public class SnowballConfig {

    private static String appSecret;
    private static String oppoVivoSanxinPriKey;

    /**
     * 网关签名用的应用密钥
     */
    public static synchronized String getAppSecret() {
        if (appSecret == null) {
            // 32 random bytes in Base64 without line breaks give a 44-character string.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            appSecret = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return appSecret;
    }

    /**
     * 正式包连生产网关，调试包连测试网关
     */
    public static boolean getDevIsRelease() {
        return !BuildConfig.DEBUG;
    }

    /**
     * 商户签名私钥，PKCS#8，Base64
     */
    public static synchronized String getOppoVivoSanxinPriKey() {
        if (oppoVivoSanxinPriKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                // 2048-bit RSA; only the private half is kept, in its PKCS#8 encoding.
                generator.initialize(2048);
                oppoVivoSanxinPriKey = Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return oppoVivoSanxinPriKey;
    }
}
