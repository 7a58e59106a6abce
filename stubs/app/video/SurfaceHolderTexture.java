package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import app.exo.PlayerWrapper;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a video output that renders into a SurfaceTexture and hands its Surface to every
 * player listening.
 */
public final class SurfaceHolderTexture {

    public final CopyOnWriteArrayList<PlayerWrapper> listeners = new CopyOnWriteArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;
}
