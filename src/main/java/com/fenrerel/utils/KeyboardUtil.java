/*
 * Shows or hides the soft keyboard for an EditText through the input method service.
 */
package com.fenrerel.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

	public static void showSoftKeyboard(Activity activity, EditText editText) {
		// The field needs focus, since the keyboard attaches to the focused view.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is a request the system may decline.
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void hideSoftKeyboard(Activity activity, EditText editText) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the field's window token, so the field must be attached to a window.
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
