package com.elterix.transit.oem.card;

import com.elterix.transit.TransitServiceLoader;
import com.elterix.transit.model.AppInfo;

/**
 * Loads a paid top-up or renewal order onto the card.
 */
public class RechargeApi {

    public static Boolean rechargeCard(AppInfo appInfo, String spId, String orderNo) {
        return IssueCardApi.check(TransitServiceLoader.getOemService().recharge(appInfo, spId, orderNo, null), 10063, "充值失败");
    }
}
