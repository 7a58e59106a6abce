package buffers;

import android.content.Context;

/** Stands in for a library helper that only keeps the application context. */
public final class ContextHolder {

    public ContextHolder(Context context, int kind) {
    }
}
