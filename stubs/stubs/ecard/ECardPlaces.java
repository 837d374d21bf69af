/*
 * Part of the replacement of the app's own API (ECardApiServer): the bus lines with their buses, the service
 * points and the users' addresses, in memory, and the API names that read them: bus/realtime, outlets/list,
 * address/list. A run fills them through the public methods.
 */
package stubs.ecard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ECardPlaces {

    /** line -> its stops in driving order */
    private final Map<String, List<String>> lines = new LinkedHashMap<>();
    /** line -> where its buses are: a stop's index, or index + 0.5 between that stop and the next */
    private final Map<String, List<Double>> buses = new LinkedHashMap<>();
    private final List<Map<String, Object>> outlets = new ArrayList<>();
    /** user id -> addresses */
    private final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
    private int nextAddressId = 1;

    public synchronized void addLine(String line, String... stops) {
        List<String> list = new ArrayList<>();
        for (String s : stops) list.add(s);
        lines.put(line, list);
        buses.put(line, new ArrayList<Double>());
    }

    /** A bus of the line at stop index position, or (position + 0.5) on its way from that stop to the next. */
    public synchronized void putBus(String line, double position) {
        buses.get(line).add(position);
    }

    /** Moves every bus of the line on by half a stop; buses past the last stop leave the line. */
    public synchronized void moveBuses(String line) {
        List<Double> moved = new ArrayList<>();
        for (double p : buses.get(line)) {
            if (p + 0.5 <= lines.get(line).size() - 1) moved.add(p + 0.5);
        }
        buses.put(line, moved);
    }

    /** A service point; category 0 purchase, 1 recharge, 2 consume, 3 service, 4 annual exam. */
    public synchronized void addOutlet(int category, String name, String address, double lat, double lng) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("category", category);
        o.put("name", name);
        o.put("address", address);
        o.put("lat", lat);
        o.put("lng", lng);
        outlets.add(o);
    }

    /** Adds an address of the user (a default one goes first and ends the other's default); returns its id. */
    public synchronized int addAddress(String userId, String name, String phone, String sheng, String shi, String qu,
                                       String jie, String postcode, boolean def) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", nextAddressId++);
        a.put("name", name);
        a.put("phone", phone);
        a.put("sheng", sheng);
        a.put("shi", shi);
        a.put("qu", qu);
        a.put("jie", jie);
        a.put("postcode", postcode);
        a.put("isDef", def);
        a.put("lastModified", System.currentTimeMillis());
        List<Map<String, Object>> list = addresses.get(userId);
        if (list == null) addresses.put(userId, list = new ArrayList<>());
        if (def) {
            for (Map<String, Object> other : list) other.put("isDef", false);
            list.add(0, a);
        } else {
            list.add(a);
        }
        return (Integer) a.get("id");
    }

    private static String str(JsonObject req, String key) {
        JsonElement e = req.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The stop's index; the app may leave out a closing "站" of the name. -1 when the line has no such stop. */
    private static int stopIndex(List<String> stops, String name) {
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).equals(name) || stops.get(i).equals(name + "站")) return i;
        }
        return -1;
    }

    /** The data of an answer, or a String: the message of a refusal. Null when api is none of these. */
    synchronized Object answer(String api, JsonObject req) {
        switch (api) {
            case "bus/realtime": {
                List<String> stops = lines.get(str(req, "line"));
                if (stops == null) return "暂无该线路的实时数据";
                int start = stopIndex(stops, str(req, "start"));
                int end = stopIndex(stops, str(req, "end"));
                if (start < 0 || end < 0) return "该线路不经过此站";
                if (start >= end) return "该线路不往此方向行驶";
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = 0; i < stops.size(); i++) {
                    int at = 0, coming = 0;
                    for (double p : buses.get(str(req, "line"))) {
                        if (p == i) at++;
                        else if (p > i - 1 && p < i) coming++;
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", stops.get(i));
                    row.put("ariveCount", at);
                    row.put("comeCount", coming);
                    row.put("type", i == start ? 1 : i == end ? 2 : 0);
                    rows.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("time", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
                data.put("stops", rows);
                return data;
            }
            case "outlets/list": {
                JsonElement c = req.get("category");
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> o : outlets) {
                    if (c != null && o.get("category").equals(c.getAsInt())) found.add(o);
                }
                return found;
            }
            case "address/list": {
                String user = str(req, "userId");
                if (user == null || user.isEmpty()) return "请先登录";
                List<Map<String, Object>> list = addresses.get(user);
                return list == null ? new ArrayList<>() : list;
            }
            default:
                return null;
        }
    }
}
