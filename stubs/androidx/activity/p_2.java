package androidx.activity;

/**
 * Stand-in for AndroidX Activity's EdgeToEdge under an invented name: hands on to the
 * {@link EdgeToEdge} stand-in.
 */
public final class p_2 {

    /** Draws the activity edge to edge, as {@link EdgeToEdge#enable}. */
    public static void a(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
