/*
 * Replacement of the app's own API (ECardConfig.JAVA_SERVER): plain HTTP on 127.0.0.1, POST <api name> with a
 * JSON body, answering {"code":0,"msg":"","data":...} (code 1 with a message when a rule refuses). Serves every
 * API name the app calls from in-memory state: accounts and their SMS verifications, push ids, recharge orders,
 * live buses, addresses. A run points the app at it with ECardConfig.JAVA_SERVER = start().url().
 */
package stubs.ecard;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ECardApiServer {

    private static final long SMS_MILLIS = 5 * 60 * 1000L;
    private static ECardApiServer running;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    /** phone -> account */
    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    /** verify id -> {phone, code, time} */
    private final Map<Integer, Map<String, Object>> verifications = new LinkedHashMap<>();
    /** SMS texts sent, by phone (what the phone would receive) */
    private final Map<String, String> sms = new LinkedHashMap<>();
    private final List<String> pushIds = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextId = 1;

    private ECardApiServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(2));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once for this class loader, or returns the running one. */
    public static synchronized ECardApiServer start() {
        if (running == null) {
            try {
                running = new ECardApiServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last SMS verification code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    /** The push ids the app has registered. */
    public synchronized List<String> pushIds() {
        return new ArrayList<>(pushIds);
    }

    /** An account's stored fields (phone, password, userid), or null. */
    public synchronized Map<String, Object> account(String phone) {
        return accounts.get(phone);
    }

    /** A recharge order paid elsewhere (the React screens) and not yet written to the card; fee in cents. */
    public synchronized void addOrder(String cardId, String tyId, int fee) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("cardId", cardId);
        order.put("tyId", tyId);
        order.put("fee", fee);
        orders.add(order);
    }

    private void handle(HttpExchange ex) {
        try {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
            String body = buf.toString("UTF-8");
            JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String api = ex.getRequestURI().getPath().substring(1);
            Object answer;
            synchronized (this) {
                answer = answer(api, req, ex.getRequestHeaders().getFirst("pushId"));
            }
            byte[] out = (answer == null ? "" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : out.length);
            if (answer != null) {
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        } catch (Exception e) {
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // connection already gone
            }
        } finally {
            ex.close();
        }
    }

    private static String str(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 0);
        r.put("msg", "");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> refuse(String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 1);
        r.put("msg", msg);
        return r;
    }

    private static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    private Map<String, Object> newAccount(String phone, String password) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("phone", phone);
        account.put("password", password);
        account.put("userid", String.valueOf(100000 + nextId++));
        accounts.put(phone, account);
        return account;
    }

    private Object answer(String api, JsonObject req, String pushHeader) {
        switch (api) {
            case "pass_api/register": {
                String phone = str(req, "username");
                String password = str(req, "password");
                if (!isMobile(phone)) return refuse("手机号码格式不正确");
                if (password == null || !password.matches("[0-9a-f]{32}")) return refuse("密码格式不正确");
                if (accounts.containsKey(phone)) return refuse("该手机号已注册");
                Map<String, Object> account = newAccount(phone, password);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userid", account.get("userid"));
                data.put("username", phone);
                return ok(data);
            }
            case "pass_api/registerCheck": {
                String phone = str(req, "phone");
                if (!isMobile(phone)) return refuse("手机号码格式不正确");
                if (accounts.containsKey(phone)) return refuse("该手机号已注册");
                int id = nextId++;
                String code = String.format("%06d", random.nextInt(1000000));
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("phone", phone);
                v.put("code", code);
                v.put("time", System.currentTimeMillis());
                verifications.put(id, v);
                sms.put(phone, code);
                return ok(id);
            }
            case "pass_api/registerVerify": {
                JsonElement idElement = req.get("verifyId");
                Map<String, Object> v = idElement == null ? null : verifications.get(idElement.getAsInt());
                String phone = str(req, "phone");
                if (v == null || !v.get("phone").equals(phone)) return refuse("请先获取验证码");
                if (System.currentTimeMillis() - (Long) v.get("time") > SMS_MILLIS) return refuse("验证码已过期");
                if (!v.get("code").equals(str(req, "code"))) return refuse("验证码错误");
                if (accounts.containsKey(phone)) return refuse("该手机号已注册");
                verifications.remove(idElement.getAsInt());
                String initial = String.format("%08d", random.nextInt(100000000));
                return ok(newAccount(phone, initial));
            }
            case "gate/updatePush": {
                String pushId = str(req, "pushId");
                if (pushId == null || pushId.isEmpty()) return refuse("pushId 不能为空");
                if (pushHeader != null) pushIds.remove(pushHeader);
                if (!pushIds.contains(pushId)) pushIds.add(pushId);
                return ok(null);
            }
            case "recharge/otherList": {
                // The card's files hold its number: an unwritten order of that card is the answer.
                String files = str(req, "file05") + "|" + str(req, "file15");
                for (Map<String, Object> order : orders) {
                    if (files.contains((String) order.get("cardId"))) {
                        orders.remove(order);
                        return ok(order);
                    }
                }
                return ok(null);
            }
            default:
                return null;
        }
    }
}
