/*
 * Every answer is built from the fixed tables below and the clock, and only the users map changes
 * at run time, so every account sees the same catalogue and nothing else is stored.
 */
package lantevik.welmetro.testing;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IPTV panel (Xtream-style player_api.php, get.php and the stream paths) over a small catalogue:
 * accounts, live channels with a programme guide around the current hour, movies, series with
 * seasons. Each answer is worked out from the request: credentials checked, filters applied, ids
 * looked up; a wrong account gets {"user_info":{"auth":0}}, an unknown id the panel's empty answer.
 */
public final class Panel {
    public static final String USER = "demo", PASS = "demo123";
    /** Live categories, then channels: id, name, category, tv_archive, stream type. */
    static final String[][] LIVE_CATS = {{"1", "News"}, {"2", "Sports"}, {"3", "Kids"}, {"4", "Adult 18+"}};
    static final String[][] LIVE = {
            {"101", "Metro News", "1", "1", "live"}, {"102", "World News 24", "1", "0", "live"},
            {"103", "Sport One", "2", "1", "live"}, {"104", "Goal TV", "2", "0", "live"},
            {"105", "Cartoon Club", "3", "0", "live"}, {"106", "After Hours 18+", "4", "0", "live"},
            {"107", "Radio Metro", "1", "0", "radio_streams"}};
    /** Movie categories, then movies: id, name, category, rating, release, tmdb id, cast, director, duration, extension, plot. */
    static final String[][] VOD_CATS = {{"10", "Action"}, {"11", "Comedy"}, {"12", "Drama"}};
    static final String[][] VOD = {
            {"201", "Iron Harbor", "10", "7.4", "2021-03-12", "5001", "Ada Stone, Ben Cole", "Ria Mendez", "01:52:00", "mp4", "A harbour pilot uncovers a smuggling ring."},
            {"202", "Fast Lane", "10", "6.1", "2019-07-04", "5002", "Carl Diaz", "Tom Hale", "01:38:00", "mkv", "A courier races the clock across the city."},
            {"203", "Laugh Track", "11", "5.8", "2020-11-20", "5003", "Dana Ray, Eli Park", "Sam Wu", "01:31:00", "mp4", "A sitcom crew stages one last show."},
            {"204", "Quiet River", "12", "8.2", "2018-02-09", "", "Fay Lin", "Gus Moor", "02:05:00", "mp4", "Two sisters return to their village."}};
    /** Series categories, then series: id, name, category, rating, release, cast, director, genre, trailer, plot. */
    static final String[][] SERIES_CATS = {{"20", "Crime"}, {"21", "Family"}};
    static final String[][] SERIES = {
            {"301", "City Watch", "20", "7.9", "2022-01-15", "Hana Gold, Ivo Stern", "Jo Park", "Crime", "cityWatch01", "Detectives of the night shift."},
            {"302", "Home Ground", "21", "6.7", "2023-05-02", "Kim Lowe", "Lee Hart", "Family", "", "A family runs a village inn."}};
    /** Episodes: id, series, season, number, title, duration. */
    static final String[][] EPISODES = {
            {"3011", "301", "1", "1", "Pilot", "00:45:00"}, {"3012", "301", "1", "2", "Night Shift", "00:44:00"},
            {"3013", "301", "1", "3", "Cold Case", "00:47:00"}, {"3021", "301", "2", "1", "Return", "00:50:00"},
            {"3031", "302", "1", "1", "Moving Day", "00:30:00"}, {"3032", "302", "1", "2", "Open House", "00:31:00"}};
    static final String[] SHOWS = {"Morning Brief", "Headlines", "Matchday", "Studio Talk", "Cartoon Hour", "Late Review"};

    /** Accounts by user name: password, exp_date (epoch seconds), is_trial. */
    public final Map<String, String[]> users = new ConcurrentHashMap<>();
    final String base;

    Panel(String base) {
        this.base = base;
        users.put(USER, new String[]{PASS, String.valueOf(now() + 365 * 86400L), "0"});
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String[] find(String[][] rows, String id) {
        for (String[] row : rows) if (row[0].equals(id)) return row;
        return null;
    }

    /**
     * Only the name and password are compared, so an account past its exp_date still passes every
     * action and stream check here, and only login's status field shows it as "Expired".
     */
    boolean signedIn(Map<String, String> p) {
        String[] account = users.get(String.valueOf(p.get("username")));
        return account != null && account[0].equals(p.get("password"));
    }

    /** player_api.php: the login without an action, else the action's answer. */
    String api(Map<String, String> p) throws JSONException {
        if (!signedIn(p)) return new JSONObject().put("user_info", new JSONObject().put("auth", 0)).toString();
        String action = p.containsKey("action") ? p.get("action") : "";
        String category = p.get("category_id");
        JSONArray list = new JSONArray();
        switch (action) {
            case "":
                return login(p.get("username")).toString();
            case "get_live_categories":
                return categories(LIVE_CATS).toString();
            case "get_vod_categories":
                return categories(VOD_CATS).toString();
            case "get_series_categories":
                return categories(SERIES_CATS).toString();
            case "get_live_streams":
                for (int i = 0; i < LIVE.length; i++) {
                    String[] c = LIVE[i];
                    if (category == null || category.equals(c[2])) {
                        list.put(new JSONObject().put("num", i + 1).put("name", c[1]).put("stream_type", c[4])
                                .put("stream_id", Integer.parseInt(c[0])).put("stream_icon", image("live", c[0]))
                                .put("epg_channel_id", c[1].toLowerCase(Locale.ROOT).replace(' ', '.')).put("added", "1700000000")
                                .put("category_id", c[2]).put("tv_archive", Integer.parseInt(c[3]))
                                .put("tv_archive_duration", c[3].equals("1") ? 3 : 0).put("direct_source", ""));
                    }
                }
                return list.toString();
            case "get_vod_streams":
                for (int i = 0; i < VOD.length; i++) {
                    String[] m = VOD[i];
                    if (category == null || category.equals(m[2])) {
                        list.put(new JSONObject().put("num", i + 1).put("name", m[1]).put("stream_type", "movie")
                                .put("stream_id", Integer.parseInt(m[0])).put("stream_icon", image("movie", m[0]))
                                .put("rating", m[3]).put("rating_5based", Double.parseDouble(m[3]) / 2).put("added", "1700000000")
                                .put("category_id", m[2]).put("container_extension", m[9]));
                    }
                }
                return list.toString();
            case "get_series":
                for (int i = 0; i < SERIES.length; i++) {
                    String[] s = SERIES[i];
                    if (category == null || category.equals(s[2])) list.put(seriesInfo(s).put("num", i + 1).put("series_id", Integer.parseInt(s[0])));
                }
                return list.toString();
            case "get_vod_info":
                return vodInfo(find(VOD, String.valueOf(p.get("vod_id")))).toString();
            case "get_series_info":
                return seriesDetails(find(SERIES, String.valueOf(p.get("series_id")))).toString();
            case "get_short_epg":
                return epg(find(LIVE, String.valueOf(p.get("stream_id"))), p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : 4).toString();
            case "get_simple_data_table":
                return epg(find(LIVE, String.valueOf(p.get("stream_id"))), -1).toString();
            default:
                return list.toString();
        }
    }

    JSONObject login(String user) throws JSONException {
        String[] account = users.get(user);
        long exp = Long.parseLong(account[1]);
        // active_cons stays "0" and max_connections stays "1" whatever the traffic, because this
        // panel counts no connections.
        JSONObject info = new JSONObject().put("username", user).put("password", account[0]).put("message", "Welcome to Welmetro")
                .put("auth", 1).put("status", exp > now() ? "Active" : "Expired").put("exp_date", account[1])
                .put("is_trial", account[2]).put("active_cons", "0").put("created_at", "1700000000").put("max_connections", "1")
                .put("allowed_output_formats", new JSONArray().put("m3u8").put("ts"));
        String[] hostPort = base.substring(base.indexOf("//") + 2, base.length() - 1).split(":");
        JSONObject server = new JSONObject().put("url", hostPort[0]).put("port", hostPort[1]).put("https_port", "443")
                .put("server_protocol", "http").put("rtmp_port", "8880").put("timezone", java.util.TimeZone.getDefault().getID())
                .put("timestamp_now", now());
        return new JSONObject().put("user_info", info).put("server_info", server);
    }

    static JSONArray categories(String[][] cats) throws JSONException {
        JSONArray list = new JSONArray();
        for (String[] c : cats) list.put(new JSONObject().put("category_id", c[0]).put("category_name", c[1]).put("parent_id", 0));
        return list;
    }

    String image(String kind, String id) {
        return base + "images/" + kind + "_" + id + ".png";
    }

    JSONObject vodInfo(String[] m) throws JSONException {
        if (m == null) return new JSONObject().put("info", new JSONArray()).put("movie_data", new JSONArray());
        String[] hms = m[8].split(":");
        JSONObject info = new JSONObject().put("tmdb_id", m[5]).put("name", m[1]).put("movie_image", image("movie", m[0]))
                .put("plot", m[10]).put("cast", m[6]).put("director", m[7]).put("genre", find(VOD_CATS, m[2])[1])
                .put("releasedate", m[4]).put("duration", m[8]).put("rating", m[3]).put("youtube_trailer", "")
                .put("duration_secs", Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60);
        return new JSONObject().put("info", info).put("movie_data", new JSONObject().put("stream_id", Integer.parseInt(m[0]))
                .put("name", m[1]).put("category_id", m[2]).put("container_extension", m[9]));
    }

    JSONObject seriesInfo(String[] s) throws JSONException {
        return new JSONObject().put("name", s[1]).put("cover", image("series", s[0])).put("plot", s[9]).put("cast", s[5])
                .put("director", s[6]).put("genre", s[7]).put("releaseDate", s[4]).put("rating", s[3])
                .put("youtube_trailer", s[8]).put("category_id", s[2]);
    }

    JSONObject seriesDetails(String[] s) throws JSONException {
        if (s == null) return new JSONObject().put("seasons", new JSONArray()).put("info", new JSONArray()).put("episodes", new JSONArray());
        JSONObject episodes = new JSONObject();
        JSONArray seasons = new JSONArray();
        for (String[] e : EPISODES) {
            if (!e[1].equals(s[0])) continue;
            if (!episodes.has(e[2])) {
                episodes.put(e[2], new JSONArray());
                seasons.put(new JSONObject().put("season_number", Integer.parseInt(e[2])).put("name", "Season " + e[2]));
            }
            episodes.getJSONArray(e[2]).put(new JSONObject().put("id", e[0]).put("episode_num", Integer.parseInt(e[3]))
                    .put("title", s[1] + " - S0" + e[2] + "E0" + e[3] + " - " + e[4]).put("container_extension", "mp4")
                    .put("season", Integer.parseInt(e[2])).put("info", new JSONObject().put("duration", e[5]).put("movie_image", image("episode", e[0]))));
        }
        return new JSONObject().put("seasons", seasons).put("info", seriesInfo(s)).put("episodes", episodes);
    }

    /**
     * The guide of a channel: one-hour programmes from six hours back to six ahead, titles and
     * descriptions in base64. A limit gives that many from the current one on (get_short_epg);
     * -1 gives them all with now_playing and has_archive (get_simple_data_table).
     */
    JSONObject epg(String[] channel, int limit) throws JSONException {
        JSONArray list = new JSONArray();
        long now = now(), hour = now - now % 3600;
        int index = channel == null ? 0 : java.util.Arrays.asList(LIVE).indexOf(channel);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (int k = -6; channel != null && !channel[4].equals("radio_streams") && k < 6; k++) {
            long start = hour + k * 3600L, stop = start + 3600;
            if (limit >= 0 && (stop <= now || list.length() >= limit)) continue;
            // The programmes are made up here: each is one hour long, and its title is taken in
            // turn from SHOWS by the channel's row and the hour offset, where a real panel reads
            // its guide data.
            String title = SHOWS[Math.floorMod(index + k, SHOWS.length)];
            JSONObject item = new JSONObject().put("id", channel[0] + (k + 6)).put("epg_id", "1").put("title", b64(title))
                    .put("lang", "en").put("start", format.format(new Date(start * 1000))).put("end", format.format(new Date(stop * 1000)))
                    .put("description", b64(title + " on " + channel[1])).put("channel_id", channel[1].toLowerCase(Locale.ROOT).replace(' ', '.'))
                    .put("start_timestamp", String.valueOf(start)).put("stop_timestamp", String.valueOf(stop));
            if (limit < 0) {
                item.put("now_playing", start <= now && now < stop ? 1 : 0)
                        .put("has_archive", channel[3].equals("1") && stop <= now ? 1 : 0);
            }
            list.put(item);
        }
        return new JSONObject().put("epg_listings", list);
    }

    static String b64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** get.php: the account's live channels and movies as an M3U playlist; null for a wrong account. */
    String playlist(Map<String, String> p) {
        if (!signedIn(p)) return null;
        String account = p.get("username") + "/" + p.get("password") + "/";
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        for (String[] c : LIVE) {
            if (c[4].equals("live")) m3u.append(entry(c[1], image("live", c[0]), find(LIVE_CATS, c[2])[1], base + "live/" + account + c[0] + ".ts"));
        }
        for (String[] m : VOD) m3u.append(entry(m[1], image("movie", m[0]), find(VOD_CATS, m[2])[1], base + "movie/" + account + m[0] + "." + m[9]));
        return m3u.toString();
    }

    static String entry(String name, String logo, String group, String url) {
        return "#EXTINF:-1 tvg-name=\"" + name + "\" tvg-logo=\"" + logo + "\" group-title=\"" + group + "\"," + name + "\n" + url + "\n";
    }

    /**
     * Whether a stream path names a stream this account may play: live/, movie/, series/ or the
     * bare live form "user/pass/id.ext"; timeshift.php plays a past programme of an archive channel.
     */
    boolean streamExists(String path, Map<String, String> p) {
        // Only the account, the stream and a start in the past are checked, and a duration field
        // is never read, so any length of archive is granted.
        if (path.equals("streaming/timeshift.php")) {
            String[] c = find(LIVE, String.valueOf(p.get("stream")));
            try {
                Date start = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.US).parse(String.valueOf(p.get("start")));
                return signedIn(p) && c != null && c[3].equals("1") && start.getTime() / 1000 < now();
            } catch (ParseException e) {
                return false;
            }
        }
        String[] parts = path.split("/");
        if (parts.length == 3) parts = new String[]{"live", parts[0], parts[1], parts[2]};
        if (parts.length != 4 || parts[3].indexOf('.') < 0) return false;
        Map<String, String> account = new java.util.HashMap<>();
        account.put("username", parts[1]);
        account.put("password", parts[2]);
        String id = parts[3].substring(0, parts[3].indexOf('.'));
        String[][] table = parts[0].equals("live") ? LIVE : parts[0].equals("movie") ? VOD : parts[0].equals("series") ? EPISODES : null;
        // Any extension after the id is accepted, and a stream is not tied to its kind's
        // container, so movie/demo/demo123/201.ts passes although the movie's row names mp4.
        return signedIn(account) && table != null && find(table, id) != null;
    }
}
