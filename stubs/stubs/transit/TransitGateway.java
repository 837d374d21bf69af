/*
 * Replacement of the transit card gateway (TransitHttpClient's hosts, port 6443, route
 * /sdk-gateway/androidSdk): HTTPS on 127.0.0.1 with a certificate made at start, serving every
 * endpoint TransitAPI calls from in-memory state. Orders go created (1000) -> paid (1007, only when
 * the payment stand-ins tell stubs.payment.PaymentProvider's listeners) -> done (0000, when the
 * wallet stand-in has written the card). It binds 127.0.0.1, or another loopback address when another
 * run holds that port, and writes the gateway names with that address into the JVM's hosts file
 * (-Djdk.net.hosts.file: target/test-classes/hosts, copied from src/test/resources/hosts); javax.net.ssl.trustStore
 * is set to trust the certificate.
 */
package stubs.transit;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stubs.payment.PaymentProvider;

public final class TransitGateway {

    public static final int PORT = 6443;
    private static final String ROUTE = "/sdk-gateway/androidSdk";
    private static final String OK = "000000";
    private static final long OTP_MILLIS = 5 * 60 * 1000L;
    private static volatile TransitGateway running;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpsServer server;
    private final PaymentProvider.Listener paymentListener = this::onPaid;

    // state
    private final Map<String, Map<String, Object>> apps = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> cardConfigs = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> uiConfigs = new LinkedHashMap<>();
    private final List<Map<String, Object>> adverts = new ArrayList<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private final List<Map<String, Object>> stations = new ArrayList<>();
    private final List<Map<String, Object>> discounts = new ArrayList<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
    private final Map<String, String[]> verifications = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> tickets = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> files = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> repairs = new LinkedHashMap<>();
    private final Map<String, List<String>> repairHistory = new ConcurrentHashMap<>();
    private final Map<String, Object[]> otps = new ConcurrentHashMap<>();
    private final Map<String, List<String>> specialHolders = new ConcurrentHashMap<>();
    private long serial;

    /** What the issuer lets the wallet write for a paid order. */
    public static final class Grant {
        public String error;
        public String cardNo;
        public int amount;
        public String validityDate;
    }

    private TransitGateway() throws Exception {
        server = bind();
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext(ROUTE, this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "transit-gateway");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        PaymentProvider.addListener(paymentListener);
        reset();
    }

    private HttpsServer bind() throws Exception {
        String address = "127.0.0.1";
        for (int attempt = 0; ; attempt++) {
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(address, PORT), 0);
                String hosts = System.getProperty("jdk.net.hosts.file");
                if (hosts != null) {
                    Files.write(new File(hosts).toPath(), ("127.0.0.1 localhost\n" + address
                            + " api.transit-gateway.example api-uat.transit-gateway.example\n").getBytes(StandardCharsets.UTF_8));
                }
                return https;
            } catch (java.net.BindException e) {
                if (attempt == 20) throw e;
                address = "127." + (1 + random.nextInt(254)) + "." + (1 + random.nextInt(254)) + ".1";
            }
        }
    }

    /** Starts the gateway once per process; later calls return it. */
    public static synchronized TransitGateway start() throws Exception {
        if (running == null) running = new TransitGateway();
        return running;
    }

    public static TransitGateway running() {
        return running;
    }

    /** TLS: a key pair and certificate for the gateway names, made now; the JVM trusts it. */
    private static SSLContext tls() throws Exception {
        File dir = Files.createTempDirectory("transit-gateway").toFile();
        dir.deleteOnExit();
        char[] pass = (Long.toHexString(new SecureRandom().nextLong()) + "Gw").toCharArray();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        String ks = new File(dir, "gateway.p12").getPath();
        String cer = new File(dir, "gateway.cer").getPath();
        String ts = new File(dir, "trust.p12").getPath();
        String p = new String(pass);
        run(keytool, "-genkeypair", "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048", "-validity", "7",
                "-dname", "CN=api.transit-gateway.example",
                "-ext", "SAN=dns:api.transit-gateway.example,dns:api-uat.transit-gateway.example,ip:127.0.0.1",
                "-keystore", ks, "-storetype", "PKCS12", "-storepass", p, "-keypass", p);
        run(keytool, "-exportcert", "-alias", "gateway", "-keystore", ks, "-storepass", p, "-file", cer);
        run(keytool, "-importcert", "-noprompt", "-alias", "gateway", "-file", cer, "-keystore", ts,
                "-storetype", "PKCS12", "-storepass", p);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", ts);
        System.setProperty("javax.net.ssl.trustStorePassword", p);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return context;
    }

    private static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] out = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- state

    /** Empties the gateway and loads its configuration: one app code, its card subtypes and content. */
    public synchronized void reset() {
        for (Map<?, ?> m : Arrays.<Map<?, ?>>asList(apps, cardConfigs, uiConfigs, orders, cards, verifications, tickets,
                files, repairs, repairHistory, otps, specialHolders)) m.clear();
        adverts.clear();
        notices.clear();
        stations.clear();
        discounts.clear();
        apps.put("1592", map("appCode", "1592", "cardType", "91560000", "aid", "A00000063201010559543039300000",
                "appCodeName", "e通卡"));
        for (String[] sub : new String[][]{{"00", "普通卡"}, {"10", "老年卡"}, {"11", "爱心卡"}, {"12", "教师卡"}}) {
            cardConfigs.put(sub[0], map("appCodeName", "e通卡" + sub[1], "cardDiscount", "00".equals(sub[0]) ? "" : "乘车五折",
                    "isRefundServiceCharge", true, "picUrl", "", "tenantName", "e通卡公司", "useScene", "公交、地铁",
                    "usedScope", "全市公交、地铁", "refundServiceChargeDesc", "退卡后可退还开卡服务费", "cardPrice", 0,
                    "issueCardFee", 500, "firstOpenMinRechargeAmount", 1000, "firstOpenMaxRechargeAmount", 50000,
                    "maximumBalance", 100000, "minimumSingleAmount", 100, "maximumSingleAmount", 50000,
                    "openCardRechargeAmount", "1000,2000,5000", "rechargeAmounts", "1000,2000,5000,10000", "refundWay", "原路退回",
                    "useHelpList", Arrays.asList(map("issue", "如何开卡？", "reply", "<p>选择金额并支付后自动开卡。</p>", "display", false),
                            map("issue", "余额如何退还？", "reply", "<p>退卡后余额原路退回。</p>", "display", false))));
            List<Map<String, Object>> icons = new ArrayList<>();
            for (String[] icon : new String[][]{{"cardInfo", "卡片信息"}, {"orderList", "我的订单"}, {"cardTradeList", "交易记录"},
                    {"serviceNetwork", "服务网点"}, {"fqa", "常见问题"}, {"feedback", "问题反馈"}, {"cardRefund", "退卡"},
                    {"refundServiceFee", "退服务费"}, {"serviceAgreement", "服务协议"}, {"cardMigration", "卡片迁移"}, {"renewal", "续期"}}) {
                if ("renewal".equals(icon[0]) && "00".equals(sub[0])) continue;
                icons.add(map("icon", "", "name", icon[1], "type", icon[0]));
            }
            uiConfigs.put(sub[0], map("cardSubType", sub[0], "appInfo", map("themeColor", "#3295EE",
                    "topTips4TransactionHistory", "仅显示最近10条交易记录", "cardServiceAgreement", "https://127.0.0.1/agreement",
                    "cardSubTypeIcon", "", "homeIcon", icons, "payChannel", Arrays.asList("Alipay", "WeChatPay", "Unionpay", "CMBPay"),
                    "realNameCertification", !"00".equals(sub[0]), "realNameCertificationType", "00".equals(sub[0]) ? 1 : 2,
                    "refundCardTips", "退卡后卡内余额将原路退回", "decimalPoint4RechargeAmount", false)));
        }
        for (String pos : new String[]{"P040", "P041", "P042", "P043"}) {
            adverts.add(map("position", pos, "hrefUrl", "https://127.0.0.1/adverts/" + pos, "imgUrl", "", "title", "活动" + pos));
        }
        notices.add(map("noticeCopywriting", "春节期间公交线路调整", "url", "https://127.0.0.1/notice/1", "vendor", ""));
        stations.add(map("regionName", "市中心", "cardSubType", "", "serviceNetworkList", Arrays.asList(
                map("networkName", "火车站服务点", "detailAddress", "站前路1号", "networkPhone", "0531-80000001", "businessHours", "8:00-18:00"),
                map("networkName", "泉城广场服务点", "detailAddress", "泺源大街2号", "networkPhone", "0531-80000002", "businessHours", "9:00-17:00"))));
        discounts.add(map("payChannel", "Alipay", "discountTitle", "支付宝满20减1", "discountExplain", "单笔满20元立减1元", "vendor", ""));
        discounts.add(map("payChannel", "WeChatPay", "discountTitle", "微信随机立减", "discountExplain", "最高立减5元", "vendor", ""));
    }

    /** The card issuer's service point registers a bad card for repair refund (as staff would). */
    public synchronized void addRepair(String bizSerialNo, String mobile, String cardNo, int refundAmt, int serviceFee) {
        repairs.put(bizSerialNo, map("bstatus", "3", "bizSerialNo", bizSerialNo, "mobile", mobile, "cardNo", cardNo,
                "refundAmt", refundAmt, "serviceFee", serviceFee, "createTime", now(), "details", new ArrayList<>()));
    }

    /** An account holds a concession card of this subtype (as the issuer's register records it). */
    public void addSpecialHolder(String accountId, String cardSubType) {
        specialHolders.computeIfAbsent(accountId, k -> new ArrayList<>()).add(cardSubType);
    }

    /** The text message the phone received: the last code sent to this number. */
    public String lastOtp(String mobile) {
        Object[] otp = otps.get(mobile);
        return otp == null ? null : (String) otp[0];
    }

    /** Lets a test age a sent code past its validity. */
    public void expireOtp(String mobile) {
        Object[] otp = otps.get(mobile);
        if (otp != null) otp[1] = 0L;
    }

    public synchronized Map<String, Object> order(String orderNo) {
        return orders.get(orderNo);
    }

    // ---------------------------------------------------------------- payment and wallet

    /** A payment provider told this merchant that the order named in orderInfo is paid. */
    private synchronized void onPaid(String channel, String orderInfo) {
        if (orderInfo == null) return;
        for (Map<String, Object> order : orders.values()) {
            if (orderInfo.contains((String) order.get("snb_order_no")) && "1000".equals(order.get("order_status"))) {
                order.put("pay_status", "1");
                order.put("pay_time", now());
                order.put("order_status", "1007");
                order.put("order_status_desc", "支付成功");
            }
        }
    }

    /** The wallet asks what it may write for this order; cardNo is null for an issue. */
    public synchronized Grant grant(String orderNo, String cardNo, int balance) {
        Grant grant = new Grant();
        Map<String, Object> order = orders.get(orderNo);
        int type = order == null ? 0 : (Integer) order.get("order_type");
        if (order == null) {
            grant.error = "订单不存在";
        } else if (!"1".equals(order.get("pay_status")) || !"1007".equals(order.get("order_status"))) {
            grant.error = "订单未支付或已使用";
        } else if (cardNo == null && type != 1 && type != 3) {
            grant.error = "不是开卡订单";
        } else if (cardNo != null && type != 2 && type != 10) {
            grant.error = "不是充值订单";
        } else if (cardNo != null && type == 2 && balance + (Integer) order.get("order_amount")
                > (Integer) cardConfig((String) order.get("cardSubType")).get("maximumBalance")) {
            grant.error = "充值后余额超过上限";
        }
        if (grant.error != null) return grant;
        Calendar validity = Calendar.getInstance();
        validity.add(Calendar.YEAR, type == 10 ? 1 : 5);
        if (cardNo == null) {
            cardNo = "2150" + String.format(Locale.ROOT, "%012d", ++serial + Math.abs(random.nextInt(100000000)));
            int fee = (Integer) order.get("issue_card_amt");
            grant.amount = (Integer) order.get("order_amount") - fee;
            grant.validityDate = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(validity.getTime());
            cards.put(cardNo, map("cardNo", cardNo, "issueTime", now(), "cardSubType", order.get("cardSubType"),
                    "cardTypeDesc", cardConfig((String) order.get("cardSubType")).get("appCodeName"),
                    "discountsValidity", grant.validityDate, "userId", order.get("userId"), "account", order.get("account"),
                    "serviceFee", fee, "appCode", order.get("app_code")));
        } else if (type == 10) {
            // a year more, from the current validity when it has not run out
            Map<String, Object> card = cards.get(cardNo);
            String current = card == null ? "" : (String) card.get("discountsValidity");
            String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
            if (current.compareTo(today) > 0) {
                validity.set(Integer.parseInt(current.substring(0, 4)) + 1, Integer.parseInt(current.substring(4, 6)) - 1,
                        Integer.parseInt(current.substring(6)));
            }
            grant.validityDate = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(validity.getTime());
            if (card != null) card.put("discountsValidity", grant.validityDate);
        } else {
            grant.amount = (Integer) order.get("order_amount");
        }
        grant.cardNo = cardNo;
        order.put("card_no", cardNo);
        order.put("order_status", "1021");
        return grant;
    }

    /** The wallet wrote the order onto the card. */
    public synchronized void done(String orderNo, int beforeBalance) {
        Map<String, Object> order = orders.get(orderNo);
        if (order == null) return;
        order.put("order_status", "0000");
        order.put("order_status_desc", "成功");
        order.put("before_recharge_amt", String.valueOf(beforeBalance));
        order.put("business_complete_time", now());
    }

    /** The wallet deleted the card: its open card-return order is refunded with the balance. */
    public synchronized void cardReturned(String cardNo, int balance) {
        for (Map<String, Object> order : orders.values()) {
            if (Integer.valueOf(8).equals(order.get("order_type")) && cardNo.equals(order.get("card_no"))
                    && "1021".equals(order.get("order_status"))) {
                order.put("refund_amt", balance);
                order.put("order_amount", balance);
                order.put("order_status", "1019");
                order.put("order_status_desc", "退卡成功");
                order.put("refund_complete_time", now());
            }
        }
        Map<String, Object> card = cards.get(cardNo);
        if (card != null) card.put("returned", true);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) {
        String reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(ROUTE.length());
            byte[] body = exchange.getRequestBody().readAllBytes();
            JsonObject req = body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String account = exchange.getRequestHeaders().getFirst("x-snbps-account-id");
            synchronized (this) {
                reply = gson.toJson(route(path, req, account == null ? "" : account));
            }
        } catch (Failure f) {
            reply = gson.toJson(map("code", f.code, "message", f.getMessage()));
        } catch (RuntimeException | java.io.IOException e) {
            reply = gson.toJson(map("code", "9999", "message", "请求错误: " + e));
        }
        try {
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    private static final class Failure extends RuntimeException {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private Map<String, Object> ok(Object data) {
        return map("code", OK, "message", "success", "data", data);
    }

    private Object route(String path, JsonObject r, String account) {
        if (path.startsWith("/v1/ticket/showFile/")) {
            Map<String, Object> ticket = ticket(path.substring("/v1/ticket/showFile/".length()));
            return ok(map("mainFiles", ticketFiles(ticket)));
        }
        switch (path) {
            case "/v1/map_appCode": {
                Map<String, Object> app = apps.get(str(r, "appCode"));
                if (app == null || str(r, "partnerId").isEmpty()) throw new Failure("2001", "应用代码不存在");
                return ok(Arrays.asList(app));
            }
            case "/v1/queryCardInfo": {
                Map<String, Object> card = card(str(r, "cardNo"));
                return ok(map("serviceChange", Boolean.TRUE.equals(card.get("feeRefunded")) ? 0 : card.get("serviceFee")));
            }
            case "/v1/getPayAuthToken":
                app(r, "appCode");
                return ok("apiname=com.alipay.account.auth&app_name=mc&biz_type=openservice&product_id=APP_FAST_LOGIN"
                        + "&scope=kuaijie&target_id=" + next("AUTH") + "&auth_type=AUTHACCOUNT&sign_type=RSA2");
            case "/v1/queryHomePageNotification": {
                app(r, "appCode");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> n : notices) if (matches(n.get("vendor"), str(r, "vendor"))) list.add(n);
                return ok(map("notificationList", list));
            }
            case "/v1/getServiceNetwork": {
                app(r, "appCode");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> s : stations) if (matches(s.get("cardSubType"), str(r, "cardSubType"))) list.add(s);
                return ok(map("serviceStationsList", list));
            }
            case "/v1/queryPayChannelDiscount": {
                app(r, "appCode");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> d : discounts) if (matches(d.get("vendor"), str(r, "vendor"))) list.add(d);
                return ok(map("payChannelDiscountList", list));
            }
            case "/v1/getPayInputInfo": {
                app(r, "appCode");
                String name = str(r, "userName"), certNo = str(r, "certNo");
                if (name.isEmpty() || !certNo.matches("\\d{17}[\\dXx]")) throw new Failure("3001", "姓名或身份证号有误");
                String verifyId = next("VF");
                verifications.put(verifyId, new String[]{name, certNo});
                return ok(map("authData", "apiname=com.alipay.account.auth&biz_type=openservice&cert_verify_id=" + verifyId,
                        "verifyId", verifyId));
            }
            case "/v1/realNameVerify": {
                app(r, "appCode");
                boolean passed = verifications.containsKey(str(r, "verifyId")) && !str(r, "authCode").isEmpty();
                return ok(map("passed", passed ? "T" : "F", "failReason", passed ? "" : "支付宝实名信息与输入不一致"));
            }
            case "/v1/findCardInfo":
                return ok(card(str(r, "cardNo")));
            case "/v1/getBannerList": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : adverts) if (a.get("position").equals(str(r, "position"))) list.add(a);
                return ok(map("advertsList", list));
            }
            case "/v2.0/order/exchangeToken":
                app(r, "appCode");
                if (str(r, "authCode").isEmpty()) throw new Failure("3002", "授权码无效");
                return ok(map("userId", "2088" + Math.abs(str(r, "authCode").hashCode()), "accessToken", next("TK")));
            case "/v1/getSdkAppUIConfigNew":
                app(r, "appCode");
                return ok(map("list", new ArrayList<>(uiConfigs.values())));
            case "/v1/ticket/otpRequest": {
                String phone = str(r, "phone_number");
                if (!phone.matches("1\\d{10}")) throw new Failure("8350", "手机号格式错误");
                otps.put(phone, new Object[]{String.format(Locale.ROOT, "%06d", random.nextInt(1000000)), System.currentTimeMillis()});
                return ok(true);
            }
            case "/v1/getSdkCardUIConfig":
                app(r, "appCode");
                return ok(cardConfig(str(r, "cardSubType")));
            case "/v1/validateSpecialCardInfo": {
                app(r, "appCode");
                String sub = str(r, "cardSubType");
                boolean special = "00".equals(sub) || specialHolders.getOrDefault(str(r, "accountId"), new ArrayList<>()).contains(sub);
                return ok(map("specialCard", special, "tips", special ? "" : "未查询到您的" + cardConfig(sub).get("appCodeName") + "办理资格"));
            }
            case "/v1/get_transaction_fee": {
                app(r, "appCode");
                Map<String, Object> c = cardConfig(str(r, "cardSubType"));
                return ok(map("cardPrice", c.get("cardPrice"), "issueCardFee", c.get("issueCardFee"), "promotionCardFee", 0,
                        "issueCardDiscount", 0, "issueCardOnPromotion", false));
            }
            case "/v1/get_order_no":
                return ok(createOrder(r, account));
            case "/v1/get_order_status":
                return ok(map("orders", orderList(r, account)));
            case "/v1/get_order_detail": {
                Map<String, Object> order = orders.get(str(r, "snb_order_no"));
                if (order == null) throw new Failure("4004", "订单不存在");
                return ok(order);
            }
            case "/v1/refund_service_fee":
                return ok(refundServiceFee(r, account));
            case "/v1/queryCustomerWorkDetail":
                return ok(workDetail(str(r, "workNo")));
            case "/v1/ticket/apply":
                return ok(applyReturn(r, account));
            case "/v1/ticket/add":
                return ok(addTicket(r));
            case "/v1/ticket/clientUpload": {
                String file = str(r, "file");
                try {
                    if (file.isEmpty() || Base64.getMimeDecoder().decode(file).length == 0) throw new IllegalArgumentException();
                } catch (IllegalArgumentException e) {
                    throw new Failure("5001", "图片内容无效");
                }
                String id = String.valueOf(100000 + files.size() + serial++);
                files.put(id, map("id", id, "value", file, "fileName", str(r, "fileName"), "ticketId", "", "userId", str(r, "userId")));
                return ok(map("id", id, "value", file));
            }
            case "/v1/ticket/removeFile": {
                for (JsonElement id : array(r, "ticketFileIds")) {
                    Map<String, Object> f = files.get(id.getAsString());
                    if (f == null || !"".equals(f.get("ticketId"))) throw new Failure("5002", "图片不存在");
                    files.remove(id.getAsString());
                }
                return ok(map());
            }
            case "/v1/ticket/clientResolve": {
                Map<String, Object> ticket = ownTicket(r);
                ticket.put("ticketStatus", 3);
                return ok(map());
            }
            case "/v1/ticket/clientReply": {
                Map<String, Object> ticket = ownTicket(r);
                if (str(r, "content").isEmpty()) throw new Failure("5004", "回复内容不能为空");
                ticket.put("ticketStatus", 1);
                return ok(map());
            }
            case "/v1/ticket/clientTicketList":
                return ok(ticketPage(r));
            case "/v1/ticket/clientTicketDetail": {
                Map<String, Object> ticket = ownTicket(r);
                return ok(map("ticket", ticket, "ticketFileList", ticketFiles(ticket)));
            }
            case "/v1/ticket/queryBadCardRefundRecord":
                return ok(repairRecord(r, account));
            case "/v1/ticket/queryBadCardRefundHistoryRecord": {
                List<Object> list = new ArrayList<>();
                for (String no : repairHistory.getOrDefault(account, new ArrayList<>())) list.add(repairs.get(no));
                return ok(list);
            }
            case "/v1/ticket/queryBadCardRefundDetails": {
                Map<String, Object> repair = repairs.get(str(r, "bizSerialNo"));
                if (repair == null || !repair.get("cardNo").equals(str(r, "cardNo"))) throw new Failure("1123", "维修单号不存在");
                return ok(repair.get("details"));
            }
            case "/v1/ticket/refundBadCard": {
                Map<String, Object> repair = repairs.get(str(r, "bizSerialNo"));
                if (repair == null) throw new Failure("1123", "维修单号不存在");
                if (str(r, "authCode").isEmpty()) throw new Failure("3002", "授权码无效");
                if (!"3".equals(repair.get("bstatus")) && !"5".equals(repair.get("bstatus"))) throw new Failure("8353", "该维修单不可退款");
                repair.put("bstatus", "4");
                @SuppressWarnings("unchecked") List<Object> details = (List<Object>) repair.get("details");
                details.add(map("refundType", "余额退款", "refundAmt", repair.get("refundAmt"), "refundTime", now(),
                        "refundChannel", "支付宝", "status", "4"));
                return ok(true);
            }
            default:
                throw new Failure("404", "接口不存在: " + path);
        }
    }

    private Map<String, Object> createOrder(JsonObject r, String account) {
        Map<String, Object> app = app(r, "app_code");
        int type = r.has("order_type") ? r.get("order_type").getAsInt() : 0;
        String channel = str(r, "payment_channel_type");
        String sub = str(r, "cardSubType");
        Map<String, Object> config = cardConfig(sub);
        int amount = r.has("payment_amount") ? r.get("payment_amount").getAsInt() : -1;
        int fee = type == 3 || type == 1 ? (Integer) config.get("issueCardFee") : 0;
        if (type != 1 && type != 2 && type != 3 && type != 10) throw new Failure("4001", "订单类型错误");
        if (channel.isEmpty()) throw new Failure("4002", "支付方式不能为空");
        if (type == 10 ? amount != 0 : amount <= 0) throw new Failure("4003", "金额错误");
        if (type == 3 && (amount - fee < (Integer) config.get("firstOpenMinRechargeAmount")
                || amount - fee > (Integer) config.get("firstOpenMaxRechargeAmount"))) throw new Failure("4003", "首次充值金额超出范围");
        if (type == 2 && (amount < (Integer) config.get("minimumSingleAmount")
                || amount > (Integer) config.get("maximumSingleAmount"))) throw new Failure("4003", "单笔充值金额超出范围");
        String no = next("SNB");
        boolean free = amount == 0;
        orders.put(no, map("snb_order_no", no, "order_type", type, "cardSubType", sub, "app_code", app.get("appCode"),
                "order_time", now(), "order_amount", amount, "discount_amount", 0, "issue_card_amt", fee,
                "activity_flag", "0", "activity_issue_card_amt", 0, "refund_amt", 0,
                "order_status", free ? "1007" : "1000", "order_status_desc", free ? "无需支付" : "待支付",
                "payment_channel", channel, "pay_status", free ? "1" : "0", "pay_time", free ? now() : "",
                "userId", str(r, "userId"), "account", account, "trans_no", next("T")));
        String yuan = String.format(Locale.ROOT, "%.2f", amount / 100.0);
        String data;
        switch (channel) {
            case "Alipay":
                data = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + gson.toJson(map("out_trade_no", no, "total_amount", yuan, "subject", app.get("appCodeName")));
                break;
            case "Unionpay":
                data = no;
                break;
            default: {
                // WeChat app pay's parameters (PaymentFragment.wechatPay): a prepay id naming the order, signed as the
                // WeChat pay merchant API signs them: MD5 of the parameters in key order and the merchant key, upper-case hex
                Map<String, Object> pay = map("orderNo", no, "amount", amount, "channel", channel);
                Map<String, Object> signed = map("appid", "wx5f0e3c2a9d7b1e64", "noncestr", Long.toHexString(random.nextLong()),
                        "package", "Sign=WXPay", "partnerid", "1600000001", "prepayid", "wx" + no,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                StringBuilder text = new StringBuilder();
                for (Map.Entry<String, Object> e : signed.entrySet()) text.append(e.getKey()).append('=').append(e.getValue()).append('&');
                try {
                    byte[] md5 = java.security.MessageDigest.getInstance("MD5")
                            .digest(text.append("key=transitgatewaymerchantkey0001").toString().getBytes(StandardCharsets.UTF_8));
                    signed.put("sign", String.format(Locale.ROOT, "%032X", new java.math.BigInteger(1, md5)));
                } catch (java.security.NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
                pay.putAll(signed);
                data = gson.toJson(pay);
            }
        }
        return map("no", no, "data", data);
    }

    private List<Object> orderList(JsonObject r, String account) {
        app(r, "app_code");
        String cardNo = str(r, "card_no"), category = str(r, "order_category");
        String from = str(r, "start_time"), to = str(r, "end_time");
        int count = r.has("count") ? Integer.parseInt(str(r, "count")) : 20;
        List<Object> list = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(orders.values());
        for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
            Map<String, Object> o = all.get(i);
            String time = (String) o.get("order_time"), status = (String) o.get("order_status");
            if (r.has("card_no") ? !cardNo.equals(o.get("card_no")) : !account.equals(o.get("account"))) continue;
            if (!from.isEmpty() && time.compareTo(from) < 0 || !to.isEmpty() && time.compareTo(to) > 0) continue;
            boolean normal = "0000".equals(status) || "1019".equals(status);
            if ("normal".equals(category) && !normal || "abnormal".equals(category) && normal) continue;
            list.add(o);
        }
        return list;
    }

    private Map<String, Object> refundServiceFee(JsonObject r, String account) {
        app(r, "app_code");
        JsonObject extra = JsonParser.parseString(str(r, "extra")).getAsJsonObject();
        if (str(extra, "auth_code").isEmpty()) throw new Failure("3002", "授权码无效");
        Map<String, Object> card = null;
        for (Map<String, Object> c : cards.values()) {
            if (account.equals(c.get("account")) && str(r, "cardSubType").equals(c.get("cardSubType"))) card = c;
        }
        if (card == null) throw new Failure("4005", "未找到开卡记录");
        if (Boolean.TRUE.equals(card.get("feeRefunded")) || (Integer) card.get("serviceFee") == 0) throw new Failure("4006", "无可退服务费");
        card.put("feeRefunded", true);
        String no = next("SNB"), workNo = next("WK");
        orders.put(no, map("snb_order_no", no, "order_type", 9, "cardSubType", card.get("cardSubType"), "workNo", workNo,
                "app_code", card.get("appCode"), "order_time", now(), "order_amount", card.get("serviceFee"),
                "refund_amt", card.get("serviceFee"), "order_status", "1019", "order_status_desc", "退款成功",
                "payment_channel", "Alipay", "pay_status", "1", "refund_complete_time", now(), "card_no", card.get("cardNo"),
                "account", account, "trans_no", next("T")));
        return map("no", no, "data", workNo);
    }

    private Map<String, Object> workDetail(String workNo) {
        for (Map<String, Object> o : orders.values()) {
            if (workNo.equals(o.get("workNo"))) {
                boolean done = "1019".equals(o.get("order_status"));
                int amount = (Integer) o.get("refund_amt");
                // the fee refunded with this order: a service-fee refund's amount; a card return refunds the balance only
                int fee = Integer.valueOf(9).equals(o.get("order_type")) ? amount : 0;
                return map("refundAmount", amount, "serviceFee", fee, "status", done ? "4" : "2",
                        "refundLogList", done ? Arrays.asList(map("refundNo", o.get("snb_order_no"), "workNo", workNo,
                                "transNo", o.get("trans_no"), "amount", amount, "refundCompleteTime", o.get("refund_complete_time"),
                                "paymentChannel", "Alipay", "paymentChannelName", "支付宝", "status", "4", "refundType", 1))
                                : new ArrayList<>());
            }
        }
        throw new Failure("4004", "工单不存在");
    }

    private Map<String, Object> applyReturn(JsonObject r, String account) {
        app(r, "app_code");
        JsonObject extra = JsonParser.parseString(str(r, "extra")).getAsJsonObject();
        if (str(extra, "auth_code").isEmpty()) throw new Failure("3002", "授权码无效");
        Map<String, Object> card = null;
        for (Map<String, Object> c : cards.values()) {
            if (account.equals(c.get("account")) && !Boolean.TRUE.equals(c.get("returned"))) card = c;
        }
        if (card == null) throw new Failure("4005", "未找到开卡记录");
        String no = next("SNB"), workNo = next("WK");
        int balance = r.has("balance") ? r.get("balance").getAsInt() : 0;
        orders.put(no, map("snb_order_no", no, "order_type", 8, "cardSubType", str(r, "cardSubType"), "workNo", workNo,
                "app_code", card.get("appCode"), "order_time", now(), "order_amount", balance, "refund_amt", 0,
                "order_status", "1021", "order_status_desc", "退卡中", "payment_channel", "Alipay", "pay_status", "1",
                "card_no", card.get("cardNo"), "account", account, "userId", str(r, "userId"), "trans_no", next("T")));
        return map("orderNo", no, "snbTicket", workNo);
    }

    private Map<String, Object> addTicket(JsonObject r) {
        if (str(r, "content").isEmpty() || str(r, "contactMobile").isEmpty()) throw new Failure("5003", "请填写问题描述和联系电话");
        String id = String.valueOf(700000 + tickets.size() + 1);
        Map<String, Object> ticket = map("id", id, "ticketStatus", 1, "createTime", now(), "userId", str(r, "openUserId"));
        for (String key : new String[]{"contactMobile", "contactPerson", "content", "orderAmount", "orderTime",
                "orderNumber", "cardNumber", "repairNumber"}) ticket.put(key, str(r, key));
        ticket.put("ticketType", r.has("ticketType") ? r.get("ticketType").getAsInt() : 0);
        ticket.put("ticketSource", r.has("ticketSource") ? r.get("ticketSource").getAsInt() : 0);
        for (JsonElement fid : array(r, "ticketFileIds")) {
            Map<String, Object> f = files.get(fid.getAsString());
            if (f != null) f.put("ticketId", id);
        }
        tickets.put(id, ticket);
        return map("ticketId", id);
    }

    private Map<String, Object> ticketPage(JsonObject r) {
        int size = r.has("size") ? r.get("size").getAsInt() : 10;
        int current = Math.max(1, r.has("currentPage") ? r.get("currentPage").getAsInt() : 1);
        List<Object> mine = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(tickets.values());
        for (int i = all.size() - 1; i >= 0; i--) if (str(r, "userId").equals(all.get(i).get("userId"))) mine.add(all.get(i));
        int from = Math.min((current - 1) * size, mine.size());
        return map("current", current, "total", mine.size(), "records", mine.subList(from, Math.min(from + size, mine.size())));
    }

    private List<Object> repairRecord(JsonObject r, String account) {
        app(r, "appCode");
        String mobile = str(r, "mobileNum");
        Object[] otp = otps.get(mobile);
        if (otp == null || System.currentTimeMillis() - (Long) otp[1] > OTP_MILLIS) throw new Failure("8352", "验证码已过期");
        if (!otp[0].equals(str(r, "otp_code"))) throw new Failure("8351", "验证码错误");
        Map<String, Object> repair = repairs.get(str(r, "bizSerialNo"));
        if (repair == null || !mobile.equals(repair.get("mobile"))) throw new Failure("1123", "维修单号不存在");
        List<String> history = repairHistory.computeIfAbsent(account, k -> new ArrayList<>());
        if (!history.contains(repair.get("bizSerialNo"))) history.add((String) repair.get("bizSerialNo"));
        return new ArrayList<>(Arrays.asList(repair));
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> app(JsonObject r, String key) {
        Map<String, Object> app = apps.get(str(r, key));
        if (app == null) throw new Failure("2001", "应用代码不存在");
        return app;
    }

    private Map<String, Object> cardConfig(String cardSubType) {
        Map<String, Object> config = cardConfigs.get(cardSubType);
        if (config == null) throw new Failure("2002", "不支持的卡种");
        return config;
    }

    private Map<String, Object> card(String cardNo) {
        Map<String, Object> card = cards.get(cardNo);
        if (card == null) throw new Failure("4005", "未找到开卡记录");
        return card;
    }

    private Map<String, Object> ticket(String id) {
        Map<String, Object> ticket = tickets.get(id);
        if (ticket == null) throw new Failure("5005", "工单不存在");
        return ticket;
    }

    private Map<String, Object> ownTicket(JsonObject r) {
        Map<String, Object> ticket = ticket(str(r, "ticketId"));
        if (!str(r, "userId").equals(ticket.get("userId"))) throw new Failure("5005", "工单不存在");
        return ticket;
    }

    private List<Object> ticketFiles(Map<String, Object> ticket) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : files.values()) {
            if (ticket.get("id").equals(f.get("ticketId"))) list.add(map("id", f.get("id"), "value", f.get("value")));
        }
        return list;
    }

    private static boolean matches(Object filter, String value) {
        return filter == null || "".equals(filter) || filter.equals(value);
    }

    private static String str(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray array(JsonObject r, String key) {
        JsonElement e = r.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private String next(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%04d", ++serial % 10000);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
