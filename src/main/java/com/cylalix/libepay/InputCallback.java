package com.cylalix.libepay;

/**
 * Keypad events when no EditText is bound.
 */
public interface InputCallback {
	void insert();

	void delete();

	void returnResult(String random, String result, String flag);
}
