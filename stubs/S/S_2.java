package S;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Stand-in for AndroidX core's ViewCompat under an invented name: its static per-view map, which
 * the callers read before they set an insets listener.
 */
public final class S_2 {

    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
