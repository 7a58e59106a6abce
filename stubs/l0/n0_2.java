package l0;

import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.List;

/** Stands in for Media3's Tracks under its obfuscated name: the track groups a player offers. */
public final class n0_2 {
    public final List<m0_2> a = new ArrayList<>();

    public n0_2(Tracks tracks) {
        for (Tracks.Group group : tracks.getGroups()) {
            a.add(new m0_2(group));
        }
    }
}
