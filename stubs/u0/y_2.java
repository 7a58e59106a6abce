package u0;

import android.content.Context;

/** Stands in for ExoPlayer's implementation (invented name): its context u and playback state U. */
public final class y_2 {

    public final Context u;
    public final H4.w_2 U;

    public y_2(Context context, H4.w_2 state) {
        u = context;
        U = state;
    }
}
