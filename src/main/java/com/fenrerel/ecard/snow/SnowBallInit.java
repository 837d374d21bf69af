/*
 * Initializes the transit SDK once per process and supplies it with callbacks that sign content
 * with RSA. Callers get the shared instance from getInstance and call doInit, which reads the
 * current account id and builds a TransitConfiguration. Each vendor configuration in it wraps a
 * SignData or SignDataAsync callback that delegates to a private signing method. Those methods
 * decode a Base64 PKCS#8 private key, sign the content with SHA-256 RSA, and encode the signature
 * as Base64 or hex. The static isInit flag makes later doInit calls skip SDK setup.
 */
package com.fenrerel.ecard.snow;

import android.content.Context;
import android.util.Base64;

import com.ixtanix.core.DMAccount;
import com.elterix.transit.TransitConfiguration;
import com.elterix.transit.TransitLogger;
import com.elterix.transit.TransitUI;
import com.elterix.transit.configuration.HonorConfiguration;
import com.elterix.transit.configuration.HuaweiConfiguration;
import com.elterix.transit.configuration.OppoConfiguration;
import com.elterix.transit.configuration.SamsungConfiguration;
import com.elterix.transit.configuration.SignData;
import com.elterix.transit.configuration.SignDataAsync;
import com.elterix.transit.configuration.VivoConfiguration;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SnowBallInit {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static  SnowBallInit single = new SnowBallInit();
    /**
     * Overwritten on every doInit call, but only the value read before the first completed
     * initialization reaches the SDK.
     */
    private  String cmId;
    /**
     * Static and set only after TransitUI.init returns, so if the builder or init throws, a later
     * doInit call tries again.
     */
    private static boolean isInit;

    private SnowBallInit(){}
    public static SnowBallInit getInstance(){
        return single;
    }
    public void doInit(Context context) {
        // Runs before the guard, so repeat calls still refresh cmId even though the SDK
        // configuration is not rebuilt.
        cmId = DMAccount.get().getId();
        if(!isInit){
        TransitUI.init(new TransitConfiguration.Builder()
				.appId("YOUR_APP_ID")
				.appKey("YOUR_APP_ID")
				.appSecret(SnowballConfig.getAppSecret())
                .appCode("1592")
                .account(cmId)
                .isDebug(!SnowballConfig.getDevIsRelease())
                .appName("e通卡") //当前APP名称
                .huaweiConfiguration(new HuaweiConfiguration<>("YOUR_HUAWEI_APP_ID", new SignData() {
                    @Override
                    public String signData(String content) {
                        // The SDK calls these callbacks whenever it needs a signature, which can
                        // be long after doInit returns; they reach the singleton through the
                        // enclosing instance.
                        return SnowBallInit.this.rsaSignForHuawei(content);
                    }
                }))
                .oppoConfiguration(new OppoConfiguration<>("YOUR_OPPO_APP_ID", new SignData() {
                    @Override
                    public String signData(String content) {
                        return SnowBallInit.this.rsaSignForOppo(content);
                    }
                }))
                .vivoConfiguration(new VivoConfiguration<>("YOUR_VIVO_APP_ID", new SignDataAsync() {
                    @Override
                    public Future<String> signData(String content) {
                        // The asynchronous callback hands back rsaSignForVivo's Future directly,
                        // which is null if signing failed.
                        return SnowBallInit.this.rsaSignForVivo(content);
                    }
                }))
                .samsungConfiguration(new SamsungConfiguration<>("com.fenrerel.ecard", new SignData() {
                    @Override
                    public String signData(String content) {
                        return SnowBallInit.this.rsaSignForSamsung(content);
                    }
                }))
                .honorConfiguration(new HonorConfiguration<>("YOUR_HONOR_APP_ID", new SignData() {
                    @Override
                    public String signData(String content) {
                        // Delegates to rsaSignForOppo, so this configuration receives the
                        // upper-case hex signature rather than Base64.
                        return SnowBallInit.this.rsaSignForOppo(content);
                    }
                }))
                .enableSandbox(false)
                .loggable(true)
                .isCMBEnabled(true)
                .cmbAppId("YOUR_CMB_APP_ID")
                .build(context));
            // Set only after TransitUI.init has returned.
            isInit = true;
        }
    }

    /**
     * Signing happens synchronously on the caller's thread. Only the Base64 encoding runs on a new
     * single-thread executor, so the returned Future completes with an already computed signature.
     */
    private Future<String> rsaSignForVivo(String content) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        try {
            // Uses the same configured key as rsaSignForOppo; a malformed Base64 string makes
            // Base64.decode throw IllegalArgumentException, which the catch-all below logs.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(SnowballConfig.getOppoVivoSanxinPriKey(), Base64.DEFAULT));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            //SHA256withRSA 因为签名算法是RSA，哈希算法SHA-256
            //所以在java中的签名算法应该为"SHA256withRSA"
            Signature signature = Signature.getInstance("SHA256WithRSA");

            signature.initSign(priKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            byte[] signed = signature.sign();
            return executorService.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // Base64.DEFAULT breaks lines every 76 characters and ends the output with a
                    // newline.
                    return (Base64.encodeToString(signed, Base64.DEFAULT));
                }
            });
        } catch (Exception e) {
            // Catches every Exception, so any failure produces a null Future instead of a thrown
            // error.
            TransitLogger.e(e.getMessage(), e);
        }
        return null;
    }


    /**
     * Returns the signature as upper-case hex with two characters per byte, or the empty string if
     * one of the caught exceptions occurs.
     */
    private String rsaSignForOppo(String content) {
        String signStr = "";
        try {
            //SHA256withRSA 因为签名算法是RSA，哈希算法SHA-256
            //所以在java中的签名算法应该为"SHA256withRSA"
            Signature signature = Signature.getInstance("SHA256withRSA");
            // the signature is returned as an upper-case hex string
            char[] hexDigits = "0123456789ABCDEF".toCharArray();
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(SnowballConfig.getOppoVivoSanxinPriKey(), Base64.DEFAULT));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            signature.initSign(priKey);
            signature.update(content.getBytes());
            byte[] bytes = signature.sign();
            char[] hexChars = new char[bytes.length * 2];
            for (int j = 0; j < bytes.length; j++) {
                // Masking turns the signed byte into 0 to 255. Without it, byte -1 would become
                // int -1, and -1 >>> 4 would index far past hexDigits.
                int v = bytes[j] & 0xff;
                // High nibble first. For example, byte 0x3C gives v=60, so hexDigits[3] then
                // hexDigits[12] produce "3C".
                hexChars[j * 2] = hexDigits[v >>> 4];
                hexChars[j * 2 + 1] = hexDigits[v & 0xf];
            }
            signStr = new String(hexChars);
        } catch (NoSuchAlgorithmException |
                 InvalidKeyException |
                 InvalidKeySpecException |
                 SignatureException e) {

            // Only these four checked exceptions are caught. Runtime exceptions, such as
            // IllegalArgumentException from a bad Base64 key, propagate to the SDK's callback
            // caller.
            TransitLogger.e(
                    e instanceof NoSuchAlgorithmException ? "找不到参数签名的算法" : "签名密钥不可用", e);
        }
        return signStr;
    }


    /**
     * Returns a single-line Base64 signature and logs it through the error channel, or returns the
     * empty string on a caught exception.
     */
    private String rsaSignForSamsung(String content) {
        String signStr = "";
        try {
            //SHA256withRSA 因为签名算法是RSA，哈希算法SHA-256
            //所以在java中的签名算法应该为"SHA256withRSA"
            Signature signature = Signature.getInstance("SHA256withRSA");
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode("YOUR_SAMSUNG_PRIVATE_KEY", Base64.DEFAULT));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            signature.initSign(priKey);
            signature.update(content.getBytes());
            byte[] bytes = signature.sign();
            // NO_WRAP omits line breaks, unlike the DEFAULT flag used for the Base64 output of the
            // vivo and Huawei signers.
            signStr = Base64.encodeToString(bytes, Base64.NO_WRAP);
            TransitLogger.e("signResult:" + signStr);
            return signStr;
        } catch (NoSuchAlgorithmException |
                 InvalidKeyException |
                 InvalidKeySpecException |
                 SignatureException e) {
            TransitLogger.e(
                    e instanceof NoSuchAlgorithmException ? "找不到参数签名的算法" : "签名密钥不可用", e);
        }
        return signStr;
    }

    /**
     * 华为的商户签名
     */
    private String rsaSignForHuawei(String context) {
        String signStr = "";
        try {
            // Uses PSS padding instead of the PKCS#1 v1.5 padding of the other signers. If the
            // security provider does not know this algorithm name, NoSuchAlgorithmException leads
            // to an empty result.
            Signature signature = Signature.getInstance("SHA256withRSA/PSS");
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode("YOUR_HUAWEI_PRIVATE_KEY", Base64.DEFAULT));

            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            signature.initSign(priKey);
            signature.update(context.getBytes());
            // Base64.DEFAULT output contains line breaks and a trailing newline.
            signStr = Base64.encodeToString(signature.sign(), Base64.DEFAULT);
            TransitLogger.e("signResult:" + signStr);
            return signStr;
        } catch (NoSuchAlgorithmException |
                 InvalidKeyException |
                 InvalidKeySpecException |
                 SignatureException e) {
            TransitLogger.e(
                    e instanceof NoSuchAlgorithmException ? "找不到参数签名的算法" : "签名密钥不可用", e);
        }
        return signStr;
    }

}
