/*
 * Payment channel that launches ABCPayActivity through the current view container, passing the
 * token in the reqData extra, and turns the activity result into a ZoomPayResponse for the
 * listener. Request code 1000 ties the result to this launch.
 */
package org.vellator.android.pay.abc;

import android.app.Activity;
import android.content.Intent;

import com.fenrerel.ecard.pay.abcpay.ABCPayActivity;
import com.fenrerel.interfaces.IViewContainer;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.helper.ActivityResult;

import org.vellator.android.pay.ZoomPayAdapter;
import org.vellator.android.pay.ZoomPayListener;
import org.vellator.android.pay.ZoomPayResponse;

public class ZoomAbcPay  implements ZoomPayAdapter,ActivityResult{
	ZoomPayListener listener;
	@Override
	public void callPay(Object data) {
		// Expects data to be a String token; any other type throws ClassCastException.
		String tokenID = (String)data;
		IViewContainer current = LifeManager.getCurrent();
		Intent intent = new Intent(current.getActivity(), ABCPayActivity.class);
		intent.putExtra("reqData",tokenID);
		current.startActivityForResult(this, intent, 1000);
	}
	

	@Override
	public void setListener(ZoomPayListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityResult(Intent data, int resultCode, int requestCode) {
		// Only OK and CANCELED for request 1000 produce a response; any other result code reports
		// nothing, so the listener is not notified.
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==1000){
				ZoomPayResponse response = new ZoomPayResponse();
				response.setSuccess(true);
				listener.onPay(response);
			}
		}else if(resultCode==Activity.RESULT_CANCELED){
			if(requestCode==1000){
				ZoomPayResponse response = new ZoomPayResponse();
				response.setCanceled(true);
				listener.onPay(response);
			}
		}
		
	}

	@Override
	public boolean handleIntent(Intent intent) {
		// Results arrive through onActivityResult, so no intent is consumed here.
		return false;
	}
}
