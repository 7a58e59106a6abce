package l0;

import androidx.media3.common.Tracks;

/**
 * Stands in for Media3's Tracks.Group under its obfuscated name: a track group with whether it
 * can adapt, and each track's support level and selection; f to i are its Bundle keys.
 */
public final class m0_2 {
    public static final String f = "0";
    public static final String g = "1";
    public static final String h = "2";
    public static final String i = "3";

    public final g0_2 b;
    public final boolean c;
    public final int[] d;
    public final boolean[] e;

    public m0_2(Tracks.Group group) {
        b = new g0_2(group.getMediaTrackGroup());
        c = group.isAdaptiveSupported();
        d = new int[group.length];
        e = new boolean[group.length];
        for (int i = 0; i < group.length; i++) {
            d[i] = group.getTrackSupport(i);
            e[i] = group.isTrackSelected(i);
        }
    }
}
