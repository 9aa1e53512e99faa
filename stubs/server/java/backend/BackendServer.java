/*
 * Stand-in for the app's backend servers, which cannot be reached here: host 4 (form bodies, the
 * lists, orders, schedule, income), host 5 (POST "api" with {a,o,p,v}: quick replies) and the H5
 * SDK's update and time server. A small HTTP server on 127.0.0.1; its state is loaded from a seed
 * JSON file at start and every answer is computed from that state.
 *
 * Run: java backend.BackendServer <seed.json> [port]   (port 8686 unless given)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Every reply is built from the seed's JSON held in memory. Requests change only that object, and
 * the seed file is never written back, so every change is lost when the process stops.
 */
public class BackendServer {
    private final JsonObject state;
    private final File filesDir;
    private HttpServer server;
    private String base;

    public BackendServer(File seed) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(reader).getAsJsonObject();
        }
        filesDir = new File(seed.getParentFile(), "files");
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(new File(args.length > 0 ? args[0] : "stubs/server/seed.json"));
        server.start(args.length > 1 ? Integer.parseInt(args[1]) : 8686);
        System.out.println("backend stand-in at " + server.getBaseUrl());
    }

    /** Starts on 127.0.0.1 at port (0 for a free one). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Ends in "/". */
    public String getBaseUrl() {
        return base;
    }

    public synchronized JsonObject state() {
        return state;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            String method = exchange.getRequestMethod();
            if (path.startsWith("files/")) {
                sendFile(exchange, new File(filesDir, path.substring("files/".length())));
                return;
            }
            JsonObject reply;
            if ("GET".equals(method)) {
                reply = get(path, params);
            } else if ("DELETE".equals(method)) {
                // Every DELETE gets this success reply whatever its path, and no state changes.
                reply = ok("退出成功");
            } else if (path.equals("api")) {
                reply = labels(JsonParser.parseString(body).getAsJsonObject());
            } else {
                params.putAll(parse(body));
                reply = post(path, params);
            }
            if (reply == null) {
                send(exchange, 404, "{\"code\":\"404\",\"msg\":\"no such path\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            } else {
                // files of this server (avatars, QR images, packages) as full URLs
                String text = reply.toString().replace("\"files/", "\"" + base + "files/");
                send(exchange, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, ("{\"code\":\"500\",\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private JsonObject get(String path, Map<String, String> p) {
        switch (path) {
            case "session":
                return userInfo(doctorByNim(p.get("kf_account")));
            case "wordask":
            case "phoneask":
            case "faceask":
                return page(ordersOf(path, "kf_account", p.get("kf_account")), p, "customerls");
            case "api/kfinsideapp/waitings": {
                JsonObject reply = ok("");
                reply.addProperty("waitings_num", "" + list("waitings").size());
                reply.add("waitings", list("waitings"));
                return reply;
            }
            case "api/kf/maxcsu":
                return maxCsu(doctorByNim(p.get("username")));
            case "scheduldate": {
                JsonArray dates = new JsonArray();
                // dates in order
                for (String date : new TreeSet<>(schedule(p.get("kf_account")).keySet())) {
                    dates.add(date);
                }
                JsonObject reply = ok("");
                reply.add("scheduldatels", dates);
                return reply;
            }
            case "schedul": {
                JsonElement times = schedule(p.get("kf_account")).get(p.get("schedul_date"));
                JsonObject reply = ok("");
                reply.add("schedulls", times == null ? new JsonArray() : times);
                return reply;
            }
            case "api/kfoutsideapp/history":
                return page(ordersOf("phone_history", "kf", p.get("kf")), p, "customerls");
            case "api/kfinsideapp/history":
                return page(ordersOf("normal_history", "kf", p.get("kf")), p, "customerls");
            case "remain": {
                JsonObject doctor = doctorByNim(p.get("kf_account"));
                JsonObject reply = ok("");
                for (String key : new String[]{"remain", "income", "cashing", "cashmax"}) {
                    reply.add(key, doctor.get(key));
                }
                return reply;
            }
            case "capitallist":
                return page(doctorByNim(p.get("kf_account")).getAsJsonArray("capitalls"), p, "capitalls");
            case "api/kf/records": {
                JsonArray found = new JsonArray();
                for (JsonElement record : list("records")) {
                    JsonObject r = record.getAsJsonObject();
                    long time = r.get("sendtime").getAsLong();
                    if (r.get("kf").getAsString().equals(p.get("kf")) && r.get("customer").getAsString().equals(p.get("customer"))
                            && time >= number(p.get("starttime"), 0) && time <= number(p.get("endtime"), Long.MAX_VALUE)) {
                        found.add(r);
                    }
                }
                JsonObject reply = ok("");
                reply.addProperty("size", "" + found.size());
                reply.add("msgls", found);
                return reply;
            }
            case "h5/update":
                return h5Update(p.get("h5_v"));
            case "h5/time": {
                JsonObject time = new JsonObject();
                time.addProperty("serviceTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new java.util.Date()));
                JsonArray data = new JsonArray();
                data.add(time);
                return h5Reply(data);
            }
            default:
                return null;
        }
    }

    private JsonObject post(String path, Map<String, String> p) {
        switch (path) {
            case "session":
            case "api/kfoutsideapp/session":
            case "api/kfinsideapp/session": {
                JsonObject doctor = find(list("doctors"), "username", p.get("username"));
                if (doctor == null || !doctor.get("password").getAsString().equals(p.get("password"))) {
                    return fail("1", "账号或密码错误");
                }
                return userInfo(doctor);
            }
            case "sign": {
                // The flag is only stored. No reply here reads it back, and userInfo leaves it
                // out.
                doctorByNim(p.get("kf_account")).addProperty("signed", true);
                return ok("签到成功");
            }
            case "api/kf/chat": {
                JsonObject waiting = find(list("waitings"), "username", p.get("customer"));
                if (waiting == null) {
                    return fail("405", "该患者已被接诊");
                }
                list("waitings").remove(waiting);
                JsonObject consult = new JsonObject();
                consult.addProperty("kf_account", p.get("kf"));
                consult.add("username", waiting.get("username"));
                consult.add("name", waiting.get("name"));
                consult.add("headurl", waiting.get("headurl"));
                consult.addProperty("textquestion", waiting.getAsJsonObject("waiting_msg").get("msg").getAsString());
                consult.addProperty("starttime", "" + System.currentTimeMillis());
                consult.addProperty("endtime", "");
                list("wordask").add(consult);
                return ok("接诊成功");
            }
            case "api/kf/maxcsu": {
                JsonObject doctor = doctorByNim(p.get("username"));
                doctor.addProperty("max_csu", p.get("max_csu"));
                return maxCsu(doctor);
            }
            case "schedul":
                return saveSchedule(p);
            case "appointfinish":
                return setOrder(p.get("fa_id"), "order_status", "6", "问诊已结束");
            case "appointdelay": {
                JsonObject reply = setOrder(p.get("fa_id"), "appointdate", p.get("appoint_time") + ":00", "已设置稍后拨打");
                return "0".equals(reply.get("code").getAsString()) ? setOrder(p.get("fa_id"), "order_status", "3", "已设置稍后拨打") : reply;
            }
            case "telephone": {
                String order = p.containsKey("fa_id") ? p.get("fa_id") : p.get("order_id");
                return setOrder(order, "record_status", "2", "拨打成功，请等待来电");
            }
            case "advise": {
                JsonObject advise = new JsonObject();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    advise.addProperty(e.getKey(), e.getValue());
                }
                list("advises").add(advise);
                JsonObject reply = ok("提交成功");
                reply.addProperty("adviseid", "" + list("advises").size());
                reply.addProperty("evalid", "eval-" + list("advises").size());
                return reply;
            }
            case "docash":
                return cash(doctorByNim(p.get("kf_account")), Double.parseDouble(p.get("money")));
            case "chatwechat": {
                JsonObject receipt = new JsonObject();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    receipt.addProperty(e.getKey(), e.getValue());
                }
                list("wechat_receipts").add(receipt);
                return ok("");
            }
            default:
                return null;
        }
    }

    /** Host 5: {a, o, p, v}; "labellist.query" pages the labels of p.kf ("sys" or a doctor). */
    private JsonObject labels(JsonObject request) {
        JsonObject reply = new JsonObject();
        JsonObject r = new JsonObject();
        reply.add("r", r);
        // Only "labellist.query" is handled, and any other operation gets c "1".
        if (!"labellist.query".equals(request.get("o").getAsString())) {
            r.addProperty("c", "1");
            r.addProperty("m", "unknown operation");
            return reply;
        }
        JsonObject p = request.getAsJsonObject("p");
        JsonObject all = state.getAsJsonObject("labels");
        JsonArray labels = all.has(p.get("kf").getAsString()) ? all.getAsJsonArray(p.get("kf").getAsString()) : new JsonArray();
        Map<String, String> paging = new HashMap<>();
        paging.put("pagecount", p.get("pagecount").getAsString());
        paging.put("number", p.get("number").getAsString());
        JsonObject d = page(labels, paging, "ls");
        d.remove("code");
        d.remove("msg");
        r.addProperty("c", "0");
        r.addProperty("m", "");
        reply.add("d", d);
        return reply;
    }

    private JsonObject h5Update(String version) {
        JsonObject h5 = state.getAsJsonObject("h5");
        JsonObject data = new JsonObject();
        // Any h5_v other than the seed's, older or newer, is given the zip.
        if (!h5.get("h5_v").getAsString().equals(version)) {
            data.addProperty("zip", h5.get("zip").getAsString());
        }
        return h5Reply(data);
    }

    private static JsonObject h5Reply(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", data);
        reply.addProperty("msg", "");
        return reply;
    }

    /**
     * schedul_all becomes the slots of schedul_date; with schedul_day "N" (N > 0) also of the same
     * weekday in the following N days. No slots removes the day.
     */
    private JsonObject saveSchedule(Map<String, String> p) {
        JsonObject schedule = schedule(p.get("kf_account"));
        JsonArray all = JsonParser.parseString(p.get("schedul_all")).getAsJsonArray();
        int days = Integer.parseInt(p.get("schedul_day"));
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            day.setTime(format.parse(p.get("schedul_date")));
        } catch (java.text.ParseException e) {
            return fail("1", "日期错误");
        }
        // The loop runs once even when schedul_day is 0, and then steps a week at a time while
        // offset < days. With schedul_day "14" the offsets are 0 and 7, so the date and the same
        // weekday a week later get the slots.
        for (int offset = 0; offset == 0 || offset < days; offset += 7) {
            String date = format.format(day.getTime());
            if (all.size() == 0) {
                schedule.remove(date);
            } else {
                schedule.add(date, all.deepCopy());
            }
            day.add(Calendar.DAY_OF_MONTH, 7);
        }
        return ok("保存成功");
    }

    private JsonObject cash(JsonObject doctor, double money) {
        double remain = doctor.get("remain").getAsDouble();
        if (money <= 0 || money > remain || money > doctor.get("cashmax").getAsDouble()) {
            return fail("1", "提现金额超出可提现金额");
        }
        // The withdrawal takes effect at once. For example, with remain 100, cashmax 80 and money
        // 30, the result is remain "70.00", cashmax "70.00" and cashing "30.00", which replaces
        // any earlier amount rather than adding to it. A "-30.00" row is put first in capitalls.
        doctor.addProperty("remain", String.format(Locale.US, "%.2f", remain - money));
        doctor.addProperty("cashmax", String.format(Locale.US, "%.2f", Math.min(doctor.get("cashmax").getAsDouble(), remain - money)));
        doctor.addProperty("cashing", String.format(Locale.US, "%.2f", money));
        JsonObject row = new JsonObject();
        row.addProperty("createtime", "" + System.currentTimeMillis() / 1000);
        row.addProperty("money_typename", "提现");
        row.addProperty("money", String.format(Locale.US, "-%.2f", money));
        JsonArray rows = doctor.getAsJsonArray("capitalls");
        JsonArray newest = new JsonArray();
        newest.add(row);
        newest.addAll(rows);
        doctor.add("capitalls", newest);
        return ok("提现申请已提交");
    }

    /** Sets key of the phone or face order fa_id (or order_id). */
    private JsonObject setOrder(String id, String key, String value, String message) {
        for (String kind : new String[]{"phoneask", "faceask", "phone_history"}) {
            for (JsonElement element : list(kind)) {
                JsonObject order = element.getAsJsonObject();
                if (id != null && (id.equals(string(order, "fa_id")) || id.equals(string(order, "order_id")))) {
                    order.addProperty(key, value);
                    return ok(message);
                }
            }
        }
        return fail("1", "订单不存在");
    }

    private JsonObject userInfo(JsonObject doctor) {
        if (doctor == null) {
            return fail("1", "用户不存在");
        }
        JsonObject reply = ok("");
        for (String key : new String[]{"kfaccount", "name", "headurl", "level", "hospital", "phone", "helper",
                "helper_headurl", "helper_name", "max_csu", "yunxin_token", "kf_qcode", "kf_yzksname"}) {
            reply.add(key, doctor.get(key));
        }
        return reply;
    }

    private JsonObject maxCsu(JsonObject doctor) {
        JsonObject reply = ok("");
        reply.add("max_csu", doctor.get("max_csu"));
        return reply;
    }

    /** Page "pagecount" (from 1) of "number" rows, with all_count and all_page_count. */
    private static JsonObject page(JsonArray rows, Map<String, String> p, String key) {
        int page = Math.max(1, (int) number(p.get("pagecount"), 1));
        int number = Math.max(1, (int) number(p.get("number"), 10));
        JsonArray found = new JsonArray();
        for (int i = (page - 1) * number; i < Math.min(rows.size(), page * number); i++) {
            found.add(rows.get(i));
        }
        JsonObject reply = ok("");
        reply.add(key, found);
        reply.addProperty("all_count", "" + rows.size());
        reply.addProperty("all_page_count", "" + (rows.size() + number - 1) / number);
        return reply;
    }

    private JsonArray ordersOf(String kind, String key, String account) {
        JsonArray found = new JsonArray();
        for (JsonElement order : list(kind)) {
            if (order.getAsJsonObject().get(key).getAsString().equals(account)) {
                found.add(order);
            }
        }
        return found;
    }

    private JsonObject schedule(String account) {
        JsonObject all = state.getAsJsonObject("schedules");
        if (!all.has(account)) {
            all.add(account, new JsonObject());
        }
        return all.getAsJsonObject(account);
    }

    private JsonObject doctorByNim(String nimAccount) {
        return find(list("doctors"), "kfaccount", nimAccount);
    }

    private JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (value != null && value.equals(string(row.getAsJsonObject(), key))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static long number(String text, long otherwise) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject ok(String msg) {
        return fail("0", msg);
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()), file.getName().endsWith(".png") ? "image/png" : "application/octet-stream");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
