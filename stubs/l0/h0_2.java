package l0;

import java.util.List;

/** Stands in for Media3's TrackSelectionOverride under its obfuscated name; c and d are its Bundle keys. */
public final class h0_2 {
    public static final String c = "0";
    public static final String d = "1";

    /**
     * Arguments dropped; Media3 keeps them.
     */
    public h0_2(g0_2 group, List<Integer> trackIndices) {
    }
}
