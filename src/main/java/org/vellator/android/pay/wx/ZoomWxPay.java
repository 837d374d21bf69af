/*
 * Sends a WeChat pay request built from a string map and turns the WeChat callback into a
 * ZoomPayResponse. The constructor creates the IWXAPI and registers the given app id, and callPay
 * fills a PayReq and sends it. The result comes back only when the host passes the returned intent
 * to handleIntent, which has msgApi call onResp on this object.
 */
package org.vellator.android.pay.wx;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.vellator.android.pay.ZoomPayAdapter;
import org.vellator.android.pay.ZoomPayListener;
import org.vellator.android.pay.ZoomPayResponse;

public class ZoomWxPay implements ZoomPayAdapter,IWXAPIEventHandler {
	final IWXAPI msgApi;
	private ZoomPayListener listener;
	
	public ZoomWxPay(Context context,String appID){
		 msgApi = WXAPIFactory.createWXAPI(context, null);
		 msgApi.registerApp(appID);
	}
	
	@Override
	public void callPay(Object data) {
		Map<String,String> payReq = (Map<String, String>) data;
		final PayReq req = new PayReq();
		
		req.appId = payReq.get("appId");
		req.partnerId = payReq.get("partnerId");
		req.prepayId = payReq.get("prepayId");
		// The map keys differ from the PayReq fields in places: "package" fills packageValue and
		// "timestamp" fills timeStamp.
		req.packageValue = payReq.get("package");
		req.nonceStr = payReq.get("nonceStr");
		req.timeStamp = payReq.get("timestamp");
		req.sign = payReq.get("sign");
		// The app is registered again with the appId from the request, which may differ from the
		// one given to the constructor.
		msgApi.registerApp(req.appId);
		msgApi.sendReq(req);
	}

	@Override
	public boolean handleIntent(Intent intent) {
		return msgApi.handleIntent(intent, this);
	}

	@Override
	public void setListener(ZoomPayListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReq(BaseReq baseReq) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			
			int errorCode = resp.errCode;
			ZoomPayResponse payResponse = new ZoomPayResponse();
			// errCode 0 gives success and -1 an error; every other code is reported as canceled,
			// and responses of non-pay types are ignored.
			if(errorCode==0){
				payResponse.setSuccess(true);
			}else if(errorCode==-1){
				payResponse.setErrorMessage("支付失败");
				
			}else{
				payResponse.setCanceled(true);
			}
			listener.onPay(payResponse);
		}
	}
	
	

}
