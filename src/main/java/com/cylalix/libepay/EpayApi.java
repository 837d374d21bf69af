package com.cylalix.libepay;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import whty.com.ndk.KeypadEnc;

/**
 * 安全键盘入口：6位密码输完后经KeypadEnc加密，结果为“随机数|密文|标志”。
 */
public class EpayApi {

	private static final int PIN_LENGTH = 6;
	private static final int CODE_LENGTH = 6;

	private final Activity activity;
	private SecureKeyboard keyboard;

	public EpayApi(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Keypad without an input field: each key and delete is reported, the sixth key gives the
	 * encrypted result.
	 */
	public void showKeypad(final InputCallback callback) {
		final StringBuilder codes = new StringBuilder();
		keyboard = new SecureKeyboard(activity, null).build();
		keyboard.setListener(new SecureKeyboard.KeyboardListener() {
			@Override
			public void onDelete() {
				if (codes.length() >= CODE_LENGTH) {
					codes.setLength(codes.length() - CODE_LENGTH);
				}
				callback.delete();
			}

			@Override
			public void onNumberSelected(String key, String value) {
				if (codes.length() >= PIN_LENGTH * CODE_LENGTH) {
					return;
				}
				codes.append(value);
				callback.insert();
				if (codes.length() == PIN_LENGTH * CODE_LENGTH) {
					String[] parts = new KeypadEnc().getEncString(key, codes.toString()).split("\\|");
					callback.returnResult(parts[0], parts[1], parts[2]);
				}
			}

			@Override
			public void onDismiss2() {
			}
		});
		keyboard.show();
	}

	/**
	 * Keypad bound to an input field: it opens while the field has focus.
	 */
	public void showKeypad(EditText editText, boolean show, Callback callback) {
		keyboard = new SecureKeyboard(activity, editText).build()
				.setInputBuffer(new StringBuffer())
				.setResultCallback(callback);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (keyboard == null) {
					return;
				}
				if (hasFocus && !keyboard.isShowing()) {
					keyboard.show();
				} else if (!hasFocus && keyboard.isShowing()) {
					keyboard.dismiss();
				}
			}
		});
		if (show) {
			keyboard.show();
		}
	}

	public void destory() {
		if (keyboard != null && keyboard.isShowing()) {
			keyboard.dismiss();
		}
		keyboard = null;
	}
}
