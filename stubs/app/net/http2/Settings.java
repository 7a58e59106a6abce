package app.net.http2;

/** Stand-in for OkHttp's HTTP/2 Settings (members package-private): the values a peer sent, by id. */
public final class Settings {
    public static final int INITIAL_WINDOW_SIZE = 7;
    public int set;
    public final int[] values = new int[10];

    /** Takes every value the other settings hold. */
    public void merge(Settings other) {
        for (int i = 0; i < values.length; i++) {
            if ((other.set & (1 << i)) != 0) {
                set |= 1 << i;
                values[i] = other.values[i];
            }
        }
    }

    /** The peer's initial stream window, 65535 when it sent none. */
    public int initialWindowSize() {
        return (set & (1 << INITIAL_WINDOW_SIZE)) != 0 ? values[INITIAL_WINDOW_SIZE] : 65535;
    }
}
