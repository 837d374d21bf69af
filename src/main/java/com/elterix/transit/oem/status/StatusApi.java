/*
 * Asks the OEM service whether transit services can run and turns its JSON reply into a Status.
 * The four public methods differ only in the service id they pass, which is null for
 * checkServiceStatus. Each one goes through check, which also sends the card's CPLC when Transit
 * holds one. The reply is handled in order: an OK reply with data is returned as parsed, a reply
 * that asks for error tips becomes Status 11000 with the reply's message, and anything else throws
 * TransitException 10053.
 */
package com.elterix.transit.oem.status;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitResult;
import com.elterix.transit.TransitServiceLoader;
import com.elterix.transit.model.AppInfo;
import com.elterix.transit.oem.HonorService;
import com.elterix.transit.oem.OemApi;

/**
 * Asks the wallet whether a transit service can run now. A tip the wallet wants shown comes back
 * as an unavailable Status with code 11000; other failures throw 10053.
 */
public class StatusApi {

    public static Status checkServiceStatus(String spId, AppInfo appInfo) {
        return check(appInfo, null);
    }

    public static Status checkIssueCardServiceStatus(String spId, AppInfo appInfo) {
        return check(appInfo, HonorService.ISSUE_CARD_SERVICE);
    }

    public static Status checkRechargeServiceStatus(String spId, AppInfo appInfo) {
        return check(appInfo, HonorService.RECHARGE_SERVICE);
    }

    public static Status checkDeleteCardServiceStatus(String spId, AppInfo appInfo) {
        return check(appInfo, HonorService.DELETE_CARD_SERVICE);
    }

    private static Status check(AppInfo appInfo, String serviceId) {
        // getCplc is called twice here, so a null holder sends a null cplc instead of failing.
        String cplc = Transit.getCplc() != null ? Transit.getCplc().getCplc() : null;
        String json = TransitServiceLoader.getOemService().checkStatus(appInfo, cplc, serviceId);
        TransitResult<Status> result = OemApi.parse(json, new TypeToken<TransitResult<Status>>() {
        }.getType());
        if (result.isOemOK() && result.getData() != null) {
            return result.getData();
        }
        // Only reached when the reply is not OK or carries no data.
        if (result.isShowErrorTips()) {
            return new Status(11000, result.getMessage());
        }
        throw new TransitException(10053, "查询服务状态失败");
    }
}
