package video;

import android.window.SurfaceSyncGroup;

/**
 * Stand-in for Media3's helper that syncs a SurfaceView's frame with its window.
 */
public final class SurfaceSyncHelper {

    public SurfaceSyncGroup syncGroup;
}
