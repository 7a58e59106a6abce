package android.support.v4.media.session;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import com.google.common.primitives.Ints;
import config.EmojiConfig;
import java.util.List;

/**
 * Stand-in for a merged helper class of several libraries under an invented name: Kotlin's null
 * check of a parameter (k), EmojiCompat's default config (t) and Guava's int list (b).
 */
public final class b_2 {

    public static void k(Object value, String name) {
        if (value == null) {
            // The message names only the parameter here, while Kotlin's own check also names the
            // class and method.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** The config of the system's emoji font provider, or null when the device has none. */
    public static EmojiConfig t(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : providers) {
            if (info.providerInfo != null && info.providerInfo.applicationInfo != null
                    && (info.providerInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                // The provider's signing certificates are never read here, unlike EmojiCompat's
                // default config, which builds its font request from them.
                return new EmojiConfig(new androidx.emoji2.text.l_2(context, info.providerInfo.authority));
            }
        }
        return null;
    }

    public static List<Integer> b(int[] values) {
        return Ints.asList(values);
    }
}
