/*
 * Packs several unrelated records into one class of untyped slots. The kind field, fixed by the
 * constructor, tells what each slot holds and which methods apply: HTTP requests (7), account and
 * trial login callbacks (4 and 5), a messaging sender built on Rpc (2), playback period tracking
 * (8), tables of drawable ids for tint lookup (6), and plain holders for a task runner or decoder
 * setup (0 and 1). Most instance methods cast the slots to what their kind's constructor stored,
 * so they work only on that kind. Static helpers build tint lists and progress layers and match
 * the player's position against tracked periods.
 */
package app.net.http2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Surface;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import collections.CollectionUtils;
import collections.MapCopies;
import concurrent.TaskRunner;
import androidx.core.content.ContextCompat;
import app.net.request.RequestBuilder;
import core.AppInfo;
import app.storage.StreamDatabase;
import app.dialog.WelcomeDialog;
import androidx.media3.exoplayer.drm.DrmSession;
import executor.ResultMapper;
import exo.ExoPlayerInstance;
import app.lifecycle.SortClickListener;
import androidx.core.graphics.ColorUtils;
import heartbeat.HeartBeatCodec;
import heartbeat.HeartBeatInfo;
import app.util.AppUtils;
import app.inject.ProviderResult;
import installations.FidClient;
import installations.FidHolder;
import interfaces.LoginListener;
import model.LoginInfo;
import model.LoginResult;
import model.UserAccount;
import logging.LogTypes;
import androidx.media3.common.Timeline;
import app.media.VideoSize;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import lantevik.welmetro.activity.GetActivity;
import lantevik.welmetro.activity.TrialAccountActivity;
import app.net.http.Headers;
import app.net.http.Url;
import library.version.LibraryVersionContainer;
import app.playback.DialogHolder;
import app.net.body.RequestBody;
import app.prefs.AppPrefs;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import app.welmetro.listeners.DialogStyler;
import transport.EncodedPayload;
import events.TransportEvent;
import tuples.HeaderPair;
import media.PlayerUtils;
import widget.DrawableProvider;
import widget.ThemeColors;
import widget.TintHelper;
import lantevik.welmetro.R;

public final class Request implements LoginListener {
    /**
     * Fixed by the constructor; it decides which types the other methods may cast the slots to and
     * which branch onLoginSuccess, onStart and toString take.
     */
    public final int kind;
    /**
     * The six slots below are untyped; what each holds depends on kind, as each constructor shows.
     */
    public Object target;
    public Object source;
    public Object label;
    public Object extra;
    public Object extras;
    public Object handler;

    /**
     * Kind 8 starts with an empty queue in source and an empty period-to-timeline map in label;
     * target keeps the Period passed in.
     */
    public Request(Timeline.Period period) {
        this.kind = 8;
        this.target = period;
        Iterator emptyIterator = ImmutableList.of().iterator();
        this.source = ImmutableList.of();
        this.label = ImmutableMap.of();
    }

    /**
     * Kind 7: label holds the method, source the headers, extra the body (toOkHttp accepts null
     * here) and extras the tags map.
     */
    public Request(Url url, String method, Headers headers, RequestBody body, Map tags) {
        this.kind = 7;
        this.target = url;
        this.label = method;
        this.source = headers;
        this.extra = body;
        this.extras = tags;
    }

    /**
     * Linear scan of ids; an empty array gives false.
     */
    public static boolean containsId(int id, int[] ids) {
        for (int i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any kind is accepted, but only kind 6 fills the slots, with id tables that
     * resolveColorStateList searches through source, extras and handler.
     */
    public Request(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.target = new int[]{2131230836, 2131230834, 2131230760};
                this.source = new int[]{2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789};
                this.label = new int[]{2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832};
                this.extra = new int[]{2131230809, 2131230775, 2131230808};
                this.extras = new int[]{2131230827, 2131230837};
                this.handler = new int[]{2131230763, 2131230769, 2131230764, 2131230770};
                return;
            default:
                return;
        }
    }

    /**
     * Kind 0 pairs the TaskRunner with StreamListener.DEFAULT, which closes every incoming stream.
     */
    public Request(TaskRunner taskRunner) {
        this.kind = 0;
        this.target = taskRunner;
        this.handler = StreamListener.DEFAULT;
    }

    /**
     * Kind 2 builds the Rpc from the application context. fillMessagingExtras and sendMessage read
     * these slots, taking heartbeat info from extras and library versions from extra.
     */
    public Request(SortClickListener firebaseApp, AppInfo appInfo, ProviderResult userAgentProvider, ProviderResult heartBeatProvider, FidHolder fidHolder) {
        this.kind = 2;
        firebaseApp.checkNotDeleted();
        Context context = firebaseApp.applicationContext;
        Rpc rpc = new Rpc(context);
        this.target = firebaseApp;
        this.source = appInfo;
        this.label = rpc;
        this.extra = userAgentProvider;
        this.extras = heartBeatProvider;
        this.handler = fidHolder;
    }

    public Request(MediaCodecInfo videoDecoder, MediaFormat mediaFormat, VideoSize videoSize, Surface surface, MediaCrypto mediaCrypto, DrmSession drmSession) {
        this.kind = 1;
        this.target = videoDecoder;
        this.source = mediaFormat;
        this.label = videoSize;
        this.extra = surface;
        this.extras = mediaCrypto;
        this.handler = drmSession;
    }

    /**
     * Kind 4: handler is the activity, and target, source, extra and extras hold account name,
     * user name, password and server URL; label holds the login type that onLoginSuccess checks.
     */
    public Request(GetActivity activity, String loginType, String accountName, String userName, String password, String serverUrl) {
        this.kind = 4;
        this.handler = activity;
        this.label = loginType;
        this.target = accountName;
        this.source = userName;
        this.extra = password;
        this.extras = serverUrl;
    }

    /**
     * Kind 5: target holds the dialog that onStart shows; label, source, extra and extras hold
     * user name, password, server URL and UI type.
     */
    public Request(TrialAccountActivity activity, WelcomeDialog dialog, String userName, String password, String serverUrl, String uiType) {
        this.kind = 5;
        this.handler = activity;
        this.target = dialog;
        this.label = userName;
        this.source = password;
        this.extra = serverUrl;
        this.extras = uiType;
    }

    /**
     * ColorStateList takes the first state entry that matches, so disabled is listed first and
     * enabled last as the fallback; pressed and focused both get the highlight colour composited
     * over color.
     */
    public static ColorStateList buildColorStateList(Context context, int color) {
        int[] colors = new int[4];
        int highlightAttr = 2130968865;
        int highlightColor = ThemeColors.resolveThemeColor(context, highlightAttr);
        int disabledColor = ThemeColors.resolveDefaultColor(context, 2130968862);
        int pressedColor = ColorUtils.compositeColors(highlightColor, color);
        colors[0] = disabledColor;
        colors[1] = pressedColor;
        colors[2] = ColorUtils.compositeColors(highlightColor, color);
        colors[3] = color;
        int[][] states = new int[4][];
        states[0] = ThemeColors.STATE_DISABLED;
        states[1] = ThemeColors.STATE_PRESSED;
        states[2] = ThemeColors.STATE_FOCUSED;
        states[3] = ThemeColors.STATE_ENABLED;
        return new ColorStateList(states, colors);
    }

    /**
     * Reports which tracked period the player is in now: the first queue entry that
     * isMatchingPosition accepts, else playingPeriod when the queue is empty and it matches, else
     * null.
     */
    public static MediaPeriodId findMatchingPeriod(ExoPlayerInstance player, ImmutableList queue, MediaPeriodId playingPeriod, Timeline.Period period) {
        Timeline currentTimeline = player.getCurrentTimeline();
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        Object currentPeriodUid = currentTimeline.isEmpty() ? null : currentTimeline.getUidOfPeriod(currentPeriodIndex);
        int adGroupIndex;
        // While an ad plays, or when the timeline is empty, there is no next ad group to compare,
        // so -1 is used.
        if (player.isPlayingAd() || currentTimeline.isEmpty()) {
            adGroupIndex = -1;
        } else {
            // The current position is put into period time by subtracting the period's
            // positionInWindowUs, and the ad group that comes after it is selected.
            adGroupIndex = currentTimeline.getPeriod(currentPeriodIndex, period, false).getAdGroupIndexAfterPositionUs(PlayerUtils.msToUs(player.getCurrentPosition()) - period.positionInWindowUs);
        }
        for (int i = 0; i < queue.size(); i++) {
            MediaPeriodId candidate = (MediaPeriodId) queue.get(i);
            if (isMatchingPosition(candidate, currentPeriodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
                return candidate;
            }
        }
        if (queue.isEmpty() && playingPeriod != null && isMatchingPosition(playingPeriod, currentPeriodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), adGroupIndex)) {
            return playingPeriod;
        }
        return null;
    }

    /**
     * Builds a three-layer drawable that is dimenId pixels square. Each source drawable is used
     * directly when it is already a bitmap of that exact size; otherwise it is drawn into a new
     * ARGB_8888 bitmap.
     */
    public static LayerDrawable createProgressDrawable(DrawableProvider drawableProvider, Context context, int dimenId) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenId);
        Drawable drawable = drawableProvider.getDrawable(context, 2131230823);
        Drawable drawable2 = drawableProvider.getDrawable(context, 2131230824);
        BitmapDrawable backgroundDrawable;
        BitmapDrawable progressDrawable;
        if (drawable instanceof BitmapDrawable && drawable.getIntrinsicWidth() == dimensionPixelSize
                && drawable.getIntrinsicHeight() == dimensionPixelSize) {
            backgroundDrawable = (BitmapDrawable) drawable;
            // The progress layer wraps the same bitmap in its own BitmapDrawable, so repeating it
            // horizontally below leaves the background layer unchanged.
            progressDrawable = new BitmapDrawable(backgroundDrawable.getBitmap());
        } else {
            Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable.draw(canvas);
            backgroundDrawable = new BitmapDrawable(createBitmap);
            progressDrawable = new BitmapDrawable(createBitmap);
        }
        progressDrawable.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondaryDrawable;
        if (drawable2 instanceof BitmapDrawable && drawable2.getIntrinsicWidth() == dimensionPixelSize
                && drawable2.getIntrinsicHeight() == dimensionPixelSize) {
            secondaryDrawable = (BitmapDrawable) drawable2;
        } else {
            Bitmap createBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap2);
            drawable2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawable2.draw(canvas2);
            secondaryDrawable = new BitmapDrawable(createBitmap2);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryDrawable, progressDrawable});
        // These are the framework ids that progress widgets look up for the background, secondary
        // progress and primary progress layers.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    /**
     * The period uid must match, and a null uid never does. During an ad, the ad group and index
     * must match; otherwise the entry must be content (adGroupIndex -1) with the same next ad
     * group. Example: with no ad playing, an entry with adGroupIndex -1 and nextAdGroupIndex 2
     * against a computed next group of 2 gives true, while an entry with adGroupIndex 0 gives
     * false.
     */
    public static boolean isMatchingPosition(MediaPeriodId periodInfo, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        if (!periodInfo.periodUid.equals(periodUid)) {
            return false;
        }
        return isPlayingAd ? periodInfo.adGroupIndex == adGroupIndex && periodInfo.adIndexInAdGroup == adIndexInAdGroup : periodInfo.adGroupIndex == -1 && periodInfo.nextAdGroupIndex == nextAdGroupIndex;
    }

    public static void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
        // mutate() keeps the colour filter from reaching other drawables that share this one's
        // constant state; a null mode falls back to TintHelper.DEFAULT_MODE.
        drawable.mutate().setColorFilter(TintHelper.createFilter(color, mode == null ? TintHelper.DEFAULT_MODE : mode));
    }

    /**
     * Needs handler to already hold a HashMap; until then it throws rather than creating one.
     */
    public void putAutoMetadata(String key, String value) {
        HashMap hashMap = (HashMap) this.handler;
        if (hashMap != null) {
            hashMap.put(key, value);
            return;
        }
        throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }

    /**
     * Adds periodInfo with the new timeline when that timeline still contains its uid, else with
     * the timeline stored for it in label. It is skipped when neither exists or when periodInfo is
     * null.
     */
    public void emitPeriodIfPresent(ImmutableMap.Builder builder, MediaPeriodId periodInfo, Timeline timeline) {
        if (periodInfo != null) {
            if (timeline.getIndexOfPeriod(periodInfo.periodUid) != -1) {
                builder.put(periodInfo, timeline);
                return;
            }
            Timeline storedTimeline = (Timeline) ((ImmutableMap) this.label).get(periodInfo);
            if (storedTimeline != null) {
                builder.put(periodInfo, storedTimeline);
            }
        }
    }

    /**
     * Both branches do nothing once the activity is finishing, and show an error for any status
     * other than "1". On success they save the account, set the user id, login details, live
     * format and UI mode, set the first_open, islogged and autologin flags, then open the theme
     * screen.
     */
    @Override
    public void onLoginSuccess(String status, LoginResult responseData, LoginInfo userInfo, String streamFormat) {
        switch (this.kind) {
            case 4:
                GetActivity getActivity = (GetActivity) this.handler;
                if (getActivity.isFinishing()) {
                    return;
                }
                // Dismissed before the status check, so the progress dialog also closes on
                // failure.
                getActivity.progressDialog.dismiss();
                if (!status.equals("1")) {
                    Toasty.makeText(getActivity, getActivity.getString(R.string.err_login_failed), 0);
                    return;
                }
                String user_Type;
                // When DialogStyler.equalsBoolean matches label with "xtream", the UI mode is
                // one_ui and the user type xui; otherwise both are stream.
                if (DialogStyler.equalsBoolean((String) this.label, "xtream", Boolean.TRUE)) {
                    getActivity.prefs.setUiMode("one_ui");
                    user_Type = "xui";
                } else {
                    getActivity.prefs.setUiMode("stream");
                    user_Type = "stream";
                }
                String addUser = getActivity.database.addUser(new UserAccount("", (String) this.target, (String) this.source, (String) this.extra, (String) this.extras, user_Type));
                getActivity.prefs.setUserId(addUser);
                getActivity.prefs.setLoginDetails(responseData, userInfo);
                // Live format is 2 when the format names m3u8, 1 for any other non-empty format,
                // and 0 when empty; for example "ts" gives 1.
                if (!streamFormat.isEmpty()) {
                    if (streamFormat.contains("m3u8")) {
                        getActivity.prefs.setLiveFormat(2);
                    } else {
                        getActivity.prefs.setLiveFormat(1);
                    }
                } else {
                    getActivity.prefs.setLiveFormat(0);
                }
                getActivity.prefs.setAccountName((String) this.target);
                // apply() commits each flag in memory at once and writes it to disk in the
                // background.
                AppPrefs appPrefs = getActivity.prefs;
                ((SharedPreferences.Editor) appPrefs.editor).putBoolean("first_open", false).apply();
                AppPrefs appPrefs2 = getActivity.prefs;
                ((SharedPreferences.Editor) appPrefs2.editor).putBoolean("islogged", true).apply();
                AppPrefs appPrefs3 = getActivity.prefs;
                ((SharedPreferences.Editor) appPrefs3.editor).putBoolean("autologin", true).apply();
                Toast.makeText(getActivity, "Login successfully.", 0).show();
                AppUtils.openThemeActivity(getActivity);
                return;
            default:
                // Reached for kind 5 and for any kind other than 4, which must keep the activity
                // in handler.
                TrialAccountActivity trialAccountActivity = (TrialAccountActivity) this.handler;
                if (trialAccountActivity.isFinishing()) {
                    return;
                }
                if (!status.equals("1")) {
                    Toast.makeText(trialAccountActivity, trialAccountActivity.getString(R.string.err_login_failed), 0).show();
                    return;
                }
                // Spaces are removed from the server URL before it is stored.
                String replace = ((String) this.extra).replace(" ", "");
                String addUser2 = trialAccountActivity.database.addUser(new UserAccount("", (String) this.label, (String) this.label, (String) this.source, replace, (String) this.extras));
                trialAccountActivity.prefs.setUserId(addUser2);
                trialAccountActivity.prefs.setLoginDetails(responseData, userInfo);
                // UI mode comes from the stored UI type: "xui" gives one_ui, anything else gives
                // stream.
                trialAccountActivity.prefs.setUiMode(((String) this.extras).equals("xui") ? "one_ui" : "stream");
                if (!streamFormat.isEmpty()) {
                    if (streamFormat.contains("m3u8")) {
                        trialAccountActivity.prefs.setLiveFormat(2);
                    } else {
                        trialAccountActivity.prefs.setLiveFormat(1);
                    }
                } else {
                    trialAccountActivity.prefs.setLiveFormat(0);
                }
                // The account name is always the fixed text "Trial Account" here, not a value from
                // the request.
                trialAccountActivity.prefs.setAccountName("Trial Account");
                AppPrefs appPrefs4 = trialAccountActivity.prefs;
                ((SharedPreferences.Editor) appPrefs4.editor).putBoolean("first_open", false).apply();
                AppPrefs appPrefs5 = trialAccountActivity.prefs;
                ((SharedPreferences.Editor) appPrefs5.editor).putBoolean("islogged", true).apply();
                AppPrefs appPrefs6 = trialAccountActivity.prefs;
                ((SharedPreferences.Editor) appPrefs6.editor).putBoolean("autologin", true).apply();
                Toast.makeText(trialAccountActivity, "Login successfully.", 0).show();
                AppUtils.openThemeActivity(trialAccountActivity);
                return;
        }
    }

    /**
     * Kind 4 shows progress, clears cached lists and resets the stored login; other kinds show the
     * dialog held in target.
     */
    @Override
    public void onStart() {
        switch (this.kind) {
            case 4:
                GetActivity activity = (GetActivity) this.handler;
                activity.progressDialog.show();
                activity.loader.clearCachedLists();
                activity.prefs.resetLogin();
                return;
            default:
                ((WelcomeDialog) this.target).show();
                return;
        }
    }

    /**
     * label, source, extra, extras and handler must all be set, and every missing one is named in
     * a single exception. Example: with label and source null, the message is "Missing required
     * properties: transportName encodedPayload".
     */
    public TransportEvent buildEvent() {
        String str = "";
        if (this.label == null) {
            str = " transportName";
        }
        if (this.source == null) {
            str = str.concat(" encodedPayload");
        }
        if (this.extra == null) {
            str = DialogStyler.concatStrings(str, " eventMillis");
        }
        if (this.extras == null) {
            str = DialogStyler.concatStrings(str, " uptimeMillis");
        }
        if (this.handler == null) {
            str = DialogStyler.concatStrings(str, " autoMetadata");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new TransportEvent((String) this.label, (Integer) this.target, (EncodedPayload) this.source, (Long) this.extra, (Long) this.extras, (HashMap) this.handler);
    }

    public Task wrapTask(Task task) {
        // Task.continueWith runs the DialogHolder continuation on ResultMapper(0), used as the
        // executor, once task completes.
        return task.continueWith(new ResultMapper(0), new DialogHolder(this, 8));
    }

    /**
     * Meaningful on kind 6 only, whose id arrays are searched after the single-id checks; an id
     * found nowhere gives null.
     */
    public ColorStateList resolveColorStateList(Context context, int drawableId) {
        if (drawableId == 2131230780) {
            return ContextCompat.getColorStateList(context, 2131099669);
        }
        if (drawableId == 2131230826) {
            return ContextCompat.getColorStateList(context, 2131099672);
        }
        if (drawableId == 2131230825) {
            // Thumb colours are matched in the order disabled, checked, enabled. If the theme
            // value is missing or not stateful, its attribute feeds disabled (via
            // resolveDefaultColor) and enabled (via resolveThemeColor). Otherwise the list's own
            // disabled colour (0 if absent) and its default colour are used.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColors = ThemeColors.resolveColorStateList(context, 2130968916);
            if (thumbColors == null || !thumbColors.isStateful()) {
                states[0] = ThemeColors.STATE_DISABLED;
                colors[0] = ThemeColors.resolveDefaultColor(context, 2130968916);
                states[1] = ThemeColors.STATE_CHECKED;
                colors[1] = ThemeColors.resolveThemeColor(context, 2130968864);
                states[2] = ThemeColors.STATE_ENABLED;
                colors[2] = ThemeColors.resolveThemeColor(context, 2130968916);
            } else {
                states[0] = ThemeColors.STATE_DISABLED;
                colors[0] = thumbColors.getColorForState(ThemeColors.STATE_DISABLED, 0);
                states[1] = ThemeColors.STATE_CHECKED;
                colors[1] = ThemeColors.resolveThemeColor(context, 2130968864);
                states[2] = ThemeColors.STATE_ENABLED;
                colors[2] = thumbColors.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        } else if (drawableId == 2131230768) {
            return buildColorStateList(context, ThemeColors.resolveThemeColor(context, 2130968862));
        } else {
            if (drawableId == 2131230762) {
                return buildColorStateList(context, 0);
            }
            if (drawableId == 2131230767) {
                return buildColorStateList(context, ThemeColors.resolveThemeColor(context, 2130968860));
            }
            if (drawableId == 2131230821 || drawableId == 2131230822) {
                return ContextCompat.getColorStateList(context, 2131099671);
            }
            // Array checks come after the fixed-id checks, so an id that appears in both is
            // answered by the earlier check.
            if (containsId(drawableId, (int[]) this.source)) {
                return ThemeColors.resolveColorStateList(context, 2130968866);
            }
            if (containsId(drawableId, (int[]) this.extras)) {
                return ContextCompat.getColorStateList(context, 2131099668);
            }
            if (containsId(drawableId, (int[]) this.handler)) {
                return ContextCompat.getColorStateList(context, 2131099667);
            } else if (drawableId == 2131230818) {
                return ContextCompat.getColorStateList(context, 2131099670);
            } else {
                return null;
            }
        }
    }

    /**
     * Kind 7: fills a RequestBuilder from the slots. An empty tags map is replaced with a fresh
     * LinkedHashMap, and a non-empty one goes through MapCopies.toMutableMap.
     */
    public RequestBuilder buildRequest() {
        RequestBuilder builder = new RequestBuilder(false);
        builder.tags = new LinkedHashMap<>();
        builder.url = (Url) this.target;
        builder.method = (String) this.label;
        builder.body = (RequestBody) this.extra;
        Map tags = (Map) this.extras;
        builder.tags = tags.isEmpty() ? new LinkedHashMap<>() : MapCopies.toMutableMap(tags);
        builder.headers = ((Headers) this.source).newBuilder();
        return builder;
    }

    /** Kind 7: the same request as OkHttp sends it. */
    public okhttp3.Request toOkHttp() {
        // OkHttp rejects a null body for methods that need one, such as POST, and rejects any body
        // for GET or HEAD, so the method and body must agree.
        RequestBody body = (RequestBody) this.extra;
        return new okhttp3.Request.Builder()
                .url(((Url) this.target).httpUrl)
                .headers(((Headers) this.source).headers)
                .method((String) this.label, body == null ? null : body.toOkHttp())
                .build();
    }

    /**
     * Fills bundle in place with the fields that sendMessage sends. It blocks on two Tasks.await
     * calls, so it must not run on the main thread. A failed token fetch is only logged, but a
     * failed id fetch throws to the caller.
     */
    public void fillMessagingExtras(String sender, String scope, Bundle bundle) throws ExecutionException, InterruptedException {
        bundle.putString("scope", scope);
        bundle.putString("sender", sender);
        bundle.putString("subtype", sender);
        SortClickListener firebaseApp = (SortClickListener) this.target;
        firebaseApp.checkNotDeleted();
        bundle.putString("gmp_app_id", firebaseApp.options.applicationId);
        AppInfo appInfo = (AppInfo) this.source;
        int gmsVersionCode;
        // The GMS version code is looked up once and cached in appInfo under its lock. 0 means not
        // yet known, so if the package is missing the lookup repeats on later calls and "0" is
        // sent.
        synchronized (appInfo) {
            if (appInfo.gmsVersionCode == 0) {
                PackageInfo packageInfo = appInfo.getPackageInfo("com.google.android.gms");
                if (packageInfo != null) {
                    appInfo.gmsVersionCode = packageInfo.versionCode;
                }
            }
            gmsVersionCode = appInfo.gmsVersionCode;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersionCode));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((AppInfo) this.source).getAppVersionCode());
        bundle.putString("app_ver_name", ((AppInfo) this.source).getAppVersionName());
        firebaseApp.checkNotDeleted();
        String appName = firebaseApp.name;
        String encodeToString;
        // The app name is hashed with SHA-1 over its default-charset bytes; if SHA-1 is
        // unavailable, a fixed marker is sent instead.
        try {
            // 11 = URL_SAFE | NO_WRAP | NO_PADDING
            encodeToString = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.getBytes()), 11);
        } catch (NoSuchAlgorithmException e) {
            encodeToString = "[HASH-ERROR]";
        }
        bundle.putString("firebase-app-name-hash", encodeToString);
        try {
            String authToken = Tasks.await(((FidClient) ((FidHolder) this.handler)).getToken()).token;
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (ExecutionException | InterruptedException e) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e);
        }
        bundle.putString("appid", Tasks.await(((FidClient) ((FidHolder) this.handler)).getId()));
        bundle.putString("cliv", "fcm-24.1.1");
        // Heartbeat fields are added only when both providers return a value and the heartbeat
        // code is not 1.
        HeartBeatInfo heartBeatInfo = (HeartBeatInfo) ((ProviderResult) this.extras).get();
        LibraryVersionContainer libraryVersionContainer = (LibraryVersionContainer) ((ProviderResult) this.extra).get();
        if (heartBeatInfo == null || libraryVersionContainer == null) {
            return;
        }
        int heartBeatCode = ((HeartBeatCodec) heartBeatInfo).getHeartBeatCode();
        if (heartBeatCode != 1) {
            bundle.putString("Firebase-Client-Log-Type", Integer.toString(LogTypes.toCode(heartBeatCode)));
            bundle.putString("Firebase-Client", libraryVersionContainer.describe());
        }
    }

    @Override
    public String toString() {
        // Only kind 7 gets a custom format; other kinds fall back to Object.toString.
        switch (this.kind) {
            case 7: {
                // Example output: Request{method=GET, url=<url>, headers=[Accept:text/html,
                // X-Id:7], tags={...}}; headers and tags are left out when empty.
                StringBuilder sb = new StringBuilder("Request{method=");
                sb.append((String) this.label);
                sb.append(", url=");
                sb.append((Url) this.target);
                Headers headers = (Headers) this.source;
                if (headers.size() != 0) {
                    sb.append(", headers=[");
                    Iterator iterator = headers.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        int nextIndex = index + 1;
                        // index turns negative only after int overflow, and that case goes to
                        // CollectionUtils.throwIndexOverflow.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        HeaderPair pair = (HeaderPair) next;
                        String name = (String) pair.first;
                        String value = (String) pair.second;
                        // A separator precedes every header except the first.
                        if (index > 0) {
                            sb.append(", ");
                        }
                        sb.append(name);
                        sb.append(':');
                        sb.append(value);
                        index = nextIndex;
                    }
                    sb.append(']');
                }
                Map map = (Map) this.extras;
                if (!map.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(map);
                }
                return sb.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Checked failures while filling the bundle come back as a failed Task, so callers always get
     * a Task; label holds the Rpc from the kind 2 constructor.
     */
    public Task sendMessage(String sender, String scope, Bundle bundle) {
        try {
            fillMessagingExtras(sender, scope, bundle);
            return ((Rpc) this.label).send(bundle);
        } catch (InterruptedException | ExecutionException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Kind 8: rebuilds the period-to-timeline map in label from the ids in source, extra, extras
     * and handler, keeping an id's old timeline when the new timeline lacks it.
     */
    public void updateTrackedPeriods(Timeline timeline) {
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(4);
        // With an empty queue, extras, handler and extra are offered in that order, and each is
        // skipped when equal to one already offered, since ImmutableMap.Builder.build throws on
        // duplicate keys.
        if (((ImmutableList) this.source).isEmpty()) {
            emitPeriodIfPresent(builder, (MediaPeriodId) this.extras, timeline);
            if (!Objects.equals((MediaPeriodId) this.handler, (MediaPeriodId) this.extras)) {
                emitPeriodIfPresent(builder, (MediaPeriodId) this.handler, timeline);
            }
            if (!Objects.equals((MediaPeriodId) this.extra, (MediaPeriodId) this.extras) && !Objects.equals((MediaPeriodId) this.extra, (MediaPeriodId) this.handler)) {
                emitPeriodIfPresent(builder, (MediaPeriodId) this.extra, timeline);
            }
        } else {
            // Otherwise every queue entry is offered, plus extra when the queue does not already
            // contain it.
            for (int i = 0; i < ((ImmutableList) this.source).size(); i++) {
                emitPeriodIfPresent(builder, (MediaPeriodId) ((ImmutableList) this.source).get(i), timeline);
            }
            if (!((ImmutableList) this.source).contains((MediaPeriodId) this.extra)) {
                emitPeriodIfPresent(builder, (MediaPeriodId) this.extra, timeline);
            }
        }
        // Ids that are null, or absent from both the new timeline and the old map, drop out of the
        // map.
        this.label = builder.build();
    }
}
