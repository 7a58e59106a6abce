package androidx.emoji2.text;

import android.content.Context;
import java.util.concurrent.Executor;

/**
 * Stand-in for EmojiCompat's FontRequest metadata loader under an invented name: t is its lock
 * and v the executor it loads on. The emoji font itself can't be had here, so a load fails.
 */
public final class l_2 implements g_2 {

    public final Object t = new Object();
    public Executor v;
    public final String authority;

    public l_2(Context context, String authority) {
        this.authority = authority;
    }

    @Override
    public void a(i_2 callback) {
        Executor executor;
        synchronized (t) {
            executor = v;
        }
        Runnable load = () -> callback.onFailed(new RuntimeException("Unable to load the emoji font from " + authority));
        if (executor != null) {
            executor.execute(load);
        } else {
            // With no executor set, the failure is reported on the calling thread in this stub,
            // while EmojiCompat's loader then makes a background executor of its own.
            load.run();
        }
    }
}
