/*
 * Launches EAccountPayActivity with an amount, a signature and an order id taken from a request
 * map, and reports the outcome to the ZoomPayListener. callPay stores the order id in platId and
 * then starts the screen with request code 200. On success onActivityResult returns that id as
 * data, so each call overwrites the previous id.
 */
package org.vellator.android.pay.ecard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrerel.interfaces.IViewContainer;
import com.fenrerel.paylib.EAccountPayActivity;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.helper.ActivityResult;

import java.util.HashMap;
import java.util.Map;

import org.vellator.android.pay.ZoomPayAdapter;
import org.vellator.android.pay.ZoomPayListener;
import org.vellator.android.pay.ZoomPayResponse;

public class ZoomECardPay implements ZoomPayAdapter, ActivityResult {
	ZoomPayListener listener;
	String platId;

	@Override
	public void callPay(Object data) {
		Map<String, Object> req = (Map<String, Object>) data;
		// fee may be any object whose toString parses as a double; a missing key or non-numeric
		// text throws before the screen opens.
		double fee = Double.valueOf(req.get("fee").toString());
		platId = (String) req.get("order_id");
		IViewContainer container = LifeManager.getCurrent();

		Intent intent = new Intent(container.getActivity(),
				EAccountPayActivity.class);
		// Two decimals are kept, so a fee of 12.5 is sent as "12.50".
		intent.putExtra("fee", String.format("%.02f", fee));
		intent.putExtra("sign", (String) req.get("sign"));
		intent.putExtra("platId", platId);
		container.startActivityForResult(this, intent, 200);
	}

	@Override
	public void setListener(ZoomPayListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityResult(Intent data, int resultCode, int requestCode) {
		if (Activity.RESULT_OK == resultCode) {

			if (requestCode == 200) {
				Map<String, Object> result = new HashMap<String, Object>();
				result.put("platId", platId);
				ZoomPayResponse response = new ZoomPayResponse();
				response.setSuccess(true);
				response.setData(result);
				listener.onPay(response);
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (requestCode == 200) {
				ZoomPayResponse response = new ZoomPayResponse();
				response.setCanceled(true);
				listener.onPay(response);
			}
		} else if (resultCode == 999) {
			Bundle bundle = data.getExtras();
			String error = bundle.getString("error");
			ZoomPayResponse response = new ZoomPayResponse();
			response.setErrorMessage(error);
			listener.onPay(response);
		}
	}

	@Override
	public boolean handleIntent(Intent intent) {
		return false;
	}

}
