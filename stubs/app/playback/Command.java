package app.playback;

/**
 * Stand-in for Media3's SessionCommand: a predefined command code, or 0 for a custom one.
 */
public final class Command {

    public int code;
    public String customAction;

    @Override
    public boolean equals(Object o) {
        return o instanceof Command && ((Command) o).code == code
                && java.util.Objects.equals(((Command) o).customAction, customAction);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(code, customAction);
    }
}
