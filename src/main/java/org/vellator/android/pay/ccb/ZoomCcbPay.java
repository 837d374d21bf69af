/*
 * Opens a web payment screen for a URL and turns that screen's activity result into a
 * ZoomPayResponse for the listener. callPay starts JanWebActivity through the current
 * IViewContainer, with this object as result handler and request code 1000, which onActivityResult
 * checks.
 */
package org.vellator.android.pay.ccb;

import android.app.Activity;
import android.content.Intent;

import com.fenrerel.ecard.pay.jianpay.JanWebActivity;
import com.fenrerel.interfaces.IViewContainer;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.helper.ActivityResult;

import org.vellator.android.pay.ZoomPayAdapter;
import org.vellator.android.pay.ZoomPayListener;
import org.vellator.android.pay.ZoomPayResponse;

public class ZoomCcbPay implements ZoomPayAdapter,ActivityResult {
	private ZoomPayListener listener;

	@Override
	public void callPay(Object data) {
		
		String url = (String) data;
		
		IViewContainer container = LifeManager.getCurrent();
		Intent i = new Intent(container.getActivity(), JanWebActivity.class);
		i.putExtra("url", url);
		i.putExtra("title", "龙支付");
		
		container.startActivityForResult(this, i,1000);
	}

	@Override
	public void setListener(ZoomPayListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityResult(Intent data, int resultCode, int requestCode) {
		if (Activity.RESULT_OK == resultCode) {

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
		}else if(resultCode==10){
			
			ZoomPayResponse response = new ZoomPayResponse();
			response.setCanceled(true);
			listener.onPay(response);
		}
	}

	@Override
	public boolean handleIntent(Intent intent) {
		return false;
	}

}
