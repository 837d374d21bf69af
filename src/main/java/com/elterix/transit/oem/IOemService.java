/*
 * The contract a phone maker's wallet binding must meet. Every card call takes the AppInfo and
 * returns the wallet's raw JSON, which OemApi.parse reads. start and stop take an Android Context.
 * The oemConfig maps carry extra keys, such as cardNo for deleteCard, and may be null, as
 * issueCard and recharge pass.
 */
package com.elterix.transit.oem;

import android.content.Context;

import com.elterix.transit.model.AppInfo;

import java.util.Map;

/**
 * The phone maker's wallet. Each call answers the wallet's JSON (resultCode, resultMsg, data).
 */
public interface IOemService {

    boolean start(Context context);

    void stop(Context context);

    String preIssueCard(AppInfo appInfo, String spId, String orderNo);

    String issueCard(AppInfo appInfo, String spId, String orderNo, Map<String, String> oemConfig);

    String checkStatus(AppInfo appInfo, String cplc, String serviceId);

    String queryCplc(AppInfo appInfo, String cplc);

    String queryCardInfo(AppInfo appInfo, String cplc, Integer dataType);

    String recharge(AppInfo appInfo, String spId, String orderNo, Map<String, String> oemConfig);

    String deleteCard(AppInfo appInfo, String spId, String cplc, String orderNo, Map<String, String> oemConfig);
}
