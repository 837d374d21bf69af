/*
 * Stand-in for the secure keypad's native library (libKeypadEnc): plain. It answers
 * "<random>|<digest of the key codes under the session key>|<number of keys>" instead of the
 * library's PIN cipher text.
 */
package stubs.keypad;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.MessageDigest;
import java.security.SecureRandom;

import whty.com.ndk.KeypadEnc;

@Implements(KeypadEnc.class)
public class ShadowKeypadEnc {

    @Implementation
    protected String getEncString(String preString, String random) throws Exception {
        byte[] r = new byte[8];
        new SecureRandom().nextBytes(r);
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(preString.getBytes("UTF-8"));
        byte[] digest = md.digest(random.getBytes("UTF-8"));
        return hex(r) + "|" + hex(digest) + "|" + (random.length() / 6);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xFF));
        return sb.toString();
    }
}
