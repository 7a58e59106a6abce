/*
 * Static helpers that share no state, each one a single step for callers: swapping DRM session
 * references, turning small integer codes into names, parsing subtitle bytes into an immutable
 * list, testing and combining bit masks, and building strings, maps, preference checks and log
 * lines. No method calls another, so they can be used in any order.
 */
package app.welmetro.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Window;

import androidx.nemosofts.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.common.collect.ImmutableList;

import parsing.ParseOptions;
import parsing.ParseResult;
import app.prefs.AppPrefs;
import util.Logger;

public abstract class DialogStyler {

    /**
     * The new session is acquired before the old one is released. Identical references are
     * skipped, so passing the same session twice leaves its reference count unchanged. Either
     * argument may be null.
     */
    public static void replaceListener(DrmSession oldListener, DrmSession newListener) {
        if (oldListener != newListener) {
            if (newListener != null) {
                newListener.acquire(null);
            }
            if (oldListener != null) {
                oldListener.release(null);
            }
        }
    }

    /**
     * Codes 1 to 5 map to names. 0, negatives and anything above 5 return the four-letter string
     * "null", not a null reference; the stage lookup below works the same way for 1 to 6.
     */
    public static String dataSourceName(int mask) {
        return switch (mask) {
            case 1 -> "LOCAL";
            case 2 -> "REMOTE";
            case 3 -> "DATA_DISK_CACHE";
            case 4 -> "RESOURCE_DISK_CACHE";
            case 5 -> "MEMORY_CACHE";
            default -> "null";
        };
    }

    public static String stageName(int mask) {
        return switch (mask) {
            case 1 -> "INITIALIZE";
            case 2 -> "RESOURCE_CACHE";
            case 3 -> "DATA_CACHE";
            case 4 -> "SOURCE";
            case 5 -> "ENCODE";
            case 6 -> "FINISHED";
            default -> "null";
        };
    }

    /**
     * Parsing starts at index 0, with offs used as the number of bytes to read. Each item the
     * callback receives lands in the builder, which is then frozen into the result.
     */
    public static ParseResult loadBytes(SubtitleParser self, byte[] bArr, int offs) {
        ImmutableList.Builder items = ImmutableList.builder();
        self.parse(bArr, 0, offs, ParseOptions.DEFAULT, new GenericCallback(items, 18));
        return new ParseResult(items.build());
    }

    public static int combineFlags(int first, int second, int third, int fourth) {
        // Bit 128 is always set whatever the inputs, e.g. combineFlags(1, 2, 4, 0) returns 135.
        return first | second | third | 128 | fourth;
    }

    public static boolean isDeferred(int mask, boolean bool) {
        // Only the low three bits count. Mask 12 gives kind 4 and returns true; mask 11 gives kind
        // 3 and returns true only when bool is set.
        int kind = mask & 7;
        return kind == 4 || (bool && kind == 3);
    }

    public static int hashMix(int elem, int multiplier, String str) {
        // Overflow wraps silently. For "a" (hash 97), elem 3 and multiplier 31 the result is 100 *
        // 31 = 3100.
        return (str.hashCode() + elem) * multiplier;
    }

    public static Boolean isDateEmpty(AppPrefs ap, String key) {
        // True when the stored value has length zero. If getValue returns null, this throws
        // NullPointerException.
        return ap.getValue(key)
                .isEmpty();
    }

    public static Object getFromEnd(int offset, ArrayList arrayList) {
        // An offset of 1 returns the last element. Offset 0, or one above the size, throws
        // IndexOutOfBoundsException.
        return arrayList.get(
                arrayList.size() -
                        offset
        );
    }

    public static String concatInt(int value, String text) {
        // Unlike the + operator, String.concat throws NullPointerException when text is null.
        return text
                .concat(Integer.toString(value));
    }

    public static String appendTimeSpan(AppPrefs ap, String key, StringBuilder builder) {
        return builder
                .append(FormatUtils.calculateTimeSpan(ap.getValue(key)))
                .toString();
    }

    public static String joinValues(String s, int len, String s2, int len2, String s3) {
        // Numbers are rendered as decimal text, e.g. ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
        return s +
                len +
                s2 +
                len2 +
                s3;
    }

    public static String concatLong(String text, long longg) {
        return text
                .concat(Long.toString(longg));
    }

    public static String concatStrings(String s, String s2) {
        return s + s2;
    }

    public static String concat3(String s, String s2, String s3) {
        return s + s2 + s3;
    }

    public static String concat5(String s, String s2, String s3, String s4, String s5) {
        // The builder starts from s, so a null s throws NullPointerException, while later null
        // parts are appended as "null".
        return new StringBuilder(s)
                .append(s2)
                .append(s3)
                .append(s4)
                .append(s5)
                .toString();
    }

    public static StringBuilder buildStringBuilder(String s, int len, String s2, int len2, String s3) {
        return new StringBuilder(s)
                .append(len)
                .append(s2)
                .append(len2)
                .append(s3);
    }

    public static StringBuilder buildWithLong(String s, String s2, long longg) {
        return new StringBuilder(s)
                .append(longg)
                .append(s2);
    }

    public static StringBuilder buildFive(String s, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s)
                .append(s2)
                .append(s3)
                .append(s4)
                .append(s5);
    }

    public static void putColor(int red, int green, int blue, HashMap map, String key) {
        // Color.rgb packs the channels with full alpha, e.g. (255, 0, 0) stores 0xFFFF0000 as a
        // boxed int.
        map.put(key,
                Color.rgb(red, green, blue));
    }

    public static void checkNotNull(int value, String message) {
        // Zero counts as the missing value and throws; any non-zero value passes.
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }

    public static void logInt(int value, String text, String tag) {
        Logger.log(tag, text
                .concat(Integer.toString(value)));
    }

    public static void putPair(int value, HashMap map, String key, int value2, String key2) {
        // When key equals key2, the second put wins and only value2 remains.
        map.put(key,
                value);
        map.put(key2,
                value2);
    }

    public static void setWindowBackground(Dialog dialog, int resource) {
        Window dialogWindow = dialog.getWindow();
        // A dialog with no window throws NullPointerException here rather than failing later.
        Objects.requireNonNull(dialogWindow)
                .setBackgroundDrawableResource(resource);
    }

    public static void rejectNonNull(Object object) {
        if (object != null) throw new ClassCastException();
    }

    public static void logConcat(String tag, String msg, String pref) {
        // pref is passed as the first argument to Logger.log, and tag plus msg form the message.
        Logger.log(pref, new StringBuilder(tag)
                .append(msg)
                .toString());
    }

    public static void appendAll(StringBuilder builder, int value, String s, int len, String s2) {
        builder.append(value)
                .append(s)
                .append(len)
                .append(s2);
    }

    public static boolean prefEquals(SharedPreferences prefs, String key, boolean bool, Boolean bool2) {
        // The stored flag, or bool when key is absent, is boxed and compared with bool2. A null
        // bool2 throws NullPointerException.
        return bool2
                .equals(prefs.getBoolean(key, bool));
    }

    public static boolean equalsBoolean(String first, String second, Boolean bool2) {
        // True when the equality of first and second matches bool2, e.g. ("a", "b", false) returns
        // true.
        return bool2
                .equals(first
                        .equals(second));
    }

}
