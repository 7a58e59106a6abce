package E1;

import androidx.media3.ui.PlayerView;

/**
 * Stands in for Media3's PlayerView.ControllerVisibilityListener under its obfuscated name: a(int)
 * is told the controls' new visibility.
 */
public interface F_2 extends PlayerView.ControllerVisibilityListener {

    void a(int visibility);

    @Override
    default void onVisibilityChanged(int visibility) {
        a(visibility);
    }
}
