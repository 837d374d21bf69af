/*
 * Encrypts strings through a native library call and computes message digests with
 * java.security.MessageDigest. The digest helpers return either raw bytes or a hex string. Null,
 * empty or unsupported input yields null rather than an exception.
 */
package com.miterix.swsdk.utils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import cn.miterix.sdk.NativeSdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    @Keep
    public static @Nullable
    byte[] encrypt(@NonNull String srcData){
        // Runs before encryptBytes on every call, so callers need no separate setup step.
        NativeSdk.ensureLoaded();
        return NativeSdk.encryptBytes(srcData);
    }
    @Keep
    public static @Nullable
    byte[] sha256(@NonNull byte[] srcData){
        return digest(srcData,"SHA-256");
    }

    public static String digestHex(String srcData, String digestAlgorithm){
        // getBytes uses the platform default charset, which is UTF-8 on Android. A null srcData
        // throws here.
        byte[] digest = digest(srcData.getBytes(), digestAlgorithm);
        // Covers both empty input and an unsupported algorithm, since digest returns null for
        // either.
        if ((digest==null)||(digest.length==0)){
            return null;
        }
        return HexEncoder.encode(digest);
    }

    public static byte[] digest(byte[] bytes,String digestAlgorithm){
        if (bytes==null){
            return null;
        }
        if (bytes.length ==0){
            return null;
        }
        try {
            // A null or empty algorithm name falls back to SHA-256.
            MessageDigest instance = MessageDigest.getInstance(TextUtils.isEmpty(digestAlgorithm)? "SHA-256":digestAlgorithm);
            instance.update(bytes);
            return instance.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


}
