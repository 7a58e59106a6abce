package emoji;

import android.content.Context;

/**
 * Stand-in for EmojiCompat's loader that loads the default config off the main thread.
 */
public final class BackgroundEmojiLoader {

    public Context context;
}
