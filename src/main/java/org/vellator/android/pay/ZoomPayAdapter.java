/*
 * Contract for one payment channel: start a payment, report results, handle returning intents.
 */
package org.vellator.android.pay;

import android.content.Intent;

public interface ZoomPayAdapter {
	void callPay(Object data);
	void setListener(ZoomPayListener listener);
	boolean handleIntent(Intent intent);
}
