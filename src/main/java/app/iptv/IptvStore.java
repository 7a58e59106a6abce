/*
 * Serves several unrelated roles through one object, selected by the constructor used and the kind
 * value: a wrapper over a private SharedPreferences file, a holder of an AES SecretKey for
 * encrypting strings, and a set of small callback adapters. Constructors fill the untyped source
 * field, and each method casts source to the type it expects. Catalogue data (live, movie, series,
 * categories, playlist) is kept as JSON strings in preferences. The list readers parse those
 * strings on every call and filter records by type, category, archive flag, search text or
 * adult-content names. Writers use apply(), so later reads in this process see the new values.
 */
package app.iptv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.MenuItem;

import o.Toolbar;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import androidx.media3.common.C;

import app.iptv.cipher.AesCipher;
import app.iptv.cipher.KeyStores;

import org.json.JSONArray;
import org.json.JSONObject;

import model.Category;
import model.LiveStreamItem;
import model.MovieItem;
import model.SeriesItem;
import app.iptv.X_2;
import app.util.AppUtils;

/**
 * One class covers every role, so which methods are usable depends on what source holds and on
 * kind; both are set only by the constructors, though source is public and can be reassigned by
 * callers.
 */
public class IptvStore implements X_2, n.j, e7.h_2, x0.i_2, U2.a_2 {
    /**
     * Chooses a branch in the Context constructor (6 opens preferences, any other value builds a
     * key) and in the audio-sink methods (11 or any other value).
     */
    public final int kind;
    /**
     * Holds SharedPreferences, a SecretKey, a y8.k_2 or a caller-supplied object; preference
     * methods catch the ClassCastException from a wrong type and fall back to defaults, while the
     * other casting methods let it propagate.
     */
    public Object source;

    /**
     * These interface methods ignore their arguments and return fixed values: 1 here and in C.
     */
    @Override
    public long B(long liveWindowDefaultStartPositionUs) {
        return 1L;
    }

    @Override
    public long C(long playbackPositionUs, long loadPositionUs) {
        return 1L;
    }

    @Override
    public Object c() {
        // Builds a new z2.h_2 on each call from the s and t fields of the C1.U_2 held in source.
        C1.U_2 _this = (C1.U_2) source;
        return new z2.h_2((V6.C_2) _this.s, (app.welmetro.listeners.UserLoginCallback) _this.t);
    }

    @Override
    public long f(long first, long second) {
        return 0L;
    }

    @Override
    public void k(int streamType, float volume) {
    }

    @Override
    public long h(long x, long y) {
        // C.TIME_UNSET is the media3 sentinel for an unknown time, returned whatever the inputs.
        return C.TIME_UNSET;
    }

    @Override
    public void e(int mode) {
    }

    @Override
    public y0.j i(long playbackPositionUs) {
        // Returns the held y0.j for every position; the argument is not used.
        return (y0.j) source;
    }

    @Override
    public boolean j(n.l_2 menu, MenuItem item) {
        return false;
    }

    @Override
    public void g(int level) {
    }

    /**
     * onSuccess, onError and onComplete pass their argument straight to the r field of the p7.b_2
     * in source, with no state kept here.
     */
    @Override
    public void onSuccess(Object t) {
        ((p7.b_2) source).r.onSuccess(t);
    }

    @Override
    public void a(g7.b_2 observableEmit) {
        // Hands both the held p7.b_2 and the emitter to j7.a_2.e, which does the work.
        j7.a_2.e((p7.b_2) source, observableEmit);
    }

    @Override
    public void onError(Throwable e) {
        ((p7.b_2) source).r.onError(e);
    }

    @Override
    public long p(long t, long u) {
        return 0L;
    }

    @Override
    public long b(long frameIndex) {
        return 0L;
    }

    /**
     * apply() queues the disk write and returns at once; any exception, including a source that is
     * not SharedPreferences, drops the write silently.
     */
    public void putString(String key, String value) {
        try {
            ((SharedPreferences) source).edit().putString(key, value).apply();
        } catch (Exception e) {
        }
    }

    @Override
    public void onComplete() {
        ((p7.b_2) source).r.onComplete();
    }

    /**
     * Kind 11 expects a w0.s_2 in source and any other kind a w0.A_2; both log under their own
     * tag, then pass the error to that object's dispatcher.
     */
    public void reportAudioSinkError(Exception e) {
        switch (kind) {
            case 11:
                app.core.Log2.warn("DecoderAudioRenderer", "Audio sink error", e);
                w0.i_2 _this = ((w0.s_2) source).eventDispatcher;
                Handler handler = _this.a;
                if (handler != null) {
                    // Posting runs the w0.g_2 on the handler's thread; with no handler the error
                    // is only logged.
                    handler.post(new w0.g_2(_this, e, 4));
                }
                return;
            default:
                app.core.Log2.warn("MediaCodecAudioRenderer", "Audio sink error", e);
                w0.i_2 _this1 = ((w0.A_2) source).D0_3;
                Handler handler1 = _this1.a;
                if (handler1 != null) {
                    handler1.post(new w0.g_2(_this1, e, 4));
                }
        }
    }

    /**
     * Takes the value before the key, the reverse of putString; swapping them still compiles only
     * because the types differ.
     */
    public void putInt2(int value, String key) {
        try {
            ((SharedPreferences) source).edit().putInt(key, value).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Kind 11 has nothing to release; other kinds call a() on the F field of the held w0.A_2 and
     * skip it when F is null.
     */
    public void releaseSink() {
        switch (kind) {
            case 11:
                break;
            default:
                u0.z_2 _this = ((w0.A_2) source).F;
                if (_this != null) {
                    _this.a();
                }
                break;
        }
    }

    @Override
    public void m(n.l_2 menu) {
        Toolbar _this = (Toolbar) source;

        // When the presenter reached through the toolbar's q field reports true from h(), the menu
        // is not passed on.
        o.j presenter = _this.q.J;
        if (presenter != null && presenter.h()) {
            return;
        }

        // Otherwise every entry in W.s receives the menu through its a field, in list order.
        for (androidx.fragment.app.M_2 provider : _this.W.s) {
            provider.a.s(menu);
        }
    }

    @Override
    public long d(long first, long second) {
        // Returns the second argument unchanged and ignores the first.
        return second;
    }

    @Override
    public long y() {
        return 0L;
    }

    @Override
    public boolean w() {
        return true;
    }

    /**
     * Reads the is_categories_order flag; getBoolean2 never returns null, so the unboxing cannot
     * throw, and a missing key reads as false.
     */
    public boolean isCategoriesOrderEnabled() {
        return getBoolean2("is_categories_order");
    }

    /**
     * The first parameter is the key and the second the default, despite their names.
     */
    public String getString2(String LastDate, String update_date) {
        try {
            return ((SharedPreferences) source).getString(LastDate, update_date);
        } catch (Exception e) {
            // On failure the given default is ignored: key update_date yields an empty string, any
            // other key null.
            return LastDate.equals("update_date") ? "" : null;
        }
    }

    /**
     * Returns false both when the key is missing and when the read throws.
     */
    public Boolean getBoolean2(String isLoggedIn) {
        try {
            return ((SharedPreferences) source).getBoolean(isLoggedIn, false);
        } catch (Exception e) {
            return false;
        }
    }

    public void putBoolean2(String isLoggedIn, Boolean bool) {
        try {
            ((SharedPreferences) source).edit().putBoolean(isLoggedIn, bool).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Counts are stored separately from the JSON lists, so they can disagree with what the list
     * readers return; 0 is the fallback.
     */
    public int getMovieCount() {
        try {
            return ((SharedPreferences) source).getInt("movie_size_all", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getSeriesCount() {
        try {
            return ((SharedPreferences) source).getInt("series_size_all", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * One editor and one apply() change all nine keys together; putString with null removes the
     * key, so afterwards every list reader returns an empty list and every count 0.
     */
    public void clearCachedLists() {
        try {
            ((SharedPreferences) source).edit()
                    .putInt("live_size_all", 0)
                    .putString("json_live", null)
                    .putString("json_live_cat", null)
                    .putInt("movie_size_all", 0)
                    .putString("json_movie", null)
                    .putString("json_movie_cat", null)
                    .putInt("series_size_all", 0)
                    .putString("json_series", null)
                    .putString("json_series_cat", null)
                    .apply();
        } catch (Exception e) {
        }
    }

    /**
     * Scans only the live category list, json_live_cat, and returns the first record whose
     * category_id equals the argument; null for a null or empty id, a missing list, no match or
     * malformed JSON.
     */
    public Category getCategory(String category_id) {
        if (category_id != null && !category_id.isEmpty()) {
            try {
                String json_live_cat = getString2("json_live_cat", null);
                if (json_live_cat != null) {
                    JSONArray arr = new JSONArray(json_live_cat);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        if (obj.getString("category_id").equals(category_id)) {
                            String id = obj.getString("category_id");
                            String name = obj.getString("category_name");

                            return new Category(id, name);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Requires a SecretKey in source; if encrypting the data throws, the literal text null is
     * encrypted instead, and that second call is outside the try, so its failure propagates.
     */
    public String encrypt(String data) {
        SecretKey key = (SecretKey) source;
        try {
            return new AesCipher().encrypt(data, key);
        } catch (Exception e) {
            return new AesCipher().encrypt("null", key);
        }
    }

    /**
     * Any failure returns the text null, which cannot be told apart from a ciphertext whose
     * plaintext was null, including output of the encrypt fallback.
     */
    public String decrypt(String data) {
        String decryptedString;
        try {
            decryptedString = new AesCipher().decrypt(data, (SecretKey) source);
            return decryptedString;
        } catch (Exception e) {
            return "null";
        }
    }

    /**
     * Any kind other than 6 enters the key branch first; case 6 sits after it in the switch, but
     * the key branch ends in return, so the two never mix.
     */
    public IptvStore(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                // KeyStores supplies the file-backed store, the platform store, and the file and
                // password used to save the file store.
                KeyStores crypto = new KeyStores(context);
                boolean useKeyStore;
                try {
                    // Levels below 18 read only the key store file, 23 and up only the platform
                    // store, and levels in between check the platform store first and fall back to
                    // the file.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk < 18) {
                        KeyStore keyStore = crypto.fileKeyStore();
                        useKeyStore = keyStore != null && keyStore.isKeyEntry("onlinenstencrypt");
                    } else if (sdk >= 23) {
                        KeyStore keyStore = crypto.androidKeyStore();
                        useKeyStore = keyStore != null && keyStore.isKeyEntry("onlinenstencrypt");
                    } else {
                        // In between, the key may be in either store.
                        KeyStore keyStore = crypto.androidKeyStore();
                        useKeyStore = keyStore != null && keyStore.isKeyEntry("onlinenstencrypt");
                        if (!useKeyStore) {
                            KeyStore legacyStore = crypto.fileKeyStore();
                            useKeyStore = legacyStore != null && legacyStore.isKeyEntry("onlinenstencrypt");
                        }
                    }
                } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e1) {
                    // A failure while checking is treated as no key present, so the code below
                    // generates a new key under the same alias.
                    useKeyStore = false;
                    U8.b_2.C(e1);
                }

                // Stays null if loading or generation fails, and source is then null.
                SecretKey secretKey = null;
                if (useKeyStore) {
                    try {
                        // Load the key.
                        if (Build.VERSION.SDK_INT < 23) {
                            // Below level 23 the key is read from the file store and at 23 and up
                            // from the platform store, with a null entry password in both cases.
                            secretKey = (SecretKey) crypto.fileKeyStore().getKey(
                                    "onlinenstencrypt", null);
                        } else {
                            secretKey = (SecretKey) crypto.androidKeyStore().getKey(
                                    "onlinenstencrypt", null);
                        }
                    } catch (KeyStoreException | CertificateException | IOException
                             | NoSuchAlgorithmException | UnrecoverableEntryException e) {
                        U8.b_2.C(e);
                    }
                } else {
                    // Generate a key to be used for encryption and store it using the Keystore.
                    if (Build.VERSION.SDK_INT < 23) {
                        try {
                            // Below level 23 a 256-bit AES key is made in software, put into the
                            // file store under the alias with a null entry password, and the whole
                            // store is written to the KeyStores file with its password.
                            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                            keyGen.init(256);
                            SecretKey tempKey = keyGen.generateKey();
                            KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(tempKey);
                            KeyStore keyStore = crypto.fileKeyStore();
                            keyStore.setEntry("onlinenstencrypt", entry, new KeyStore.PasswordProtection(null));
                            keyStore.store(new FileOutputStream(crypto.file), crypto.password);
                            secretKey = tempKey;
                        } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
                            U8.b_2.C(e);
                        }
                    } else {
                        // Generate AES key
                        try {
                            // At level 23 and up the AndroidKeyStore provider creates the key and
                            // stores it under the alias in one step, so no setEntry is needed; the
                            // key is limited to CBC with PKCS7 padding, so any cipher using it
                            // must ask for that mode.
                            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                                    "AES", "AndroidKeyStore");

                            keyGenerator.init(
                                    new KeyGenParameterSpec.Builder("onlinenstencrypt",
                                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                            .setKeySize(256)
                                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                            .setEncryptionPaddings(
                                                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                            .build());
                            secretKey = keyGenerator.generateKey();
                        } catch (NoSuchAlgorithmException
                                | NoSuchProviderException
                                | InvalidAlgorithmParameterException e) {
                            U8.b_2.C(e);
                        }
                    }
                }
                // The key, or null, becomes source, and return keeps control from falling into
                // case 6.
                source = secretKey;
                return;
            case 6:
                // Reached only for kind 6: the private preferences file is opened through the
                // application context, and all preference and list methods then work.
                source = context.getApplicationContext().getSharedPreferences("APPLICATION_ID_js_welmetro", Context.MODE_PRIVATE);
                break;
        }
    }

    /**
     * Leaves source null; a caller must assign it before using any method that casts it.
     */
    public IptvStore(int kind) {
        this.kind = kind;
    }

    public IptvStore(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
    /**
     * Fixes kind at 8 and stores a new y8.k_2 built from concurrent.TaskRunner.i.
     */
    public IptvStore() {
        this.kind = 8;
        Q7.NullChecks.checkParameterNotNull(TimeUnit.MINUTES, "timeUnit");
        y8.k_2 cache = new y8.k_2(concurrent.TaskRunner.i);
        this.source = cache;
    }
    public static boolean isStreamUrl(String url) {
        return url.toLowerCase().contains(".ts") || url.toLowerCase().contains("/ts") || url.toLowerCase().contains(".ts?token") || url.toLowerCase().contains(".m3u8") || url.toLowerCase().contains("/m3u8") || url.toLowerCase().contains(".m3u8?") || url.toLowerCase().contains(".m3u8?token") || url.toLowerCase().contains(".mpd") || url.toLowerCase().contains("/mpd");
    }

    /**
     * A null list is ignored; otherwise the whole list is written as one JSON array under
     * json_playlist, replacing the previous value, and the readers below read it back.
     */
    public void savePlaylist(ArrayList playlistList) {
        if (playlistList == null) return;
        L4.SortCallback builder = new L4.SortCallback();
        builder.prepare();
        L4.MessageCallback serializer = builder.create();
        Class type = playlistList.getClass();
        StringWriter stringWriter = new StringWriter();
        try {
            // Keeps the IOException handler reachable for the compiler.
            if (false) {
                throw (IOException) null;
            }
            Q4.b_2 jsonWriter = new Q4.b_2(stringWriter);
            jsonWriter.E(serializer.g);
            jsonWriter.y = serializer.f;
            jsonWriter.F(2);
            jsonWriter.A = false;
            // Serialization uses the list's runtime class as the type.
            serializer.bind(playlistList, type, jsonWriter);
        } catch (IOException e) {
            // A write failure is wrapped in C7.d_2 and thrown, so nothing is stored.
            throw new C7.d_2(e, 3);
        }
        String modelJson = stringWriter.toString();

        putString("json_playlist", modelJson);
    }
    /**
     * Keeps only entries whose url passes isStreamUrl, filling missing name, logo and group with
     * fixed defaults; an entry without url throws, and the outer catch then returns the entries
     * gathered up to that point.
     */
    public ArrayList<LiveStreamItem> getPlaylistStreams() {
        ArrayList<LiveStreamItem> playlistList = new ArrayList<>();
        try {
            String json_playlist = getString2("json_playlist", null);
            if (json_playlist != null) {
                JSONArray arr = new JSONArray(json_playlist);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    if (isStreamUrl(obj.getString("url"))) {
                        String playlistName = obj.optString("playlistName", "Default Name");
                        String logoUrl = obj.optString("logo", "null");
                        String group = obj.optString("group", "Default group");
                        String url = obj.getString("url");
                        playlistList.add(new LiveStreamItem(playlistName, url, logoUrl, group));
                    }
                }
            }
        } catch (Exception e) {
        }
        return playlistList;
    }
    /**
     * Returns only records of type radio_streams, with no adult-name filter; the second
     * LiveStreamItem argument is the stream id here but the URL in the playlist readers.
     */
    public ArrayList<LiveStreamItem> getLiveRadioStreams() {
        ArrayList<LiveStreamItem> liveStreamList = new ArrayList<>();
        try {
            String json_live = getString2("json_live", null);
            if (json_live != null) {
                JSONArray arr = new JSONArray(json_live);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    String name = obj.getString("name");
                    String id = obj.getString("stream_id");
                    String icon = obj.getString("stream_icon");

                    // Each item is built before the type test, so a record missing name, stream_id
                    // or stream_icon ends the scan even if it would have been skipped.
                    LiveStreamItem item = new LiveStreamItem(name, id, icon, "");
                    if (obj.getString("stream_type").equals("radio_streams"))
                        liveStreamList.add(item);
                }
            }
        } catch (Exception e) {
        }
        return liveStreamList;
    }
    /**
     * Drops records whose name AppUtils.isAdultContent flags, then keeps types live and
     * created_live.
     */
    public ArrayList<LiveStreamItem> getLiveStreams() {
        ArrayList<LiveStreamItem> liveStreamList = new ArrayList<>();
        try {
            String json_live = getString2("json_live", null);
            if (json_live != null) {
                JSONArray arr = new JSONArray(json_live);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    if (!AppUtils.isAdultContent(obj.getString("name"))) {
                        String name = obj.getString("name");
                        String id = obj.getString("stream_id");
                        String icon = obj.getString("stream_icon");

                        LiveStreamItem item = new LiveStreamItem(name, id, icon, "");
                        if (obj.getString("stream_type").equals("live") || obj.getString("stream_type").equals("created_live"))
                            liveStreamList.add(item);
                    }
                }
            }
        } catch (Exception e) {
        }
        return liveStreamList;
    }
    public int getLiveCount() {
        try {
            return ((SharedPreferences) source).getInt("live_size_all", 0);
        } catch (Exception e) {
            return 0;
        }
    }
    /**
     * Searches need at least two characters: null, empty and any single character, including a
     * lone space, return an empty list.
     */
    public ArrayList<LiveStreamItem> searchLiveStreams(String search) {
        ArrayList<LiveStreamItem> liveStreamList = new ArrayList<>();
        if (search != null && !search.isEmpty() && !search.equals(" ") && search.length() != 1) {
            try {
                String json_live = getString2("json_live", null);
                if (json_live != null) {
                    JSONArray arr = new JSONArray(json_live);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        String name = obj.getString("name");
                        String id = obj.getString("stream_id");
                        String icon = obj.getString("stream_icon");

                        LiveStreamItem item = new LiveStreamItem(name, id, icon, "");
                        // Matching is case-insensitive substring matching on the name, so ne
                        // matches News HD; only type live is kept, and adult names are not
                        // filtered here.
                        if ((name.toLowerCase().contains(search.toLowerCase()) || name.toUpperCase().contains(search.toUpperCase())) && obj.getString("stream_type").equals("live"))
                            liveStreamList.add(item);
                    }
                }
            } catch (Exception e) {
            }
        }
        return liveStreamList;
    }
    /**
     * Compares category_id as a string for exact equality; every record must have rating, or the
     * scan stops there and returns the earlier matches.
     */
    public ArrayList<MovieItem> getMoviesByCategory(String category_id) {
        ArrayList<MovieItem> movieList = new ArrayList<>();
        if (category_id != null && !category_id.isEmpty()) {
            try {
                String json_movie = getString2("json_movie", null);
                if (json_movie != null) {
                    JSONArray arr = new JSONArray(json_movie);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        String name = obj.getString("name");
                        String id = obj.getString("stream_id");
                        String icon = obj.getString("stream_icon");
                        String rating = obj.getString("rating");
                        MovieItem item = new MovieItem(name, id, icon, rating, "");
                        if (obj.getString("category_id").equals(category_id))
                            movieList.add(item);
                    }
                }
            } catch (Exception e) {
            }
        }
        return movieList;
    }
    /**
     * The complement of getPlaylistStreams: entries whose URL fails isStreamUrl become movies with
     * an empty rating.
     */
    public ArrayList<MovieItem> getPlaylistMovies() {
        ArrayList<MovieItem> playlistList = new ArrayList<>();
        try {
            String json_playlists = getString2("json_playlist", null);
            if (json_playlists != null) {
                JSONArray arr = new JSONArray(json_playlists);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    if (!isStreamUrl(obj.getString("url"))) {
                        String playlistName = obj.optString("playlistName", "Default Name");
                        String logoUrl = obj.optString("logo", "null");
                        String group = obj.optString("group", "Default group");
                        String url = obj.getString("url");
                        playlistList.add(new MovieItem(playlistName, url, logoUrl, "", group));
                    }
                }
            }
        } catch (Exception e) {
        }
        return playlistList;
    }
    /**
     * Lists every stored movie except those with adult names, in stored order.
     */
    public ArrayList<MovieItem> getAllMovies() {
        ArrayList<MovieItem> movieList = new ArrayList<>();
        try {
            String json_movie = getString2("json_movie", null);
            if (json_movie != null) {
                JSONArray arr = new JSONArray(json_movie);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    if (!AppUtils.isAdultContent(obj.getString("name"))) {
                        String name = obj.getString("name");
                        String id = obj.getString("stream_id");
                        String icon = obj.getString("stream_icon");
                        String rating = obj.getString("rating");

                        MovieItem item = new MovieItem(name, id, icon, rating, "");
                        movieList.add(item);
                    }
                }
            }
        } catch (Exception e) {
        }
        return movieList;
    }
    /**
     * Uses the same two-character minimum and case-insensitive name match as the live search,
     * without the adult filter.
     */
    public ArrayList<MovieItem> searchMovies(String search) {
        ArrayList<MovieItem> movieList = new ArrayList<>();
        if (search != null && !search.isEmpty() && !search.equals(" ") && search.length() != 1) {
            try {
                String json_movie = getString2("json_movie", null);
                if (json_movie != null) {
                    JSONArray arr = new JSONArray(json_movie);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        if (obj.getString("name").toLowerCase().contains(search.toLowerCase()) || obj.getString("name").toUpperCase().contains(search.toUpperCase())) {
                            String name = obj.getString("name");
                            String id = obj.getString("stream_id");
                            String icon = obj.getString("stream_icon");
                            String rating = obj.getString("rating");
                            MovieItem item = new MovieItem(name, id, icon, rating, "");
                            movieList.add(item);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return movieList;
    }
    /**
     * Collects the distinct category ids of live records with tv_archive equal to 1, in first-seen
     * order, resolving each through getCategory.
     */
    public ArrayList<Category> getArchiveCategories() {
        ArrayList<Category> categoryList = new ArrayList<>();
        try {
            String json_live = getString2("json_live", null);
            if (json_live != null) {
                JSONArray arr = new JSONArray(json_live);
                HashSet<String> uniqueCategories = new HashSet<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    if (obj.getInt("tv_archive") == 1) {
                        if (!uniqueCategories.contains(obj.getString("category_id"))) {
                            uniqueCategories.add(obj.getString("category_id"));
                            // getCategory parses the live category list again for every new id and
                            // returns null when the id is absent there, so the result can contain
                            // null entries.
                            Category category = getCategory(obj.getString("category_id"));
                            categoryList.add(category);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return categoryList;
    }
    /**
     * Places the categories named in the comma-separated orderString first, in that order, then
     * every other stored category in stored order. For example, stored 5 News, 2 Sports, 9 Kids
     * with order "9, x, 5" parses to [9, 5] and yields Kids, News, Sports.
     */
    public ArrayList<Category> getOrderedCategories(String tableName, String orderString) {
        if (orderString != null && !orderString.isEmpty()) {
            ArrayList<Category> categoryList = new ArrayList<>();
            ArrayList<Integer> orderIds = new ArrayList<>();
            HashMap<String, Category> categoryMap = new HashMap<>();

            String[] idStrings = orderString.split(",");
            for (String idStr : idStrings) {
                try {
                    // Entries that are not integers after trimming are skipped; a repeated id is
                    // kept, so "5,5" lists that category twice.
                    int id = Integer.parseInt(idStr.trim());
                    orderIds.add(id);
                } catch (NumberFormatException e) {
                }
            }

            try {
                String json_data = getString2(tableName, null);
                if (json_data != null) {
                    JSONArray arr = new JSONArray(json_data);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        String id = obj.getString("category_id");
                        String name = obj.getString("category_name");
                        Category category = new Category(id, name);
                        categoryMap.put(id, category);
                    }

                    for (int orderId : orderIds) {
                        // Ordered ids not present in the stored list are skipped.
                        Category category = categoryMap.get(String.valueOf(orderId));
                        if (category != null) {
                            categoryList.add(category);
                        }
                    }

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        String id = obj.getString("category_id");
                        // A stored category_id that is not an integer throws here, and the catch
                        // returns only the categories added so far.
                        if (!orderIds.contains(Integer.parseInt(id))) {
                            Category category = categoryMap.get(id);
                            if (category != null) {
                                categoryList.add(category);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            return categoryList;
        } else {
            // With no order string, categories come back in stored order.
            ArrayList<Category> categoryList = new ArrayList<>();
            try {
                String json_data = getString2(tableName, null);
                if (json_data != null) {
                    JSONArray arr = new JSONArray(json_data);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        String id = obj.getString("category_id");
                        String name = obj.getString("category_name");
                        Category category = new Category(id, name);
                        categoryList.add(category);
                    }
                }
            } catch (Exception e) {
            }
            return categoryList;
        }
    }
    /**
     * Type 4 lists the group of each stream-URL entry and any other type the group of each
     * remaining entry; one Category with an empty id is made per entry, not per distinct group, so
     * three entries in News give three News categories.
     */
    public ArrayList<Category> getPlaylistGroups(int type) {
        ArrayList<Category> categoryList = new ArrayList<>();
        try {
            String json_playlists = getString2("json_playlist", null);
            if (json_playlists != null) {
                JSONArray arr = new JSONArray(json_playlists);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    // Type 4 lists the groups of stream URLs, any other type the remaining entries.
                    if (type == 4) {
                        if (isStreamUrl(obj.getString("url"))) {
                            String group = obj.optString("group", "Default group");
                            Category category = new Category("", group);
                            categoryList.add(category);
                        }
                    } else {
                        if (!isStreamUrl(obj.getString("url"))) {
                            String group = obj.optString("group", "Default group");
                            Category category = new Category("", group);
                            categoryList.add(category);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return categoryList;
    }
    /**
     * Matches category and type live or created_live; like the other readers it reparses the whole
     * live JSON on each call.
     */
    public ArrayList<LiveStreamItem> getLiveStreamsByCategory(String category_id) {
        ArrayList<LiveStreamItem> liveStreamList = new ArrayList<>();
        if (category_id != null && !category_id.isEmpty()) {
            try {
                String json_live = getString2("json_live", null);
                if (json_live != null) {
                    JSONArray arr = new JSONArray(json_live);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        String name = obj.getString("name");
                        String id = obj.getString("stream_id");
                        String icon = obj.getString("stream_icon");

                        LiveStreamItem item = new LiveStreamItem(name, id, icon, "");
                        if (obj.getString("category_id").equals(category_id) && (obj.getString("stream_type").equals("live") || obj.getString("stream_type").equals("created_live")))
                            liveStreamList.add(item);
                    }
                }
            } catch (Exception e) {
            }
        }
        return liveStreamList;
    }
    /**
     * Needs tv_archive equal to 1, the given category and type live; a record without tv_archive
     * throws and ends the scan.
     */
    public ArrayList<LiveStreamItem> getArchiveStreamsByCategory(String category_id) {
        ArrayList<LiveStreamItem> liveStreamList = new ArrayList<>();
        if (category_id != null && !category_id.isEmpty()) {
            try {
                String json_live = getString2("json_live", null);
                if (json_live != null) {
                    JSONArray arr = new JSONArray(json_live);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        String name = obj.getString("name");
                        String id = obj.getString("stream_id");
                        String icon = obj.getString("stream_icon");

                        LiveStreamItem item = new LiveStreamItem(name, id, icon, "");
                        if (obj.getInt("tv_archive") == 1 && obj.getString("category_id").equals(category_id) && obj.getString("stream_type").equals("live"))
                            liveStreamList.add(item);
                    }
                }
            } catch (Exception e) {
            }
        }
        return liveStreamList;
    }
    /**
     * Series records use series_id and cover instead of stream_id and stream_icon; the category
     * match is exact string equality.
     */
    public ArrayList<SeriesItem> getSeriesByCategory(String category_id) {
        ArrayList<SeriesItem> seriesList = new ArrayList<>();
        if (category_id != null && !category_id.isEmpty()) {
            try {
                String json_series = getString2("json_series", null);
                if (json_series != null) {
                    JSONArray arr = new JSONArray(json_series);

                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);

                        String name = obj.getString("name");
                        String series_id = obj.getString("series_id");
                        String cover = obj.getString("cover");
                        String rating = obj.getString("rating");

                        SeriesItem item = new SeriesItem(name, series_id, cover, rating);
                        if (obj.getString("category_id").equals(category_id))
                            seriesList.add(item);
                    }
                }
            } catch (Exception e) {
            }
        }
        return seriesList;
    }
    /**
     * Lists every stored series except those with adult names, in stored order.
     */
    public ArrayList<SeriesItem> getAllSeries() {
        ArrayList<SeriesItem> seriesList = new ArrayList<>();
        try {
            String json_series = getString2("json_series", null);
            if (json_series != null) {
                JSONArray arr = new JSONArray(json_series);

                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);

                    if (!AppUtils.isAdultContent(obj.getString("name"))) {
                        String name = obj.getString("name");
                        String series_id = obj.getString("series_id");
                        String cover = obj.getString("cover");
                        String rating = obj.getString("rating");

                        SeriesItem item = new SeriesItem(name, series_id, cover, rating);
                        seriesList.add(item);
                    }
                }
            }
        } catch (Exception e) {
        }
        return seriesList;
    }
    /**
     * Same search rules as the movie search, applied to series names.
     */
    public ArrayList<SeriesItem> searchSeries(String search) {
        ArrayList<SeriesItem> seriesList = new ArrayList<>();
        if (search != null && !search.isEmpty() && !search.equals(" ") && search.length() != 1) {
            try {
                String json_series = getString2("json_series", null);
                if (json_series != null) {
                    JSONArray arr = new JSONArray(json_series);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);

                        if (obj.getString("name").toLowerCase().contains(search.toLowerCase()) || obj.getString("name").toUpperCase().contains(search.toUpperCase())) {
                            String name = obj.getString("name");
                            String series_id = obj.getString("series_id");
                            String cover = obj.getString("cover");
                            String rating = obj.getString("rating");

                            SeriesItem item = new SeriesItem(name, series_id, cover, rating);
                            seriesList.add(item);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return seriesList;
    }

    private final void noOpFirst() {}

    private final void noOpSecond() {}

    private final void noOpThird() {}
}
