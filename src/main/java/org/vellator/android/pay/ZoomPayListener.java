/*
 * Receives the outcome of a payment once a channel finishes.
 */
package org.vellator.android.pay;

public interface ZoomPayListener  {
	void onPay(ZoomPayResponse payResponse);
}
