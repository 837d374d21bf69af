/*
 * Reads the card's basic data or its trade log from the wallet, using the CPLC that Transit holds.
 */
package com.elterix.transit.oem.card;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.Transit;
import com.elterix.transit.TransitResult;
import com.elterix.transit.TransitServiceLoader;
import com.elterix.transit.model.AppInfo;
import com.elterix.transit.oem.OemApi;

/**
 * Reads the card from the wallet. With no card issued an empty Card comes back.
 */
public class QueryCardApi {

    /**
     * 卡片基本信息
     */
    public static final int DATA_TYPE_CARD_INFO = 1;
    /**
     * 交易记录
     */
    public static final int DATA_TYPE_TRADE_RECORD = 2;

    /**
     * spId is taken for a uniform signature but is not passed to the wallet.
     */
    public static Card queryCardInfo(AppInfo appInfo, String spId) {
        return query(appInfo, DATA_TYPE_CARD_INFO);
    }

    public static Card queryCardTradeRecord(AppInfo appInfo, String spId) {
        return query(appInfo, DATA_TYPE_TRADE_RECORD);
    }

    private static Card query(AppInfo appInfo, int dataType) {
        // With no CPLC saved yet, null is passed and the wallet decides how to answer.
        String cplc = Transit.getCplc() != null ? Transit.getCplc().getCplc() : null;
        String json = TransitServiceLoader.getOemService().queryCardInfo(appInfo, cplc, dataType);
        TransitResult<Card> result = OemApi.parse(json, new TypeToken<TransitResult<Card>>() {
        }.getType());
        // Tested before isOemOK, so a no-card answer gives an empty Card and not an error; callers
        // recognise it by its null cardNo.
        if (result.noCardExist()) {
            return new Card();
        }
        // An OK answer without data is treated as a failure too, so callers never get null.
        if (!result.isOemOK() || result.getData() == null) {
            throw OemApi.failure(result, 10064, "查询卡详情失败");
        }
        return result.getData();
    }
}
