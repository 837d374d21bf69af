/*
 * Replacement for the sound-code SDK's server (com.miterix.swsdk's socket client, NativeResolver), on 127.0.0.1.
 * One line of JSON in, one line out, per connection. Type 1 is the SDK's pid/key licence check: it is always
 * refused, so no key is made or accepted. Types 2 and 4 resolve a detected code (its oifiId, code hex + channel)
 * to a result published here (url, string text, file with its bytes, color); an unknown code answers type
 * "none". Type 3 takes an uploaded log file. start() sets the system property swsdk.server that points the SDK here.
 */
package stubs.swsdk;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class SoundCodeServer {
    private static ServerSocket socket;
    private static final Map<String, JSONObject> results = new ConcurrentHashMap<>();
    private static final AtomicLong nextRid = new AtomicLong(1);
    /** Requests as received, in order. */
    public static final List<JSONObject> requests = new CopyOnWriteArrayList<>();
    /** Uploaded logs: file name to content. */
    public static final Map<String, String> logs = new ConcurrentHashMap<>();

    private SoundCodeServer() {
    }

    public static synchronized int start() throws Exception {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(SoundCodeServer::acceptLoop, "sound-code-server");
            accept.setDaemon(true);
            accept.start();
        }
        System.setProperty("swsdk.server", "127.0.0.1:" + socket.getLocalPort());
        return socket.getLocalPort();
    }

    public static synchronized void stop() throws Exception {
        if (socket != null) socket.close();
        socket = null;
        System.clearProperty("swsdk.server");
    }

    /** Publishes a result for a code: type url, string, color (content is the url, text or colour). */
    public static void publish(String oifiId, String type, String content, String title) throws Exception {
        results.put(oifiId.toUpperCase(), new JSONObject().put("type", type).put("content", content).put("tit", title));
    }

    /** Publishes a file result: the SDK stores the bytes under its file cache dir. */
    public static void publishFile(String oifiId, String fileName, byte[] data, String title) throws Exception {
        results.put(oifiId.toUpperCase(), new JSONObject().put("type", "file").put("file", fileName)
                .put("fileData", Base64.getEncoder().encodeToString(data)).put("tit", title));
    }

    /** Sets extra result fields for a published code (sci, crl, cri, itv, flg...). */
    public static void set(String oifiId, String key, Object value) throws Exception {
        results.get(oifiId.toUpperCase()).put(key, value);
    }

    public static void clear() {
        results.clear();
        requests.clear();
        logs.clear();
    }

    private static void acceptLoop() {
        ServerSocket server = socket;
        while (server != null && !server.isClosed()) {
            try {
                Socket client = server.accept();
                new Thread(() -> serve(client)).start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private static void serve(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
            String line = in.readLine();
            String reply = answer(line == null ? "" : line);
            OutputStream out = c.getOutputStream();
            out.write((reply + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String answer(String line) throws Exception {
        JSONObject req;
        try {
            req = new JSONObject(line);
        } catch (Exception e) {
            return error("BAD_REQUEST", "not json");
        }
        requests.add(req);
        switch (req.optInt("type")) {
            case 1:
                return error("AUTH_REFUSED", "pid/key licence check refused");
            case 2:
            case 4:
                return resolve(req.optString("oifiId").toUpperCase());
            case 3:
                logs.merge(req.optString("name"), req.optString("log"), String::concat);
                return "{}";
            default:
                return error("BAD_TYPE", "unknown request type");
        }
    }

    private static String resolve(String oifiId) throws Exception {
        JSONObject published = results.get(oifiId);
        if (published == null) {
            return new JSONObject().put("type", "none").put("sid", oifiId).toString();
        }
        JSONObject out = new JSONObject(published.toString());
        out.put("rid", String.valueOf(nextRid.getAndIncrement()));
        out.put("sid", oifiId);
        if (!out.has("sci")) out.put("sci", oifiId);
        out.put("source", "server");
        return out.toString();
    }

    private static String error(String code, String msg) throws Exception {
        return new JSONObject().put("errcode", code).put("errmsg", msg).toString();
    }

}
