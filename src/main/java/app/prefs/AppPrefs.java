/*
 * Wraps one private SharedPreferences file with typed getters and setters, many of them aliases
 * that read or write the same key. Every write goes through the shared editor and calls apply at
 * once, so reads see the value immediately while it is written to disk in the background. The
 * adult password passes through an IptvStore cipher that is made only when first needed. The
 * no-argument constructor never opens the file; it only collects form parts for build.
 */
package app.prefs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import java.util.ArrayList;

import app.dialog.DismissClickListener;
import app.iptv.IptvStore;
import app.net.http.ApiPart;
import app.net.http.ApiRequest;
import app.ui.SearchClickListener;
import lantevik.welmetro.R;
import model.LoginInfo;
import model.LoginResult;
import okhttp3.MediaType;

/**
 * The app's preferences and two smaller roles, picked by kind as in the other merged classes.
 * Kind 18 (and any kind but 0 and 15) reads and writes the "APPLICATION_ID_sp_welmetro" file:
 * the signed-in account, the login type, the section load dates (epoch millis as text) and the
 * settings. Kind 15 shows the dialog that sets the adult-content password. Kind 0 builds a
 * multipart form request body part by part.
 */
public class AppPrefs {
    /**
     * Set once; kind 15 also opens the password dialog during construction.
     */
    public final int kind;
    /**
     * Null for kind 0, which never touches the preferences.
     */
    public Context context;
    /** The preferences file; two names for one object, as the callers read it. */
    public Object sharedPreferences;
    /**
     * The same object as sharedPreferences.
     */
    public Object preferences;
    /**
     * One editor per instance, reused for every write; each setter applies at once, so no change
     * waits for a later commit.
     */
    public Object editor;
    /** Kind 18: the store cipher, made on first use; kind 15: the kind-18 prefs it writes to. */
    public Object linked;
    /** Kind 15: the password dialog. */
    public Object dialog;
    /** Kind 0: the form's media type and its parts. */
    public MediaType mediaType = ApiRequest.FORM_MEDIA_TYPE;
    /**
     * Form fields in the order they were added; duplicates are kept.
     */
    public ArrayList<ApiPart> parts = new ArrayList<>();

    /** Kind 0: a form body builder. */
    public AppPrefs() {
        // Context and preferences stay null here, so only setMediaType, put, add and build may be
        // used.
        this.kind = 0;
    }

    public AppPrefs(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        // Every instance opens this same file by name, so a write through one instance is read by
        // all the others.
        SharedPreferences sp = context.getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        this.sharedPreferences = sp;
        this.preferences = sp;
        this.editor = sp.edit();
        // The dialog is built during construction, so the context must be able to show a dialog
        // and the call must come on the main thread.
        if (kind == 15) {
            showPasswordDialog();
        }
    }

    /**
     * Kind 15: the current password field shows only when a password is set; the save button
     * checks the fields and stores the new password through the cipher.
     */
    private void showPasswordDialog() {
        // A separate kind-18 instance reads the stored password and, through its cipher, holds
        // what the new one is written with; that cipher is made now, before the dialog shows.
        AppPrefs prefs = new AppPrefs(context, 18);
        prefs.cipher();
        // For kind 15, linked holds that instance rather than a cipher.
        this.linked = prefs;
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_adult_password);
        EditText current = d.findViewById(R.id.et_current_password);
        EditText password = d.findViewById(R.id.et_new_password);
        EditText confirm = d.findViewById(R.id.et_confirm_password);
        // With no stored password the current-password field is hidden, so a first password needs
        // only the new and confirm fields.
        current.setVisibility(prefs.getAdultPassword().isEmpty() ? View.GONE : View.VISIBLE);
        // The save listener receives this instance and all three fields.
        d.findViewById(R.id.btn_save).setOnClickListener(new SearchClickListener(this, current, password, confirm, 3));
        d.findViewById(R.id.btn_cancel).setOnClickListener(new DismissClickListener(this, 0));
        // Stored so that listeners holding this instance can reach the dialog once it is shown.
        this.dialog = d;
        d.show();
    }

    /** Marks the field with the message of the given string id and moves focus to it. */
    public void showError(EditText editText, int messageId) {
        // setError shows the message on the field itself, and focus moves there so the user can
        // type at once.
        editText.setError(context.getString(messageId));
        editText.requestFocus();
    }

    /** The store cipher (IptvStore kind 5), made on first use. */
    private IptvStore cipher() {
        // Made once per instance and reused by every later password read.
        if (linked == null) {
            linked = new IptvStore(context, 5);
        }
        return (IptvStore) linked;
    }

    private SharedPreferences sp() {
        return (SharedPreferences) sharedPreferences;
    }

    private SharedPreferences.Editor ed() {
        return (SharedPreferences.Editor) editor;
    }

    public String getString(String key) {
        // A missing key reads as "", never null, so callers can test isEmpty directly.
        return sp().getString(key, "");
    }

    /**
     * getDate, getDateValue and getValue are plain aliases of getString.
     */
    public String getDate(String key) {
        return getString(key);
    }

    public String getDateValue(String key) {
        return getString(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    /** Stores now, in epoch millis, as the load date of a section ("date_tv" and the like). */
    public void setCurrentDate(String key) {
        // The value is the decimal text of System.currentTimeMillis, so readers parse it with
        // Long.parseLong; "" means the section is not loaded.
        ed().putString(key, String.valueOf(System.currentTimeMillis())).apply();
    }

    public void markDateSet(String key) {
        setCurrentDate(key);
    }

    public void markDateActive(String key) {
        setCurrentDate(key);
    }

    /** Empties a section's load date, so the section counts as not loaded. */
    public void removeDate(String key) {
        // Stores "" rather than removing the key; getString returns "" either way.
        ed().putString(key, "").apply();
    }

    public void markDateUnset(String key) {
        removeDate(key);
    }

    public void markDateInactive(String key) {
        removeDate(key);
    }

    public String getUserId() {
        return getString("user_id");
    }

    public void setUserId(String userId) {
        ed().putString("user_id", userId).apply();
    }

    public void setAccountName(String name) {
        ed().putString("account_name", name).apply();
    }

    /** The login type: "stream", "one_ui", "playlist", "single_stream" or "none". */
    public String getLoginType() {
        // Defaults to "none" when no login type was ever stored.
        return sp().getString("login_type", "none");
    }

    /**
     * getStreamType and getPlaylistType return this same value.
     */
    public String getStreamType() {
        return getLoginType();
    }

    public String getPlaylistType() {
        return getLoginType();
    }

    /**
     * setUiMode and setPageType below write this same key, so whichever runs last wins.
     */
    public void setLoginType(String type) {
        ed().putString("login_type", type).apply();
    }

    public void setUiMode(String type) {
        setLoginType(type);
    }

    public void setPageType(String type) {
        setLoginType(type);
    }

    public void setLiveFormat(int format) {
        ed().putInt("live_format", format).apply();
    }

    public boolean isLoggedIn() {
        // False until some caller stores true under "islogged"; nothing in this class sets it to
        // true.
        return sp().getBoolean("islogged", false);
    }

    /** Signs out: the logged-in and auto-login flags drop and the section dates are emptied. */
    public void clearLogin() {
        // All five keys go out in one apply; username, password and the server details stay
        // stored.
        ed().putBoolean("islogged", false).putBoolean("autologin", false)
                .putString("date_tv", "").putString("date_movies", "").putString("date_series", "").apply();
    }

    /**
     * clearUser and resetLogin do exactly the same as clearLogin.
     */
    public void clearUser() {
        clearLogin();
    }

    public void resetLogin() {
        clearLogin();
    }

    /** Stores the account (user_info) and the panel (server_info) of a successful login. */
    public void setLoginDetails(LoginResult user, LoginInfo server) {
        // A null field removes its key, as putString with null does, so later reads of it give "";
        // all fifteen keys go out in one apply.
        ed().putString("username", user.username)
                .putString("password", user.password)
                .putString("message", user.message)
                .putString("auth", user.auth)
                .putString("status", user.status)
                .putString("exp_date", user.expDate)
                .putString("active_cons", user.activeCons)
                .putString("created_at", user.createdAt)
                .putString("max_connections", user.maxConnections)
                .putString("url", server.url)
                .putString("port", server.port)
                .putString("https_port", server.httpsPort)
                .putString("server_protocol", server.serverProtocol)
                .putString("rtmp_port", server.rtmpPort)
                .putString("timezone", server.timezone)
                .apply();
    }

    /**
     * saveLoginInfo and saveLogin are aliases.
     */
    public void saveLoginInfo(LoginResult user, LoginInfo server) {
        setLoginDetails(user, server);
    }

    public void saveLogin(LoginResult user, LoginInfo server) {
        setLoginDetails(user, server);
    }

    public String getUsername() {
        return getString("username");
    }

    public String getUserName() {
        return getUsername();
    }

    public String getPassword() {
        return getString("password");
    }

    public String getUserPassword() {
        return getPassword();
    }

    /** The panel's base URL, "protocol://host:port/", from the stored server info. */
    public String getServerUrl() {
        // Any protocol but "https", including the default "http", uses the plain port.
        String protocol = sp().getString("server_protocol", "http");
        String port = protocol.equals("https") ? getString("https_port") : getString("port");
        return protocol + "://" + getString("url") + (port.isEmpty() ? "" : ":" + port) + "/";
    }

    public String getServerUrl(String path) {
        // The path is appended right after the trailing slash, so "a/b" gives base plus "a/b", and
        // a path starting with "/" gives a double slash.
        return getServerUrl() + path;
    }

    public String buildServerUrl(String path) {
        // buildServerUrl and buildUrl are aliases.
        return getServerUrl(path);
    }

    public String buildUrl(String path) {
        return getServerUrl(path);
    }

    /** The player's user agent, set on the general settings screen; empty for the default. */
    public String getUserAgent() {
        return getString("agent_name");
    }

    /**
     * Returns the same "agent_name" value as getUserAgent.
     */
    public String getSavedUrl() {
        return getUserAgent();
    }

    /** Shimmer on the home screens and the live section there ("shimmer_home"). */
    public boolean isLiveVisible() {
        // Defaults to true, so the shimmer shows until the setting is turned off.
        return sp().getBoolean("shimmer_home", true);
    }

    /** Shimmer on the details screens and the movie sections ("shimmer_details"). */
    public boolean isMovieVisible() {
        return sp().getBoolean("shimmer_details", true);
    }

    /**
     * isLiveEnabled, isTvEnabled, isShimmerEnabled and isDateVisible all return shimmer_home; the
     * Boolean ones just box it.
     */
    public boolean isLiveEnabled() {
        return isLiveVisible();
    }

    public boolean isTvEnabled() {
        return isLiveVisible();
    }

    public Boolean isShimmerEnabled() {
        return isLiveVisible();
    }

    public Boolean isDateVisible() {
        return isLiveVisible();
    }

    /**
     * These six methods read shimmer_details in the same way.
     */
    public Boolean isVodEnabled() {
        return isMovieVisible();
    }

    public Boolean isMoviesEnabled() {
        return isMovieVisible();
    }

    public boolean isMoviesVisible() {
        return isMovieVisible();
    }

    public Boolean isSeriesLiveEnabled() {
        return isMovieVisible();
    }

    public Boolean isRecentlyVisible() {
        return isMovieVisible();
    }

    public Boolean useInlineLoader() {
        return isMovieVisible();
    }

    public boolean isDownloadEnabled() {
        // Downloads stay on unless "is_download" was stored as false.
        return sp().getBoolean("is_download", true);
    }

    /** The size value of the UI settings screen, saved there as "blur_radius". */
    public int getFontSize() {
        // Defaults to 0 when the settings screen never saved a value.
        return sp().getInt("blur_radius", 0);
    }

    public boolean is24Hour() {
        // Defaults to false, so 12-hour time is shown until 24-hour is chosen; is12Hour is its
        // negation.
        return sp().getBoolean("time_format", false);
    }

    public boolean is12Hour() {
        return !is24Hour();
    }

    /** The EPG listing shows 12-hour times unless the 24-hour format is chosen. */
    public boolean isListingFlag() {
        return is12Hour();
    }

    /** The adult-content password, decrypted; empty when none is set. */
    public String getAdultPassword() {
        String stored = getString("adult_password");
        // An empty stored value skips the cipher, so no IptvStore is made just to learn that no
        // password is set.
        return stored.isEmpty() ? "" : cipher().decrypt(stored);
    }

    public String getItems() {
        // getItems returns the decrypted password too.
        return getAdultPassword();
    }

    /** Kind 0: the form's media type. */
    public void setMediaType(MediaType type) {
        // Replaces the form's media type for the next build.
        this.mediaType = type;
    }

    /** Kind 0: adds a form field. */
    public void put(String name, String value) {
        // Each call appends a new part, so the same name used twice gives two fields.
        parts.add(ApiPart.formData(name, value));
    }

    public void add(String name, String value) {
        put(name, value);
    }

    public ApiRequest build() {
        // Passes this instance's list itself along with the media type, so call it after the last
        // put.
        return new ApiRequest(mediaType, parts);
    }
}
