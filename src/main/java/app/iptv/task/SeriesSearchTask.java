/*
 * Runs one of six background jobs, picked by the constructor that is used: series search, EPG
 * listings, catch-up EPG, a remote message, gallery images, and saving a download's icon followed
 * by recording the download. Each job stores its inputs and outputs in the same four loosely typed
 * fields, `source`, `helper`, `results` and `value`. Their real types depend on `kind`, and every
 * lifecycle method casts them the same way for that kind. doInBackground returns "1" or "0".
 * onPostExecute then reports to the listener, updates the owning activity, or writes a database
 * row.
 */
package app.iptv.task;

import app.util.BaseAsyncTask;
import app.util.AppUtils;

import app.prefs.AppPrefs;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.nemosofts.utils.ThemoviedbAPI;

import app.dispatch.ServiceEntry;
import app.dispatch2.LoaderCallback;
import app.iptv.IptvStore;
import app.storage.StreamDatabase;

import app.welmetro.listeners.GenericCallback;
import app.welmetro.listeners.LoadTask;
import app.welmetro.listeners.SearchResultCallback;

import app.adapter.SelectAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import events.EpgCallback;
import events.MessageResultListener;

import callback.ImageLoadCallback;

import model.EpgItem;
import model.DownloadItem;
import model.EpgItem;
import model.MovieDetailItem;
import model.SeriesItem;

import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.GalleryActivity;
import lantevik.welmetro.activity.SearchActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.http.ApiRequest;
import lantevik.welmetro.R;

public final class SeriesSearchTask extends BaseAsyncTask{

    /**
     * Fixed by the constructor; it decides how the four Object fields below must be cast. Kinds 3
     * and 4 are assigned out of constructor order, so match on the number, not the position.
     */
    public final int kind;

    /**
     * Kind 0: search listener; 1 and 2: ApiRequest; 3: message listener; 4: gallery listener; 5:
     * target file name.
     */
    public final Object source;
    /**
     * Kind 0: IptvStore; 1, 2 and 4: AppPrefs; 3: ApiRequest; 5: the DownloadItem being recorded.
     */
    public final Object helper;
    /**
     * A list for kinds 0, 1, 2 and 4; the message text for kind 3; the ServiceEntry for kind 5.
     */
    public Object results;
    /**
     * Kind 0: search query; 1 and 2: listener; 3: success flag; 4: image id; 5: saved icon path,
     * or "0" on failure.
     */
    public Object value;

    public SeriesSearchTask(final SearchActivity activity, final String query, final SearchResultCallback listener) {
        this.kind = 0;
        this.results = new ArrayList<>();
        this.source = listener;
        this.value = query;
        this.helper = new IptvStore(activity, 6);
    }

    public SeriesSearchTask(final androidx.nemosofts.BaseActivity baseActivity, final EpgCallback listener, final ApiRequest apiRequest) {
        this.kind = 1;
        this.results = new ArrayList<>();
        this.value = listener;
        this.source = apiRequest;
        this.helper = new AppPrefs(baseActivity, 18);
    }

    public SeriesSearchTask(final CatchUpEpgActivity activity, final LoaderCallback listener, final ApiRequest apiRequest) {
        this.kind = 2;
        this.results = new ArrayList<>();
        this.value = listener;
        this.source = apiRequest;
        this.helper = new AppPrefs(activity, 18);
    }

    public SeriesSearchTask(final GalleryActivity activity, final String tmdbId, final ImageLoadCallback listener) {
        this.kind = 4;
        this.results = new ArrayList<>();
        this.value = tmdbId;
        this.source = listener;
        this.helper = new AppPrefs(activity, 18);
    }

    /**
     * Starts with `value` "0" and `results` empty so that onMessage gets defined strings even when
     * the response holds no entries.
     */
    public SeriesSearchTask(final MessageResultListener listener, final ApiRequest apiRequest) {
        this.kind = 3;
        this.value = "0";
        this.results = "";
        this.source = listener;
        this.helper = apiRequest;
    }

    /**
     * `value` stays unset until doInBackground runs, so this kind depends on the background step
     * before onPostExecute reads it.
     */
    public SeriesSearchTask(final ServiceEntry serviceEntry, final DownloadItem downloadItem, final String fileName) {
        this.kind = 5;
        this.results = serviceEntry;
        this.helper = downloadItem;
        this.source = fileName;
    }

    @Override
    public void onPreExecute() {
        // Kind 5 has no case here, so nothing happens on the UI before the icon download.
        switch (this.kind) {
            case 0:
                ((SearchResultCallback) this.source).onStart();
                break;
            case 1:
                ((EpgCallback) this.value).onStart();
                break;
            case 2:
                ((CatchUpEpgActivity) ((LoaderCallback) this.value).target).progressDialog.show();
                break;
            case 3:
                ((MessageResultListener) this.source).onStart();
                break;
            case 4:
                GalleryActivity activity = (GalleryActivity) ((ImageLoadCallback) this.source).target;
                // The loading state is shown only on the first load; when images are already
                // listed, they stay visible while more load.
                if (activity.items.isEmpty()) {
                    activity.container.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final String doInBackground() {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList<SeriesItem> movieList = new ArrayList<>(((IptvStore) this.helper).searchSeries((String) this.value));
                    if (!movieList.isEmpty()) {
                        Collections.reverse(movieList);
                        // The search result is reversed and then cut to 20, so the last 20 matches
                        // are kept, newest-listed first. With 30 matches, entries 30 down to 11
                        // are kept.
                        int count = Math.min(20, movieList.size());
                        for (int i = 0; i < count; i++) {
                            ((ArrayList) this.results).add(movieList.get(i));
                        }
                        return "1";
                    }
                } catch (Exception e) {
                }
                // Reached both when nothing matched and when the search threw, so the listener
                // cannot tell these two cases apart.
                return "0";
            case 1:
                String complete;
                try {
                    String url = ((AppPrefs) helper).buildUrl("player_api.php");

                    // The request body comes from the ApiRequest passed to the constructor; this
                    // task only adds the player_api.php URL.
                    String response = AppUtils.postWithRetry(url, (ApiRequest) source);
                    JSONObject mainObject = new JSONObject(response);
                    // A response without "epg_listings" still yields "1" with an empty list.
                    if (mainObject.has("epg_listings")) {

                        JSONArray jsonArray = mainObject.getJSONArray("epg_listings");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject epgObject = jsonArray.getJSONObject(i);
                            // These values are read and discarded, but getString throws when the
                            // key is missing, so such an entry aborts the whole load with "0".
                            epgObject.getString("start");
                            epgObject.getString("end");
                            String title = epgObject.getString("title");
                            String start_timestamp = epgObject.getString("start_timestamp");
                            String stop_timestamp = epgObject.getString("stop_timestamp");

                            // Only the title and the two timestamps are kept for the plain EPG
                            // view.
                            EpgItem epgItem = new EpgItem(title, start_timestamp, stop_timestamp);

                            ((ArrayList) results).add(epgItem);
                        }
                    }
                    complete = "1";
                } catch (Exception e) {
                    complete = "0";
                }
                return complete;
            case 2:
                String complete2;
                try {
                    String url = ((AppPrefs) helper).buildUrl("player_api.php");

                    String response = AppUtils.postWithRetry(url, (ApiRequest) source);

                    JSONObject mainObject = new JSONObject(response);
                    if (mainObject.has("epg_listings")) {
                        JSONArray jsonArray = mainObject.getJSONArray("epg_listings");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject epgObject = jsonArray.getJSONObject(i);
                            String id = epgObject.getString("id");
                            String start = epgObject.getString("start");
                            String end = epgObject.getString("end");
                            String title = epgObject.getString("title");
                            String start_timestamp = epgObject.getString("start_timestamp");
                            String stop_timestamp = epgObject.getString("stop_timestamp");
                            int has_archive = epgObject.getInt("has_archive");

                            // Check if has_archive is not 1, then skip adding to items
                            if (epgObject.getInt("has_archive") == 1) {
                                // Only programmes with has_archive equal to 1 can be replayed, so
                                // all others are dropped and never reach the catch-up screen.
                                EpgItem epgItem = new EpgItem(start, end, title, start_timestamp, stop_timestamp, has_archive);
                                ((ArrayList) results).add(epgItem);
                            }
                        }
                    }
                    complete2 = "1";
                } catch (Exception e) {
                    complete2 = "0";
                }
                return complete2;
            case 3:
                String msg;
                try {
                    String url = "https://service.example/api";
                    // Unlike kinds 1 and 2, the URL is fixed and the ApiRequest sits in `helper`.
                    final String response = AppUtils.postWithRetry(url, (ApiRequest) helper);
                    final JSONObject mainJson = new JSONObject(response);
                    final JSONArray msgArray = mainJson.getJSONArray("LANTEVIK_APP");
                    // Each pass overwrites `value` and `results`, so only the last entry's success
                    // flag and message are delivered. An empty array leaves "0" and the empty
                    // message.
                    for (int i = 0; i < msgArray.length(); i++) {
                        final JSONObject objJson = msgArray.getJSONObject(i);
                        value = objJson.getString("success");
                        results = objJson.getString("MSG");
                    }
                    msg = "1";
                } catch (Exception e) {
                    msg = "0";
                }
                return msg;
            case 4:
                String complete4;
                try {
                    String movieId = (String) value;
                    SharedPreferences sharedPreferences = (SharedPreferences) ((AppPrefs) helper).sharedPreferences;
                    // Reads the key from the shared preferences held by AppPrefs.
                    String apiKey = sharedPreferences.getString("tmdb_key", "");

                    String response4 = "";
                    // When the id or key is null, no request is made and parsing the empty
                    // response throws, so the task returns "0".
                    if (movieId != null && apiKey != null) {
                        String url = ThemoviedbAPI.getMovieImages(movieId);
                        response4 = AppUtils.fetchJsonWithToken(url, apiKey);
                    }

                    JSONObject jsonObject = new JSONObject(response4);
                    // Backdrops are added before posters, and both become the same MovieDetailItem
                    // type, so the gallery shows them as one list in that order.
                    JSONArray backdropsArray = jsonObject.getJSONArray("backdrops");
                    for (int i = 0; i < backdropsArray.length(); i++) {
                        JSONObject backdropObject = backdropsArray.getJSONObject(i);
                        String filePath = backdropObject.getString("file_path");
                        int width = backdropObject.getInt("width");
                        int height = backdropObject.getInt("height");

                        ((ArrayList) results).add(new MovieDetailItem(height,width,filePath));
                    }

                    JSONArray posterArray = jsonObject.getJSONArray("posters");
                    for (int i = 0; i < posterArray.length(); i++) {
                        JSONObject backdropObject = posterArray.getJSONObject(i);
                        String filePath = backdropObject.getString("file_path");
                        int width = backdropObject.getInt("width");
                        int height = backdropObject.getInt("height");

                        ((ArrayList) results).add(new MovieDetailItem(height,width,filePath));
                    }
                    complete4 = "1";
                } catch (Exception e) {
                    complete4 = "0";
                }
                return complete4;
            default:
                // Kept outside the try block so the finally step can close the stream even when
                // decoding or writing fails.
                InputStream input = null;
                try {

                    String streamIcon = ((DownloadItem) helper).streamIcon;
                    // An empty icon URL skips the download and marks the result "0".
                    if (streamIcon != null && streamIcon.isEmpty()) {
                        value = "0";
                    } else {
                        input = ServiceEntry.openStream(streamIcon);
                        Bitmap bitmap = BitmapFactory.decodeStream(input);
                        if (bitmap == null) {
                            throw new IOException("Icon could not be decoded");
                        }
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // The image is always re-encoded as JPEG at quality 80, whatever format
                        // the source used, to match the ".jpg" name below.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        File directory = new File(((ServiceEntry) results).service.getExternalFilesDir("").getAbsolutePath() + File.separator + "/tempim/");
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        // The file is named after the constructor's file name, so a second
                        // download with the same name overwrites the earlier icon.
                        File file = new File(directory, source + ".jpg");
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            fileOutputStream.write(outputStream.toByteArray());
                        }
                        // `value` carries the saved path to onPostExecute, which stores it as the
                        // download's icon.
                        value = file.getAbsolutePath();
                    }
                } catch (IOException e) {
                    value = "0";
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            // A failed close also marks the result "0", even though the file may
                            // already have been written.
                            value = "0";
                        }
                    }
                }
                String string = (String) value;
                // Only the exact string "0" counts as failure; any saved path yields "1".
                return string.equals("0") ? "0" : "1"; // "0" means the temporary image could not be saved
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // Every kind casts the result to String; doInBackground returns only "1" or "0".
        String result = (String) object;

        switch (this.kind) {
            case 0:
                ArrayList<SeriesItem> movies = (ArrayList<SeriesItem>) results;
                ((SearchResultCallback) source).onEnd(result, movies);
                break;
            case 1:
                ArrayList<EpgItem> epgItem = (ArrayList<EpgItem>) results;
                ((EpgCallback) value).onEpgLoaded(epgItem);
                break;
            case 2:
                ArrayList<EpgItem> epgItem2 = (ArrayList<EpgItem>) results;

                CatchUpEpgActivity activity = (CatchUpEpgActivity) ((LoaderCallback) value).target;
                // A closing activity is left alone, and its dialog is not dismissed.
                if (activity.isFinishing()) return;

                activity.progressDialog.dismiss();
                // The branch depends only on whether any archived entries were collected, not on
                // the result string.
                if (!epgItem2.isEmpty()) {
                    if (!activity.items.isEmpty()) {
                        activity.items.clear();
                    }
                    activity.items.addAll(epgItem2);
                    // Existing entries are replaced rather than added to, and LoadTask(activity,
                    // 1) then continues with the refreshed list.
                    LoadTask connectAsyncTask = new LoadTask(activity, 1);
                    connectAsyncTask.execute();
                } else {
                    activity.updateEmptyState(false);
                }
                break;
            case 3:
                String success = (String) value;
                String msgNew = (String) results;
                ((MessageResultListener) source).onMessage(result, success, msgNew);
                break;
            case 4:
                ArrayList<MovieDetailItem> movies2 = (ArrayList<MovieDetailItem>) results;

                GalleryActivity galleryActivity = (GalleryActivity) ((ImageLoadCallback) source).target;
                if (result.equals("1")) {
                    if (!movies2.isEmpty()) {
                        galleryActivity.items.addAll(movies2);
                        // A new adapter is built over the activity's full item list each time, so
                        // earlier images stay and the new ones follow them.
                        SelectAdapter selectAdapter = new SelectAdapter(galleryActivity.items, new GenericCallback(galleryActivity, 0), 4);
                        galleryActivity.recyclerView.setAdapter(selectAdapter);
                        galleryActivity.recyclerView.scheduleLayoutAnimation();
                        galleryActivity.updateEmptyState();
                    } else {
                        galleryActivity.emptyMessage = galleryActivity.getString(R.string.err_no_images_found);
                        galleryActivity.updateEmptyState();
                    }
                } else {
                    // A failed request gets a different message than a successful request that
                    // found no images.
                    galleryActivity.emptyMessage = galleryActivity.getString(R.string.refresh_failed);
                    galleryActivity.updateEmptyState();
                }
                break;
            default:
                if (!result.equals("1")) {
                    // On failure the literal text "null" becomes the stored icon path.
                    value = "null";
                }
                String imageFile = (String) value;
                String tempName = (String) source;
                DownloadItem downloadItem = (DownloadItem) helper;
                // The DownloadItem is updated in place before its fields are copied into the row.
                downloadItem.streamIcon = imageFile;
                downloadItem.tempName = tempName;
                StreamDatabase streamDatabase = ((ServiceEntry) results).database;
                IptvStore iptvStore = streamDatabase.cipher;
                // Store the finished download in the local database
                try {
                    // Apostrophes in the title are replaced with "%27" before storing.
                    String name = downloadItem.name.replace("'", "%27");
                    // The icon path and video URL are stored in encrypted form; the other columns
                    // are stored as is.
                    String streamIcon = iptvStore.encrypt(downloadItem.streamIcon);
                    String videoUrl = iptvStore.encrypt(downloadItem.videoUrl);
                    ContentValues values = new ContentValues();
                    values.put("user_id", streamDatabase.session.getUserId());
                    values.put("stream_id", downloadItem.streamId);
                    values.put("name", name);
                    values.put("stream_icon", streamIcon);
                    values.put("video_url", videoUrl);
                    values.put("container", downloadItem.container);
                    values.put("temp_name", downloadItem.tempName);
                    // Any exception while building or inserting the row is caught and discarded,
                    // so no row is written and nothing is reported.
                    streamDatabase.database.insert("download_movie", null, values);
                } catch (Exception e) {
                }
        }
    }
}
