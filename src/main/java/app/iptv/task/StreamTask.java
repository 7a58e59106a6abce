/*
 * Downloads one catalogue (live channels, movies or series, picked by mode) from the server's
 * player_api.php and caches the raw JSON in an IptvStore. onPreExecute clears that catalogue's
 * cached keys and calls onStart. doInBackground fetches the categories first and then the streams,
 * storing each body and the stream count. onPostExecute passes a result code and message to the
 * callback. Each fetch tries a form POST with retry, then falls back to a plain GET when the POST
 * body is empty.
 */
package app.iptv.task;

import app.prefs.AppPrefs;

import android.content.SharedPreferences;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.PlayerAPI;

import app.iptv.IptvStore;

import callback.LoadCallback;

import app.net.http.ApiRequest;
import app.util.AppUtils;
import app.util.BaseAsyncTask;
import app.util.Bootstrap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public final class StreamTask extends BaseAsyncTask {

    /**
     * Supplies the username, password and server URL used by every request in both the POST and
     * the GET paths.
     */
    public final AppPrefs api;
    /**
     * Receives the fetched JSON and stream counts, and its source is cleared in onPreExecute.
     */
    public final IptvStore prefs;
    /**
     * 0 selects live, 1 selects movies (VOD), and any other value selects series; all three
     * switches map it the same way.
     */
    public final int mode;
    public final LoadCallback callback;
    /**
     * Stays empty on success and is set only on a failure branch; it goes to the callback with the
     * result code.
     */
    public String message = "";

    /**
     * Every mode builds the same two stores, so mode only changes behaviour in the task methods.
     */
    public StreamTask(BaseActivity activity, LoadCallback callback, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.callback = callback;
                prefs = new IptvStore(activity, 6);
                api = new AppPrefs(activity, 18);
                break;
            case 1:
                this.callback = callback;
                prefs = new IptvStore(activity, 6);
                api = new AppPrefs(activity, 18);
                break;
            default:
                this.callback = callback;
                prefs = new IptvStore(activity, 6);
                api = new AppPrefs(activity, 18);
                break;
        }
    }

    @Override
    public final String doInBackground() {
        // Result codes are "1" when both bodies were fetched and stored, "3" when a fetch returned
        // empty, and "0" when an exception escapes here. Network failures count as "3", because
        // the fetch methods catch their own exceptions and return "".
        switch (this.mode) {
            case 0:
                try {
                    String live_cat = fetchLive("get_live_categories");
                    if (live_cat.isEmpty()) {
                        message = "No live categories found";
                        return "3";
                    }
                    // Categories are stored before streams are fetched. If the stream fetch comes
                    // back empty, the category JSON stays cached while the stream keys remain
                    // cleared from onPreExecute.
                    prefs.putString("json_live_cat", live_cat);
                    String live_str = fetchLive("get_live_streams");
                    if (live_str.isEmpty()) {
                        message = "No live found";
                        return "3";
                    } else {
                        // The count comes from parsing the body: "[{...},{...}]" stores 2 under
                        // live_size_all. A body that is not a JSON array throws and yields "0",
                        // after the categories were already stored.
                        prefs.putInt2(new JSONArray(live_str).length(), "live_size_all");
                        prefs.putString("json_live", live_str);
                        return "1";
                    }
                } catch (Exception e) {
                    message = "Error loading channel";
                    return "0";
                }
            case 1:
                try {
                    // Same flow as the live branch, using the VOD actions and movie keys.
                    String mov_cat = fetchVod("get_vod_categories");
                    if (mov_cat.isEmpty()) {
                        message = "No movie categories found";
                        return "3";
                    }
                    prefs.putString("json_movie_cat", mov_cat);
                    String mov_str = fetchVod("get_vod_streams");
                    if (mov_str.isEmpty()) {
                        message = "No movie found";
                        return "3";
                    } else {
                        prefs.putInt2(new JSONArray(mov_str).length(), "movie_size_all");
                        prefs.putString("json_movie", mov_str);
                        return "1";
                    }
                } catch (Exception e) {
                    message = "Please try again";
                    return "0";
                }
            default:
                try {
                    // Reached for any mode other than 0 or 1, using the series actions and keys.
                    String series_cat = fetchSeries("get_series_categories");
                    if (series_cat.isEmpty()) {
                        message = "No series categories found";
                        return "3";
                    }
                    prefs.putString("json_series_cat", series_cat);
                    String series_str = fetchSeries("get_series");
                    if (series_str.isEmpty()) {
                        message = "No series found";
                        return "3";
                    } else {
                        prefs.putInt2(new JSONArray(series_str).length(), "series_size_all");
                        prefs.putString("json_series", series_str);
                        return "1";
                    }
                } catch (Exception e) {
                    message = "An error occurred. Please try again.";
                    return "0";
                }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Each mode forwards the same way; the String cast holds because doInBackground only
        // returns strings.
        switch (this.mode) {
            case 0:
                callback.onResult((String) result, message);
                break;
            case 1:
                callback.onResult((String) result, message);
                break;
            default:
                callback.onResult((String) result, message);
                break;
        }
    }

    @Override
    public final void onPreExecute() {

        // Clearing before the fetch means a failed reload leaves none of the previous load's data
        // for this catalogue; putString with null removes the key in SharedPreferences.
        // Exceptions, including a ClassCastException if source is not SharedPreferences, are
        // swallowed so onStart still runs.
        switch (mode) {
            case 0:
                try {
                    ((SharedPreferences) prefs.source).edit().putInt("live_size_all", 0).putString("json_live", null)
                            .putString("json_live_cat", null).apply();
                } catch (Exception e) {
                }
                callback.onStart();
                break;
            case 1:
                try {
                    ((SharedPreferences) prefs.source).edit().putInt("movie_size_all", 0).putString("json_movie", null)
                            .putString("json_movie_cat", null).apply();
                } catch (Exception e) {
                }
                callback.onStart();
                break;
            default:
                try {
                    ((SharedPreferences) prefs.source).edit().putInt("series_size_all", 0).putString("json_series", null)
                            .putString("json_series_cat", null).apply();
                } catch (Exception e) {
                }
                callback.onStart();
                break;
        }
    }

    /**
     * Posts a form carrying the action key and credentials to player_api.php through
     * postWithRetry. Any exception from either path, including an IOException from the GET
     * fallback, becomes "", which doInBackground reports as "3" rather than "0".
     */
    public String fetchVod(String key) {
        try {
            ApiRequest param = AppUtils.buildFormRequest(key, api.getUsername(), api.getPassword());
            String url = api.getServerUrl("player_api.php");

            String jsonStr = AppUtils.postWithRetry(url, param);
            if (jsonStr.isEmpty()) {
                // An empty POST body is not final: the same action is retried once as a GET.
                return requestVod(key);
            } else {
                return jsonStr;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same POST-then-GET flow as fetchVod, falling back to requestLive.
     */
    public String fetchLive(String key) {
        try {
            ApiRequest param = AppUtils.buildFormRequest(key, api.getUsername(), api.getPassword());
            String url = api.getServerUrl("player_api.php");

            String jsonStr = AppUtils.postWithRetry(url, param);
            if (jsonStr.isEmpty()) {
                return requestLive(key);
            } else {
                return jsonStr;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same POST-then-GET flow as fetchVod, falling back to requestSeries.
     */
    public String fetchSeries(String key) {
        try {
            ApiRequest param = AppUtils.buildFormRequest(key, api.getUsername(), api.getPassword());
            String url = api.getServerUrl("player_api.php");

            String jsonStr = AppUtils.postWithRetry(url, param);
            if (jsonStr.isEmpty()) {
                return requestSeries(key);
            } else {
                return jsonStr;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sends a GET to the URL that PlayerAPI.getData builds from the same server address,
     * credentials and action. An IOException propagates to fetchVod, which turns it into "".
     */
    public String requestVod(String key) throws IOException {
        Bootstrap.enableTls();
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(PlayerAPI.getData(
                    api.getServerUrl("player_api.php"),
                    api.getUsername(),
                    api.getPassword(),
                    key
            ));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            inputStream = conn.getInputStream();

            try (BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream))) {
                StringBuilder response = new StringBuilder();
                String line;
                // readLine drops line terminators, so a multi-line body is joined without
                // newlines. This is harmless for JSON whose line breaks fall only between tokens.
                while ((line = buffer.readLine()) != null) {
                    response.append(line);
                }
                return response.toString().isEmpty() ?  "" : response.toString();
            }
        } finally {
            // inputStream is still null if connect or getInputStream throws, hence the null check
            // before closing.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Same GET request and reading as requestVod, used as the live fallback.
     */
    public String requestLive(String key) throws IOException {
        Bootstrap.enableTls();
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(PlayerAPI.getData(
                    api.getServerUrl("player_api.php"),
                    api.getUsername(),
                    api.getPassword(),
                    key
            ));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            inputStream = conn.getInputStream();

            try (BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream))) {
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = buffer.readLine()) != null) {
                    response.append(line);
                }
                return response.toString().isEmpty() ?  "" : response.toString();
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Same GET request and reading as requestVod, used as the series fallback.
     */
    public String requestSeries(String key) throws IOException {
        Bootstrap.enableTls();
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(PlayerAPI.getData(
                    api.getServerUrl("player_api.php"),
                    api.getUsername(),
                    api.getPassword(),
                    key
            ));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            inputStream = conn.getInputStream();

            try (BufferedReader buffer = new BufferedReader(new InputStreamReader(inputStream))) {
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = buffer.readLine()) != null) {
                    response.append(line);
                }
                return response.toString().isEmpty() ?  "" : response.toString();
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

}
