/*
 * Stand-in for the vendor wallet SDK bindings (Xiaomi, OPPO, vivo, Samsung, Huawei) that
 * TransitServiceLoader picks by maker: each talks to the same in-memory wallet as the Honor
 * stand-in (com.hihonor.wallet.sdk.SmartcardOpenService), answering with its vendor's "no card" code.
 */
package com.elterix.transit.oem;

import android.content.Context;

import com.elterix.transit.TransitException;
import com.elterix.transit.model.AppInfo;
import com.hihonor.wallet.sdk.SmartcardOpenService;

import java.util.HashMap;
import java.util.Map;

public abstract class WalletStandInService implements IOemService {

    private final int noCardCode;
    private boolean started;

    protected WalletStandInService(int noCardCode) {
        this.noCardCode = noCardCode;
    }

    private SmartcardOpenService wallet() {
        if (!started) {
            throw TransitException.oemServiceStartupException();
        }
        SmartcardOpenService wallet = SmartcardOpenService.get();
        wallet.noCardCode = noCardCode;
        return wallet;
    }

    private static Map<String, String> params(AppInfo appInfo, String spId, String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("issuerID", appInfo.getCardType());
        params.put("spID", spId);
        if (orderNo != null) params.put("orderNo", orderNo);
        return params;
    }

    @Override
    public boolean start(Context context) {
        started = true;
        return true;
    }

    @Override
    public void stop(Context context) {
        started = false;
    }

    @Override
    public String preIssueCard(AppInfo appInfo, String spId, String orderNo) {
        return wallet().preIssueCard(params(appInfo, spId, orderNo));
    }

    @Override
    public String issueCard(AppInfo appInfo, String spId, String orderNo, Map<String, String> oemConfig) {
        return wallet().issueCard(params(appInfo, spId, orderNo));
    }

    @Override
    public String checkStatus(AppInfo appInfo, String cplc, String serviceId) {
        Map<String, String> params = params(appInfo, null, null);
        params.put("serviceID", serviceId);
        return wallet().checkServiceStatus(params);
    }

    @Override
    public String queryCplc(AppInfo appInfo, String cplc) {
        return wallet().queryCplc();
    }

    @Override
    public String queryCardInfo(AppInfo appInfo, String cplc, Integer dataType) {
        return wallet().queryTrafficCardInfo(appInfo.getCardType(), dataType);
    }

    @Override
    public String recharge(AppInfo appInfo, String spId, String orderNo, Map<String, String> oemConfig) {
        return wallet().recharge(params(appInfo, spId, orderNo));
    }

    @Override
    public String deleteCard(AppInfo appInfo, String spId, String cplc, String orderNo, Map<String, String> oemConfig) {
        Map<String, String> params = params(appInfo, spId, null);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // the vendor SDK signs with the merchant key it was set up with; the wallet sees a signed call
        params.put("signData", cplc);
        return wallet().deleteCard(params);
    }
}
