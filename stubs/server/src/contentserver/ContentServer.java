/*
 * Stand-in for the content servers the app calls, which can't be had here: appserver.example,
 * api.example, appserver.1035.mobi (the MobiSoft content API), www.quyundong.com (venue list) and
 * txjguideapi.51dojoy.com (question detail). Tests point the JVM's http.proxyHost/http.proxyPort at
 * it, so every plain-http request of any host arrives here; it dispatches on the end of the path
 * and answers from the small data set in content.json (test resources).
 */
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ContentServer implements HttpHandler {

    private static final String UPLOAD = "/MobiSoftManage/upload/";

    private final JsonObject data;
    private final byte[] png;
    // File names under upload/ that are served: every logo and venue image the data names.
    private final Set<String> images = new HashSet<>();
    private HttpServer server;

    private ContentServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                ContentServer.class.getResourceAsStream("/content.json"), "UTF-8")).getAsJsonObject();
        png = read(ContentServer.class.getResourceAsStream("/placeholder.png"));
        for (String kind : new String[]{"news", "channels", "companies", "shows", "venues"}) {
            for (JsonElement e : data.getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                String url = o.has("logo") ? o.get("logo").getAsString() : o.get("image_url").getAsString();
                images.add(url.substring(url.lastIndexOf('/') + 1));
            }
        }
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static ContentServer start() {
        try {
            ContentServer cs = new ContentServer();
            cs.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            cs.server.createContext("/", cs);
            cs.server.start();
            return cs;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Sends the app's plain-http requests (OkHttp, Glide) of every host to this server. */
    public void proxyAppTraffic() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String id = q.get("id"), size = q.get("size"), page = q.get("page");
            JsonElement body = null;
            if (p.endsWith("/MobiSoft/News_List")) {
                body = list("news", id, null, size, page, "iid", "title", "regtime", "des", "logo");
            } else if (p.endsWith("/MobiSoft/News_Json")) {
                body = detail("news", "iid", id, "title", "content", "logo");
            } else if (p.endsWith("/MobiSoft/Channel_List")) {
                body = list("channels", id, null, size, page, "chid", "title", "logo");
            } else if (p.endsWith("/MobiSoft/Needs_List")) {
                body = list("needs", id, q.get("type"), size, page, "id", "title", "regtime");
            } else if (p.endsWith("/MobiSoft/Needs_Json")) {
                body = detail("needs", "id", id, "title", "regtime", "content");
            } else if (p.endsWith("/MobiSoft/Company_List")) {
                body = list("companies", id, null, size, page, "id", "title", "tel", "address", "logo");
            } else if (p.endsWith("/MobiSoft/Company_Json")) {
                body = detail("companies", "id", id, "title", "content", "logo");
            } else if (p.endsWith("/MobiSoft/Show_List")) {
                body = list("shows", id, null, size, page, "id", "title", "master", "address", "logo");
            } else if (p.endsWith("/MobiSoft/Show_Json")) {
                body = detail("shows", "id", id, "title", "logo", "starttime", "endtime", "content");
            } else if (p.endsWith("/index/businesslist")) {
                // SportBean shape: {"data":{"data":[venues]}}, pages of 10.
                body = wrap("data", wrap("data",
                        list("venues", q.get("cat_id"), null, "10", page, "name", "address", "price", "image_url")));
            } else if (p.endsWith("/guide/question/queryDetail")) {
                body = answers(q.get("questionID"));
            } else if (p.contains(UPLOAD) && images.contains(p.substring(p.indexOf(UPLOAD) + UPLOAD.length()))) {
                send(ex, 200, "image/png", png);
                return;
            }
            if (body == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
            } else {
                send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes("UTF-8"));
            }
        } finally {
            ex.close();
        }
    }

    /** Items of a kind whose "cat" is cat (and "type" is type, when given), one page, wanted fields only. */
    private JsonArray list(String kind, String cat, String type, String size, String page, String... fields) {
        long s = number(size, 15);
        long from = (number(page, 1) - 1) * s;
        JsonArray out = new JsonArray();
        long n = 0;
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("cat").getAsString().equals(cat)
                    || type != null && !o.get("type").getAsString().equals(type)) {
                continue;
            }
            if (n >= from && n < from + s) {
                out.add(project(o, fields));
            }
            n++;
        }
        return out;
    }

    /** The item of a kind whose key field is id, wanted fields only; null when not held. */
    private JsonObject detail(String kind, String key, String id, String... fields) {
        for (JsonElement e : data.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(id)) {
                return project(o, fields);
            }
        }
        return null;
    }

    /** BaikeDesBean shape: {"infobean":{"answerListVos":[{"answer":..}]}}; null when not held. */
    private JsonObject answers(String id) {
        JsonArray texts = id == null ? null : data.getAsJsonObject("answers").getAsJsonArray(id);
        if (texts == null) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (JsonElement t : texts) {
            list.add(wrap("answer", t));
        }
        return wrap("infobean", wrap("answerListVos", list));
    }

    private static JsonObject project(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, o.get(f));
        }
        return out;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(name, value);
        return out;
    }

    /** A positive number, or def when missing or invalid. */
    private static long number(String value, long def) {
        try {
            long n = Long.parseLong(value);
            return n > 0 && n <= Integer.MAX_VALUE ? n : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a client's next request then follows its current proxy setting.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
