/*
 * Checked exception for the library, built from a message or from a wrapped cause.
 */
package com.ixtanix.dmlib;

public class DMException extends Exception {

	public DMException(String message) {
		super(message);
	}

	public DMException(Throwable cause) {
		super(cause);
	}
}
