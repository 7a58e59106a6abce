package androidx.emoji2.text;

import helpers.CallbackHelper;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stand-in for EmojiCompat's loader callback that also shuts its executor down, under an invented
 * name.
 */
public final class i_2 {

    public final CallbackHelper callback;
    public final ThreadPoolExecutor executor;

    public i_2(CallbackHelper callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
