package lantevik.welmetro.testing;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.http.HttpClient;

/**
 * The app's servers on 127.0.0.1 (an ephemeral port), routed by path: the IPTV {@link Panel}
 * (player_api.php, get.php, stream paths, images), the relay API (/api), TMDB (/3/movie/..) and the
 * speed-test file (/uploads/&lt;n&gt;Ko|Mo.dat). start() points the app's named outside hosts here
 * through the setting welmetro.hosts, and Picasso at the app's client; stop() ends the server and the setting.
 * Every other outside host (the licence server among them) goes to {@link #refuser}, which refuses
 * every request, so that nothing leaves this machine.
 */
public final class Servers {
    public static final String APP_ID = "lantevik.welmetro", TMDB_KEY = "tmdb-test-key", CODE = "246810";
    static final String[] HOSTS = {"media-api.example", "service.example", "api.themoviedb.org", "image.tmdb.org", "speedtest.example"};
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /** The size of a stream's body, in bytes. */
    public static final int STREAM_BYTES = 64 * 1024;

    public final HttpServer server;
    /** The stand-in for every other outside server, the licence server's among them: always 403. */
    public final HttpServer refuser;
    /** The panel's address, "http://127.0.0.1:port/", as a user types it. */
    public final String url;
    public final Panel panel;
    /** Relay: panel user name by device id (get_device_user) and by activation code. */
    public final Map<String, String> devices = new ConcurrentHashMap<>(), codes = new ConcurrentHashMap<>();
    /** Relay: the reports received (post_report): title, message, user. */
    public final List<String[]> reports = new ArrayList<>();
    /** Each request's method, path and query, in order. */
    public final List<String> requests = new ArrayList<>();

    private Servers() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        panel = new Panel(url);
        codes.put(CODE, Panel.USER);
        server.createContext("/", this::handle);
        refuser = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refuser.createContext("/", ex -> {
            ex.sendResponseHeaders(403, -1);
            ex.close();
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "servers");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts the servers and points the app's outside hosts at them. */
    public static Servers start() throws IOException {
        Servers servers = new Servers();
        servers.server.start();
        servers.refuser.start();
        StringBuilder hosts = new StringBuilder();
        for (String host : HOSTS) hosts.append(host).append('=').append(servers.url, 0, servers.url.length() - 1).append(';');
        hosts.append("*=http://127.0.0.1:").append(servers.refuser.getAddress().getPort());
        System.setProperty("welmetro.hosts", hosts.toString());
        // Picasso, which Robolectric gives no context, loads images through the app's client.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new OkHttp3Downloader(new HttpClient().client)).build());
        } catch (IllegalStateException alreadySet) {
            // Kept from an earlier test of this sandbox: its client reads the setting per request.
        }
        return servers;
    }

    public void stop() {
        System.clearProperty("welmetro.hosts");
        server.stop(0);
        refuser.stop(0);
    }

    void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            synchronized (requests) {
                String query = ex.getRequestURI().getRawQuery();
                requests.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            }
            Map<String, String> p = params(ex);
            String type = "application/json";
            Object body;
            int code = 200;
            if (path.equals("player_api.php")) {
                body = panel.api(p);
            } else if (path.equals("get.php")) {
                body = panel.playlist(p);
                type = "audio/x-mpegurl";
            } else if (path.equals("api")) {
                body = relay(p).toString();
            } else if (path.startsWith("3/movie/")) {
                // Only the Bearer header is checked, so a key sent as an api_key query field,
                // which TMDB itself accepts, gets 401 here.
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                JSONObject answer = tmdb(path.split("/"), ("Bearer " + TMDB_KEY).equals(auth));
                code = answer.optInt("status_code") == 7 ? 401 : answer.has("status_code") ? 404 : 200;
                body = answer.toString();
            } else if (path.startsWith("uploads/")) {
                Matcher m = Pattern.compile("uploads/(\\d+)(Ko|Mo)\\.dat").matcher(path);
                body = m.matches() ? new byte[Integer.parseInt(m.group(1)) << (m.group(2).equals("Ko") ? 10 : 20)] : null;
                type = "application/octet-stream";
            } else if (path.startsWith("images/") || path.startsWith("t/p/")) {
                // Every image path gets the same PNG bytes, whatever the id, kind or size it
                // names.
                body = PNG;
                type = "image/png";
            } else if (panel.streamExists(path, p)) {
                type = path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t";
                String name = path.substring(path.lastIndexOf('/') + 1);
                // Streams carry no media: a .m3u8 path gets a one-segment playlist naming the .ts
                // file of the same name, and any other path gets STREAM_BYTES zero bytes.
                body = path.endsWith(".m3u8") ? "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n"
                        + name.replace(".m3u8", ".ts") + "\n" : new byte[STREAM_BYTES];
            } else {
                body = null;
            }
            if (body == null) {
                code = 404;
                body = "Not Found";
                type = "text/plain";
            }
            byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** The query's fields and the body's (url-encoded or multipart form). */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buffer);
        }
        String body = buffer.toString(StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at >= 0) {
            for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
                if (name.find()) p.put(name.group(1), part.substring(split + 4, part.length() - 2));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decode(body, p);
        }
        return p;
    }

    static void decode(String query, Map<String, String> p) {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * The relay API: the form field "data" holds base64 JSON with helper_name and application_id;
     * the answer is {"LANTEVIK_APP":[...]}, holding entries, or one {"success","MSG"} status.
     */
    JSONObject relay(Map<String, String> p) throws Exception {
        JSONObject in = new JSONObject(new String(Base64.getDecoder().decode(String.valueOf(p.get("data"))), StandardCharsets.UTF_8));
        JSONArray out = new JSONArray();
        String helper = in.optString("helper_name"), device = in.optString("device_id");
        String user = null, error = null;
        if (!APP_ID.equals(in.optString("application_id"))) {
            error = "Unknown application";
        } else if (helper.equals("get_device_user")) {
            user = devices.get(device);
            error = user == null ? "No user for this device" : null;
        } else if (helper.equals("get_activation_code")) {
            user = codes.get(in.optString("activation_code"));
            error = user == null ? "Invalid activation code" : null;
        } else if (helper.equals("get_trial")) {
            String[] trial = panel.users.get(device);
            out.put(status(trial != null, trial != null ? "Trial account " + device + " active until "
                    + new java.util.Date(Long.parseLong(trial[1]) * 1000) : "No trial account for this device"));
        } else if (helper.equals("add_trial")) {
            if (device.isEmpty() || panel.users.containsKey(device)) {
                error = "Trial already used";
            } else {
                panel.users.put(device, new String[]{Integer.toString(Math.abs(device.hashCode()) % 900000 + 100000),
                        String.valueOf(Panel.now() + 86400), "1"});
                user = device;
            }
        } else if (helper.equals("get_poster")) {
            String[] kind = in.optString("poster_type").equals("sports_ui") ? new String[]{"live", "2"}
                    : in.optString("poster_type").equals("ramadan_ui") ? new String[]{"movie", "12"} : null;
            for (String[] row : kind == null ? new String[0][] : kind[0].equals("live") ? Panel.LIVE : Panel.VOD) {
                if (row[2].equals(kind[1])) out.put(new JSONObject().put("poster_image", panel.image(kind[0], row[0])));
            }
            error = out.length() == 0 ? "No posters" : null;
        } else if (helper.equals("post_report")) {
            boolean ok = !in.optString("report_title").isEmpty();
            if (ok) synchronized (reports) {
                reports.add(new String[]{in.optString("report_title"), in.optString("report_msg"), in.optString("user_name")});
            }
            out.put(status(ok, ok ? "Report received" : "Report title missing"));
        } else {
            error = "Unknown request";
        }
        if (user != null) {
            out.put(new JSONObject().put("id", Math.abs(user.hashCode())).put("user_type", "xui").put("user_name", user)
                    .put("user_password", panel.users.get(user)[0]).put("dns_base", url.substring(0, url.length() - 1))
                    .put(helper.equals("get_activation_code") ? "activation_code" : "device_id", helper.equals("get_activation_code") ? in.optString("activation_code") : device));
        } else if (error != null) {
            out.put(status(false, error));
        }
        return new JSONObject().put("LANTEVIK_APP", out);
    }

    static JSONObject status(boolean ok, String message) throws Exception {
        return new JSONObject().put("success", ok ? "1" : "0").put("MSG", message);
    }

    /** TMDB's movie credits and images, by the tmdb_id of the panel's movies; a wrong key gets 401. */
    static JSONObject tmdb(String[] path, boolean keyOk) throws Exception {
        if (!keyOk) return new JSONObject().put("status_code", 7).put("status_message", "Invalid API key: You must be granted a valid key.").put("success", false);
        String[] movie = null;
        for (String[] m : Panel.VOD) if (path.length == 4 && !m[5].isEmpty() && m[5].equals(path[2])) movie = m;
        // Only credits and images are answered, so any other movie path, such as the movie's
        // details or videos, gets the not-found status 34 here.
        if (movie == null || !(path[3].equals("credits") || path[3].equals("images"))) {
            return new JSONObject().put("status_code", 34).put("status_message", "The resource you requested could not be found.").put("success", false);
        }
        JSONObject answer = new JSONObject().put("id", Integer.parseInt(movie[5]));
        if (path[3].equals("credits")) {
            JSONArray cast = new JSONArray();
            String[] names = movie[6].split(", ");
            for (int i = 0; i < names.length; i++) {
                cast.put(new JSONObject().put("id", Integer.parseInt(movie[5]) * 10 + i).put("name", names[i]).put("character", "")
                        .put("profile_path", i == 0 ? "/" + names[i].toLowerCase().replace(' ', '_') + ".jpg" : JSONObject.NULL));
            }
            return answer.put("cast", cast);
        }
        return answer.put("backdrops", new JSONArray().put(new JSONObject().put("file_path", "/" + movie[5] + "_b1.jpg").put("width", 1280).put("height", 720)))
                .put("posters", new JSONArray().put(new JSONObject().put("file_path", "/" + movie[5] + "_p1.jpg").put("width", 500).put("height", 750)));
    }
}
