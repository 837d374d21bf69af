/*
 * Stand-in for the card-charge server (com.cyrobex.lib_cyrobex.net.ApiConfig.baseUrl): an HTTP server on
 * 127.0.0.1 taking the JSON messages 2603 (validate an order or a card's annual exam), 2703 (charge: answers
 * the CREDIT FOR LOAD command for the card's INITIALIZE FOR LOAD reply) and 2704 (confirm), on in-memory
 * orders. Replies are URL-encoded JSON, as the client decodes them; a "mac" query parameter is checked against
 * MD5(body + hashKey).
 */
package stubs.charge;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.nfc.TransitCard;

/**
 * Each request goes through handle, which dispatches on the JSON "type". An order moves from NEW
 * to VALIDATED (2603 with its ordercode), then CHARGING (2703), then DONE (2704 with status "1").
 * Every refusal is written by fail into result_code, err_code and err_code_des.
 */
public class ChargeServer {

    /** Order states. */
    public static final String NEW = "NEW", VALIDATED = "VALIDATED", CHARGING = "CHARGING", DONE = "DONE";

    /**
     * orderCode, cardNo and amount are fixed when placeOrder creates the order; only state changes
     * afterwards.
     */
    public static class Order {
        public final String orderCode;
        public final String cardNo;
        public final int amount;
        /**
         * state is written while handling requests and may be read from another thread, such as a
         * test's; volatile makes each write visible to later reads.
         */
        public volatile String state = NEW;

        Order(String orderCode, String cardNo, int amount) {
            this.orderCode = orderCode;
            this.cardNo = cardNo;
            this.amount = amount;
        }
    }

    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    /**
     * Maps a card number to the yyyyMMdd day a 2603 exam check passed; a later pass overwrites the
     * earlier day.
     */
    private final Map<String, String> examined = new ConcurrentHashMap<>();
    private final String hashKey;
    private HttpServer server;

    public ChargeServer(String hashKey) {
        // A null key becomes the empty key, and macOk then accepts only requests that carry no mac
        // at all.
        this.hashKey = hashKey == null ? "" : hashKey;
    }

    public String start() throws IOException {
        // Port 0 lets the system pick a free port; url reads the bound port, so url works only
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/web/interfaces/", this::handle);
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/web/interfaces/";
    }

    public void stop() {
        // Calling stop before start does nothing; stop(0) closes at once without waiting for open
        // exchanges.
        if (server != null) server.stop(0);
    }

    /** An order paid in the operator's system, waiting to be written to the card. Amount in cents. */
    public Order placeOrder(String orderCode, String cardNo, int amount) {
        Order order = new Order(orderCode, cardNo, amount);
        // Placing the same orderCode again replaces the earlier order, and the new one starts
        // again at NEW.
        orders.put(orderCode, order);
        return order;
    }

    public Order order(String orderCode) {
        return orders.get(orderCode);
    }

    /** When the annual exam of the card was passed, or null. */
    public String examined(String cardNo) {
        return examined.get(cardNo);
    }

    /**
     * The reply echoes unit_code, imei, msg_id and type from the request. return_code says whether
     * the message was understood: it is FAIL only for bad JSON or an unknown type, so a MAC
     * failure still has return_code SUCCESS. The business outcome goes in result_code, and the
     * HTTP status is 200 in every case.
     */
    private void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String text = new String(body, "UTF-8");
        JSONObject reply = new JSONObject();
        try {
            String query = ex.getRequestURI().getRawQuery();
            JSONObject req = new JSONObject(text);
            reply.put("unit_code", req.optString("unit_code"));
            reply.put("imei", req.optString("imei"));
            reply.put("msg_id", req.optString("msg_id"));
            reply.put("type", req.optString("type"));
            reply.put("return_code", "SUCCESS");
            if (!macOk(query, text)) {
                fail(reply, "MAC_FAIL", "MAC_FAIL", "签名错误");
            } else if ("2603".equals(req.optString("type"))) {
                validate(req, reply);
            } else if ("2703".equals(req.optString("type"))) {
                charge(req, reply);
            } else if ("2704".equals(req.optString("type"))) {
                confirm(req, reply);
            } else {
                reply.put("return_code", "FAIL");
                reply.put("return_msg", "未知消息类型");
            }
        } catch (JSONException e) {
            // The reply keeps whatever fields were put before parsing failed.
            try {
                reply.put("return_code", "FAIL");
                reply.put("return_msg", "报文格式错误");
            } catch (JSONException ignored) {
            }
        }
        // The whole JSON text is URL-encoded before sending, and the encoded byte count is the
        // exact response length.
        byte[] out = URLEncoder.encode(reply.toString(), "UTF-8").getBytes("UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /**
     * Only the last "mac=" pair of the raw, undecoded query counts. With a key, the mac must match
     * the hex MD5 of the body text followed by the key, ignoring case.
     */
    private boolean macOk(String query, String body) {
        String mac = null;
        if (query != null) {
            for (String kv : query.split("&")) {
                if (kv.startsWith("mac=")) mac = kv.substring(4);
            }
        }
        if (hashKey.isEmpty()) return mac == null;
        return mac != null && mac.equalsIgnoreCase(md5(body + hashKey));
    }

    private static void fail(JSONObject reply, String resultCode, String errCode, String des) throws JSONException {
        reply.put("result_code", resultCode);
        reply.put("err_code", errCode);
        reply.put("err_code_des", des);
    }

    /**
     * cardpan wins when present. Otherwise characters 20 to 39 of data0015 are used, minus one
     * leading zero: "01234567890123456789" gives "1234567890123456789". A file under 40 characters
     * gives "".
     */
    private static String cardNo(JSONObject req) {
        String pan = req.optString("cardpan");
        if (!pan.isEmpty()) return pan;
        String file15 = req.optString("data0015");
        if (file15.length() < 40) return "";
        String number = file15.substring(20, 40);
        return number.startsWith("0") ? number.substring(1) : number;
    }

    /**
     * With an ordercode, that order is returned whatever its state. Without one, the first
     * VALIDATED or CHARGING order of the card found while iterating the map is returned.
     */
    private Order pending(String orderCode, String cardNo) {
        if (!orderCode.isEmpty()) return orders.get(orderCode);
        for (Order o : orders.values()) {
            if (o.cardNo.equals(cardNo) && (o.state.equals(CHARGING) || o.state.equals(VALIDATED))) return o;
        }
        return null;
    }

    /** 2603: an order to write (ordercode given) or the card's annual exam (no ordercode). */
    private void validate(JSONObject req, JSONObject reply) throws JSONException {
        String cardNo = cardNo(req);
        String orderCode = req.optString("ordercode");
        if (orderCode.isEmpty()) {
            String file15 = req.optString("data0015");
            // Characters 48 to 55 hold the card's end date as yyyyMMdd. For such digit strings,
            // string order is date order, so an end date equal to today still passes.
            String end = file15.length() >= 56 ? file15.substring(48, 56) : "";
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            if (end.isEmpty()) {
                fail(reply, "FAIL", "CARD_DATA", "卡片数据不完整");
            } else if (end.compareTo(today) < 0) {
                fail(reply, "FAIL", "CARD_EXPIRED", "卡片已过有效期");
            } else {
                examined.put(cardNo, today);
                reply.put("result_code", "SUCCESS");
            }
            return;
        }
        Order order = orders.get(orderCode);
        if (order == null) {
            fail(reply, "FAIL", "ORDER_NOT_EXIST", "订单不存在");
        } else if (!order.cardNo.equals(cardNo)) {
            fail(reply, "FAIL", "CARD_MISMATCH", "卡号与订单不符");
        } else if (order.state.equals(DONE)) {
            fail(reply, "FAIL", "ORDER_DONE", "订单已完成");
        } else {
            // Any state but DONE is accepted, so a CHARGING order can be validated again and then
            // charged again.
            order.state = VALIDATED;
            reply.put("result_code", "SUCCESS");
            reply.put("prepare_apdu", "");
        }
    }

    /** 2703: dataResult is the card's INITIALIZE FOR LOAD reply (balance, seq, key, alg, random, MAC1). */
    private void charge(JSONObject req, JSONObject reply) throws JSONException {
        Order order = orders.get(req.optString("ordercode"));
        String init = req.optString("dataResult");
        // 2703 needs a preceding successful 2603; a missing or unknown ordercode gives a null
        // order and the same ORDER_STATE refusal.
        if (order == null || !order.state.equals(VALIDATED)) {
            fail(reply, "FAIL", "ORDER_STATE", "订单状态错误");
        } else if (init.length() < 32) {
            fail(reply, "FAIL", "CARD_DATA", "卡片数据不完整");
        } else if (Long.parseLong(init.substring(0, 8), 16) + order.amount > TransitCard.MAX_BALANCE) {
            fail(reply, "FAIL", "BALANCE_LIMIT", "充值后余额超过1000元");
        } else {
            String dateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // The same dateTime string feeds loadMac and follows the fixed prefix in the apdu, so
            // MAC2 is computed over exactly the date-time sent with it.
            String mac2 = TransitCard.loadMac(order.cardNo, init, order.amount, dateTime);
            order.state = CHARGING;
            reply.put("result_code", "SUCCESS");
            reply.put("apdu", "805200000B" + dateTime + mac2);
        }
    }

    /** 2704: status "1" the card was written. */
    private void confirm(JSONObject req, JSONObject reply) throws JSONException {
        Order order = pending(req.optString("ordercode"), cardNo(req));
        if (order == null) {
            fail(reply, "FAIL", "ORDER_NOT_EXIST", "没有待确认的订单");
            return;
        }
        // A status other than "1" still answers SUCCESS but leaves the state unchanged, so the
        // order can be confirmed later.
        if ("1".equals(req.optString("status"))) {
            order.state = DONE;
        }
        reply.put("result_code", "SUCCESS");
        reply.put("errorCode", "");
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // The text is encoded in the platform default charset. b & 0xFF turns each byte into 0
            // to 255, so each byte prints as exactly two lowercase hex digits.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) sb.append(String.format("%02x", b & 0xFF));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
