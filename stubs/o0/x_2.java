package o0;

import android.os.Handler;

/** Stands in for Media3's listener set (invented name): c(action) runs the action on its looper. */
public final class x_2 {

    private Handler handler;

    public void c(Runnable action) {
        handler.post(action);
    }
}
