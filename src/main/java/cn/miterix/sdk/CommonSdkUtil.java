/*
 * Wraps JCA ciphers for Base64 text. Key strings lose their newlines, are Base64-decoded and
 * become RSA keys through the "BC" provider. processData then runs a Cipher in one doFinal, or
 * block by block through rsaTransform when the transformation is RSA and a positive key length is
 * given. The public encrypt and decrypt helpers chain these steps and turn results into Base64 or
 * text. Failures inside key parsing and processData are printed and come back as a null key or a
 * null result, not as exceptions.
 */
package cn.miterix.sdk;

import android.os.Environment;
import androidx.annotation.Keep;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@Keep
public class CommonSdkUtil {

    private static final int DEFAULT_BASE64_MODE = Base64.DEFAULT;
    /**
     * PKCS1 padding takes 11 bytes of every RSA block, which is the 11 subtracted in rsaTransform.
     */
    public static final String DEFAULT_TRANSFORMATION = "RSA/NONE/PKCS1Padding";

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Keep
    public static PublicKey keyStrToPublicKey(String keyStr) {
        return keyStrToPublicKey(keyStr, DEFAULT_BASE64_MODE);
    }


    /**
     * Expects Base64 of an X.509 public key. Newlines are removed first so wrapped text decodes.
     * Any failure in the key factory step is printed and yields null, which callers pass straight
     * on to processData. A null keyStr throws from replace, outside the try.
     */
    @Keep
    public static PublicKey keyStrToPublicKey(String keyStr, int base64Mode) {
        byte[] buffer = Base64.decode(keyStr.replace("\n" , ""), base64Mode);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        PublicKey publicKey = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
            publicKey = keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }

    public static PrivateKey keyStrToPrivateKey(String keyStr) {
        return keyStrToPrivateKey(keyStr, DEFAULT_BASE64_MODE);
    }

    /**
     * Same flow as the public key parser but for a PKCS#8 private key; a key factory failure is
     * printed and gives null.
     */
    private static PrivateKey keyStrToPrivateKey(String keyStr, int base64Mode) {
        byte[] buffer = Base64.decode(keyStr.replace("\n", ""), base64Mode);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
        KeyFactory keyFactory = null;
        PrivateKey privateKey = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA", "BC");
            privateKey = keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateKey;
    }

    /**
     * keyLen is the key size in bits and only matters when the transformation starts with "rsa" in
     * any case. Zero or less sends the whole input through a single doFinal. Every exception is
     * printed and the method then returns null.
     */
    public static byte[] processData(byte[] data, String transformation, Key key, int mode, int keyLen) {
        byte[] resultBytes = null;

        try {

            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, key);
            if (transformation.toLowerCase().startsWith("rsa") && keyLen > 0) {
                resultBytes = rsaTransform(data, cipher, mode, keyLen);
            } else {
                resultBytes = cipher.doFinal(data);
            }

            // Encrypted output is logged as Base64 under tag "xxx", while decrypted output is
            // logged only by its length.
            if (mode == Cipher.ENCRYPT_MODE) {
                Log.i("xxx", "resultBytes en = " + Base64.encodeToString(resultBytes, DEFAULT_BASE64_MODE));
            } else {
                // 只记录长度，不把解密后的明文写入日志
                Log.i("xxx", "resultBytes de length = " + resultBytes.length);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBytes;
    }

    // RSA按块分段加解密
    private static byte[] rsaTransform(byte[] srcBuffer, Cipher cipher, int opmode, int keyLen)
            throws IOException, IllegalBlockSizeException, BadPaddingException {
        // Encryption feeds plaintext in chunks of keyLen/8 - 11 bytes, and decryption feeds
        // ciphertext in whole keyLen/8 blocks. For a 2048-bit key, 500 plaintext bytes go in as
        // 245, 245 and 10 bytes and come out as three 256-byte blocks, 768 bytes in all.
        int baseLen = keyLen / 8;
        int blockSize = baseLen - 11;
        int maxBlockSize = baseLen;
        if (Cipher.DECRYPT_MODE == opmode) {
            blockSize = baseLen;
            maxBlockSize = blockSize - 11;
        }
        int srcLen = srcBuffer.length;
        // count and maxBlockSize only size the stream's starting buffer, which then grows as
        // needed. In the 500-byte example count is (500+255)/256 = 2, a 512-byte start that grows
        // to 768.
        int count = (srcLen + maxBlockSize - 1) / maxBlockSize;
        ByteArrayOutputStream os = new ByteArrayOutputStream(maxBlockSize * count);
        int offset = 0;
        while (offset < srcLen) {
            int len = srcLen - offset;
            if (len > blockSize) {
                len = blockSize;
            }
            // Each doFinal resets the cipher, so every chunk is padded and processed as its own
            // RSA block.
            byte[] tmp = cipher.doFinal(srcBuffer, offset, len);
            os.write(tmp);
            offset += len;
        }
        return os.toByteArray();

    }

    /**
     * Returns the ciphertext as Base64 text, or null when any step failed.
     */
    @Keep
    public static String encryptData(byte[] srcBuffer, String transformation, String publicKeyStr, int maxLen) {
        PublicKey mPublicKey = keyStrToPublicKey(publicKeyStr);
        byte[] resultBytes = processData(srcBuffer, transformation, mPublicKey, Cipher.ENCRYPT_MODE, maxLen);
        return resultBytes == null ? null : Base64.encodeToString(resultBytes, DEFAULT_BASE64_MODE);
    }

    @Keep
    public static byte[] encryptDataToBytes(byte[] srcBuffer, String transformation, String publicKeyStr, int maxLen) {
        PublicKey mPublicKey = keyStrToPublicKey(publicKeyStr);
        return processData(srcBuffer, transformation, mPublicKey, Cipher.ENCRYPT_MODE, maxLen);
    }

    /**
     * The string is converted with the platform default charset before encryption.
     */
    @Keep
    public static byte[] encryptDataToBytes(String srcStr, String transformation, String publicKeyStr, int maxLen) {
        PublicKey mPublicKey = keyStrToPublicKey(publicKeyStr);
        return processData(srcStr.getBytes(), transformation, mPublicKey, Cipher.ENCRYPT_MODE, maxLen);
    }

    /**
     * The ciphertext arrives as Base64 text and is decoded before being decrypted with a key that
     * is already parsed.
     */
    @Keep
    public static byte[] decryptData(String srcStr, String transformation, Key privateKey, int maxLen) {
        byte[] decodeBytes = Base64.decode(srcStr, DEFAULT_BASE64_MODE);
        return processData(decodeBytes, transformation, privateKey, Cipher.DECRYPT_MODE, maxLen);
    }

    /**
     * The result is decoded with the platform default charset. A failed or empty result maps to an
     * empty string, so failure and empty plaintext look the same to the caller.
     */
    @Keep
    public static String decryptData(String srcStr, String transformation, String privateKeyStr, int maxLen) {
        byte[] decodeBytes = Base64.decode(srcStr, DEFAULT_BASE64_MODE);
        PrivateKey mPrivateKey = keyStrToPrivateKey(privateKeyStr);
        byte[] resultBytes = processData(decodeBytes, transformation, mPrivateKey, Cipher.DECRYPT_MODE, maxLen);
        return resultBytes == null || resultBytes.length == 0 ? "" : new String(resultBytes);
    }




}
