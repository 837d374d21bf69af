/*
 * Starts EcnyWalletPayActivity with a request string under the "reqData" extra and reports its
 * result to the ZoomPayListener. The current IViewContainer launches the screen with request code
 * 1000 and sends the result back to onActivityResult, which gives success on RESULT_OK and cancel
 * on RESULT_CANCELED.
 */
package org.vellator.android.pay.eCnyWallet;

import android.app.Activity;
import android.content.Intent;

import com.fenrerel.ecard.pay.ecnyWallet.EcnyWalletPayActivity;
import com.fenrerel.interfaces.IViewContainer;
import com.ixtanix.auto.LifeManager;
import com.ixtanix.helper.ActivityResult;

import org.vellator.android.pay.ZoomPayAdapter;
import org.vellator.android.pay.ZoomPayListener;
import org.vellator.android.pay.ZoomPayResponse;

public class EcnyWalletPay implements ZoomPayAdapter, ActivityResult {
    ZoomPayListener listener;

    @Override
    public void callPay(Object data) {
        // data must be a String; any other type throws ClassCastException here, before any screen
        // opens.
        String reqData = (String) data;
        IViewContainer container = LifeManager.getCurrent();

        Intent intent = new Intent(container.getActivity(),
                EcnyWalletPayActivity.class);
        //给支付插件的数据: reqData;支付结果返回到本activity.
        intent.putExtra("reqData", reqData);
        container.startActivityForResult(this, intent, 1000);
    }

    @Override
    public void setListener(ZoomPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(Intent data, int resultCode, int requestCode) {
        // The request code is checked inside each branch, so an unrelated request or any other
        // result code leaves the listener uncalled.
        if (Activity.RESULT_OK == resultCode) {

            if (requestCode == 1000) {
                ZoomPayResponse response = new ZoomPayResponse();
                response.setSuccess(true);
                listener.onPay(response);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 1000) {
                ZoomPayResponse response = new ZoomPayResponse();
                response.setCanceled(true);
                listener.onPay(response);
            }
        }
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return false;
    }

}
