/*
 * Static helpers for the app's HTTP calls, form bodies, player info text, volume lookup, screen
 * routing and small view updates. postWithRetry sends a form POST. On a non-2xx reply or an I/O
 * failure it resends the same fields as a GET through getWithQueryParams, using the same client.
 * getVolume first tries a device-specific fine volume by reflection through
 * getSamsungMediaVolumeInterval and getSemFineVolume, then falls back to AudioManager. openHome,
 * openThemeActivity and getBackgroundResource all read the is_theme key of the
 * "APPLICATION_ID_sp_welmetro" preferences, so a theme number means the same screen in each.
 * openHome also reads login_type.
 */
package app.util;

import exo.ExoPlayerInstance;
import app.iptv.IptvStore;
import app.media.VideoSize;
import app.net.body.RequestBody;
import app.net.call.CallExecutor;
import app.net.http.ApiPart;
import app.net.http.ApiRequest;
import app.net.http.HttpClient;
import app.net.http.HttpClientBuilder;
import app.net.http.PartBody;
import app.net.http.Response;
import app.net.http.ResponseBody;
import app.net.http.Url;
import app.net.http2.Request;
import app.net.interceptor.RetryInterceptor;
import app.net.request.RequestBuilder;
import app.net.url.UrlBuilder;
import app.prefs.AppPrefs;
import app.util.io.Buffer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Rational;
import android.widget.ImageView;

import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.FormatUtils;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import headers.HeaderMap;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import lantevik.welmetro.activity.ui.BlackPantherActivity;
import lantevik.welmetro.activity.ui.ChristmasActivity;
import lantevik.welmetro.activity.ui.GlossyActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.MovieUiActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.RamadanActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.activity.ui.VUIActivity;

public abstract class AppUtils {

    public static final Random random = new Random();

    /**
     * Sends a form request as a GET. Each named part of an ApiRequest body becomes a query
     * parameter on the parsed url; any other body type adds none. The call runs on the given
     * client and the body text is returned. A missing body or an IOException both give "", so
     * callers cannot tell an empty reply from a failed one.
     */
    public static String getWithQueryParams(String url, RequestBody body, HttpClient httpClient) {
        Url parsedUrl = null;
        try {
            UrlBuilder parser = new UrlBuilder(1);
            parser.parse(null, url);
            parsedUrl = parser.build();
        } catch (IllegalArgumentException unused) {
        }
        UrlBuilder urlBuilderNewBuilder = parsedUrl.newBuilder();
        if (body instanceof ApiRequest) {
            // Copy each named form part of the body into the query string
            for (ApiPart part : ((ApiRequest) body).parameters) {
                PartBody partBody = part.body;
                String disposition = part.headers.get("Content-Disposition");
                if (disposition != null) {
                    // Pulls the quoted field name out of the header; for example, form-data;
                    // name="password" gives password. Parts with no header or no name are skipped.
                    Matcher matcher = Pattern.compile("name=\"([^\"]*)\"").matcher(disposition);
                    if (matcher.find()) {
                        String name = matcher.group(1);
                        try {
                            Buffer buffer = new Buffer();
                            byte[] content = partBody.content;
                            // The part's raw bytes, byteCount of them, are read back as UTF-8 text
                            // to form the value. An IOException drops only this parameter.
                            buffer.write(partBody.byteCount, content);
                            urlBuilderNewBuilder.addQueryParameter(name, buffer.readUtf8());
                        } catch (IOException unused) {
                        }
                    }
                }
            }
        }
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url = urlBuilderNewBuilder.build();
        requestBuilder.method("GET", null);
        Request requestBuild = requestBuilder.build();
        try {
            Response callExecutorExecute = new CallExecutor(httpClient, requestBuild).execute();
            String strString;
            // The response is closed on both paths. If closing also fails after a read error, the
            // close error is attached as suppressed, so the read error is the one rethrown.
            try {
                ResponseBody responseBody = callExecutorExecute.body;
                strString = responseBody != null ? responseBody.string() : "";
            } catch (Throwable th) {
                try {
                    callExecutorExecute.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            callExecutorExecute.close();
            return strString;
        } catch (IOException unused2) {
            return "";
        }
    }

    /**
     * Sends a GET with a fresh default client, asking for JSON and sending the token as a Bearer
     * credential, so token abc gives Bearer abc. Any exception or an absent body gives "".
     */
    public static String fetchJsonWithToken(String url, String token) {
        HttpClient httpClient = new HttpClient();
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        ((HeaderMap) requestBuilder.headers).addHeader("accept", "application/json");
        // A null token throws here, before the try, so the exception reaches the caller.
        String authorization = "Bearer ".concat(token);
        ((HeaderMap) requestBuilder.headers).addHeader("Authorization", authorization);
        Request requestBuild = requestBuilder.build();
        try {
            ResponseBody body = new CallExecutor(httpClient, requestBuild).execute().body;
            if (body != null) {
                return body.string();
            }
        } catch (Exception unused) {
        }
        return "";
    }

    /**
     * Ensures the extension has a dot. Null or "" gives .mp4 and mkv gives .mkv. Anything that
     * already holds a dot anywhere, such as .ts or a.b, is returned unchanged.
     */
    public static String normalizeExtension(String extension) {
        if (extension == null || extension.isEmpty()) {
            return ".mp4";
        }
        if (extension.contains(".")) {
            return extension;
        }
        return "." + extension;
    }

    /**
     * Builds a form-encoded body with username, password and action fields, using AppPrefs as the
     * field builder.
     */
    public static ApiRequest buildFormRequest(String actionName, String field1, String value1) {
        AppPrefs prefs = new AppPrefs();
        prefs.setMediaType(ApiRequest.FORM_MEDIA_TYPE);
        prefs.put("username", field1);
        prefs.put("password", value1);
        prefs.put("action", actionName);
        return prefs.build();
    }

    /**
     * Same as buildFormRequest plus one extra field named by categoryId with the value
     * categoryLabel, so passing "category_id" and "7" adds category_id=7.
     */
    public static ApiRequest buildRequest(
            String actionName, String categoryId, String categoryLabel, String field1, String value1) {
        AppPrefs prefs = new AppPrefs();
        prefs.setMediaType(ApiRequest.FORM_MEDIA_TYPE);
        prefs.put("username", field1);
        prefs.put("password", value1);
        prefs.put("action", actionName);
        prefs.put(categoryId, categoryLabel);
        return prefs.build();
    }

    /**
     * Form body with only username and password, and no action field.
     */
    public static ApiRequest buildLoginForm(String username, String password) {
        AppPrefs prefs = new AppPrefs();
        prefs.setMediaType(ApiRequest.FORM_MEDIA_TYPE);
        prefs.put("username", username);
        prefs.put("password", password);
        return prefs.build();
    }

    /**
     * Picks a Wi-Fi signal icon. networkType 2 always gives the not-connected icon. Otherwise the
     * level is a percentage of wifiLevels: 2 of 5 gives 40, which is under 50, so
     * ic_signal_wifi_3. Float division means wifiLevels 0 does not throw; the value is infinite or
     * NaN, fails every comparison and yields ic_signal_wifi_4.
     */
    public static int getBatteryDrawable(int networkType, int signalStrength, int wifiLevels) {
        float value = ((float) signalStrength / (float) wifiLevels) * 100.0f;
        if (networkType == 2) {
            return R.drawable.ic_signal_wifi_not_connected;
        }
        if (value < 10.0f) {
            return R.drawable.ic_signal_wifi_0;
        }
        if (value < 20.0f) {
            return R.drawable.ic_signal_wifi_1;
        }
        if (value < 30.0f) {
            return R.drawable.ic_signal_wifi_2;
        }
        if (value < 50.0f) {
            return R.drawable.ic_signal_wifi_3;
        }
        return R.drawable.ic_signal_wifi_4;
    }

    /**
     * Formats the player's current audio format as four labelled lines: sample rate, channel
     * count, a readable codec name and the raw MIME type. A null player or no audio format gives
     * the all-N/A text at the end.
     */
    public static String getAudioMetadataText(ExoPlayerInstance exo) {
        if (exo != null) {
            exo.refreshVideoSize();
            if (exo.audioFormat != null) {
                exo.refreshVideoSize();
                int i = exo.audioFormat.sampleRate;
                exo.refreshVideoSize();
                int i2 = exo.audioFormat.channelCount;
                exo.refreshVideoSize();
                String str = exo.audioFormat.sampleMimeType;
                StringBuilder sb = new StringBuilder("Audio Sample Rate: ");
                sb.append(i);
                sb.append("\n\nAudio Channels: ");
                sb.append(i2);
                sb.append("\n\nAudio Type: ");
                String type;
                // Known MIME types, including a few subtitle types, map to short display names;
                // audio/mha1 and audio/mhm1 both become MPEG-H. An unknown type is shown as it is,
                // and a null or empty one as N/A.
                if (str != null && !str.isEmpty()) {
                    switch (str) {
                        case "audio/eac3-joc": type = "E-AC-3-JOC"; break;
                        case "audio/amr-wb": type = "AMR-WB"; break;
                        case "audio/vnd.dts.hd;profile=lbr": type = "DTS Express"; break;
                        case "application/dvbsubs": type = "DVB"; break;
                        case "application/pgs": type = "PGS"; break;
                        case "audio/vnd.dts": type = "DTS"; break;
                        case "text/vtt": type = "VTT"; break;
                        case "audio/vorbis": type = "Vorbis"; break;
                        case "audio/mpeg-L2": type = "MP2"; break;
                        case "audio/mp4a-latm": type = "AAC"; break;
                        case "audio/ac3": type = "AC-3"; break;
                        case "audio/ac4": type = "AC-4"; break;
                        case "audio/amr": type = "AMR"; break;
                        case "audio/wav": type = "WAV"; break;
                        case "application/x-quicktime-tx3g": type = "TX3G"; break;
                        case "text/x-ssa": type = "SSA"; break;
                        case "audio/3gpp": type = "AMR-NB"; break;
                        case "audio/alac": type = "ALAC"; break;
                        case "audio/eac3": type = "E-AC-3"; break;
                        case "audio/flac": type = "FLAC"; break;
                        case "audio/iamf": type = "IAMF"; break;
                        case "audio/mha1":
                        case "audio/mhm1": type = "MPEG-H"; break;
                        case "audio/mpeg": type = "MP3"; break;
                        case "audio/opus": type = "Opus"; break;
                        case "audio/vnd.dts.hd": type = "DTS-HD"; break;
                        case "audio/true-hd": type = "TrueHD"; break;
                        case "application/x-subrip": type = "SRT"; break;
                        case "application/ttml+xml": type = "TTML"; break;
                        default: type = str; break;
                    }
                } else {
                    type = "N/A";
                }
                sb.append(type);
                sb.append("\n\nAudio MIME Type: ");
                sb.append(str);
                sb.append("\n");
                return sb.toString();
            }
        }
        return "Audio Sample Rate: N/A\n\nAudio Channels: N/A\n\nAudio Type: N/A\n\nAudio MIME Type: N/A\n";
    }

    /**
     * Formats the player's current video format. The compact form has the quality label, width and
     * height; the full form adds bitrate and the frame rate from FormatUtils.formatFrameRate. A
     * 1920x1080 stream reads as 1080p. A null player or no video format gives the fixed fallback
     * text.
     */
    public static String getVideoMetadataText(ExoPlayerInstance exo, boolean compact) {
        if (exo != null) {
            exo.refreshVideoSize();
            if (exo.videoFormat != null) {
                exo.refreshVideoSize();
                int w = exo.videoFormat.width;
                exo.refreshVideoSize();
                int h = exo.videoFormat.height;
                exo.refreshVideoSize();
                int br = exo.videoFormat.bitrate;
                exo.refreshVideoSize();
                String fps = FormatUtils.formatFrameRate(exo.videoFormat.frameRate);
                if (compact) {
                    return "Video Quality: " + getResolutionLabel(h) + "\n\nVideo Width: " + w + "\n\nVideo Height: " + h + "\n";
                }
                StringBuilder sb = new StringBuilder();
                sb.append("Video Quality: ").append(getResolutionLabel(h));
                sb.append("\n\nVideo Width: ").append(w);
                sb.append("\n\nVideo Height: ").append(h);
                sb.append("\n\nVideo Bitrate: ").append(br);
                sb.append("\n\nVideo Frame Rate: ").append(fps);
                sb.append("\n");
                return sb.toString();
            }
        }
        return "Video Quality : Unknown resolution\n\nVideo Width: N/A\n\nVideo Height: N/A\n";
    }

    /**
     * Gives 16:9 when the size is missing or either side is zero or negative. A rotation of 90 or
     * 270 swaps the sides, so 1920x1080 rotated 90 gives 1080/1920.
     */
    public static Rational getAspectRatio(VideoSize videoSize) {
        if (videoSize == null || videoSize.width <= 0 || videoSize.height <= 0) {
            return new Rational(16, 9);
        }
        return (videoSize.rotation == 90 || videoSize.rotation == 270)
                ? new Rational(videoSize.height, videoSize.width)
                : new Rational(videoSize.width, videoSize.height);
    }

    /**
     * Loads the sound-assistant class by name, builds it with the context and calls
     * getMediaVolumeInterval by reflection; a non-Integer result gives 10. Where the class is
     * absent, Class.forName throws ClassNotFoundException, which getVolume catches.
     */
    public static int getSamsungMediaVolumeInterval(androidx.nemosofts.BaseActivity context)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> managerClass = Class.forName("com.samsung.android.media.SemSoundAssistantManager");
        Constructor<?> constructor = managerClass.getConstructor(Context.class);
        Object manager = constructor.newInstance(context);
        java.lang.reflect.Method method = managerClass.getDeclaredMethod("getMediaVolumeInterval");
        Object result = method.invoke(manager);
        return result instanceof Integer ? (Integer) result : 10;
    }

    /**
     * Uses the device's local hour: 0–5 night, 6–11 morning, 12–15 noon, 16–19 evening and 20–23
     * night again, so 14:30 gives good_noon.
     */
    public static String getGreeting(androidx.nemosofts.BaseActivity context) {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour < 6) return context.getString(R.string.good_night);
        else if (hour < 12) return context.getString(R.string.good_morning);
        else if (hour < 16) return context.getString(R.string.good_noon);
        else if (hour < 20) return context.getString(R.string.good_evening);
        else return context.getString(R.string.good_night);
    }

    /**
     * Tests thresholds from the top down and returns the first one met, so 1200 gives 1080p and
     * 719 gives 480p. Tiers below 480 have no p suffix, and anything under 140 is Unknown
     * resolution.
     */
    public static String getResolutionLabel(int height) {
        if (height >= 4320) return "8K";
        else if (height >= 2160) return "4K";
        else if (height >= 1440) return "2K";
        else if (height >= 1080) return "1080p";
        else if (height >= 720) return "720p";
        else if (height >= 480) return "480p";
        else if (height >= 360) return "360";
        else if (height >= 240) return "240";
        else  if (height >= 140) return "140";
        else return "Unknown resolution";
    }

    /**
     * Returns the current volume, or the maximum when useMax is set. On API 30 and later with
     * manufacturer samsung, it first tries the fine volume, but only when the interval is below
     * 10. A larger interval, a null fine volume or a reflection failure falls back to the plain
     * AudioManager values. With interval 5 the maximum is 150/5 = 30 steps.
     */
    public static int getVolume(androidx.nemosofts.BaseActivity context, boolean useMax, AudioManager audioManager) {
        if (Build.VERSION.SDK_INT >= 30 && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            Integer volume;
            try {
                int samsungVolumeInterval = getSamsungMediaVolumeInterval(context);
                if (samsungVolumeInterval < 10) {
                    volume = getSemFineVolume(useMax, audioManager, samsungVolumeInterval);
                } else {
                    volume = null;
                }
            } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
                Log.e("ApplicationUtil", "getSamsungVolume", e);
                volume = null;
            }
            if (volume != null) {
                return volume;
            }
        }
        return useMax ? audioManager.getStreamMaxVolume(3) : audioManager.getStreamVolume(3);
    }

    /**
     * Case-insensitive substring test against a fixed word list, so any name containing a listed
     * word matches; Sussex matches through sex. A null name throws.
     */
    public static Boolean isAdultContent(String categoryName) {
        String lower = categoryName.toLowerCase();
        String[] patterns = {"18+", "+18", "[18+]", "adults", "adult", "xxx", "pron", "sex"};
        for (String pattern : patterns) {
            if (lower.contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks the start screen from stored preferences. login_type single_stream and playlist open
     * their own screens. one_ui or stream open the screen chosen by is_theme, using the same 2 to
     * 9 mapping as openThemeActivity. A missing or other login_type opens SelectPlayerActivity.
     * The new screen gets an empty from extra, and the calling activity is finished.
     */
    public static void openHome(Activity context) {
        Intent intent;
        IptvStore sharedPref = new IptvStore(context, 5);
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (sharedPreferences.getString("login_type", "none").equals("single_stream")) {
            intent = new Intent(context, SingleStreamActivity.class);
        } else if (sharedPreferences.getString("login_type", "none").equals("playlist")) {
            intent = new Intent(context, PlaylistActivity.class);
        } else if (sharedPreferences.getString("login_type", "none").equals("one_ui")
                || sharedPreferences.getString("login_type", "none").equals("stream")) {
            int anInt = sharedPreferences.getInt("is_theme", 0);
            if (anInt == 2) {
                intent = new Intent(context, GlossyActivity.class);
            } else if (anInt == 3) {
                intent = new Intent(context, BlackPantherActivity.class);
            } else if (anInt == 4) {
                intent = new Intent(context, MovieUiActivity.class);
            } else if (anInt == 5) {
                intent = new Intent(context, VUIActivity.class);
            } else if (anInt == 6) {
                intent = new Intent(context, ChristmasActivity.class);
            } else if (anInt == 7) {
                intent = new Intent(context, HalloweenActivity.class);
            } else if (anInt == 8) {
                intent = new Intent(context, RamadanActivity.class);
            } else if (anInt == 9) {
                intent = new Intent(context, SportsActivity.class);
            } else {
                intent = new Intent(context, OneUIActivity.class);
            }
        } else {
            intent = new Intent(context, SelectPlayerActivity.class);
        }
        intent.setFlags(67108864);
        intent.putExtra("from", "");
        context.startActivity(intent);
        context.finish();
    }

    /**
     * Opens the screen for the stored is_theme value and finishes the caller. 0, 1 or any value
     * outside 2 to 9 gives OneUIActivity. A null or finishing activity is left alone.
     */
    public static void openThemeActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new IptvStore(activity, 5);
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                "APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int anInt = sharedPreferences.getInt("is_theme", 0);
        Intent intent;
        if (anInt == 2) {
            intent = new Intent(activity, GlossyActivity.class);
        } else if (anInt == 3) {
            intent = new Intent(activity, BlackPantherActivity.class);
        } else if(anInt == 4) {
            intent = new Intent(activity, MovieUiActivity.class);
        } else if(anInt == 5) {
            intent = new Intent(activity, VUIActivity.class);
        } else if (anInt == 6) {
            intent = new Intent(activity, ChristmasActivity.class);
        } else if (anInt == 7) {
            intent = new Intent(activity, HalloweenActivity.class);
        } else if (anInt == 8) {
            intent = new Intent(activity, RamadanActivity.class);
        } else if (anInt == 9) {
            intent = new Intent(activity, SportsActivity.class);
        } else {
            intent = new Intent(activity, OneUIActivity.class);
        }
        intent.setFlags(67108864);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * is_theme 2 and 3 have their own thumbnails whatever the ThemeEngine page. Otherwise theme
     * pages 1 to 3 use main_poster_holder and any other page the landscape drawable, so is_theme 5
     * on page 2 gives main_poster_holder.
     */
    public static int getBackgroundResource(Activity activity) {
        new IptvStore(activity, 5);
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                "APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int anInt = sharedPreferences.getInt("is_theme", 0);
        int themePage = new ThemeEngine(activity).getThemePage();
        if (anInt == 2) {
            return R.drawable.mov_glossy_thumb;
        } else if (anInt == 3) {
            return R.drawable.mov_black_panter_thumb;
        } else if (themePage == 1 || themePage == 2 || themePage == 3) {
            return R.drawable.main_poster_holder;
        } else {
            return R.drawable.movie_placeholder_landscape;
        }
    }

    /**
     * POSTs the body with a client that carries a RetryInterceptor and 15, 20 and 60 second
     * connect, read and write timeouts. A 2xx reply returns its body text, or "" if there is no
     * body. Any other status, such as 405, or an IOException resends the same fields as a GET
     * through getWithQueryParams on the same client.
     */
    public static String postWithRetry(String url, RequestBody body) {
        RetryInterceptor retryInterceptor = new RetryInterceptor();
        retryInterceptor.maxTime = 2;
        HttpClientBuilder clientBuilder = new HttpClientBuilder();
        clientBuilder.setConnectTimeSeconds(15L);
        clientBuilder.setReadTimeSeconds(20L);
        clientBuilder.setWriteTimeSeconds(60L);
        clientBuilder.interceptors.add(retryInterceptor);
        clientBuilder.proxy = null;
        HttpClient httpClient = new HttpClient(clientBuilder);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        requestBuilder.method("POST", body);
        Request requestBuild = requestBuilder.build();
        try {
            Response responseExecute = new CallExecutor(httpClient, requestBuild).execute();
            String str;
            try {
                int code = responseExecute.code;
                boolean z = 200 <= code && code < 300;
                if (z) {
                    ResponseBody body2 = responseExecute.body;
                    str = body2 != null ? body2.string() : "";
                } else {
                    // The GET runs while this response is still open; the response is closed only
                    // after the fallback returns.
                    str = getWithQueryParams(url, body, httpClient);
                }
            } catch (Throwable th) {
                try {
                    responseExecute.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            responseExecute.close();
            return str;
        } catch (IOException unused) {
            return getWithQueryParams(url, body, httpClient);
        }
    }

    /**
     * Reads the fine media volume by reflection and divides it by volumeInterval with integer
     * division, so interval 3 turns a fine value of 100 into 33. The maximum is always 150 divided
     * by the interval (50 here), whatever value was read. volumeInterval must be non-zero. A
     * non-Integer result gives null, which getVolume treats as no fine volume.
     */
    public static Integer getSemFineVolume(boolean useMax, AudioManager audioManager, int volumeInterval) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object result = AudioManager.class.getDeclaredMethod("semGetFineVolume", Integer.TYPE).invoke(audioManager, AudioManager.STREAM_MUSIC);
        if (result instanceof Integer) {
            int intValue = (Integer) result;
            return useMax ? (Integer) (150 / volumeInterval) : (Integer) (intValue / volumeInterval);
        }
        return null;
    }

    /**
     * Colours characters 12 through 27 red, since end index 28 is exclusive. Text shorter than 28
     * characters makes setSpan throw, and the plain text is returned instead.
     */
    public static CharSequence highlightText(String text) {
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(Color.RED), 12, 28,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * Floors the numeric score, clamps it to 0..5, then fills that many stars from the left and
     * empties the rest. 3.7 fills stars 1 to 3, 7 fills all five, and -2 or unparseable text fills
     * none. A null score leaves the stars untouched, while an empty one empties them all. Null
     * ImageViews are skipped.
     */
    public static void setRatingStars(String score,
                                      ImageView ratingStar1,
                                      ImageView ratingStar2,
                                      ImageView ratingStar3,
                                      ImageView ratingStar4,
                                      ImageView ratingStar5
    ) {
        if (score == null) {
            return;
        }
        try {
            int toInt;
            if (score != null && !score.isEmpty()) {
                try {
                    toInt = (int) Math.floor(Float.parseFloat(score));
                    toInt = Math.max(0, Math.min(5, toInt));
                } catch (NumberFormatException e) {
                    toInt = 0;
                }
            } else {
                toInt = 0;
            }
            int rate = toInt;

            ImageView[] ratingStars = {
                    ratingStar1, ratingStar2, ratingStar3, ratingStar4, ratingStar5
            };

            for (int i = 0; i < ratingStars.length; i++) {
                if (ratingStars[i] != null) {
                    ratingStars[i].setImageResource(i < rate ? R.drawable.ic_star_filled : R.drawable.ic_star_unfilled);
                }
            }
        } catch (Exception e) {
            Log.e("ApplicationUtil", "setRating", e);
        }
    }

}
