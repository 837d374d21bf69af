/*
 * React Native module exposing pay to JavaScript. pay reads the type field, installs a listener on
 * the shared ZoomPay that turns each response into a map and invokes the callback, then picks the
 * matching adapter and starts the payment with the field that channel expects. The listener is set
 * before the adapter, so the result reaches this call's callback.
 */
package org.vellator.android.pay;

import com.fenrerel.utils.MemoryUtil;
import com.fenrerel.utils.PackageUtil;
import com.ixtanix.react.ReactUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.vellator.android.pay.abc.ZoomAbcPay;
import org.vellator.android.pay.ali.ZoomAlipay;
import org.vellator.android.pay.ccb.ZoomCcbPay;
import org.vellator.android.pay.ccbEcny.ZoomCcbEcnyPay;
import org.vellator.android.pay.cmb.ZoomCmbPay;
import org.vellator.android.pay.eCnyWallet.EcnyWalletPay;
import org.vellator.android.pay.ecard.ZoomECardPay;
import org.vellator.android.pay.wx.ZoomWxPay;

public class ZoomPayModule extends ReactContextBaseJavaModule{

	public ZoomPayModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}
	
	@ReactMethod
	public void pay(ReadableMap param,final Callback callback){
		String type = param.getString("type");
		ZoomPay zoomPay = ZoomPay.getInstance();
		// ZoomPay is a singleton, so this replaces any earlier listener; a second pay call before
		// the first finishes would send the first result to the newer callback.
		zoomPay.setListener(new ZoomPayListener() {
			@Override
			public void onPay(ZoomPayResponse resp) {
				WritableMap map=Arguments.createMap();
				map.putBoolean("success", resp.isSuccess());
				map.putBoolean("canceled", resp.isCanceled());
				map.putString("errorMessage", resp.getErrorMessage());
				// Only String and Map data are forwarded; any other type, and null, is left out of
				// the result map.
				Object object = resp.getData();
				if(object!=null){
					if(object instanceof String){
						map.putString("data", (String)object);
					}else if(object instanceof Map){
						map.putMap("data",ReactUtils.toWriteMap((Map<String, Object>)object));
					}
				}
				callback.invoke(map);
			}
		});
		// Each type reads a different field: alipay and wx read data, cmb, ccb, ecnyCcbPay and
		// ecnyWalletPay read url, ecard reads a map under data, abc reads tokenID. An unknown type
		// starts nothing, so the callback is never invoked.
		if("alipay".equals(type)){
			String data = param.getString("data");
			zoomPay.setAdapter( new ZoomAlipay(getCurrentActivity()));
			zoomPay.pay(data);
		}else if("wx".equals(type)){
			String data = param.getString("data");
			try {
				// The wx data string is parsed as JSON into a map, and the app ID is the WXID meta
				// value looked up through PackageUtil.
				Map<String, Object> params = MemoryUtil.jsonToMap(new JSONObject(data));
				zoomPay.setAdapter(new ZoomWxPay(getCurrentActivity(), PackageUtil.getMetaValue(getCurrentActivity(), "WXID")));
				zoomPay.pay(params);
			} catch (JSONException e) {
				// On malformed JSON only the stack trace is printed; no adapter is set and the
				// callback is not invoked.
				e.printStackTrace();
			}
		}else if("cmb".equals(type)){
			String urlParam = param.getString("url");
			zoomPay.setAdapter(new ZoomCmbPay());
			zoomPay.pay(urlParam);
		}else if("ccb".equals(type)){
			String urlParam = param.getString("url");
			zoomPay.setAdapter(new ZoomCcbPay());
			zoomPay.pay(urlParam);
		}else if("ecard".equals(type)){
			ZoomECardPay ecardAdapter = new ZoomECardPay();
			// The ecard data arrives as a nested readable map and is converted to a Java map
			// before dispatch.
			Map<String, Object> params = ReactUtils.toMap(param.getMap("data"));
			zoomPay.setAdapter(ecardAdapter);
			zoomPay.pay(params);
		}else if("abc".equals(type)){
			String tokenID = param.getString("tokenID");
			zoomPay.setAdapter(new ZoomAbcPay());
			zoomPay.pay(tokenID);
		}else if("ecnyCcbPay".equals(type)){
			String urlParam = param.getString("url");
			zoomPay.setAdapter(new ZoomCcbEcnyPay());
			zoomPay.pay(urlParam);
		}else if("ecnyWalletPay".equals(type)){
			String urlParam = param.getString("url");
			zoomPay.setAdapter(new EcnyWalletPay());
			zoomPay.pay(urlParam);
		}
		
	}

	@Override
	public String getName() {
		// Name under which JavaScript finds this module.
		return "ZoomPayModule";
	}
}
