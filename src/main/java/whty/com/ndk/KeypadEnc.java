/*
 * Loads the native KeypadEnc library at class load and exposes one native method.
 */
package whty.com.ndk;

public class KeypadEnc {

	static {
		System.loadLibrary("KeypadEnc");
	}

	public native String getEncString(String preString, String random);
}
