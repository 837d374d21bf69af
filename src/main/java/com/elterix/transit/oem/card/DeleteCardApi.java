/*
 * Removes the card from the secure element by passing the card number under the key cardNo.
 */
package com.elterix.transit.oem.card;

import com.elterix.transit.TransitServiceLoader;
import com.elterix.transit.model.AppInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Removes the card from the secure element for a card-return ticket.
 */
public class DeleteCardApi {

    public static boolean deleteCard(AppInfo appInfo, String spId, String cplc, String orderNo, String cardNo) {
        Map<String, String> oemConfig = new HashMap<>();
        oemConfig.put("cardNo", cardNo);
        // A failed delete throws TransitException 10061, or 11000 with the vendor's text; it never
        // returns false.
        return IssueCardApi.check(TransitServiceLoader.getOemService().deleteCard(appInfo, spId, cplc, orderNo, oemConfig), 10061, "删卡失败");
    }
}
