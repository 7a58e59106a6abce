package surface;

import android.window.SurfaceSyncGroup;

/**
 * Stand-in for the factory of Media3's surface sync groups.
 */
public final class SurfaceSyncGroups {

    public static SurfaceSyncGroup create() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
