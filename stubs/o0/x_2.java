package o0;

import android.os.Handler;
import android.os.Looper;

/** Stands in for Media3's listener set (invented name): c(action) runs the action on its looper. */
public final class x_2 {

    private final Handler handler;

    public x_2(Looper looper) {
        handler = new Handler(looper);
    }

    public void c(Runnable action) {
        handler.post(action);
    }
}
