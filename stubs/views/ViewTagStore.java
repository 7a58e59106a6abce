package views;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Stand-in for AndroidX core's ViewCompat under an invented name: its static per-view map, the
 * same as {@link S.S_2#a}.
 */
public final class ViewTagStore {

    public static final WeakHashMap<View, Object> viewMap = S.S_2.a;
}
