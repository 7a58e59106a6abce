/*
 * Turns raw numbers and numeric strings into display text; when a string input fails to parse, the
 * result is an empty string rather than an exception.
 */
package androidx.nemosofts.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The maker's text formatting of counts, sizes, dates, times and time spans. */
public final class FormatUtils {

    private FormatUtils() {
    }

    /** A count for a label: 950, 1.2K, 3.4M. */
    public static String format(Integer count) {
        // A null count is treated as 0.
        int n = count == null ? 0 : count;
        if (n < 1000) {
            return String.valueOf(n);
        }
        DecimalFormat one = new DecimalFormat("0.#");
        // Keeps at most one decimal: 1234 gives "1.2K", 3400000 gives "3.4M", and a whole value
        // such as 2000 gives "2K".
        return n < 1_000_000 ? one.format(n / 1000.0) + "K" : one.format(n / 1_000_000.0) + "M";
    }

    /** A clock time of a unix time in seconds: "08:30 PM" or "20:30"; "" when it isn't a number. */
    public static String getTimestamp(String unixSeconds, Boolean is12Hour) {
        try {
            // The input is in seconds, so it is scaled to milliseconds; a null or non-numeric
            // string is caught below and gives an empty string.
            long millis = Long.parseLong(unixSeconds.trim()) * 1000L;
            String pattern = Boolean.TRUE.equals(is12Hour) ? "hh:mm a" : "HH:mm";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A unix time in seconds as a date in {@code pattern}; "" when it isn't a number. */
    public static String convertIntToDate(String unixSeconds, String pattern) {
        try {
            long millis = Long.parseLong(unixSeconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** A byte count as "512 B", "1.5 KB", "12.3 MB", "1.1 GB"; no bytes is "0 MB", the text the clear-data screen takes for empty. */
    public static String formatFileSize(long bytes) {
        if (bytes == 0) {
            return "0 MB";
        }
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // Divides by 1024 until the value is under 1024 or the unit reaches TB: 1536 becomes 1.5
        // with unit 0, giving "1.5 KB"; larger values stay in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.#").format(value) + " " + units[unit];
    }

    /** A frame rate as "25" or "29.97"; "N/A" when unknown. */
    public static String formatFrameRate(float frameRate) {
        // A zero or negative rate reads as unknown.
        if (frameRate <= 0) {
            return "N/A";
        }
        return new DecimalFormat("0.##").format(frameRate);
    }

    /**
     * How long ago a stored moment was ({@code millis}: epoch milliseconds as text): "just now",
     * "5 minutes ago", "2 hours ago", "3 days ago"; "" when it isn't a number.
     */
    public static String calculateTimeSpan(String millis) {
        long then;
        try {
            then = Long.parseLong(millis.trim());
        } catch (RuntimeException e) {
            return "";
        }
        // A moment in the future is clamped to zero and reads as "just now".
        long minutes = Math.max(0, System.currentTimeMillis() - then) / 60_000L;
        if (minutes < 1) {
            return "just now";
        }
        if (minutes < 60) {
            return plural(minutes, "minute");
        }
        long hours = minutes / 60;
        // Counts whole units, rounded down: 90 minutes gives "1 hour ago" and 50 hours gives "2
        // days ago".
        return hours < 24 ? plural(hours, "hour") : plural(hours / 24, "day");
    }

    private static String plural(long n, String unit) {
        // Adds the plural "s" for every count except exactly 1.
        return n + " " + unit + (n == 1 ? "" : "s") + " ago";
    }
}
