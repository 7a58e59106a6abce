package u0;

import android.content.Context;

/** Stands in for ExoPlayer's implementation (invented name): its context u and playback state U. */
public final class y_2 {

    public Context u;
    public H4.w_2 U;
}
