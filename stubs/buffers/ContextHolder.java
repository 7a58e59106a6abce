package buffers;

import android.content.Context;

/** Stands in for a library helper that only keeps the application context. */
public final class ContextHolder {

    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }
}
