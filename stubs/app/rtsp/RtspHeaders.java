package app.rtsp;

import app.util.HeaderMultimap;
import headers.BackKeyListener;
import java.util.Map;
import library.version.MultiUseAdapter;

/**
 * Stand-in for Media3's RtspHeaders: header names matched case-blind, each with its values.
 */
public final class RtspHeaders {

    public final HeaderMultimap headers = new HeaderMultimap();
    /** Takes the headers collected by a header builder (MultiUseAdapter kind 14), if any. */
    public RtspHeaders(MultiUseAdapter builder) {
        if (builder != null && builder.target instanceof BackKeyListener && ((BackKeyListener) builder.target).map != null) {
            for (Map.Entry<String, Object> entry : ((BackKeyListener) builder.target).map.entrySet()) {
                for (Object value : ((collect.ListBuilder) entry.getValue()).build()) {
                    add(entry.getKey(), (String) value);
                }
            }
        }
    }

    public RtspHeaders add(String name, String value) {
        headers.put(normalizeName(name), value);
        return this;
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        java.util.List values = headers.get(normalizeName(name));
        return values.isEmpty() ? null : (String) values.get(values.size() - 1);
    }

    /** The canonical form of a header name: first letter of each dash part upper case. */
    public static String normalizeName(String name) {
        StringBuilder out = new StringBuilder(name.length());
        boolean upper = true;
        for (char c : name.trim().toCharArray()) {
            out.append(upper ? Character.toUpperCase(c) : Character.toLowerCase(c));
            upper = c == '-';
        }
        return out.toString();
    }
}
