/*
 * Wraps the CMB payment SDK. The constructor builds an event handler that forwards each response
 * to the caller's callback. init creates the API for the configured app id and replays the
 * activity's current intent, and later intents go through the same handler. init must run before
 * handlerIntent, which otherwise fails on a null cmbApi.
 */
package com.elterix.transit.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBResponse;

import com.elterix.transit.Transit;

public class CmpHandler {
    @NonNull
    private final CMBEventHandler cmbEventHandler;
    private CMBApi cmbApi;

    public CmpHandler(CallBack callBack) {
        this.cmbEventHandler = new CMBEventHandler() {
            @Override
            public void onResp(CMBResponse resp) {
                // With a null callback, responses are dropped.
                if (callBack != null) {
                    callBack.callBack(resp);
                }
            }
        };
    }

    public CMBApi getCmbApi() {
        return cmbApi;
    }

    @NonNull
    public CMBEventHandler getCmbEventHandler() {
        return cmbEventHandler;
    }

    public CmpHandler init(Activity activity) {
        cmbApi = CMBApiFactory.createCMBAPI(activity, Transit.getConfiguration().getCmbAppId());
        if (activity.getIntent() != null) {
            cmbApi.handleIntent(activity.getIntent(), cmbEventHandler);
        }
        return this;
    }

    public void handlerIntent(Intent intent) {
        cmbApi.handleIntent(intent, cmbEventHandler);
    }

    public void destroy() {
        // Static factory call, so it is not tied to this instance's cmbApi.
        CMBApiFactory.destroyCMBAPI();
    }

    interface CallBack {
        void callBack(CMBResponse response);
    }
}
