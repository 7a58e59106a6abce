package S;

import androidx.core.view.ViewCompat;

/**
 * Stand-in for AndroidX core's ViewCompat under an invented name: its members are ViewCompat's.
 */
public class ViewInsets extends ViewCompat {
}
