package insets;

/**
 * Stand-in for AndroidX core's ViewCompat under an invented name: its members are
 * {@link views.ViewHelper}'s.
 */
public class InsetsHelper extends views.ViewHelper {
}
