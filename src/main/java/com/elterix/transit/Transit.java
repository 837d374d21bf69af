/*
 * Static entry point of the SDK: init stores the configuration and starts the device wallet
 * service, and later calls read that configuration through the singleton instance. The card and
 * server operations, apart from getAppCode, getOrderDetail, getRefundOrderDetails,
 * realNameVerifyImpl and showFile, first pass through hasCplc. hasCplc loads the cached CPLC on a
 * four-thread pool if needed and then runs the operation's onSuccess on that worker thread. From
 * there an operation either calls a blocking API and posts its return value with notifySuccess, or
 * enqueues an OkHttp request whose callback hands the response to handleResponse. Results and
 * errors reach the caller's TransitCallback through mainHandler, except for getAppCode's response
 * handling. getAppCode also saves the AppInfo that the other operations read back from
 * preferences.
 */
package com.elterix.transit;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elterix.transit.ats.TransitAPI;
import com.elterix.transit.device.DeviceInfo;
import com.elterix.transit.model.AdvertsList;
import com.elterix.transit.model.AliInfo;
import com.elterix.transit.model.AppInfo;
import com.elterix.transit.model.AppUIConfigList;
import com.elterix.transit.model.CardConfigInfo;
import com.elterix.transit.model.CardDetailsInfo;
import com.elterix.transit.model.CardRefundInfo;
import com.elterix.transit.model.CardSubType;
import com.elterix.transit.model.HomeNotifyList;
import com.elterix.transit.model.Order;
import com.elterix.transit.model.OrderList;
import com.elterix.transit.model.OrderNo;
import com.elterix.transit.model.PayChannelDiscountList;
import com.elterix.transit.model.PayInputResultInfo;
import com.elterix.transit.model.RealNameVerifyInfo;
import com.elterix.transit.model.RefundOrderDetailsInfo;
import com.elterix.transit.model.RefundTicket;
import com.elterix.transit.model.ServiceNetworkData;
import com.elterix.transit.model.SpecialCardVerificationInfo;
import com.elterix.transit.model.TransactionFee;
import com.elterix.transit.oem.CoreUtils;
import com.elterix.transit.oem.card.Card;
import com.elterix.transit.oem.card.DeleteCardApi;
import com.elterix.transit.oem.card.IssueCardApi;
import com.elterix.transit.oem.card.QueryCardApi;
import com.elterix.transit.oem.card.RechargeApi;
import com.elterix.transit.oem.cplc.Cplc;
import com.elterix.transit.oem.cplc.CplcApi;
import com.elterix.transit.oem.status.Status;
import com.elterix.transit.oem.status.StatusApi;
import com.elterix.transit.ticket.TicketDetail;
import com.elterix.transit.ticket.TicketFile;
import com.elterix.transit.ticket.TicketFileList;
import com.elterix.transit.ticket.TicketPager;
import com.elterix.transit.ticket.TicketRefundDetail;
import com.elterix.transit.ticket.TicketRepair;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.SneakyThrows;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Transit {

    /**
     * Bound to the main looper, so posted deliveries from notifyError, notifySuccess and
     * handleResponse run on the UI thread in the order they were posted.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Single shared instance holding the mutable state: configuration, the cached CPLC and the
     * executor.
     */
    public static final Transit instance = new Transit();

    /**
     * Runs hasCplc and the operation bodies that follow it, so up to four of them can block on
     * card or network calls at once while the UI thread stays free.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4);

    /**
     * Null until init runs; getConfiguration returns it unchecked, while getContext throws code
     * 10000 when it is null.
     */
    public TransitConfiguration configuration;

    /**
     * Filled by hasCplc on an executor thread and reused afterwards; deleteCard and sendFeedback
     * read its CPLC string.
     */
    public Cplc cplc;

    /**
     * 创建订单。
     *
     * @param type     订单类型
     * @param payment  支付方式
     * @param amount   金额
     * @param callback 回调
     */
    public static void createOrder(final Order.Type type, final Order.Payment payment, final String amount, final CardSubType cardSubType, final TransitCallback<OrderNo> callback) {
        // Logging comes before validation, so type and payment must be non-null here even when the
        // amount is about to be rejected.
        TransitLogger.d("orderType:" + type.getCode() + " payment.channel:" + payment.getChannel() + " payment.name: " + payment.getName() + " amount:" + amount);
        // Amount checks run on the caller's thread before any CPLC work; an empty or null amount
        // reports 10003.
        if (TextUtils.isEmpty(amount)) {
            notifyError(new TransitException(10003, "金额不能为空"), callback);
            return;
        }

        // isDigitsOnly rejects signs and decimal points, so "100" passes while "1.00" or "-5"
        // report 10002; renewal orders pass "0".
        if (!TextUtils.isDigitsOnly(amount)) {
            notifyError(new TransitException(10002, "金额必须为数字"), callback);
            return;
        }

        // The order is created only after the CPLC step, so the request is enqueued from an
        // executor thread rather than the caller's.
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (null != result && result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    String openUserId = getConfiguration().getUserId();
                    // Sends three null arguments, the card type from cardSubType (which must be
                    // non-null) and the configured user id; the order type is also handed to
                    // OrderCreateCallback.
                    TransitAPI.createOrder(appInfo.getAppCode(), type, payment, amount, null, null, null, cardSubType.getCardType(), openUserId).enqueue(new OrderCreateCallback(callback, type));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }

            }
        });
    }

    /**
     * Returns false before init, because a null configuration short-circuits the check instead of
     * being dereferenced.
     */
    public static boolean isLoggable() {
        return getConfiguration() != null && getConfiguration().isLoggable();
    }

    /**
     * After hasCplc, StatusApi's blocking check runs on the executor thread and the returned
     * Status is posted; a TransitException it throws goes through hasCplc's catch to this
     * wrapper's onError.
     */
    public static void checkDeleteServiceStatus(final TransitCallback<Status> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (null != result && result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    notifySuccess(StatusApi.checkDeleteCardServiceStatus(instance.resolveSpId(), appInfo), callback);
                } else {
                    // Calls this wrapper's own onError, which forwards the exception to the caller
                    // through notifyError.
                    onError(new TransitException(10080, "获取初始化数据失败"));
                }

            }
        });
    }

    /**
     * Same flow as checkDeleteServiceStatus, using the issue-card status check.
     */
    public static void checkIssueCardStatus(final TransitCallback<Status> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (null != result && result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    notifySuccess(StatusApi.checkIssueCardServiceStatus(instance.resolveSpId(), appInfo), callback);
                } else {
                    onError(new TransitException(10080, "获取初始化数据失败"));
                }

            }
        });
    }

    /**
     * Same wrapper flow, this time with the recharge status check.
     */
    public static void checkRechargeServiceStatus(final TransitCallback<Status> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (null != result && result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    notifySuccess(StatusApi.checkRechargeServiceStatus(instance.resolveSpId(), appInfo), callback);
                } else {
                    onError(new TransitException(10080, "获取初始化数据失败"));
                }

            }
        });
    }

    /**
     * cardSubType must be non-null; it is dereferenced on the executor thread, where hasCplc
     * catches only TransitException.
     */
    public static void checkSpecialCard(CardSubType cardSubType, String cardNo, String realName, final TransitCallback<SpecialCardVerificationInfo> callback) {

        hasCplc(new TransitCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                // AppInfo is read after the CPLC step, so it reflects whatever getAppCode has
                // saved by then; a null AppInfo reports 10080 and nothing is sent.
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String appCode = appInfo.getAppCode();
                    String cardType = cardSubType.getCardType();
                    TransitAPI.checkSpecialCard(getConfiguration().getAppId(), appCode, cardType, cardNo, realName)
                            .enqueue(new SpecialCardCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });

    }


    /**
     * Uses the general service status check with the same hasCplc wrapper flow.
     */
    public static void checkStatus(final TransitCallback<Status> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (null != result && result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    notifySuccess(StatusApi.checkServiceStatus(instance.resolveSpId(), appInfo), callback);
                } else {
                    onError(new TransitException(10080, "获取初始化数据失败"));
                }
            }
        });
    }

    /**
     * Clears both the mobile and the token by passing nulls; before init the null configuration
     * makes this throw NullPointerException.
     */
    public static void clearAccount() {
        getConfiguration().setAccount(null, null);
    }

    /**
     * balance and userId are passed to the server unchanged. cardSubType must be non-null.
     */
    public static void createDeleteCardOrder(String authCode, String alipayUserId, CardSubType cardSubType, int balance, String userId, final TransitCallback<RefundTicket> callback) {

        hasCplc(new TransitCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                // Both the CPLC result and a saved AppInfo are required; otherwise 10080 is posted
                // and no request is sent.
                if (null != result && result && appInfo != null) {
                    String appCode = appInfo.getAppCode();
                    TransitAPI.applyToDeleteCard(appCode, authCode, alipayUserId, cardSubType.getCardType(), balance, userId)
                            .enqueue(new DeleteCardCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });

    }

    /**
     * Issue-card orders use type issueTopup, so the amount goes through the same empty and digit
     * checks as any other order.
     */
    public static void createIssueCardOrder(final Order.Payment payment, final String amount, final CardSubType cardSubType, final TransitCallback<OrderNo> callback) {
        createOrder(Order.Type.issueTopup, payment, amount, cardSubType, callback);
    }

    /**
     * Top-up orders differ from issue orders only in the type passed to createOrder.
     */
    public static void createRechargeOrder(Order.Payment payment, final String amount, final CardSubType cardSubType, final TransitCallback<OrderNo> callback) {
        createOrder(Order.Type.topup, payment, amount, cardSubType, callback);
    }

    /**
     * Renewal goes through Alipay with amount "0", which passes both amount checks.
     */
    public static void createRenewalOrder(CardSubType cardSubType, TransitCallback<OrderNo> callback) {
        createOrder(Order.Type.renewal, Order.Payment.Alipay, "0", cardSubType, callback);
    }

    public static void deleteCard(final String alipayToken, final String mobile, final TransitCallback<Boolean> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                Transit transit = instance;
                // This operation also needs the cached CPLC, because its CPLC string is sent with
                // the delete request.
                if (null != transit.cplc && null != result && result) {
                    // DeleteCardApi.deleteCard blocks on the executor thread, and its boolean is
                    // posted unchanged, so false arrives through onSuccess rather than onError.
                    boolean success = DeleteCardApi.deleteCard(appInfo, transit.resolveSpId(), transit.cplc.getCplc(), alipayToken, mobile);

                    notifySuccess(success, callback);
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });


    }

    /**
     * Stops the wallet service started by init; getContext throws 10000 if init never ran.
     */
    public static void destroy() {
        TransitServiceLoader.getOemService().stop(getContext());
    }

    public static void exchangeToken(final String alipayAuthCode, final TransitCallback<AliInfo> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Neither result nor AppInfo is null-checked here; hasCplc passes true, and
                // AppInfo must already have been saved by getAppCode.
                if (result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    TransitAPI.exchangeToken(appInfo.getAppCode(), alipayAuthCode).enqueue(new ExchangeTokenCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });

    }

    /**
     * Resolves the app code from the configured key and code without hasCplc; the response is
     * parsed inline and the callback runs on the OkHttp thread, not through mainHandler.
     */
    public static void getAppCode(final TransitCallback<AppInfo> callback) {
        String appKey = getConfiguration().getAppKey();
        String appCode = getConfiguration().getAppCode();
        TransitAPI.getAppCode(appKey, appCode).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(new TransitException(10010, e), callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody responseBody = response.body();
                    // A non-2xx status closes the response and reports 10012 with the HTTP reason
                    // phrase.
                    if (!response.isSuccessful()) {
                        response.close();
                        callback.onError(new TransitException(10012, response.message()));
                    } else if (null != responseBody) {
                        // string() reads and closes the body, so it is consumed exactly once; an
                        // empty body reports 10012.
                        String jsonStr = responseBody.string();
                        if (!TextUtils.isEmpty(jsonStr)) {
                            Gson gson = new Gson();
                            TypeToken<TransitResult<List<AppInfo>>> typeToken = new TypeToken<TransitResult<List<AppInfo>>>() {
                            };
                            TransitResult<List<AppInfo>> transitResult = gson.fromJson(jsonStr, typeToken.getType());
                            TransitLogger.d(transitResult.toString());
                            // A server-side rejection keeps code 10012 but carries the server's
                            // message.
                            if (transitResult.isAtsOK()) {
                                List<AppInfo> appInfoList = transitResult.getData();
                                if (appInfoList != null && appInfoList.size() > 0) {
                                    // Only the first entry is used and saved to preferences, where
                                    // the other operations read AppInfo from; a null or empty list
                                    // reports 10012.
                                    AppInfo appInfo = appInfoList.get(0);
                                    PreferenceUtils.saveAppInfo(appInfo);
                                    callback.onSuccess(appInfoList.get(0));
                                } else {
                                    callback.onError(new TransitException(10012, "应用代码获取失败"));
                                }

                            } else {
                                callback.onError(new TransitException(10012, transitResult.getMessage()));
                            }
                        } else {
                            callback.onError(new TransitException(10012, "应用代码获取失败"));
                        }
                    } else {
                        callback.onError(new TransitException(10012, "应用代码获取失败"));
                    }
                } catch (IOException e) {
                    // Read errors report 10011, a TransitException raised inside the block is
                    // passed through, and anything else, such as a JSON syntax error, becomes
                    // 99999.
                    callback.onError(new TransitException(10011, e));
                } catch (TransitException e) {
                    callback.onError(e);
                } catch (Exception e) {
                    callback.onError(new TransitException(99999, "未知异常"));
                }
            }
        });
    }

    public static void getCardDetailsInfo(String cardNo, final TransitCallback<CardDetailsInfo> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String appCode = appInfo.getAppCode();
                    // The card number is normalised through stripPrefix with the saved app code
                    // before the request is enqueued.
                    String finalCardNo = stripPrefix(appCode, cardNo);
                    TransitAPI.getCardDetailsInfo(finalCardNo, appCode).enqueue(new CardDetailsCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });
    }

    public static void getCardInfo(TransitCallback<Card> callback) {

        hasCplc(new TransitCallback<Boolean>() {

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    // QueryCardApi blocks on the executor thread, and the Card it returns is
                    // posted to the caller.
                    notifySuccess(QueryCardApi.queryCardInfo(appInfo, instance.resolveSpId()), callback);
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    /**
     * Same path as getCardInfo, with QueryCardApi.queryCardTradeRecord as the blocking call.
     */
    public static void getCardTradeRecord(TransitCallback<Card> callback) {
        hasCplc(new TransitCallback<Boolean>() {

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    notifySuccess(QueryCardApi.queryCardTradeRecord(appInfo, instance.resolveSpId()), callback);
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    /**
     * Returns null before init; callers that chain a method onto it then throw
     * NullPointerException.
     */
    public static TransitConfiguration getConfiguration() {
        return instance.configuration;
    }

    @SneakyThrows
    public static Context getContext() {
        // @SneakyThrows lets this throw TransitException 10000 without a throws clause when init
        // has not run.
        TransitConfiguration configuration = instance.configuration;
        if (configuration == null) {
            throw new TransitException(10000, "请初始化SDK");
        }
        return configuration.getContext();
    }

    /**
     * Null until hasCplc has loaded it.
     */
    public static Cplc getCplc() {
        return instance.cplc;
    }

    public static void getFeedbackDetail(final Map<String, Object> params, final TransitCallback<TicketDetail> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    // Writes appCode, the current account and deviceSupplier into the caller's own
                    // map, overwriting keys of the same name, before sending it.
                    params.put("appCode", appInfo.getAppCode());
                    params.put("userId", getConfiguration().getAccount());
                    params.put("deviceSupplier", "2");
                    TransitAPI.clientTicketDetail(params).enqueue(new FeedbackDetailCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    /**
     * Fills the caller's map the same way as getFeedbackDetail, then sends it to the ticket list
     * endpoint.
     */
    public static void getFeedbackList(final Map<String, Object> params, final TransitCallback<TicketPager> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    params.put("appCode", appInfo.getAppCode());
                    params.put("userId", getConfiguration().getAccount());
                    params.put("deviceSupplier", "2");
                    TransitAPI.clientTicketList(params).enqueue(new FeedbackListCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    public static void getHomeNotify(final TransitCallback<HomeNotifyList> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String brand = DeviceInfo.BRAND;
                    // Only the exact lowercase brand "huawei" becomes "HUAWEI"; "Huawei" or any
                    // other brand is sent as reported.
                    if (brand.equals("huawei")) {
                        brand = brand.toUpperCase();
                    }
                    // The configured app id is sent alongside the saved app code, so init must
                    // have run.
                    String appId = getConfiguration().getAppId();
                    String appCode = appInfo.getAppCode();
                    TransitAPI.getHomeNotify(appId, appCode, brand).enqueue(new HomeNotifyCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    public static void getIssueCardFee(final CardSubType cardSubType, final TransitCallback<TransactionFee> callback) {
        hasCplc(new TransitCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    Order.Type orderType = Order.Type.issueTopup;
                    String cardType = cardSubType.getCardType();
                    // Sends the issueTopup code as a string with the card type;
                    // TransactionFeeCallback receives the same type so it can choose its error
                    // message.
                    TransitAPI.getTransactionFee(appInfo.getAppCode(), String.valueOf(orderType.getCode()), cardType).enqueue(new TransactionFeeCallback(callback, orderType));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });

    }

    public static void getOrderDetail(String orderNo, final TransitCallback<Order> callback) {

        // Checked on the caller's thread: an empty or null order number reports 10003 and no
        // request is made.
        if (TextUtils.isEmpty(orderNo)) {
            notifyError(new TransitException(10003, "订单号不能为空"), callback);
            return;
        }

        // There is no hasCplc step here, so the request is enqueued directly and needs neither a
        // CPLC nor a saved AppInfo.
        TransitAPI.getOrderDetail(orderNo).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(new TransitException(10010, e), callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                TypeToken<TransitResult<Order>> typeToken = new TypeToken<TransitResult<Order>>() {
                };
                handleResponse(response, typeToken, 10066, "获取订单详情失败", callback);
            }
        });
    }

    // 获取订单列表
    public static void getOrderList(String cardNo, String startTime, String endTime, String pageNum, Order.Category category, final TransitCallback<OrderList> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    // The card number is normalised by stripPrefix; startTime, endTime, pageNum
                    // and category go to the server unchanged.
                    String finalCardNo = stripPrefix(appInfo.getAppCode(), cardNo);
                    TransitAPI.getOrderList(finalCardNo, appInfo.getAppCode(), startTime, endTime, pageNum, category).enqueue(new OrderListCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });
    }

    public static void getPayAuthToken(final CardSubType cardSubType, final TransitCallback<String> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo;
                // As in exchangeToken, result and AppInfo are used without null checks, so
                // getAppCode must have saved AppInfo first.
                if (result) {
                    appInfo = PreferenceUtils.getAppInfo();
                    TransitAPI.getPayAuthToken(appInfo.getAppCode(), cardSubType.getCardType()).enqueue(new PayAuthTokenCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });

    }

    public static void getPayInputInfo(final CardSubType cardSubType, final String cardNo, final String realName, final TransitCallback<PayInputResultInfo> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String appCode = appInfo.getAppCode();
                    String cardType = cardSubType.getCardType();
                    // Sends the configured app id plus the card type, number and name;
                    // PayInputCallback parses the reply.
                    TransitAPI.getPayInputInfo(getConfiguration().getAppId(), appCode, cardType, cardNo, realName).enqueue(new PayInputCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });


    }

    public static void getRefundOrderDetails(String serialNo, final TransitCallback<RefundOrderDetailsInfo> callback) {

        // Enqueued directly, with no hasCplc step and no serialNo check; a transport failure
        // reports 10091, the same code as a failed response.
        TransitAPI.getRefundOrderDetails(serialNo).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(new TransitException(10091, "获取退款订单详情信息失败"), callback);

            }

            @Override
            public void onResponse(Call call, Response response) {
                TypeToken<TransitResult<RefundOrderDetailsInfo>> typeToken = new TypeToken<TransitResult<RefundOrderDetailsInfo>>() {
                };
                handleResponse(response, typeToken, 10091, "获取退款订单详情信息失败", callback);
            }
        });
    }

    public static void getSdkCardConfig(final CardSubType cardSubType, final TransitCallback<CardConfigInfo> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String appCode = appInfo.getAppCode();
                    String cardType = cardSubType.getCardType();
                    // Needs the configured app id as well as the saved app code, and cardSubType
                    // must be non-null.
                    TransitAPI.getSdkCardConfig(getConfiguration().getAppId(), appCode, cardType).enqueue(new SdkCardConfigCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });


    }

    public static void getSdkUIConfig(TransitCallback<TransitResultList<AppUIConfigList>> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String appCode = appInfo.getAppCode();
                    // Only the app id and app code are sent; the reply is parsed as a nested
                    // TransitResultList.
                    TransitAPI.getSdkUIConfig(getConfiguration().getAppId(), appCode).enqueue(new SdkUIConfigCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });


    }

    public static void getServiceCharge(String cardNo, final TransitCallback<CardRefundInfo> callback) {

        // An empty or null card number is rejected with 10003 before the CPLC step runs.
        if (TextUtils.isEmpty(cardNo)) {
            notifyError(new TransitException(10003, "卡号不能为空"), callback);
            return;
        }

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String newCardNo = stripPrefix(appInfo.getAppCode(), cardNo);
                    // The card-info endpoint is queried with the stripped number, and
                    // ServiceChargeCallback parses the reply as CardRefundInfo.
                    TransitAPI.getCardInfo(appInfo.getAppCode(), newCardNo).enqueue(new ServiceChargeCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });

    }

    public static void getServiceNetWord(final CardSubType cardSubType, final TransitCallback<ServiceNetworkData> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String appCode = appInfo.getAppCode();
                    String cardType = cardSubType.getCardType();
                    // Sends the configured app id, the saved app code and the card type to the
                    // service-outlet endpoint.
                    TransitAPI.getServiceNetWord(getConfiguration().getAppId(), appCode, cardType).enqueue(new ServiceNetworkCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });


    }

    public static boolean hasAccount() {
        try {
            TransitConfiguration transitConfiguration = getConfiguration();
            // True only when a configuration exists and its account is non-empty; a
            // TransitException from getAccount counts as no account.
            return !TextUtils.isEmpty(transitConfiguration.getAccount());
        } catch (TransitException e) {
            return false;
        }
    }

    public static void hasCplc(final TransitCallback<Boolean> callback) {
        // AppInfo is read on the caller's thread before scheduling, so the refresh decision uses
        // the value saved at call time.
        final AppInfo appInfo = PreferenceUtils.getAppInfo();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Transit transit = instance;
                    // 尚无CPLC或应用信息时重新查询CPLC
                    if (null == transit.cplc || appInfo == null) {
                        // resolveSpId can throw 10050 for an unsupported device, and that lands in
                        // the catch below just like a CPLC query failure.
                        transit.cplc = CplcApi.queryCplc(transit.resolveSpId());
                    }
                    // Passes true, and the continuation's onSuccess runs right here on the
                    // executor thread; any TransitException it throws is sent to its own onError.
                    callback.onSuccess(true);
                } catch (TransitException e) {
                    notifyError(e, callback);
                }
            }
        };
        // Returns at once; the work above happens on one of the four pool threads.
        instance.executor.execute(runnable);
    }

    public static void init(TransitConfiguration configuration) {
        // Stored before starting the service, because getContext reads this field and would
        // otherwise throw 10000.
        instance.configuration = configuration;
        try {
            // A false start is only logged, and a TransitException is logged too, so neither case
            // is reported to the caller.
            boolean isServiceOk = TransitServiceLoader.getOemService().start(getContext());
            TransitLogger.e("isServiceOk " + isServiceOk);
            if (!isServiceOk) {
                TransitLogger.e("连接钱包服务出错");
            }
        } catch (TransitException e) {
            TransitLogger.e(e.getMessage());
        }
    }

    public static void issueCard(String orderNo, final TransitCallback<Boolean> callback) {

        // An empty order number is rejected on the caller's thread with 10003; preIssueCard has no
        // such check.
        if (TextUtils.isEmpty(orderNo)) {
            notifyError(new TransitException(10003, "业务ID不能为空"), callback);
            return;
        }

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    // IssueCardApi.issueCard blocks on the executor thread, and its boolean is
                    // posted through onSuccess whether it is true or false.
                    notifySuccess(IssueCardApi.issueCard(appInfo, instance.resolveSpId(), orderNo), callback);
                } else {
                    onError(new TransitException(10080, "获取初始化数据失败"));
                }
            }
        });

    }

    public static void preIssueCard(String orderNo, final TransitCallback<Boolean> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    // Same as issueCard, but with the pre-issue API and no check on orderNo.
                    notifySuccess(IssueCardApi.preIssueCard(appInfo, instance.resolveSpId(), orderNo), callback);
                } else {
                    onError(new TransitException(10080, "获取初始化数据失败"));
                }
            }
        });
    }

    public static void queryAdverts(final String code, final String osType, final TransitCallback<AdvertsList> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    // Defaults to an empty user id when the account cannot be read, so the adverts
                    // are still requested.
                    String openUserId = "";
                    try {
                        openUserId = getConfiguration().getAccount();
                    } catch (TransitException e) {
                    }
                    // The endpoint takes lists, but each one holds a single value here: the saved
                    // app code and the given code.
                    List<String> appCodeList = new ArrayList<>();
                    List<String> codeList = new ArrayList<>();
                    appCodeList.add(appInfo.getAppCode());
                    codeList.add(code);
                    TransitAPI.queryAdverts(codeList, osType, openUserId, appCodeList).enqueue(new AdvertsCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });

    }

    public static void queryBadCardRefundDetails(String bizSerialNo, String cardNo, TransitCallback<List<TicketRefundDetail>> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("bizSerialNo", bizSerialNo);
                    params.put("cardNo", cardNo);
                    // TransitAPI.queryBadCardRefundDetails is called synchronously on the executor
                    // thread and its return value is posted; only bizSerialNo and cardNo are sent.
                    notifySuccess(TransitAPI.queryBadCardRefundDetails(params), callback);
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    public static void queryBadCardRefundHistoryRecord(TransitCallback<List<TicketRepair>> callback) {
        // Null serial, mobile and code make queryBadCardRefundRecord send only the app code.
        queryBadCardRefundRecord(null, null, null, callback);
    }

    public static void queryBadCardRefundRecord(final String bizSerialNo, final String mobile, final String otpCode, final TransitCallback<List<TicketRepair>> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                Map<String, Object> params;
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    params = new HashMap<>();
                    // mobileNum and otp_code are added only together with a non-null bizSerialNo,
                    // even when they are null themselves.
                    if (bizSerialNo != null) {
                        params.put("bizSerialNo", bizSerialNo);
                        params.put("mobileNum", mobile);
                        params.put("otp_code", otpCode);
                    }
                    params.put("appCode", appInfo.getAppCode());
                    notifySuccess(TransitAPI.queryBadCardRefundRecord(params), callback);
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });

    }

    public static void queryPayChannelDiscount(final String amount, final TransitCallback<PayChannelDiscountList> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    // Same brand handling as getHomeNotify: only exact "huawei" is upper-cased.
                    String brand = DeviceInfo.BRAND;
                    if (brand.equals("huawei")) {
                        brand = brand.toUpperCase();
                    }
                    String appCode = appInfo.getAppCode();
                    TransitAPI.queryPayChannelDiscount(getConfiguration().getAppId(), appCode, amount, brand).enqueue(new PayChannelDiscountCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });


    }

    public static void realNameVerify(CardSubType cardSubType, String cardNo, String realName, TransitCallback<RealNameVerifyInfo> callback) {
        hasCplc(new TransitCallback<Boolean>() {

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String appCode = appInfo.getAppCode();
                    String cardType = cardSubType.getCardType();
                    // Delegates to realNameVerifyImpl, which can also be called directly without
                    // the CPLC step.
                    realNameVerifyImpl(appCode, cardType, cardNo, realName, callback);
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    public static void realNameVerifyImpl(String appCode, String cardType, String cardNo, String realName, final TransitCallback<RealNameVerifyInfo> callback) {
        // A transport failure and a failed response both report 10087; the app id comes from the
        // configuration, so init must have run.
        TransitAPI.realNameVerify(getConfiguration().getAppId(), appCode, cardType, cardNo, realName).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(new TransitException(10087, "实名认证失败"), callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                TypeToken<TransitResult<RealNameVerifyInfo>> typeToken = new TypeToken<TransitResult<RealNameVerifyInfo>>() {
                };
                handleResponse(response, typeToken, 10087, "实名认证失败", callback);
            }
        });
    }

    /**
     * The body is read on the calling OkHttp thread; the parse and the callback both run on the
     * main thread through mainHandler. A null callback means the response is never read.
     */
    public static <T> void handleResponse(final Response response, final TypeToken<TransitResult<T>> typeToken, final int errorCode, final String message, final TransitCallback<T> callback) {
        if (callback != null) {
            String text = null;
            IOException readError = null;
            try {
                // string() consumes the body, so it is read once here off the main thread; a
                // failed status skips reading and leaves text null.
                text = response.isSuccessful() && response.body() != null ? response.body().string() : null;
            } catch (IOException e) {
                readError = e;
            }
            // Copied into finals so the runnable can capture the text and any read error.
            final String bodyText = text;
            final IOException bodyReadError = readError;
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        // The read error is rethrown inside the runnable so it reaches the caller
                        // on the main thread as 10011.
                        if (bodyReadError != null) throw bodyReadError;
                        ResponseBody responseBody = response.body();
                        // A non-2xx status closes the response and reports 10012 with the HTTP
                        // reason phrase, whatever errorCode was passed.
                        if (!response.isSuccessful()) {
                            response.close();
                            callback.onError(new TransitException(10012, response.message()));
                            return;
                        } else if (null != responseBody) {
                            String jsonStr = bodyText;
                            // An empty body reports the caller-supplied errorCode and message; for
                            // example, AdvertsCallback gets 10093.
                            if (!TextUtils.isEmpty(jsonStr)) {
                                Gson gson = new Gson();
                                // Gson uses the token's full type, so T is built as the declared
                                // data class; a syntax error falls to the generic catch and
                                // becomes 99999.
                                TransitResult<T> transitResult = gson.fromJson(jsonStr, typeToken.getType());
                                if (transitResult.isAtsOK()) {
                                    T data = transitResult.getData();
                                    // An OK result with non-null data is the normal success path.
                                    if (null != data) {
                                        callback.onSuccess(data);
                                        return;
                                    }

                                    // An OK result with null data is accepted only for order
                                    // lists: the token type is compared structurally with
                                    // OrderListTypeToken, so OrderListCallback gets an empty
                                    // OrderList while other types report 10012.
                                    Type orderListType = new OrderListTypeToken().getType();
                                    if (typeToken.getType().equals(orderListType)) {// 如果是订单列表返回的数据为空
                                        OrderList orderList = new OrderList(new ArrayList<>());
                                        // The unchecked cast holds because the type comparison
                                        // above has shown that T is OrderList.
                                        callback.onSuccess((T) orderList);
                                        return;
                                    }

                                    callback.onError(new TransitException(10012, "错误的返回值"));
                                } else {
                                    // A server rejection reports the caller's errorCode with the
                                    // server's message, for example 10067 from OrderListCallback.
                                    callback.onError(new TransitException(errorCode, transitResult.getMessage()));
                                }
                                return;
                            } else {
                                callback.onError(new TransitException(errorCode, message));
                            }
                        }
                    } catch (IOException e) {
                        callback.onError(new TransitException(10011, e));
                        return;
                    } catch (TransitException e) {
                        // A TransitException thrown from onSuccess is handed back to the same
                        // callback's onError.
                        callback.onError(e);
                        return;
                    } catch (Exception e) {
                        callback.onError(new TransitException(99999, "未知异常"));
                        return;
                    }
                }
            };
            // Everything after the body read runs on the main thread, in order with other posted
            // results.
            mainHandler.post(runnable);
        }
    }

    public static void recharge(final String alipayToken, final TransitCallback<Boolean> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {

                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    // RechargeApi.rechargeCard blocks on the executor thread using the given
                    // token, and its boolean is posted as the result.
                    notifySuccess(RechargeApi.rechargeCard(appInfo, instance.resolveSpId(), alipayToken), callback);
                } else {
                    onError(new TransitException(10080, "获取初始化数据失败"));
                }
            }
        });
    }

    public static void refund(final String alipayToken, final String mobile, final CardSubType cardSubType, final TransitCallback<OrderNo> callback) {

        hasCplc(new TransitCallback<Boolean>() {

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {

                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    String appCode = appInfo.getAppCode();
                    // Sends the app code, token, mobile and card type; RefundCallback parses the
                    // reply as an OrderNo.
                    TransitAPI.refund(appCode, alipayToken, mobile, cardSubType.getCardType()).enqueue(new RefundCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    public static void refundBadCard(final String serialNo, final String authToken, final CardSubType cardSubType, final TransitCallback<Boolean> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("bizSerialNo", serialNo);
                    params.put("authCode", authToken);
                    // paymentMethod is sent as the fixed value "3" together with the serial, auth
                    // token and card type, and the API's return value is posted synchronously.
                    params.put("paymentMethod", "3");
                    params.put("cardSubType", cardSubType.getCardType());
                    notifySuccess(TransitAPI.refundBadCard(params), callback);
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });

    }

    public static void removeImage(String ticketFileId, final TransitCallback<Map<String, String>> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    Map<String, Object> params = new HashMap<>();
                    params.put("appCode", appInfo.getAppCode());
                    params.put("userId", getConfiguration().getAccount());
                    params.put("deviceSupplier", "2");
                    params.put("ticketId", "");
                    // The single file id is wrapped in a one-element array, and ticketId is sent
                    // empty.
                    params.put("ticketFileIds", new String[]{ticketFileId});
                    TransitAPI.removeFile(params).enqueue(new RemoveImageCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    public static void resolveTicket(final String ticketId, final TransitCallback<Map<String, String>> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("appCode", appInfo.getAppCode());
                    params.put("userId", getConfiguration().getAccount());
                    params.put("deviceSupplier", "2");
                    params.put("ticketId", ticketId);
                    // A fresh map is built here, so unlike sendFeedback no caller-owned map is
                    // modified.
                    TransitAPI.clientResolve(params).enqueue(new ResolveTicketCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }

            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }
        });
    }

    public static void sendFeedback(final Map<String, Object> params, final TransitCallback<Map<String, String>> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    params.put("appCode", appInfo.getAppCode());
                    // The account is sent under openUserId here, not userId as in the other
                    // feedback calls, and the caller's map is modified.
                    params.put("openUserId", getConfiguration().getAccount());
                    params.put("deviceSupplier", "2");
                    params.put("brand", DeviceInfo.BRAND);
                    params.put("appCodeName", appInfo.getAppCodeName());
                    // Sends the cached CPLC string as deviceId, or an empty string while no CPLC
                    // has been loaded.
                    params.put("deviceId", instance.cplc != null ? instance.cplc.getCplc() : "");
                    params.put("iOSVersion", DeviceInfo.OS_VERSION);
                    TransitAPI.feedback(params).enqueue(new FeedbackCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });

    }

    public static void sendValidateCode(String mobilePhone, TransitCallback<Boolean> callback) {
        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                AppInfo appInfo = PreferenceUtils.getAppInfo();
                if (null != result && result && appInfo != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone_number", mobilePhone);
                    // Only the phone number is sent, and the API's return value is posted
                    // directly.
                    notifySuccess(TransitAPI.sendMessage(params), callback);
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });


    }

    public static void setAccount(String mobile, String alipayToken) {
        // Before init the null configuration makes this throw NullPointerException.
        getConfiguration().setAccount(mobile, alipayToken);
    }

    public static void showFile(String ticketFileId, final TransitCallback<TicketFileList> callback) {
        // Enqueued directly without hasCplc; a transport failure reports 10010 and a failed
        // response reports 10072.
        Call call = TransitAPI.showFile(ticketFileId);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(new TransitException(10010, e), callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                TypeToken<TransitResult<TicketFileList>> token = new TypeToken<TransitResult<TicketFileList>>() {
                };
                handleResponse(response, token, 10072, "获取图片失败", callback);
            }
        });
    }

    public static void uploadImage(final String fileName, final String base64String, final TransitCallback<TicketFile> callback) {

        hasCplc(new TransitCallback<Boolean>() {
            @Override
            public void onError(TransitException e) {
                notifyError(e, callback);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    AppInfo appInfo = PreferenceUtils.getAppInfo();
                    Map<String, Object> params = new HashMap<>();
                    params.put("appCode", appInfo.getAppCode());
                    params.put("userId", getConfiguration().getAccount());
                    params.put("deviceSupplier", "2");
                    params.put("file", base64String);
                    params.put("fileName", fileName);
                    params.put("ticketId", "");
                    // The image is sent as a base64 string with its file name and an empty
                    // ticketId.
                    TransitAPI.clientUpload(params).enqueue(new UploadImageCallback(callback));
                } else {
                    notifyError(new TransitException(10080, "获取初始化数据失败"), callback);
                }
            }
        });
    }

    public static <T> void notifyError(final TransitException exception, final TransitCallback<T> callback) {

        // The error is logged even when callback is null, so failures without a listener still
        // appear in the log.
        TransitLogger.e(exception.getLocalizedMessage(), exception);

        // Delivery is posted, so the caller's onError runs on the main thread.
        if (callback != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    callback.onError(exception);
                }
            });
        }
    }

    public static <T> void notifySuccess(final T result, final TransitCallback<T> callback) {
        // Posts without a null check, so callback must be non-null; a TransitException from
        // onSuccess is redirected to onError in the same main-thread run.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(result);
                } catch (TransitException e) {
                    callback.onError(e);
                }
            }
        });
    }

    @SneakyThrows
    public final String resolveSpId() {
        String spId;

        // Checks run in this order and the first match wins: Xiaomi uses the package name, Oppo
        // and OnePlus share the Oppo configuration, then Vivo, Samsung, Honor and Huawei each use
        // their own spId.
        if (CoreUtils.isXiaomi()) {
            spId = getContext().getPackageName();
        } else if ((CoreUtils.isOppo() && getConfiguration().getOppoConfiguration() != null) ||
                (CoreUtils.isOnePlus() && getConfiguration().getOppoConfiguration() != null)) {
            // A brand whose configuration is missing falls through; a Vivo device without a Vivo
            // configuration, for example, reaches the else branch and throws 10050.
            spId = getConfiguration().getOppoConfiguration().getSpId();
        } else if (CoreUtils.isVivo() && getConfiguration().getVivoConfiguration() != null) {
            spId = getConfiguration().getVivoConfiguration().getSpId();
        } else if (CoreUtils.isSamsung() && getConfiguration().getSamsungConfiguration() != null) {
            spId = getConfiguration().getSamsungConfiguration().getSpId();
        } else if (CoreUtils.isHonor() && getConfiguration().getHonorConfiguration() != null) {
            spId = getConfiguration().getHonorConfiguration().getSpId();
        } else if (CoreUtils.isHuawei() && getConfiguration().getHuaweiConfiguration() != null) {
            spId = getConfiguration().getHuaweiConfiguration().getSpId();
        } else {
            // Build.MANUFACTURER is appended so the message names the device that was rejected.
            throw new TransitException(10050, "不支持的设备" + " - " + Build.MANUFACTURER);
        }

        // A matched configuration whose spId is empty is rejected the same way.
        if (TextUtils.isEmpty(spId)) {
            throw new TransitException(10050, "不支持的设备" + " - " + Build.MANUFACTURER);
        }

        return spId;
    }

    // 应用代码为1575时去掉卡号的"310"前缀
    public static String stripPrefix(String code, String cardNo) {
        // With code "1575" and "3105550001" the result is "5550001"; other codes, or numbers
        // without the prefix, come back unchanged. A null code throws NullPointerException, and a
        // null card number does so only when the code is "1575".
        if (code.equals("1575") && cardNo.startsWith("310")) {
            cardNo = cardNo.substring(3);
        }
        return cardNo;
    }

}
