package com.cylalix.libepay;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	private static char[] DIGITS_LOWER = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 生成字符串的md5校验值
	 */
	public static String md5(String value) {
		// Null input gives null; otherwise 32 lowercase hex chars.
		if (value != null) {
			try {
				return md5Hex(value.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null ;
	}

	/**
	 * Takes the raw bytes from the digest and formats them correct.
	 * 
	 * @param bytes
	 *            the raw bytes from the digest.
	 * @return the formatted bytes.
	 */
	private static synchronized String md5Hex(byte[] bytes) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes);
			byte[] b = md.digest();
			StringBuilder hashStringBuilder = new StringBuilder();
			for (int i = 0; i < b.length; ++i) {
				// Setting the high bits forces eight hex digits so the last two keep a leading
				// zero, e.g. 0x0A becomes "ffffff0a", then "0a".
				String hex = Integer.toHexString(b[i] & 0xFF | 0xFFFFFF00)
						.substring(6);
				hashStringBuilder.append(hex);
			}
			return hashStringBuilder.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null ;
	}

}
