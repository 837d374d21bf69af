/*
 * Stand-in for the phone wallet's secure element and its transit card service (the Honor wallet
 * app's ISmartcardOpenService; the other vendors' stand-ins in com.elterix.transit.oem use it too).
 * It holds one card in memory. Issue, recharge and renewal write only what the card issuer's server
 * (the gateway replacement, stubs.transit.TransitGateway) grants for a paid order; delete removes the
 * card and tells the issuer its balance. A test may switch the wallet to a failure code (e.g. NFC off).
 */
package com.hihonor.wallet.sdk;

import android.os.Build;

import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.transit.TransitGateway;

public class SmartcardOpenService extends ISmartcardOpenService.Stub {

    /** Honor's "card not opened" code; other vendors' stand-ins set their own. */
    public static final int NO_CARD = 10201;
    public static final int CARD_EXISTS = 10406;

    private static SmartcardOpenService instance = new SmartcardOpenService();

    public int noCardCode = NO_CARD;
    /** Non-zero: every call answers this code, as a wallet with NFC off or no account does. */
    public volatile int failureCode;

    private final String cplc;
    private final String userId;
    private Map<String, Object> card;
    private String cardIssuer;

    private SmartcardOpenService() {
        // On a real phone the CPLC is the secure element's fixed GlobalPlatform production data
        // (42 bytes), read from the chip and unchanged for it; here the bytes are drawn at random
        // for each instance, so every reset yields a new CPLC and a new userId.
        byte[] b = new byte[42];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        cplc = sb.toString();
        userId = "hw" + cplc.substring(0, 12).toLowerCase(Locale.ROOT);
    }

    public static SmartcardOpenService get() {
        return instance;
    }

    /** A fresh phone: no card, a new secure element. */
    public static synchronized SmartcardOpenService reset() {
        instance = new SmartcardOpenService();
        return instance;
    }

    private static String answer(int code, String msg, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("resultCode", code);
        m.put("resultCd", code);
        m.put("resultMsg", msg);
        if (data != null) m.put("data", data);
        return new Gson().toJson(m);
    }

    private static String ok(Object data) {
        return answer(0, "success", data);
    }

    private String failure() {
        return failureCode != 0 ? answer(failureCode, "wallet unavailable", null) : null;
    }

    private static TransitGateway issuer() {
        return TransitGateway.running();
    }

    @Override
    public String jumpHonorWallet() {
        Map<String, Object> info = new HashMap<>();
        info.put("deviceModel", Build.MODEL);
        info.put("honor", true);
        return ok(info);
    }

    @Override
    public synchronized String preIssueCard(Map<String, String> params) {
        if (failure() != null) return failure();
        return card != null ? answer(CARD_EXISTS, "card exists", null) : ok(new HashMap<>());
    }

    @Override
    public synchronized String issueCard(Map<String, String> params) {
        if (failure() != null) return failure();
        if (card != null) return answer(CARD_EXISTS, "card exists", null);
        TransitGateway gateway = issuer();
        if (gateway == null) return answer(10002, "network unavailable", null);
        TransitGateway.Grant grant = gateway.grant(params.get("orderNo"), null, 0);
        if (grant.error != null) return answer(10501, grant.error, null);
        card = new HashMap<>();
        card.put("cardNo", grant.cardNo);
        card.put("logicCardNo", grant.cardNo.substring(grant.cardNo.length() - 8));
        card.put("balance", grant.amount);
        card.put("validityDate", grant.validityDate);
        card.put("tradeRecords", new ArrayList<Map<String, Object>>());
        cardIssuer = params.get("issuerID");
        record(1, grant.amount);
        gateway.done(params.get("orderNo"), 0);
        return ok(new HashMap<>());
    }

    @Override
    public synchronized String recharge(Map<String, String> params) {
        if (failure() != null) return failure();
        if (card == null) return answer(noCardCode, "card not opened", null);
        TransitGateway gateway = issuer();
        if (gateway == null) return answer(10002, "network unavailable", null);
        int before = (Integer) card.get("balance");
        TransitGateway.Grant grant = gateway.grant(params.get("orderNo"), (String) card.get("cardNo"), before);
        if (grant.error != null) return answer(10601, grant.error, null);
        card.put("balance", before + grant.amount);
        if (grant.validityDate != null) card.put("validityDate", grant.validityDate);
        if (grant.amount > 0) record(1, grant.amount);
        gateway.done(params.get("orderNo"), before);
        return ok(new HashMap<>());
    }

    @Override
    public synchronized String deleteCard(Map<String, String> params) {
        if (failure() != null) return failure();
        if (card == null) return answer(noCardCode, "card not opened", null);
        String sign = params.get("signData");
        if (sign == null || sign.trim().isEmpty()) return answer(10701, "merchant signature missing", null);
        TransitGateway gateway = issuer();
        if (gateway == null) return answer(10002, "network unavailable", null);
        gateway.cardReturned((String) card.get("cardNo"), (Integer) card.get("balance"));
        card = null;
        cardIssuer = null;
        return ok(new HashMap<>());
    }

    @Override
    public synchronized String checkServiceStatus(Map<String, String> params) {
        if (failure() != null) return failure();
        Map<String, Object> status = new HashMap<>();
        status.put("issueCardService", card == null);
        status.put("rechargeService", card != null);
        status.put("deleteCardService", card != null);
        return ok(status);
    }

    @Override
    public String queryCplc() {
        if (failure() != null) return failure();
        Map<String, Object> data = new HashMap<>();
        data.put("cplc", cplc);
        data.put("userId", userId);
        data.put("walletVersionCode", "801113000");
        return ok(data);
    }

    @Override
    public synchronized String queryTrafficCardInfo(String issuerId, int dataType) {
        if (failure() != null) return failure();
        if (card == null || (cardIssuer != null && !cardIssuer.equals(issuerId))) {
            return answer(noCardCode, "card not opened", null);
        }
        Map<String, Object> data = new HashMap<>(card);
        if (dataType != 2) data.remove("tradeRecords");
        return ok(data);
    }

    /** A ride paid with the card at a reader: takes the fare off the balance. */
    public synchronized boolean pay(int fare) {
        if (card == null || (Integer) card.get("balance") < fare) return false;
        card.put("balance", (Integer) card.get("balance") - fare);
        record(2, fare);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void record(int type, int amount) {
        Map<String, Object> r = new HashMap<>();
        r.put("tradeType", type);
        r.put("amount", amount);
        r.put("tradeTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()));
        r.put("merchant", type == 2 ? "公交" : "钱包充值");
        ((List<Map<String, Object>>) card.get("tradeRecords")).add(0, r);
    }
}
