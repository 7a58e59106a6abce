/*
 * Runs one of five background jobs, chosen by the constructor used: saving a single stream URL,
 * fetching a movie's cast, refreshing the cached series, movie and live catalogues when due,
 * posting an API request for a poster list, or posting one for user accounts. Each job sets up its
 * screen or callback in onPreExecute, does its network, parsing or storage work in doInBackground,
 * and shows the outcome in onPostExecute. The generic fields owner, input and output hold
 * different objects in each mode. doInBackground passes a string code to onPostExecute: "1" for
 * success, "0" after any exception, and "2" when the refresh was not due.
 */
package app.welmetro.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.ThemoviedbAPI;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.adapter.SelectAdapter;
import app.net.http.ApiRequest;
import app.callbacks.ListResponseCallback;
import callbacks.SearchCallback;
import app.config.AppConfig;
import app.iptv.IptvStore;
import callback.ImageLoadCallback;
import model.CastMember;
import model.SingleItem;
import model.StreamItem;
import model.UserAccount;
import app.playback.ActionCallback;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.BaseAsyncTask;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.LauncherActivity;

import org.json.JSONArray;
import org.json.JSONObject;

final public class DataLoaderTask extends BaseAsyncTask {

    /**
     * Set only by the constructors: 0 single URL, 1 cast, 2 catalogue refresh, 3 poster list, 4
     * user accounts. Every switch sends any value outside 0 to 3 down the user-account path.
     */
    public final int mode;
    /**
     * Mode 0 stream URL, mode 1 cast list, mode 2 preferences, modes 3 and 4 the result callback.
     */
    public final Object output;
    /**
     * Mode 0 or 1 the activity, mode 2 the callback whose target is the LauncherActivity, modes 3
     * and 4 the result list.
     */
    public final Object owner;
    /**
     * Mode 0 stream name, mode 1 movie ID, mode 2 catalogue store, modes 3 and 4 the API request.
     */
    public final Object input;

    public DataLoaderTask(LauncherActivity activity, ImageLoadCallback callback) {
        // The preferences supply the update interval, the per-catalogue dates and flags, and the
        // server credentials. The store receives the refreshed catalogues and the update stamp.
        this.mode = 2; // launcher data refresh
        this.owner = callback;
        this.output = new AppPrefs(activity, 18);
        this.input = new IptvStore(activity, 6);
    }

    public DataLoaderTask(ListResponseCallback callback, ApiRequest apiRequest) {
        this.mode = 3; // poster list
        // The list starts empty and fills during doInBackground. onEnd receives it whatever the
        // result code.
        this.owner = new ArrayList<>();
        this.output = callback;
        this.input = apiRequest;
    }

    public DataLoaderTask(SearchCallback callback, ApiRequest apiRequest) {
        this.mode = 4; // user accounts
        this.owner = new ArrayList<>();
        this.output = callback;
        this.input = apiRequest;
    }

    public DataLoaderTask(AddSingleURLActivity activity, String stream_url, String stream_name) {
        // The URL goes into output and the name into input. doInBackground passes them to
        // SingleItem as name, then URL.
        this.mode = 0; // single
        this.owner = activity;
        this.input = stream_name;
        this.output = stream_url;
    }

    public DataLoaderTask(DetailsMovieActivity activity, String movieID) {
        this.mode = 1; // cast
        this.owner = activity;
        this.input = movieID;
        this.output = new ArrayList<CastMember>();
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            // Disables the form through updateViewState(false) and shows the progress dialog that
            // onPostExecute dismisses.
            case 0:
                AddSingleURLActivity.updateViewState(((AddSingleURLActivity) owner), false);
                ((AddSingleURLActivity) owner).progressDialog.show();
                break;
            case 2:
                ((LauncherActivity) ((ImageLoadCallback) owner).target).loadingView.setVisibility(View.VISIBLE);
                break;
            // Shows the cast section with its loading card and hides the list until results
            // arrive.
            case 1:
                ((DetailsMovieActivity) owner).findViewById(R.id.ll_cast_members_cast).setVisibility(View.VISIBLE);
                ((DetailsMovieActivity) owner).findViewById(R.id.cardView_medium_loading).setVisibility(View.VISIBLE);
                ((DetailsMovieActivity) owner).findViewById(R.id.recyclerViewMedium).setVisibility(View.GONE);
                break;
            // Poster and account jobs only signal onStart. Mode 4 reaches the default branch.
            case 3:
                ((ListResponseCallback) output).onStart();
                break;
            default:
                ((SearchCallback) output).onStart();
                break;
        }
    }

    @Override
    public String doInBackground() {
        switch (mode) {
            case 0:
                // A failed save falls through to the final return of "0".
                try {
                    // single
                    SingleItem singleData = new SingleItem("", ((String) input), ((String) output));
                    ((AddSingleURLActivity) owner).urlDatabase.addSingle(singleData);
                    return "1";
                } catch (Exception ignored) {
                }
                break;
            case 2:
                // launcher data refresh
                try {
                    // On first run isUpdateDue already stamps the date, and the stamp is rewritten
                    // here before the refreshes. A refresh that then fails still counts as done
                    // until the next interval passes.
                    if (isUpdateDue()) {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        Calendar cal = Calendar.getInstance();
                        ((IptvStore) input).putString("update_date", sdf.format(cal.getTime()));
                        // Series, movies, then live streams. Each method catches its own
                        // exceptions, so one failure does not stop the others, and the job returns
                        // "1" regardless.
                        updateSeries();
                        updateMovies();
                        updateLiveStreams();
                        return "1";
                    } else {
                        return "2";
                    }
                } catch (Exception ignored) {
                }
                break;
            case 1:
                try {
                    // cast
                    String key = ((SharedPreferences) ((DetailsMovieActivity) owner).sessionManager.sharedPreferences).getString("tmdb_key", "");
                    String movieID = (String) input;
                    String credit_data = "";
                    // With no movie ID the body stays empty, new JSONObject("") throws, and the
                    // job returns "0".
                    if (movieID != null && key != null) {
                        credit_data = AppUtils.fetchJsonWithToken(ThemoviedbAPI.getMovieCredits(movieID), key);
                    }
                    JSONObject obj = new JSONObject(credit_data);
                    JSONArray cast_data = obj.getJSONArray("cast");
                    for (int i = 0; i < cast_data.length(); i++) {
                        JSONObject mainJsonObject = cast_data.getJSONObject(i);
                        // A missing id or name throws, and the whole job returns "0". Entries
                        // added before the failure stay in the list but are never shown, because
                        // only "1" builds the view.
                        String l_id = mainJsonObject.getString("id");
                        String l_name = mainJsonObject.getString("name");
                        // An empty profile path becomes the literal text "null". Otherwise spaces
                        // are escaped, so "/a b.jpg" becomes "/a%20b.jpg".
                        String l_profile = mainJsonObject.getString("profile_path").isEmpty() ? "null" : mainJsonObject.getString("profile_path").replace(" ", "%20");
                        CastMember castData = new CastMember(l_name, l_profile);
                        ((ArrayList<CastMember>) output).add(castData);
                    }
                    return "1";
                } catch (Exception ignored) {
                }
                break;
            case 3:
                try {
                    // The response must be an object holding the top-level entry array. Entries
                    // with a success key are not added. Every other entry needs poster_image, or
                    // the job ends with "0".
                    String responseStr = AppUtils.postWithRetry("https://media-api.example/api", ((ApiRequest) input));
                    JSONObject mainJson = new JSONObject(responseStr);
                    JSONArray jsonArray = mainJson.getJSONArray("LANTEVIK_APP");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        if (objJson.has("success")) {
                            String success = objJson.getString("success");
                            String msg = objJson.getString("MSG");
                        } else {
                            String posterImage = objJson.getString("poster_image");
                            StreamItem streamItem = new StreamItem(posterImage);
                            ((ArrayList<StreamItem>) owner).add(streamItem);
                        }
                    }
                    return "1";
                } catch (Exception ignored) {
                }
                break;
            default:
                try {
                    // Same response shape as the poster job. Each entry without a success key
                    // needs id, user_type, user_name, user_password and dns_base; a missing one
                    // throws and returns "0". Accounts added before that remain in the list passed
                    // to onEnd.
                    String responseStr = AppUtils.postWithRetry("https://media-api.example/api", ((ApiRequest) input));
                    JSONObject mainJson = new JSONObject(responseStr);
                    JSONArray jsonArray = mainJson.getJSONArray("LANTEVIK_APP");
                    JSONObject objJson;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        if (objJson.has("success")) {
                            String success = objJson.getString("success");
                            String msg = objJson.getString("MSG");
                        } else {
                            String id = objJson.getString("id");
                            String user_type = objJson.getString("user_type");
                            String user_name = objJson.getString("user_name");
                            String user_password = objJson.getString("user_password");
                            String dns_base = objJson.getString("dns_base");
                            String login_field = "";
                            String activation_code_field = "";
                            if (objJson.has("device_id")) {
                                login_field = objJson.getString("device_id");
                            } else if (objJson.has("activation_code")) {
                                activation_code_field = objJson.getString("activation_code");
                            }
                            UserAccount userAccount2 = new UserAccount(user_type, user_name, user_password, dns_base);
                            ((ArrayList<UserAccount>) owner).add(userAccount2);
                        }
                    }
                    return "1";
                } catch (Exception ignored) {
                }
                break;
        }
        // Reached only when a case caught an exception.
        return "0";
    }

    @Override
    public void onPostExecute(Object resultObj) {
        // Relies on doInBackground returning only String codes.
        String rc = (String) resultObj;
        switch (mode) {
            // A finishing activity is left alone, including its open dialog.
            case 0:
                // single
                if (((AddSingleURLActivity) owner).isFinishing())
                    return;
                ((AddSingleURLActivity) owner).progressDialog.dismiss();
                // On success the login type is saved and SingleStreamRunnable mode 1 runs on the
                // main thread 500 ms later. On failure the form is re-enabled and an
                // invalid-stream message is built.
                if (rc.equals("1")) {
                    ((AddSingleURLActivity) owner).preferences.setLoginType("single_stream");
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new SingleStreamRunnable(((AddSingleURLActivity) owner), 1), 500);
                } else {
                    AddSingleURLActivity.updateViewState(((AddSingleURLActivity) owner), true);
                    Toasty.makeText(((AddSingleURLActivity) owner), ((AddSingleURLActivity) owner).getString(R.string.stream_not_valid), Toast.LENGTH_SHORT);
                }
                break;
            case 1:
                // cast
                if (((DetailsMovieActivity) owner).isFinishing())
                    return;
                ((DetailsMovieActivity) owner).findViewById(R.id.cardView_medium_loading).setVisibility(View.GONE);
                // Only "1" fills the list. After "0" only the loading card is hidden, and the
                // section stays as onPreExecute left it. A successful but empty result hides the
                // whole cast section.
                if (rc.equals("1")) {
                    if (((ArrayList<CastMember>) output) != null && !(((ArrayList<CastMember>) output).isEmpty())) {
                        RecyclerView recyclerView = ((DetailsMovieActivity) owner).findViewById(R.id.recyclerViewMedium);
                        // Cast members scroll horizontally, in server order.
                        recyclerView.setLayoutManager(new LinearLayoutManager(((DetailsMovieActivity) owner), RecyclerView.HORIZONTAL, false));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        ActionCallback interaction = new ActionCallback(17, ((DetailsMovieActivity) owner), ((ArrayList<CastMember>) output));
                        SelectAdapter selectAdapter = new SelectAdapter(((ArrayList<CastMember>) output), interaction, 1);
                        recyclerView.setAdapter(selectAdapter);
                        ((DetailsMovieActivity) owner).findViewById(R.id.ll_cast_members_cast).setVisibility(View.VISIBLE);
                        ((DetailsMovieActivity) owner).findViewById(R.id.recyclerViewMedium).setVisibility(View.VISIBLE);
                    } else {
                        ((DetailsMovieActivity) owner).findViewById(R.id.ll_cast_members_cast).setVisibility(View.GONE);
                    }
                }
                break;
            // The result code is ignored here. The theme activity opens whether the refresh ran,
            // was not due or failed, and shutdown runs even when the activity is finishing.
            case 2:
                // launcher data refresh
                if (!((LauncherActivity) ((ImageLoadCallback) owner).target).isFinishing()) {
                    ((LauncherActivity) ((ImageLoadCallback) owner).target).loadingView.setVisibility(View.GONE);
                    AppUtils.openThemeActivity(((LauncherActivity) ((ImageLoadCallback) owner).target));
                }
                shutdown();
                break;
            case 3:
                ((ListResponseCallback) output).onEnd(rc, (ArrayList<StreamItem>) owner);
                break;
            default:
                ((SearchCallback) output).onEnd(rc, (ArrayList<UserAccount>) owner);
                break;
        }
    }

    /**
     * True when no update stamp exists, after stamping the current time, or when the whole hours
     * since the stored stamp exceed the add_data setting (default 5). With the default, a stamp 7
     * hours old gives 7 > 5 and true; a 5-hour-old one gives false. An unparsable stamp returns
     * false.
     */
    public boolean isUpdateDue() {
        String update_date = ((IptvStore) input).getString2("update_date", "");
        boolean status;
        if (update_date.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            Calendar cal = Calendar.getInstance();
            ((IptvStore) input).putString("update_date", sdf.format(cal.getTime()));
            return true;
        }
        // result is always TRUE, so result.equals(status) returns status itself, and the catch
        // returns false.
        Boolean result = Boolean.TRUE;
        String currentDate = ((IptvStore) input).getString2("update_date", "");

        int interval_days = ((SharedPreferences) ((AppPrefs) output).sharedPreferences).getInt("add_data", 5);
        try {
            if (currentDate.isEmpty()) {
                status = false;
            } else {
                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

                Date CDate = dateFormatter.parse(currentDate);
                Date LDate = new Date();

                // elapsed whole hours since the last update
                int difference = (int) ((LDate.getTime() - CDate.getTime()) / 1000 / 3600);

                // Hours are integer-divided, so 5 hours 59 minutes counts as 5.
                status = (difference > interval_days);
            }
        } catch (Exception ignored) {
            return result.equals(false);
        }

        return result.equals(status);
    }

    /**
     * Runs only when a live date is stored in the preferences and auto_update_live is on (default
     * true). It posts the get_live_streams action with the saved credentials and expects a JSON
     * array back. All errors are swallowed.
     */
    public void updateLiveStreams() {
        try {
            if (((AppPrefs) output).getString("date_tv").isEmpty()) {
                return;
            }
            String liveUpdateDate = ((AppPrefs) output).getString("date_tv");
            boolean autoUpdateLiveStreams = ((SharedPreferences) ((AppPrefs) output).sharedPreferences).getBoolean("auto_update_live", true);
            if (!autoUpdateLiveStreams || liveUpdateDate.isEmpty()) {
                return;
            }

            String url = ((AppPrefs) output).buildServerUrl("player_api.php");
            String responseStr = AppUtils.postWithRetry(url, (AppUtils.buildFormRequest("get_live_streams", ((AppPrefs) output).getUserName(), ((AppPrefs) output).getUserPassword())));

            if (!responseStr.isEmpty()) {
                JSONArray jsonArray = new JSONArray(responseStr);
                // The response is saved only when non-empty and its length differs from the stored
                // live count. With a stored count of 120, a 125-entry response is saved and raises
                // liveDataChanged; another 120-entry response saves nothing.
                if (jsonArray.length() != 0 && jsonArray.length() != ((IptvStore) input).getLiveCount()) {
                    ((IptvStore) input).putInt2(jsonArray.length(), "live_size_all");
                    ((IptvStore) input).putString("json_live", responseStr);
                    AppConfig.liveDataChanged = "1";
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same flow as updateLiveStreams for movies: the get_vod_streams action, the
     * auto_update_movies flag, the stored movie count, json_movie and movieDataChanged.
     */
    public void updateMovies() {
        try {
            if (((AppPrefs) output).getString("date_movies").isEmpty()) {
                return;
            }
            String movieUpdateDate = ((AppPrefs) output).getString("date_movies");
            boolean autoUpdateMovies = ((SharedPreferences) ((AppPrefs) output).sharedPreferences).getBoolean("auto_update_movies", true);
            if (!autoUpdateMovies || movieUpdateDate.isEmpty()) {
                return;
            }

            String url = ((AppPrefs) output).buildServerUrl("player_api.php");
            String responseStr = AppUtils.postWithRetry(url, (AppUtils.buildFormRequest("get_vod_streams", ((AppPrefs) output).getUserName(), ((AppPrefs) output).getUserPassword())));

            if (!responseStr.isEmpty()) {
                JSONArray jsonArray = new JSONArray(responseStr);
                // An empty array or a length equal to the stored movie count leaves the cache and
                // the flag untouched.
                if (jsonArray.length() != 0 && jsonArray.length() != ((IptvStore) input).getMovieCount()) {
                    ((IptvStore) input).putInt2(jsonArray.length(), "movie_size_all");
                    ((IptvStore) input).putString("json_movie", responseStr);
                    AppConfig.movieDataChanged = "1";
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same flow for series: the get_series action, the auto_update_series flag, the stored series
     * count, json_series and seriesDataChanged.
     */
    public void updateSeries() {
        try {
            if (((AppPrefs) output).getString("date_series").isEmpty()) {
                return;
            }
            String seriesUpdateDate = ((AppPrefs) output).getString("date_series");
            boolean autoUpdateSeries = ((SharedPreferences) ((AppPrefs) output).sharedPreferences).getBoolean("auto_update_series", true);
            if (!autoUpdateSeries || seriesUpdateDate.isEmpty()) {
                return;
            }

            String url = ((AppPrefs) output).buildServerUrl("player_api.php");
            String responseStr = AppUtils.postWithRetry(url, (AppUtils.buildFormRequest("get_series", ((AppPrefs) output).getUserName(), ((AppPrefs) output).getUserPassword())));

            if (!responseStr.isEmpty()) {
                JSONArray jsonArray = new JSONArray(responseStr);
                if (jsonArray.length() != 0 && jsonArray.length() != ((IptvStore) input).getSeriesCount()) {
                    ((IptvStore) input).putInt2(jsonArray.length(), "series_size_all");
                    ((IptvStore) input).putString("json_series", responseStr);
                    AppConfig.seriesDataChanged = "1";
                }
            }
        } catch (Exception ignored) {
        }
    }
}
