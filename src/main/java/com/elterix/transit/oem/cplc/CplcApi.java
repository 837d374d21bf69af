/*
 * Reads the secure element's CPLC through the wallet and fails with 10053 when the answer is
 * unreadable or not OK. Card calls need an AppInfo. When none has been saved, queryCplc first
 * blocks on Transit.getAppCode, waiting up to 40 seconds for its callback before it asks the
 * wallet.
 */
package com.elterix.transit.oem.cplc;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.PreferenceUtils;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitCallback;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitResult;
import com.elterix.transit.TransitServiceLoader;
import com.elterix.transit.model.AppInfo;
import com.elterix.transit.oem.OemApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CplcApi {

    /**
     * Runs on the executor. The app info that every card call needs is fetched first when none is
     * saved yet, then the CPLC is read from the wallet.
     */
    public static Cplc queryCplc(String spId) {
        // A saved AppInfo skips the blocking fetch.
        AppInfo appInfo = PreferenceUtils.getAppInfo();
        if (appInfo == null) {
            appInfo = loadAppInfo();
        }
        String json = TransitServiceLoader.getOemService().queryCplc(appInfo, null);
        TransitResult<Cplc> result = OemApi.parse(json, new TypeToken<TransitResult<Cplc>>() {
        }.getType());
        if (!result.isOemOK() || result.getData() == null) {
            throw OemApi.failure(result, 10053, "获取CPLC失败");
        }
        return result.getData();
    }

    private static AppInfo loadAppInfo() {
        // One-element arrays let the callback hand its result or error to this thread, because the
        // captured locals must be final.
        final AppInfo[] info = new AppInfo[1];
        final TransitException[] error = new TransitException[1];
        final CountDownLatch done = new CountDownLatch(1);
        Transit.getAppCode(new TransitCallback<AppInfo>() {
            @Override
            public void onSuccess(AppInfo result) {
                info[0] = result;
                done.countDown();
            }

            @Override
            public void onError(TransitException e) {
                error[0] = e;
                done.countDown();
            }
        });
        try {
            // A timeout throws 10080 even if a callback arrives later; the late result is then
            // ignored.
            if (!done.await(40, TimeUnit.SECONDS)) {
                throw new TransitException(10080, "获取初始化数据失败");
            }
        } catch (InterruptedException e) {
            throw new TransitException(10080, e);
        }
        // The callback's own exception is rethrown on this thread unchanged.
        if (error[0] != null) {
            throw error[0];
        }
        // A success that delivered null returns null, and queryCplc then passes null to the
        // wallet.
        return info[0];
    }
}
