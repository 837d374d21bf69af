/*
 * Issues the card through the wallet, with an optional pre-issue step. check is shared with
 * RechargeApi and DeleteCardApi.
 */
package com.elterix.transit.oem.card;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.TransitResult;
import com.elterix.transit.TransitServiceLoader;
import com.elterix.transit.model.AppInfo;
import com.elterix.transit.oem.OemApi;

/**
 * Issues the card into the secure element for a paid issue order.
 */
public class IssueCardApi {

    public static Boolean issueCard(AppInfo appInfo, String spId, String orderNo) {
        return check(TransitServiceLoader.getOemService().issueCard(appInfo, spId, orderNo, null), 10070, "开卡失败");
    }

    public static Boolean preIssueCard(AppInfo appInfo, String spId, String orderNo) {
        return check(TransitServiceLoader.getOemService().preIssueCard(appInfo, spId, orderNo), 10069, "预发卡失败");
    }

    /**
     * Reads the answer with Object as the type of data, so only the result code matters.
     * Unreadable JSON throws 10053, and a code that is not OK throws the given code, or 11000 when
     * the vendor asks to show its text. Success always returns true.
     */
    static boolean check(String json, int errorCode, String message) {
        TransitResult<Object> result = OemApi.parse(json, new TypeToken<TransitResult<Object>>() {
        }.getType());
        if (!result.isOemOK()) {
            throw OemApi.failure(result, errorCode, message);
        }
        return true;
    }
}
