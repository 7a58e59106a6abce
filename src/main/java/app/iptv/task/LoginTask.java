/*
 * Does the network or file work of a sign-in on BaseAsyncTask, as chosen by the constructor. Kind
 * 0 copies user_info and server_info into user and server, joins allowed_output_formats into
 * formats, and always ends in onLoginSuccess, whose status tells success from failure. Kind 1
 * reads the playlist text, parses it into entries, saves them and ends in SearchCallback.onEnd.
 * Every exception is caught and reported as "0".
 */
package app.iptv.task;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.iptv.IptvStore;
import app.net.call.CallExecutor;
import app.net.http.ApiRequest;
import app.net.http.HttpClient;
import app.net.http.Response;
import app.net.request.RequestBuilder;
import app.util.AppUtils;
import app.util.BaseAsyncTask;
import callbacks.SearchCallback;
import interfaces.LoginListener;
import model.LoginInfo;
import model.LoginResult;
import okhttp3.HttpUrl;

/**
 * Signs in to an IPTV source, by kind. Kind 0 posts the account form to the panel's
 * player_api.php and hands the user_info and server_info parts of the answer to a LoginListener:
 * the status is "1" when the panel accepts the account (auth 1), "0" when it refuses it or the
 * request fails. Kind 1 loads an M3U playlist from a URL or a picked file into the store
 * (IptvStore.savePlaylist) and reports its entries to a SearchCallback: "1" when it has any.
 */
public final class LoginTask extends BaseAsyncTask {
    public final int kind;
    public final Object listener;
    public final String url;
    public final ApiRequest request;
    public final LoginResult user = new LoginResult();
    public final LoginInfo server = new LoginInfo();
    /**
     * Stays empty unless a kind 0 answer lists allowed formats; the listener maps it to a live
     * format.
     */
    public String formats = "";
    public Context context;
    public boolean isFile;
    /**
     * Kind 1 output: one map per stream, in playlist order, with the keys playlistName, logo,
     * group and url; any of the first three may be absent.
     */
    public final ArrayList<LinkedHashMap<String, String>> entries = new ArrayList<>();

    /** Kind 0: url is the panel's base address, as the user typed it or as getServerUrl() gives it. */
    public LoginTask(LoginListener listener, String url, ApiRequest request) {
        this.kind = 0;
        this.listener = listener;
        this.url = url;
        this.request = request;
    }

    /** Kind 1: url is the playlist's address, or the picked file's content Uri when isFile. */
    public LoginTask(Context context, Boolean isFile, String url, SearchCallback callback) {
        this.kind = 1;
        this.context = context;
        this.isFile = Boolean.TRUE.equals(isFile);
        this.url = url;
        this.listener = callback;
        this.request = null;
    }

    @Override
    public void onPreExecute() {
        if (kind == 1) {
            ((SearchCallback) listener).onStart();
            return;
        }
        ((LoginListener) listener).onStart();
    }

    @Override
    public String doInBackground() {
        return kind == 1 ? loadPlaylist() : login();
    }

    private String login() {
        try {
            // A typed address that ends in a port or a path gets "/" added before player_api.php
            // is appended, so both forms reach the same endpoint.
            String base = url.endsWith("/") ? url : url + "/";
            JSONObject json = new JSONObject(AppUtils.postWithRetry(base + "player_api.php", request));
            // A missing user_info throws and ends the login as "0"; each field read with optString
            // becomes an empty string when it is absent.
            JSONObject u = json.getJSONObject("user_info");
            user.username = u.optString("username");
            user.password = u.optString("password");
            user.message = u.optString("message");
            user.auth = u.optString("auth");
            user.status = u.optString("status");
            user.expDate = u.optString("exp_date");
            user.isTrial = u.optString("is_trial");
            user.activeCons = u.optString("active_cons");
            user.createdAt = u.optString("created_at");
            user.maxConnections = u.optString("max_connections");
            JSONArray allowed = u.optJSONArray("allowed_output_formats");
            if (allowed != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < allowed.length(); i++) {
                    // Example: ["m3u8","ts"] becomes "m3u8,ts".
                    sb.append(i > 0 ? "," : "").append(allowed.getString(i));
                }
                formats = sb.toString();
            }
            JSONObject s = json.optJSONObject("server_info");
            if (s != null) {
                server.url = s.optString("url");
                server.port = s.optString("port");
                server.httpsPort = s.optString("https_port");
                server.serverProtocol = s.optString("server_protocol");
                server.rtmpPort = s.optString("rtmp_port");
                server.timezone = s.optString("timezone");
            }
            // Example: a base with scheme http and port 8080 gives the base's host, port and https
            // port "8080", and protocol "http"; with no port, HttpUrl supplies 80 or 443 by
            // scheme. A base that HttpUrl cannot parse throws and ends the login as "0".
            if (server.url == null || server.url.isEmpty()) {
                // A panel that names no address is reached again where it answered.
                HttpUrl used = HttpUrl.get(base);
                server.url = used.host();
                server.port = String.valueOf(used.port());
                server.httpsPort = server.port;
                server.serverProtocol = used.scheme();
            }
            // Only auth "1" succeeds, but the parsed fields are filled and passed on either way.
            return "1".equals(user.auth) ? "1" : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    /** Reads the M3U text and keeps each #EXTINF entry with its name, logo, group and stream URL. */
    private String loadPlaylist() {
        try {
            String text;
            if (isFile) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(url))) {
                    text = readAll(in);
                }
            } else {
                RequestBuilder builder = new RequestBuilder();
                builder.url(url);
                try (Response response = new CallExecutor(new HttpClient(), builder.build()).execute()) {
                    // A response with no body is read as an empty playlist, which ends as "0".
                    text = response.body == null ? "" : response.body.string();
                }
            }
            // Attribute names are lower-case letters and hyphens. Only tvg-logo and group-title
            // are kept; the others are matched only to find where the attributes end.
            Pattern attribute = Pattern.compile("([a-z-]+)=\"([^\"]*)\"");
            LinkedHashMap<String, String> pending = null;
            BufferedReader reader = new BufferedReader(new StringReader(text));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    // A new #EXTINF replaces any entry still waiting for its URL, so an #EXTINF
                    // with no URL line after it is dropped.
                    pending = new LinkedHashMap<>();
                    Matcher m = attribute.matcher(line);
                    int end = 0;
                    while (m.find()) {
                        end = m.end();
                        if (m.group(1).equals("tvg-logo")) {
                            pending.put("logo", m.group(2));
                        } else if (m.group(1).equals("group-title")) {
                            pending.put("group", m.group(2));
                        }
                    }
                    // The name follows the first comma after the attributes, and may hold commas.
                    int comma = line.indexOf(',', end);
                    if (comma >= 0) {
                        pending.put("playlistName", line.substring(comma + 1).trim());
                    }
                } else if (pending != null && !line.isEmpty() && !line.startsWith("#")) {
                    pending.put("url", line);
                    entries.add(pending);
                    pending = null;
                }
            }
            // A playlist with no complete entry is not saved and reports "0".
            if (entries.isEmpty()) {
                return "0";
            }
            new IptvStore(context, 6).savePlaylist(entries);
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    private static String readAll(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        return sb.toString();
    }

    @Override
    public void onPostExecute(Object result) {
        // Kind 1 passes entries even with "0": the list is empty, or full when parsing finished
        // but the save threw.
        if (kind == 1) {
            ((SearchCallback) listener).onEnd((String) result, entries);
            return;
        }
        ((LoginListener) listener).onLoginSuccess((String) result, user, server, formats);
    }
}
