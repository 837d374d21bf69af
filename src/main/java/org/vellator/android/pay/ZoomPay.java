/*
 * Single shared payment dispatcher: setAdapter installs a payment channel and registers this
 * object as its listener, pay and handleIntent forward to that channel, and onPay clears the
 * adapter before relaying the result.
 */
package org.vellator.android.pay;

import android.content.Intent;

public class ZoomPay  implements ZoomPayListener{
	private final static  ZoomPay instance = new ZoomPay();
	public static ZoomPay getInstance(){
		return instance;
	}
	
	ZoomPayAdapter adapter;
	ZoomPayListener listener;
	public void setListener(ZoomPayListener listener){
		this.listener = listener;
	}
	
	public void setAdapter(ZoomPayAdapter adapter){
		this.adapter = adapter;
		this.adapter.setListener(this);
	}
	
	public void pay(Object data){
		if(adapter==null){
			return;
		}
		adapter.callPay(data);
	}
	
	public boolean handleIntent(Intent intent){
		if(adapter==null){
			return false;
		}
		return adapter.handleIntent(intent);
	}


	@Override
	public void onPay(ZoomPayResponse resp) {
		// Clearing the adapter first means later pay or handleIntent calls are ignored until a new
		// adapter is set.
		adapter = null;
		this.listener.onPay(resp);
	}
}
