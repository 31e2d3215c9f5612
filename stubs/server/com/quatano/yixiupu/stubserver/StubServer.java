// Stand-in for the app's backend (the server behind HttpUrl.SERVER_URL): a small HTTP server on 127.0.0.1 that
// answers every path HttpMethod calls, with the envelope {"code":0,"msg":"…","data":…}. Its state lives in memory,
// seeded from stubs/server/seed.json (or the file named by -Dstubserver.seed); every answer is computed from that
// state and the request. Written from the app's callers, not from any real backend.
package com.quatano.yixiupu.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    /** Paths that need no token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("xiupu/account/login", "xiupu/update"));
    /** Request keys stored as numbers (int or decimal) and as booleans / JSON arrays. */
    private static final Set<String> NUMBERS = new HashSet<>(Arrays.asList("rank", "alive", "memberType",
            "maritalStatus", "type", "peopleNum", "yirupuNum", "weirupuNum", "xinzhaoquNum", "status", "disOrder",
            "fee", "investment", "predictRevenue", "ratio"));
    private static final Set<String> BOOLEANS = new HashSet<>(Arrays.asList("bornLeapMonth", "deathLeapMonth",
            "burialLeapMonth"));
    private static final Set<String> ARRAYS = new HashSet<>(Arrays.asList("educations", "works"));

    interface Handler {
        JsonElement handle(Req r);
    }

    /** A refused request: answered with code != 0 and a user-facing message. */
    static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    /** One request: its form fields, its uploaded files and the account its token belongs to. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        JsonObject me;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return p.containsKey(key);
        }

        int i(String key, int dflt) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final JsonObject st;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final Set<String> paid = new HashSet<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer server;
    private int seq = 100;

    private StubServer(int port) throws IOException {
        File seed = new File(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        try (Reader in = Files.newBufferedReader(seed.toPath(), UTF_8)) {
            st = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : list("files")) {
            JsonObject f = e.getAsJsonObject();
            files.put(str(f, "id"), new Upload(str(f, "name"), str(f, "text").getBytes(UTF_8)));
        }
        AccountApi.register(this);
        BuildApi.register(this);
        ManagerApi.register(this);
        CommApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    /** Starts a server on a free loopback port with fresh state from the seed file. */
    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for HttpUrl.SERVER_URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Test-only: marks an order (household id) as paid; nothing else does. */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    /** Test-only: the version code xiupu/update reports (the seed's is 1, the app's own, so no popup). */
    public synchronized void setReleaseVersion(int version) {
        st.getAsJsonObject("releases").getAsJsonObject("android").addProperty("version", version);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + s.baseUrl());
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            serveFile(ex, path.substring(7));
            return;
        }
        if (!path.startsWith("/api/v1/")) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/") && b.find()) {
            parseMultipart(body, b.group(1), r);
        } else {
            parseForm(new String(body, UTF_8), r);
        }
        String name = path.substring(8);
        JsonObject env = new JsonObject();
        synchronized (this) {
            try {
                Handler h = routes.get(name);
                if (h == null) {
                    throw new Refuse(404, "接口不存在");
                }
                if (!OPEN.contains(name)) {
                    r.me = account(tokens.get(r.s("token")));
                    if (r.me == null) {
                        throw new Refuse(401, "请先登录");
                    }
                }
                JsonElement data = h.handle(r);
                env.addProperty("code", 0);
                env.addProperty("msg", "成功");
                env.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Refuse e) {
                env.addProperty("code", e.code);
                env.addProperty("msg", e.getMessage());
            }
        }
        byte[] out = gson.toJson(env).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        Upload f;
        synchronized (this) {
            f = files.get(slash < 0 ? rest : rest.substring(0, slash));
        }
        if (f == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String ct = Files.probeContentType(new File(f.name).toPath());
        ex.getResponseHeaders().set("Content-Type", ct == null ? "application/octet-stream" : ct);
        ex.sendResponseHeaders(200, f.data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(f.data);
        }
    }

    private static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** multipart/form-data as loopj sends it: text parts become fields, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String s = new String(body, ISO_8859_1);   // one char per byte, so offsets are byte offsets
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = s.indexOf("\r\n", pos) + 2;
            int next = s.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = s.indexOf("\r\n\r\n", start);
            String head = new String(s.substring(start, headEnd).getBytes(ISO_8859_1), UTF_8);
            byte[] content = s.substring(headEnd + 4, next).getBytes(ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), new Upload(file.group(1), content));
                } else {
                    r.p.put(name.group(1), new String(content, UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    // ---------------------------------------------------------------- state helpers

    JsonArray list(String name) {
        if (!st.has(name)) {
            st.add(name, new JsonArray());
        }
        return st.getAsJsonArray(name);
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (!value.isEmpty() && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject account(String id) {
        return id == null ? null : find("accounts", "id", id);
    }

    String newId(String prefix) {
        return prefix + (++seq);
    }

    String addFile(Upload f) {
        String id = newId("F");
        files.put(id, f);
        return id;
    }

    /** The download address of a stored file, "" when there is none. */
    String fileUrl(String id) {
        Upload f = files.get(id);
        if (f == null) {
            return "";
        }
        return "http://127.0.0.1:" + port() + "/files/" + id + "/"
                + URLEncoder.encode(f.name, UTF_8).replace("+", "%20");
    }

    JsonObject fileInfo(String id) {
        return obj("id", id, "url", fileUrl(id), "name", files.containsKey(id) ? files.get(id).name : "");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Refuse refuse(String msg) {
        return new Refuse(1, msg);
    }

    static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Builds an object from key/value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray strings(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object s : items) {
            a.add(s instanceof JsonElement ? ((JsonElement) s).getAsString() : s.toString());
        }
        return a;
    }

    /** Objects {key: item} for a list of names (CouncilDutyInfo, TradeInfo, ConditionInfo). */
    JsonArray named(String seedList, String key) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list(seedList)) {
            a.add(obj(key, e.getAsString()));
        }
        return a;
    }

    /** Copies the listed request fields (those sent) into o, each typed as the beans hold it. */
    static void copy(JsonObject o, Req r, String... keys) {
        for (String k : keys) {
            if (r.has(k)) {
                put(o, k, r.s(k));
            }
        }
    }

    /** Copies every request field but the skipped ones into o. */
    static void copyAll(JsonObject o, Req r, Set<String> skip) {
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            if (!skip.contains(e.getKey())) {
                put(o, e.getKey(), e.getValue());
            }
        }
    }

    private static void put(JsonObject o, String k, String v) {
        if (NUMBERS.contains(k)) {
            try {
                double d = Double.parseDouble(v.trim());
                o.addProperty(k, d == Math.rint(d) ? (Number) (long) d : (Number) d);
            } catch (NumberFormatException e) {
                o.remove(k);   // an empty or unreadable number is left out
            }
        } else if (BOOLEANS.contains(k)) {
            o.addProperty(k, Boolean.parseBoolean(v));
        } else if (ARRAYS.contains(k)) {
            JsonElement a;
            try {
                a = JsonParser.parseString(v);
            } catch (RuntimeException e) {
                a = null;
            }
            o.add(k, a != null && a.isJsonArray() ? a : new JsonArray());
        } else {
            o.addProperty(k, v);
        }
    }

    /** A copy of o without the listed keys (e.g. an account without its password). */
    static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) {
            c.remove(k);
        }
        return c;
    }

    /** Removes the entries of a list whose key is one of the comma-joined ids; answers how many went. */
    int removeIds(String list, String key, String ids) {
        Set<String> set = new HashSet<>(Arrays.asList(ids.split(",")));
        int n = 0;
        JsonArray a = list(list);
        for (int i = a.size() - 1; i >= 0; i--) {
            if (set.contains(str(a.get(i).getAsJsonObject(), key))) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    /** One page of a list when page/pageSize are sent (page counts from 1), otherwise the whole list. */
    static JsonArray page(JsonArray all, Req r) {
        if (!r.has("page")) {
            return all;
        }
        int size = r.i("pageSize", 10);
        int from = (Math.max(r.i("page", 1), 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** True when value contains any of the comma-joined terms. */
    static boolean matchesAny(String value, String terms) {
        for (String t : terms.split("[,，]")) {
            if (!t.trim().isEmpty() && value.contains(t.trim())) {
                return true;
            }
        }
        return false;
    }

    static List<String> split(String ids) {
        return Arrays.asList(ids.split(","));
    }
}
