/*
 * Stand-in for the app's news web service (news.example / newsportal.example), which can't be
 * reached from here. One JDK HttpServer on 127.0.0.1:80, started inside the JVM that runs the app;
 * the hosts file stubs/hosts points both names at it. Answers are computed from stubs/news.json and
 * the request: filters, limits, ids, search text, and the comments, messages and GCM ids posted.
 */
package com.taldavex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class NewsService {

    private static HttpServer server;
    private static JSONObject data;
    /** Endpoints (file names such as "getadscode.php") that answer 500, for the failure paths. */
    public static final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());
    public static final List<Map<String, String>> messages = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public static final List<String> gcmIds = Collections.synchronizedList(new ArrayList<String>());

    private NewsService() {
    }

    /** Starts the server once, and puts the data back as the file has it. */
    public static synchronized void start() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/news.json")), StandardCharsets.UTF_8));
        failing.clear();
        messages.clear();
        gcmIds.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", NewsService::handle);
            server.start();
        }
    }

    /** The data the answers are computed from; tests change it to reach empty lists. */
    public static JSONObject data() {
        return data;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Object answer;
        try {
            answer = failing.contains(name) || !path.startsWith("/webservices/") ? null : answer(name, params);
        } catch (JSONException | RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? (failing.contains(name) ? 500 : 404) : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized Object answer(String name, Map<String, String> p) throws JSONException {
        switch (name) {
            case "getcategorylist.php":
                return data.getJSONArray("categories");
            case "mansethaber.php":
                return limit(newest(select(data.getJSONArray("news"), "Manset", "true")), p);
            case "sondakikahaber.php":
                return limit(newest(data.getJSONArray("news")), p);
            case "getadscode.php":
                return new JSONObject().put("Metin", data.getString("adsCode"));
            case "gethaberbyhaberid.php":
                return withComments(select(data.getJSONArray("news"), "Id", p.get("haberId")));
            case "gethaberbykategori.php":
                return limit(newest(select(data.getJSONArray("news"), "KatId", p.get("katId"))), p);
            case "haberarabybaslik.php":
                return search(p.get("baslik"));
            case "getgallerycategories.php":
                return data.getJSONArray("galleryCategories");
            case "getvideocategories.php":
                return data.getJSONArray("videoCategories");
            case "getphotogallerylist.php":
                return limit(select(data.getJSONArray("galleries"), "KatId", p.get("KatId")), p);
            case "getvideogallerylist.php":
                return limit(select(data.getJSONArray("videos"), "KatId", p.get("KatId")), p);
            case "koseyazarlari.php":
                return data.getJSONArray("authors");
            case "makalelistbyyazar.php":
                return withComments(select(data.getJSONArray("articles"), "YazarId", p.get("yazarId")));
            case "getfirmainfo.php":
                return data.getJSONObject("firma");
            case "mesajgonder.php":
                return result(filled(p, "adSoyad", "emailAdres", "konu", "mesaj") && messages.add(p));
            case "yorumgonder.php":
                return result(filled(p, "veriId", "yorumTip", "adSoyad", "email", "yorum") && addComment(p));
            case "gcmkayit.php":
                return result(filled(p, "regId") && gcmIds.add(p.get("regId")));
            default:
                return null;
        }
    }

    private static JSONArray select(JSONArray items, String key, String value) throws JSONException {
        JSONArray selected = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) {
                selected.put(items.getJSONObject(i));
            }
        }
        return selected;
    }

    private static JSONArray newest(JSONArray items) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            list.add(items.getJSONObject(i));
        }
        list.sort((a, b) -> b.optString("Olusturulma").compareTo(a.optString("Olusturulma")));
        return withComments(new JSONArray(list));
    }

    private static JSONArray limit(JSONArray items, Map<String, String> p) throws JSONException {
        int limit = Integer.parseInt(p.get("limit"));
        JSONArray limited = new JSONArray();
        for (int i = 0; i < Math.min(limit, items.length()); i++) {
            limited.put(items.get(i));
        }
        return limited;
    }

    private static JSONArray search(String text) throws JSONException {
        JSONArray news = data.getJSONArray("news");
        JSONArray found = new JSONArray();
        for (int i = 0; i < news.length(); i++) {
            String title = news.getJSONObject(i).getString("HaberBaslik").toLowerCase(Locale.ROOT);
            if (title.contains(text.toLowerCase(Locale.ROOT))) {
                found.put(news.getJSONObject(i));
            }
        }
        return withComments(found);
    }

    /** Copies the items with Yorumlar sent as "" where there are none, as the service does. */
    private static JSONArray withComments(JSONArray items) throws JSONException {
        JSONArray copies = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject copy = new JSONObject(items.getJSONObject(i).toString());
            if (copy.getJSONArray("Yorumlar").length() == 0) {
                copy.put("Yorumlar", "");
            }
            copies.put(copy);
        }
        return copies;
    }

    private static boolean addComment(Map<String, String> p) throws JSONException {
        JSONArray items = select(data.getJSONArray("1".equals(p.get("yorumTip")) ? "news" : "articles"), "Id", p.get("veriId"));
        if (items.length() == 0) {
            return false;
        }
        items.getJSONObject(0).getJSONArray("Yorumlar").put(new JSONObject()
                .put("Yorum", p.get("yorum")).put("AdSoyad", p.get("adSoyad")).put("EMail", p.get("email"))
                .put("Tarih", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())));
        return true;
    }

    private static boolean filled(Map<String, String> p, String... keys) {
        for (String key : keys) {
            if (p.get(key) == null || p.get(key).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static JSONObject result(boolean ok) throws JSONException {
        return new JSONObject().put("result", ok ? "1" : "0");
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
