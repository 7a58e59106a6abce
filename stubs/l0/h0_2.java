package l0;

import java.util.List;

/** Stands in for Media3's TrackSelectionOverride under its obfuscated name; c and d are its Bundle keys. */
public final class h0_2 {
    public static final String c = "0";
    public static final String d = "1";

    public final g0_2 group;
    public final List<Integer> trackIndices;

    public h0_2(g0_2 group, List<Integer> trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
