package E1;

import androidx.media3.ui.PlayerControlView;

import app.ui.ControllerView;

/** Stands in for Media3's PlayerControlView under its obfuscated name, wrapping the real one. */
public final class w_2 implements ControllerView {
    public final PlayerControlView view;

    public w_2(PlayerControlView view) {
        this.view = view;
    }

    @Override
    public boolean isFullyVisible() {
        return view.isFullyVisible();
    }

    /** Whether the controls are fully shown. */
    public boolean g() {
        return isFullyVisible();
    }
}
