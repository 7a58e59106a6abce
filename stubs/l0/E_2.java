package l0;

import android.net.Uri;

/**
 * Stands in for Media3's MediaItem.SubtitleConfiguration under its obfuscated name: a the uri,
 * b the MIME type, c the language, d the selection flags, e the role flags, f the label, g the
 * id; h to n are its Bundle keys.
 */
public final class E_2 {
    public static final String h = "0";
    public static final String i = "1";
    public static final String j = "2";
    public static final String k = "3";
    public static final String l = "4";
    public static final String m = "5";
    public static final String n = "6";

    public final Uri a;
    public final String b;
    public final String c;
    public final int d;
    public final int e;
    public final String f;
    public final String g;

    public E_2(a4.b_2 builder) {
        a = builder.d;
        b = builder.a;
        c = builder.e;
        d = builder.b;
        e = builder.c;
        f = builder.f;
        g = builder.g;
    }
}
