package o;

/** Stand-in for AppCompat's ActionMenuPresenter under an invented name. */
public class j {
    public boolean overflowShowing;

    /** Whether the overflow menu is showing. */
    public boolean h() {
        return overflowShowing;
    }
}
