package a4;

import android.net.Uri;

/**
 * Stands in for Media3's MediaItem.SubtitleConfiguration.Builder under its obfuscated name: d the
 * uri, a the MIME type, e the language, b the selection flags, c the role flags, f the label, g
 * the id.
 */
public final class b_2 {
    public Uri d;
    public String a;
    public String e;
    public int b;
    public int c;
    public String f;
    public String g;
}
