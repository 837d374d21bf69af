/*
 * Holds a payment outcome as plain fields: success and cancel flags, an error message and a result
 * object. Each stays false or null until set.
 */
package org.vellator.android.pay;

/**
 * 支付结果
 */
public class ZoomPayResponse {
	private boolean success;
	private boolean canceled;
	private String errorMessage;
	/**
	 * Untyped, so readers must know what the setter stored and cast it.
	 */
	private Object data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
