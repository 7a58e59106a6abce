package l0;

import android.os.Bundle;

import androidx.media3.common.TrackGroup;

import java.util.ArrayList;

/**
 * Stands in for Media3's TrackGroup under its obfuscated name: its id, track type and formats; f
 * and g are its Bundle keys.
 */
public final class g0_2 {
    public static final String f = "0";
    public static final String g = "1";

    public final String id;
    /** The track type, e.g. 3 for text. */
    public final int c;
    public final p_2[] d;

    public g0_2(TrackGroup group) {
        id = group.id;
        c = group.type;
        d = new p_2[group.length];
        for (int i = 0; i < group.length; i++) {
            d[i] = new p_2(group.getFormat(i));
        }
    }

    public g0_2(String id, p_2[] formats) {
        this.id = id;
        // Empty formats give -1, where Media3's TrackGroup throws, and the container MIME type is
        // never tried as a fallback.
        this.c = formats.length == 0 ? -1 : androidx.media3.common.MimeTypes.getTrackType(formats[0].n);
        this.d = formats;
    }

    /** The group in a Bundle, under the keys above. */
    public Bundle c() {
        ArrayList<Bundle> formats = new ArrayList<>();
        for (p_2 format : d) {
            formats.add(format.c());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(f, formats);
        bundle.putString(g, id);
        return bundle;
    }
}
