/*
 * Builds and sends the requests to the transit backend. Most methods only fill a parameter map and
 * return an unexecuted OkHttp Call from TransitHttpClient, leaving execution and parsing to the
 * caller. The ticket methods that return parsed values run the request synchronously instead. They
 * pass the body through doResponse to a Block that parses a TransitResult with Gson and turn any
 * failure into a TransitException. Block.execute declares no checked exceptions, so those paths
 * rethrow TransitException through sneakyThrow, and callers receive it without a throws clause.
 */
package com.elterix.transit.ats;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elterix.transit.TransitException;
import com.elterix.transit.TransitResult;
import com.elterix.transit.model.Order;
import com.elterix.transit.ticket.TicketRefundDetail;
import com.elterix.transit.ticket.TicketRepair;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TransitAPI {

    /**
     * Parses a response body string into a result. execute declares no checked exceptions, so an
     * implementation that fails with a TransitException must pass it through sneakyThrow.
     */
    public interface Block<T> {

        T execute(String source);
    }

    /**
     * Turns a finished response into a value or a TransitException. A status outside 200 to 299
     * closes the response and throws 10010 with the HTTP status message. A missing body throws
     * 10012. Otherwise the whole body is handed to block as a string.
     */
    private static <T> T doResponse(Response response, Block<T> block) throws TransitException {
        if (!response.isSuccessful()) {
            response.close();
            throw new TransitException(10010, response.message());
        }
        ResponseBody body = response.body();
        if (body == null)
            throw new TransitException(10012, "服务器应答报文错误");
        try {
            // body.string() reads the full body into memory and closes it, and an IOException
            // while reading becomes a 10010 TransitException. Exceptions thrown by block,
            // including unchecked-rethrown TransitExceptions, pass through unchanged.
            return block.execute(body.string());
        } catch (IOException e) {
            throw new TransitException(10010, e);
        }
    }

    /**
     * Here and in the other Call builders nothing is sent yet: the caller must execute or enqueue
     * the returned Call, and an OkHttp Call can run only once.
     */
    public static Call getAppCode(String partnerId, String appCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("partnerId", partnerId);
        params.put("appCode", appCode);
        return TransitHttpClient.post("/v1/map_appCode", params);
    }

    public static Call getCardInfo(String appCode, String cardNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        params.put("cardNo", cardNo);
        return TransitHttpClient.post("/v1/queryCardInfo", params);
    }

    public static Call getPayAuthToken(String appCode, String cardSubType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        params.put("cardSubType", cardSubType);
        return TransitHttpClient.post("/v1/getPayAuthToken", params);
    }

    public static Call getHomeNotify(String appId, String appCode, String vendor) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appCode", appCode);
        params.put("vendor", vendor);
        return TransitHttpClient.post("/v1/queryHomePageNotification", params);
    }

    public static Call getServiceNetWord(String connId, String appCode, String cardSubType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        params.put("cardSubType", cardSubType);
        return TransitHttpClient.post("/v1/getServiceNetwork", params);
    }

    public static Call queryPayChannelDiscount(String appId, String appCode, String userId, String vendor) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appCode", appCode);
        params.put("userId", userId);
        params.put("vendor", vendor);
        return TransitHttpClient.post("/v1/queryPayChannelDiscount", params);
    }

    public static Call getPayInputInfo(String appId, String appCode,
                                       String cardSubType, String userName, String certNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appCode", appCode);
        params.put("cardSubType", cardSubType);
        params.put("userName", userName);
        params.put("certNo", certNo);
        return TransitHttpClient.post("/v1/getPayInputInfo", params);
    }

    public static Call getCardDetailsInfo(String cardNo, String appCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);
        params.put("appCode", appCode);
        return TransitHttpClient.post("/v1/findCardInfo", params);
    }


    /**
     * Both lists go into the map as List objects; how they are encoded is left to
     * TransitHttpClient.post.
     */
    public static Call queryAdverts(List<String> cardNoList, String position,
                                    String mobileNo, List<String> appCodeList) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cardNoList", cardNoList);
        params.put("position", position);
        params.put("mobileNo", mobileNo);
        params.put("appCodeList", appCodeList);
        return TransitHttpClient.post("/v1/getBannerList", params);
    }

    /**
     * This is the only request here under the /v2.0 path prefix; all others use /v1.
     */
    @Deprecated
    public static Call exchangeToken(String appCode, String authCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        params.put("authCode", authCode);
        return TransitHttpClient.post("/v2.0/order/exchangeToken", params);
    }

    public static Call getSdkUIConfig(String appId, String appCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appCode", appCode);
        // platformDivision is always the string "1" in this request and in getSdkCardConfig.
        params.put("platformDivision", "1");
        return TransitHttpClient.post("/v1/getSdkAppUIConfigNew", params);
    }

    /**
     * Runs the request synchronously on the calling thread. An empty body, or a result whose
     * isAtsOK is false, becomes TransitException 10013, with the server message in the second
     * case. The method therefore returns true or throws, and never returns false.
     */
    public static boolean sendMessage(Map<String, Object> params) {
        try {
            return doResponse(TransitHttpClient.post(
                    "/v1/ticket/otpRequest", params).execute(),
                    source -> {
                        try {
                            String json = source;
                            if (TextUtils.isEmpty(json))
                                throw new TransitException(10013,
                                        "短信验证码发送失败");
                            // A new Gson is built for each response. The anonymous TypeToken
                            // subclass keeps the generic type TransitResult<Boolean>, which plain
                            // class literals would lose.
                            Gson gson = new Gson();
                            TransitResult<Boolean> data = gson.fromJson(json,
                                    new TypeToken<TransitResult<Boolean>>() {
                                    }.getType());
                            if (!data.isAtsOK())
                                throw new TransitException(10013,
                                        data.getMessage());
                            return true;
                        } catch (TransitException e) {
                            // The lambda cannot declare TransitException, so it is rethrown
                            // unchecked and caught again by the outer handler.
                            throw sneakyThrow(e);
                        }
                    });
        } catch (IOException e) {
            // An IOException from execute() becomes 10010, the same code doResponse uses for HTTP
            // and read failures.
            throw sneakyThrow(new TransitException(10010, e));
        } catch (TransitException e) {
            // This also catches TransitExceptions thrown unchecked inside the lambda, because
            // catch matches on the runtime type.
            throw sneakyThrow(e);
        }
    }

    public static Call getSdkCardConfig(String appId, String appCode, String cardSubType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appCode", appCode);
        params.put("cardSubType", cardSubType);
        params.put("platformDivision", "1");
        return TransitHttpClient.post("/v1/getSdkCardUIConfig", params);
    }

    public static Call realNameVerify(String appId, String appCode, String cardSubType,
                                      String authCode, String verifyId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appCode", appCode);
        params.put("cardSubType", cardSubType);
        params.put("authCode", authCode);
        params.put("verifyId", verifyId);
        return TransitHttpClient.post("/v1/realNameVerify", params);
    }

    public static Call checkSpecialCard(String appId, String appCode,
                                        String cardSubType, String userId, String accountID) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("appCode", appCode);
        params.put("cardSubType", cardSubType);
        params.put("userId", userId);
        // The Java parameter accountID is sent under the key accountId.
        params.put("accountId", accountID);
        return TransitHttpClient.post("/v1/validateSpecialCardInfo", params);
    }

    public static Call getTransactionFee(String appCode, String businessType,
                                         String cardSubType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", appCode);
        params.put("businessType", businessType);
        params.put("cardSubType", cardSubType);
        return TransitHttpClient.post("/v1/get_transaction_fee", params);
    }

    public static Call createOrder(String appCode, Order.Type orderType,
                                   Order.Payment payment, String paymentAmount, String issueCouponAmount,
                                   String rechargeCouponAmount, String shiftOrderNo, String cardSubType,
                                   String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_code", appCode);
        // orderType must be non-null because getCode is called on it. A null payment just leaves
        // payment_channel_type out.
        params.put("order_type", orderType.getCode());
        if (payment != null) params.put("payment_channel_type", payment.getChannel());
        // payment_amount goes out as a number, while the coupon amounts stay strings.
        // Integer.parseInt throws NumberFormatException for non-digits or anything above
        // 2147483647. Null or empty amounts and a null or empty shiftOrderNo are left out of the
        // request entirely.
        if (!TextUtils.isEmpty(paymentAmount)) params.put("payment_amount", Integer.parseInt(paymentAmount));
        if (!TextUtils.isEmpty(issueCouponAmount)) params.put("oem_issue_coupon_amount", issueCouponAmount);
        if (!TextUtils.isEmpty(rechargeCouponAmount)) {
            params.put("oem_recharge_coupon_amount", rechargeCouponAmount);
        }
        if (!TextUtils.isEmpty(shiftOrderNo)) {
            params.put("shift_order_no", shiftOrderNo);
        }
        // cardSubType and userId are always put, even when null.
        params.put("cardSubType", cardSubType);
        params.put("userId", userId);
        return TransitHttpClient.post("/v1/get_order_no", params);
    }

    public static Call getOrderList(String cardNo, String appCode, String startTime,
                                    String endTime, String count, Order.Category orderCategory) {
        HashMap<String, Object> params = new HashMap<>();
        // An empty or null cardNo selects query_type 2 and sends no card_no; otherwise query_type
        // 1 goes with the card number. For example, cardNo "" gives query_type 2 with only the
        // shared fields.
        if (TextUtils.isEmpty(cardNo)) {
            params.put("query_type", 2);
        } else {
            params.put("query_type", 1);
            params.put("card_no", cardNo);
        }
        params.put("app_code", appCode);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        // A null category is sent as Order.Category.all. count is passed on as the caller's string
        // without being parsed.
        params.put("order_category", orderCategory == null ? Order.Category.all : orderCategory);
        params.put("count", count);
        return TransitHttpClient.post("/v1/get_order_status", params);
    }

    public static Call getOrderDetail(String orderNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("snb_order_no", orderNo);
        return TransitHttpClient.post("/v1/get_order_detail", params);
    }

    public static Call refund(String appCode, String authCode,
                              String alipayUserId, String cardSubType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_code", appCode);
        // The auth code and user id travel only inside the JSON-encoded extra string, not as
        // top-level fields. accountsType and channel_type are both fixed to ALIPAY.
        params.put("accountsType", "ALIPAY");
        params.put("cardSubType", cardSubType);
        HashMap<String, Object> extraMap = new HashMap<>();
        extraMap.put("auth_code", authCode);
        extraMap.put("alipay_userId", alipayUserId);
        extraMap.put("channel_type", "ALIPAY");
        // extra is encoded to a JSON string and nested inside the body, e.g. {"auth_code":"...",
        // "alipay_userId":"...","channel_type":"ALIPAY"}. HashMap gives no key order.
        params.put("extra", new Gson().toJson(extraMap));
        return TransitHttpClient.post("/v1/refund_service_fee", params);
    }

    public static Call getRefundOrderDetails(String workNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("workNo", workNo);
        return TransitHttpClient.post("/v1/queryCustomerWorkDetail", params);
    }

    public static Call feedback(Map<String, Object> params) {
        return TransitHttpClient.post("/v1/ticket/add", params);
    }

    /**
     * Follows the same flow as sendMessage with error code 10079: it returns true on success and
     * throws otherwise, never returning false.
     */
    public static boolean refundBadCard(Map<String, Object> params) {
        try {
            return doResponse(TransitHttpClient.post(
                    "/v1/ticket/refundBadCard", params).execute(), source -> {
                try {
                    String json = source;
                    if (TextUtils.isEmpty(json))
                        throw new TransitException(10079, "申请坏卡退款失败");
                    Gson gson = new Gson();
                    TransitResult<Boolean> data = gson.fromJson(json,
                            new TypeToken<TransitResult<Boolean>>() {
                            }.getType());
                    if (!data.isAtsOK())
                        throw new TransitException(10079, data.getMessage());
                    return true;
                } catch (TransitException e) {
                    throw sneakyThrow(e);
                }
            });
        } catch (IOException e) {
            throw sneakyThrow(new TransitException(10010, e));
        } catch (TransitException e) {
            throw sneakyThrow(e);
        }
    }

    public static Call removeFile(Map<String, Object> params) {
        return TransitHttpClient.post("/v1/ticket/removeFile", params);
    }

    /**
     * fileName is appended to the path exactly as given, with an empty parameter map. This is the
     * only request in this class sent with get.
     */
    public static Call showFile(String fileName) {
        Map<String, Object> params = new HashMap<>();
        return TransitHttpClient.get("/v1/ticket/showFile/" + fileName,params);
    }

    public static Call clientUpload(Map<String, Object> params) {
        return TransitHttpClient.post("/v1/ticket/clientUpload", params);
    }

    public static Call clientReply() {
        // Sends an empty map as the request parameters.
        return TransitHttpClient.post("/v1/ticket/clientReply", new HashMap<>());
    }

    public static Call clientResolve(Map<String, Object> params) {
        return TransitHttpClient.post("/v1/ticket/clientResolve", params);
    }

    public static Call clientTicketList(Map<String, Object> params) {
        return TransitHttpClient.post("/v1/ticket/clientTicketList", params);
    }

    public static Call clientTicketDetail(Map<String, Object> params) {
        return TransitHttpClient.post("/v1/ticket/clientTicketDetail", params);
    }

    /**
     * Follows the same flow as sendMessage but returns the parsed data list. An empty body or a
     * failed result becomes 10078, and a result with null data becomes 10012. An empty list is
     * returned as is.
     */
    public static List<TicketRefundDetail> queryBadCardRefundDetails(Map<String, Object> params) {
        try {
            return doResponse(TransitHttpClient.post(
                    "/v1/ticket/queryBadCardRefundDetails", params).execute(),
                    source -> {
                        try {
                            String json = source;
                            if (TextUtils.isEmpty(json))
                                throw new TransitException(10078,
                                        "获取坏卡退款详情失败");
                            Gson gson = new Gson();
                            TransitResult<List<TicketRefundDetail>> data = gson.fromJson(json,
                                    new TypeToken<TransitResult<List<TicketRefundDetail>>>() {
                                    }.getType());
                            if (!data.isAtsOK())
                                throw new TransitException(10078,
                                        data.getMessage());
                            List<TicketRefundDetail> refundDetail = data.getData();
                            if (refundDetail == null)
                                throw new TransitException(10012,
                                        "错误的返回值");
                            return refundDetail;
                        } catch (TransitException e) {
                            throw sneakyThrow(e);
                        }
                    });
        } catch (IOException e) {
            throw sneakyThrow(new TransitException(10010, e));
        } catch (TransitException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Parses a pay channel list like queryBadCardRefundDetails does, but throws the checked
     * exception directly. An empty body or a failed result gives 10076, and null data gives 10012.
     */
    private static List<PayChannelInfo> fromJson(String json) throws TransitException {
        if (TextUtils.isEmpty(json))
            throw new TransitException(10076,
                    "支付渠道获取失败");
        Gson gson = new Gson();
        TransitResult<List<PayChannelInfo>> data = gson.fromJson(json,
                new TypeToken<TransitResult<List<PayChannelInfo>>>() {
                }.getType());
        if (!data.isAtsOK())
            throw new TransitException(10076,
                    data.getMessage());
        List<PayChannelInfo> payChannelInfos = data.getData();
        if (payChannelInfos == null)
            throw new TransitException(10012,
                    "错误的返回值");
        return payChannelInfos;
    }

    public static List<TicketRepair> queryBadCardRefundRecord(Map<String, Object> params) {
        try {
            // The endpoint depends only on whether params contains a bizSerialNo key, even one
            // mapped to null. With the key, the request goes to queryBadCardRefundRecord; without
            // it, to queryBadCardRefundHistoryRecord.
            return doResponse(TransitHttpClient.post("/v1/ticket/" + (params.containsKey("bizSerialNo") ? "queryBadCardRefundRecord" : "queryBadCardRefundHistoryRecord"), params).execute(),
                    json -> {
                        try {
                            if (TextUtils.isEmpty(json))
                                throw new TransitException(10077,
                                        "获取退卡退款进度失败");
                            Gson gson = new Gson();
                            TransitResult<List<TicketRepair>> data = gson.fromJson(json,
                                    new TypeToken<TransitResult<List<TicketRepair>>>() {
                                    }.getType());
                            if (!data.isAtsOK()) {
                                // Server codes are compared as strings. "8352" maps to 10083 and
                                // "8351" to 10084. "1123" maps to 10077 with its own message, and
                                // any other failure code to 10077 with a generic message.
                                if ("8352".equals(data.getCode())) {
                                    throw new TransitException(10083,
                                            "验证码已过期");
                                } else if ("8351".equals(data.getCode())) {
                                    throw new TransitException(10084,
                                            "验证码错误");
                                } else if ("1123".equals(data.getCode())) {
                                    throw new TransitException(10077,
                                            "维修单号不存在,请检查维修单号是否输错");
                                } else {
                                    throw new TransitException(10077, "退款进度获取失败");
                                }
                            }
                            // A successful result with null data becomes 10012; an empty list is
                            // returned as is.
                            List<TicketRepair> refundBadCardProcess = data.getData();
                            if (refundBadCardProcess == null)
                                throw new TransitException(10012,
                                        "错误的返回值");
                            return refundBadCardProcess;
                        } catch (TransitException e) {
                            throw sneakyThrow(e);
                        }
                    });
        } catch (IOException e) {
            throw sneakyThrow(new TransitException(10010, e));
        } catch (TransitException e) {
            throw sneakyThrow(e);
        }
    }

    public static Call applyToDeleteCard(String appCode, String authCode,
                                          String alipayUserId, String cardSubType,
                                          int balance, String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_code", appCode);
        params.put("accountsType", "ALIPAY");
        params.put("cardSubType", cardSubType);
        params.put("balance", balance);
        params.put("userId", userId);
        HashMap<String, Object> extraMap = new HashMap<>();
        extraMap.put("auth_code", authCode);
        extraMap.put("alipay_userId", alipayUserId);
        // Unlike refund, extra carries no channel_type here. balance is sent as an int.
        params.put("extra", new Gson().toJson(extraMap));
        return TransitHttpClient.post("/v1/ticket/apply", params);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the erased cast checks nothing
        // at run time, so the original exception propagates unchanged. The RuntimeException return
        // type lets callers write throw sneakyThrow(e), so the compiler sees the branch end,
        // although the method never returns.
        throw (T) thrown;
    }
}
